/*
 * Tests browsing against the shop server on a taller screen, so more list rows are laid out: the
 * start up to the place picker, choosing a delivery place near a faked GPS position, home with
 * adverts, channels and paged goods, categories, sorted goods lists, promotions and search with
 * its history, then the error paths for an unserved place, a version offer, Jump rules and the
 * history store. Most tests pass through start or home, which mark the guide as seen and walk
 * splash to the main screen. Started screens are compared as strings from opened(), and the chosen
 * place is read back from ProjectCache as fields split on !&&&!.
 */
package com.milatec.roundfruit.jobs;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.HistoryBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.Constants;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.tool.Jump;
import com.milatec.roundfruit.tool.RecentlySearch;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.discountActivity.DiscountDetailsAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.goodsList.GoodsListAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.lar.SplashAty;
import com.milatec.roundfruit.ui.search.SearchAty;
import com.milatec.roundfruit.ui.searchResult.SearchResultAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

/** The start, the delivery place, home, categories, goods lists, promotions and search. */
@Config(qualifiers = "w360dp-h900dp")
public class BrowseJobsTest extends AppTest {

    /** ButterKnife takes clicks again only once its posted re-enable has run (a static flag). */
    private static Application app() {
        // Only a shorthand for the Application Robolectric made for the current test.
        return RuntimeEnvironment.getApplication();
    }

    /** The device is at the point, its GPS on and the location permissions granted. */
    private static void locate(double lat, double lng) {
        // Granted on the shadow application so the app's location and storage checks pass.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With GPS enabled and this last known location set, the app's GPS lookups get this point,
        // stamped with the current time.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** A later start (guide seen): splash, then the main screen, whose version check opens the city picker. */
    private static ActivityController<MainAty> start() {
        // IS_FIRST false skips the first-run guide; the assert below checks that splash then
        // starts MainAty.
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        Robolectric.buildActivity(SplashAty.class).setup();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainAty.class.getName(), intent.getComponent().getClassName());
        // Built from splash's Intent so the main screen gets its extras.
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class, intent).setup();
        // peek leaves the picker's Intent queued, so callers read it with opened() or next.
        waitFor("the city picker", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return main;
    }

    /** Started with the 南山 station chosen; the city picker the start opens is left at once. */
    private static MainAty home() {
        // A station is chosen before the start, yet the start still opens the picker; opened()
        // takes its Intent off the queue so later checks begin with none queued.
        chooseNanshan();
        ActivityController<MainAty> main = start();
        assertEquals("CityAty", opened());
        return main.get();
    }

    /** The screen the app started last with its extras ("GoodsDetailAty goods_id=6"), or null; taps settle first. */
    private static String opened() {
        // Idling first runs what a tap posted, so a screen it starts is already queued; the Intent
        // is then removed from the queue.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app()).getNextStartedActivity();
        if (i == null) return null;
        // An Intent with no component, such as an ACTION_VIEW link, prints as action and data;
        // otherwise the greedy pattern strips the package up to the last dot.
        StringBuilder s = new StringBuilder(i.getComponent() == null ? i.getAction() + " " + i.getDataString()
                : i.getComponent().getClassName().replaceAll(".*\\.", ""));
        Bundle b = i.getExtras();
        // Keys are sorted so several extras print in a fixed order, as in GoodsListAty id=12
        // followed by title.
        if (b != null) for (String k : new TreeSet<>(b.keySet())) s.append(' ').append(k).append('=').append(b.get(k));
        return s.toString();
    }

    /** The goods rows a list holds (its one footer row left out). */
    private static int goods(SwipeToLoadRecyclerView list) {
        // The adapter counts headers and the footer too: 8 items with one header leave 6 goods.
        return list.getRecyclerView().getAdapter().getItemCount() - list.getHeaderViews().size() - 1;
    }

    /** The names of the goods shown, top to bottom. */
    private static List<String> names(SwipeToLoadRecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list.getRecyclerView();
        // Only rows attached as children, roughly those on screen, are read, so the first names of
        // a list are the ones checked.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.index_goods_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /** Answers the dialog shown, which must say the message, with the button. */
    private static void answer(String message, int button) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fails unless a dialog is both present and showing, then checks its text before clicking.
        assertTrue(d != null && d.isShowing());
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        // Idling runs what the button posted, such as starting a screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of a tab's fragment, once the fragment is made. */
    private static <T extends View> T view(MainAty main, int id) {
        // A tab's fragment is made after the tab is chosen, so its views can appear only later.
        waitFor("the tab", () -> main.findViewById(id) != null);
        return main.findViewById(id);
    }

    private static String[] city() {
        // split keeps a leading empty field, as with an unserved place, but drops trailing empty
        // ones.
        return ProjectCache.getCityId().split("!&&&!");
    }

    // ---------------------------------------------------------------- the main paths

    @Test
    public void theDeliveryPlaceIsChosenAmongThePlacesNearTheDevice() {
        // The position is set before the start so the picker can show the located address and
        // nearby places.
        locate(22.5360, 113.9360);
        ActivityController<MainAty> main = start();
        CityAty picker = next(CityAty.class);
        TextView here = picker.findViewById(R.id.city_tv_load);
        ViewGroup nearby = picker.findViewById(R.id.city_nearbyList);
        waitFor("the located address", () -> "深圳市南山区深圳大学".equals(here.getText().toString()));
        waitFor("the nearby places", () -> find(nearby, "海岸城") != null);
        // Not logged in here, this section stays hidden; after a login it shows, as a later test
        // checks.
        assertEquals(View.GONE, picker.findViewById(R.id.city_mayaddress).getVisibility());

        tap(picker, "南山书城");
        waitFor("the station", picker::isFinishing);
        String[] f = city();
        // Fields 0, 1 and 3 to 6 must match exactly, while field 2 only has to be a positive
        // number.
        assertEquals(asList("1", "南山区", "113.926", "22.529", "-1", "su"), asList(f[0], f[1], f[3], f[4], f[5], f[6]));
        assertTrue(Integer.parseInt(f[2]) > 0);

        // Pausing and resuming lets home pick up the new station and load its six goods.
        main.pause().resume();
        SwipeToLoadRecyclerView list = main.get().findViewById(R.id.index_list);
        waitFor("the station's goods", () -> goods(list) == 6);
        assertEquals("南山区", ((TextView) main.get().findViewById(R.id.index_city)).getText().toString());

        // a place chosen again reloads home, and the screen is closed before it comes
        chooseNanshan();
        main.pause().resume();
        main.pause().stop().destroy();
        // The reply reaches a destroyed screen; the test needs only that nothing throws.
        settle();
    }

    @Test
    public void homeShowsAdvertsChannelsAndPagedGoodsThatOpenWhatTheySay() {
        MainAty main = home();
        SwipeToLoadRecyclerView list = main.findViewById(R.id.index_list);
        waitFor("the goods", () -> goods(list) == 6 && names(list).contains("烟台红富士苹果"));

        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.index_banner)).getChildAt(0);
        HashSet<String> adverts = new HashSet<>();
        // A ViewPager keeps neighbouring pages as children, so a page may be clicked more than
        // once; the set merges repeats into the four targets.
        for (int page = 0; page < banner.getAdapter().getCount(); page++) {
            banner.setCurrentItem(page, false);
            settle();
            for (int i = 0; i < banner.getChildCount(); i++) {
                banner.getChildAt(i).performClick();
                adverts.add(opened());
            }
        }
        assertEquals(new HashSet<>(asList("GoodsDetailAty goods_id=6", "GoodsListAty id=12 title=商品列表",
                "InviteRulesAty art_id=5 title=文章详情", "WebViewAty url=http://127.0.0.1:8765/share/RF0001")), adverts);

        String[][] channels = {{"苹果梨", "GoodsListAty id=11 title=商品列表"}, {"草莓", "SearchResultAty keywords=草莓"},
                {"车厘子", "GoodsDetailAty goods_id=6"}, {"配送说明", "InviteRulesAty art_id=2 title=文章详情"}};
        for (String[] c : channels) {
            tap(main, c[0]);
            assertEquals(c[1], opened());
        }

        tap(main, "烟台红富士苹果");
        assertEquals("GoodsDetailAty goods_id=1", opened());
        // Dragging up at the end loads the second page, six more goods.
        dragUp(list.getRecyclerView());
        waitFor("page 2", () -> goods(list) == 12);
        // the end row opens nothing
        list.getRecyclerView().scrollToPosition(13);
        settle();
        TextView end = find(list, "—— 已经到底了 ——");
        assertNotNull(end);
        end.performClick();
        // Clicking the end row starts nothing, so opened() finds no Intent.
        assertNull(opened());

        // coming back to home (here: through the 首页 channel) keeps the pages loaded
        list.getRecyclerView().scrollToPosition(0);
        settle();
        tap(main, "首页");
        // Going home through this channel leaves IS_JUMP_MAIN false, and the twelve loaded goods
        // stay.
        assertFalse(AppConfig.IS_JUMP_MAIN);
        settle();
        assertEquals(12, goods(list));
        // A pull to refresh brings the list back to page one's six.
        list.startRefreshing();
        waitFor("the refreshed page 1", () -> goods(list) == 6);
        // a newly chosen place loads its home when home shows again
        ProjectCache.saveCityId(NANSHAN.replace("1!&&&!南山区", "2!&&&!福田区"));
        tap(main, "首页");
        waitFor("福田's home", () -> "福田区".equals(((TextView) main.findViewById(R.id.index_city)).getText().toString()));
    }

    @Test
    public void aSubCategoryOfTheChosenCategoryOpensItsGoods() {
        ActivityController<MainAty> started = start();
        assertEquals("CityAty", opened());
        MainAty main = started.get();
        tap(main, "分类");
        // no station yet: the picker opens instead, and the tab is made once a place is chosen
        assertEquals("CityAty", opened());
        // The tab fragment, tagged tab1, is not made while no station is set.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("tab1"));
        chooseNanshan();
        // Once a place is chosen, pausing and resuming the main screen makes the tab.
        started.pause().resume();
        ListView menu = view(main, R.id.classify_meun_list);
        SwipeToLoadRecyclerView grid = main.findViewById(R.id.classify_comm_list);
        waitFor("the categories", () -> find(grid, "苹果梨") != null && find(menu, "果切礼盒") != null);
        assertEquals(3, menu.getAdapter().getCount());

        // Position 1 is the second category, whose sub-categories replace the first one's.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        waitFor("进口水果's sub-categories", () -> find(grid, "车厘子") != null && find(grid, "苹果梨") == null);
        tap(main, "车厘子");
        GoodsListAty goodsList = next(GoodsListAty.class);
        // The goods list is titled with the tapped sub-category.
        assertEquals("车厘子", goodsList.getTitle().toString());
        SwipeToLoadRecyclerView list = goodsList.findViewById(R.id.goods_list);
        waitFor("its goods", () -> names(list).equals(asList("智利车厘子")));

        // the shop keeps only its first category: back on the tab, that one is shown
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        // The server's in-memory data is cut by reflection to its first category, so the reload
        // after resume must shrink the menu to one.
        JsonArray categories = ((JsonObject) ReflectionHelpers.getField(server, "db")).getAsJsonArray("categories");
        while (categories.size() > 1) categories.remove(1);
        started.pause().resume();
        waitFor("the one category left", () -> menu.getAdapter().getCount() == 1 && find(grid, "苹果梨") != null);
    }

    @Test
    public void aGoodsListPagesAndSortsBySalesReviewsAndPriceBothWays() {
        chooseNanshan();
        // Rule 4 with an id opens a goods list for it; id 99 later opens one with no goods.
        Jump.getIns().jump(app(), "4", "1");
        GoodsListAty screen = next(GoodsListAty.class);
        SwipeToLoadRecyclerView list = screen.findViewById(R.id.goods_list);
        waitFor("page 1", () -> goods(list) == 6);
        dragUp(list.getRecyclerView());
        // The second page adds the last two goods, eight in all.
        waitFor("page 2", () -> goods(list) == 8);
        list.getRecyclerView().scrollToPosition(0);

        // Each row is a tab and the three names expected first; a second tap on price in a row
        // reverses the order, and price tapped again after the other sorts starts from the first
        // order.
        String[][] sorts = {{"价格", "海南香蕉", "烟台红富士苹果", "库尔勒香梨"}, {"价格", "泰国金枕榴莲", "丹东99草莓", "云南蓝莓"},
                {"销量", "海南香蕉", "烟台红富士苹果", "赣南脐橙"}, {"评价", "烟台红富士苹果", "丹东99草莓", "赣南脐橙"},
                {"价格", "海南香蕉", "烟台红富士苹果", "库尔勒香梨"}};
        for (String[] s : sorts) {
            tap(screen, s[0]);
            List<String> first = asList(s[1], s[2], s[3]);
            // Each sort reloads page one, so the count is back to six.
            waitFor(s[0] + " " + first, () -> goods(list) == 6 && names(list).size() >= 3 && names(list).subList(0, 3).equals(first));
        }
        tap(screen, "海南香蕉");
        assertEquals("GoodsDetailAty goods_id=3", opened());

        Jump.getIns().jump(app(), "4", "99");
        GoodsListAty none = next(GoodsListAty.class);
        // With nothing to list, the empty view shows.
        waitFor("the empty view", () -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void thePromotionsOfTheStationOpenTheirContent() {
        chooseNanshan();
        ActivityController<MainAty> started = start();
        assertEquals("CityAty", opened());
        MainAty main = started.get();
        tap(main, "活动");
        SwipeToLoadRecyclerView list = view(main, R.id.swipe_list);
        waitFor("the promotions", () -> find(list, "满49元免配送费") != null);
        assertNotNull(find(list, "新人注册送5元券"));
        // A similar promotion is absent from the list.
        assertNull(find(list, "满59元免配送费"));

        tap(main, "满49元免配送费");
        DiscountDetailsAty details = next(DiscountDetailsAty.class);
        TextView title = details.findViewById(R.id.act_name);
        waitFor("the promotion", () -> "满49元免配送费".equals(title.getText().toString()));
        // The content goes into the WebView as HTML through loadDataWithBaseURL.
        assertEquals("<p>南山站订单满49元免配送费。</p>",
                shadowOf((WebView) details.findViewById(R.id.act_content)).getLastLoadDataWithBaseURL().data);

        // back on the tab, the promotions are asked for again, and the screen is closed before they come
        started.pause().resume();
        started.pause().stop().destroy();
        settle();
    }

    @Test
    public void searchesByTypedWordHistoryAndHotKeywordAndAgainFromTheResults() {
        MainAty main = home();
        main.findViewById(R.id.index_search).performClick();
        assertEquals("SearchAty", opened());
        // The search screen is built anew rather than from the recorded Intent, which had no
        // extras.
        ActivityController<SearchAty> controller = Robolectric.buildActivity(SearchAty.class).setup();
        SearchAty search = controller.get();
        ViewGroup hot = search.findViewById(R.id.search_vTagFlowLayout);
        // Six hot keywords load, and with no history yet the empty view shows.
        waitFor("the hot keywords", () -> hot.getChildCount() == 6);
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        EditText box = search.findViewById(R.id.search_content);

        for (String word : new String[]{"梨", "苹果"}) {
            box.setText(word);
            tap(search, "搜索");
            assertEquals("SearchResultAty keywords=" + word, opened());
        }
        box.setText("");
        // The keyboard's search action with an empty box starts nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(opened());
        box.setText("梨");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("SearchResultAty keywords=梨", opened());
        box.setText("");
        // Resuming redraws the history: the word searched twice is kept once, and the other stays
        // first.
        controller.pause().resume();
        ViewGroup history = search.findViewById(R.id.search_history_list);
        assertEquals(2, history.getChildCount());
        assertNotNull(find(history.getChildAt(0), "苹果"));

        tap(search, "梨");
        assertEquals("SearchResultAty keywords=梨", opened());
        tap(search, "车厘子");
        assertEquals("SearchResultAty keywords=车厘子", opened());
        // The two taps search again without adding to the two saved names.
        assertEquals(2, RecentlySearch.get(app()).size());

        Intent intent = new Intent(app(), SearchResultAty.class).putExtra("keywords", "果");
        SearchResultAty result = Robolectric.buildActivity(SearchResultAty.class, intent).setup().get();
        SwipeToLoadRecyclerView list = result.findViewById(R.id.search_result_list);
        // Four goods match, and dragging up loads no more.
        waitFor("the results", () -> goods(list) == 4 && names(list).contains("缤纷鲜切果盘"));
        dragUp(list.getRecyclerView());
        settle();
        assertEquals(4, goods(list));
        ((EditText) result.findViewById(R.id.search_content)).setText("香蕉");
        tap(result, "搜索");
        waitFor("the new results", () -> names(list).equals(asList("海南香蕉")));
        tap(result, "海南香蕉");
        assertEquals("GoodsDetailAty goods_id=3", opened());

        controller.pause().resume();
        // That search was saved too, and as a new name it comes first.
        assertNotNull(find(history.getChildAt(0), "香蕉"));
        // Clearing empties the stored history and brings back the empty view.
        tap(search, "清空历史");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty).getVisibility());
        assertEquals(0, RecentlySearch.get(app()).size());
    }

    // ---------------------------------------------------------------- the rules and error paths

    @Test
    public void aPlaceNoStationServesRefusesBuyingUntilASavedAddressThatOneServesIsChosen() {
        // A point no station serves; the login gives the picker saved addresses later.
        locate(23.02, 113.75);
        login();
        CityAty picker = Robolectric.buildActivity(CityAty.class).setup().get();
        TextView here = picker.findViewById(R.id.city_tv_load);
        waitFor("the located address", () -> "东莞市南城区东莞市民服务中心".equals(here.getText().toString()));
        here.performClick();
        waitFor("the answer", () -> ProjectCache.getCityId() != null);
        // The unserved place is stored with an empty first field and the error marker.
        assertEquals(asList("", "超出配送范围", "113.75", "23.02", "-1", "error"), asList(city()[0], city()[1], city()[3], city()[4], city()[5], city()[6]));
        answer("未匹配到符合的配送点", DialogInterface.BUTTON_POSITIVE);
        // The positive button only closes the picker.
        assertTrue(picker.isFinishing());

        Intent intent = new Intent(app(), GoodsDetailAty.class).putExtra("goods_id", "1");
        GoodsDetailAty detail = Robolectric.buildActivity(GoodsDetailAty.class, intent).setup().get();
        waitFor("the goods", () -> find(detail.getWindow().getDecorView(), "烟台红富士苹果") != null);
        detail.findViewById(R.id.goods_detail_addGet).performClick();
        // The buy button is refused with the same message; the negative button opens the picker.
        answer("未匹配到符合的配送点", DialogInterface.BUTTON_NEGATIVE);
        CityAty again = next(CityAty.class);
        waitFor("the saved addresses", () -> find(again.getWindow().getDecorView(), "南山区科苑路15号科兴科学园A栋") != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.city_mayaddress).getVisibility());
        tap(again, "南山区科苑路15号科兴科学园A栋");
        waitFor("the station", again::isFinishing);
        // A saved address is stored with 1 in field 5, where the place picked near the device
        // stored -1.
        assertEquals(asList("1", "南山区", "113.944", "22.548", "1", "su"), asList(city()[0], city()[1], city()[3], city()[4], city()[5], city()[6]));

        detail.findViewById(R.id.goods_detail_addGet).performClick();
        waitFor("the order", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // Now buying starts the order screen; only the class is checked since its extras are not
        // fixed here.
        assertTrue(opened().startsWith("ConfirmanOrderAty"));
    }

    @Test
    public void aNewerVersionIsOfferedBeforeThePlaceIsAskedFor() {
        // An installed versionCode of 0 makes the server's version newer, so the offer shows
        // before the place is asked for.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        Robolectric.buildActivity(MainAty.class).setup();
        waitFor("the update offer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        answer("当前已是最新版本", DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the download link as a VIEW Intent.
        assertEquals("android.intent.action.VIEW http://127.0.0.1:8765/download/roundfruit.apk", opened());
        waitFor("the city picker", () -> shadowOf(app()).peekNextStartedActivity() != null);
        // After the offer the picker opens with a toast asking for a delivery address.
        assertEquals("CityAty", opened());
        assertEquals("请选择配送地址！", toast());
    }

    @Test
    public void jumpOpensAWebPageTheRegisterScreenOrTheHomeTabAndNothingForAnUnknownRule() {
        // Rule 1 opens the link, 7 the register screen, 5 nothing, and 8 the main screen while
        // raising IS_JUMP_MAIN.
        Jump.getIns().jump(app(), "1", "http://127.0.0.1:8765/share/RF0001");
        assertEquals("WebViewAty url=http://127.0.0.1:8765/share/RF0001", opened());
        Jump.getIns().jump(app(), "7", "");
        assertEquals("RegisterAty", opened());
        Jump.getIns().jump(app(), "5", "1");
        assertNull(opened());
        Jump.getIns().jump(app(), "8", "");
        assertEquals("MainAty", opened());
        assertTrue(AppConfig.IS_JUMP_MAIN);
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        // Creating the main screen clears the flag and shows the first tab.
        assertFalse(AppConfig.IS_JUMP_MAIN);
        assertEquals(0, MainAty.position);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        // No station is set, so the picker still opens.
        waitFor("the city picker", () -> "CityAty".equals(opened()));
    }

    @Test
    public void historyKeepsANameOnceNewestFirstAndArraysParse() {
        RecentlySearch.save(app(), new HistoryBean("梨", "1"));
        RecentlySearch.save(app(), new HistoryBean("苹果", "2"));
        RecentlySearch.save(app(), new HistoryBean("梨", "3"));
        List<String> names = new ArrayList<>();
        for (HistoryBean h : RecentlySearch.get(app())) names.add(h.getName());
        // A repeated name is neither added again nor moved: after saving 梨, 苹果, 梨 the list reads
        // 苹果 then 梨.
        assertEquals(asList("苹果", "梨"), names);
        RecentlySearch.clear(app());
        assertTrue(RecentlySearch.get(app()).isEmpty());

        // Both string and number elements come back as strings.
        assertArrayEquals(new String[]{"a", "b"}, Constants.parseArray("[\"a\",\"b\"]"));
        assertArrayEquals(new String[]{"1", "2"}, Constants.parseArray("[1,2]"));
    }
}
