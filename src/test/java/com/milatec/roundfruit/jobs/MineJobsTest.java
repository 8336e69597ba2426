/*
 * Walks the mine tab's screens from the splash onward under Robolectric: address entry through the
 * city picker and the map, the address list, coupons, messages, inviting friends, and the article
 * and settings pages. start builds the splash and the main screen and keeps the main controller in
 * the field main, so later steps can pause and resume the main screen. open takes a started intent
 * and returns a controller, for the same purpose. Helpers read rows, icons, dialogs and web
 * content through Robolectric shadows, and ShopSteps.data reads the stored result where the screen
 * alone would not prove it.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.ui.ShopSteps.data;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.banner.ConvenientBanner;
import cn.zero.android.common.view.linearlistview.LinearListView;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.WebViewAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.lar.SplashAty;
import com.milatec.roundfruit.ui.mine.*;
import com.milatec.roundfruit.ui.mine.edit.EditAddressAty;
import com.milatec.roundfruit.ui.mine.user.MyCouponssAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

/** From the app's start: addresses, coupons, messages, invite, articles and pages. */
public class MineJobsTest extends AppTest {
    /**
     * Set by start, so a test must call start or mine before using it. Calling pause then resume
     * on it replays the main screen's onPause and onResume.
     */
    private ActivityController<MainAty> main;

    // ------------------------------------------------ steps

    /** The device stands at the 南山 station, with location allowed. */
    private static void locate() {
        // Grants location, phone state and storage permissions up front. The GPS provider is then
        // enabled with a last known fix at these coordinates, which the map test finds shown as
        // 22.54050, 113.93450.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5405);
        here.setLongitude(113.9345);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Opens the screen the app started last, keeping its controller to bring it to the front again. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Removes the intent from the queue, unlike a peek, so each started screen is opened once.
        // The class check fails the test if a different screen started instead, and building with
        // the same intent keeps its extras for the new screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The app's start: splash, the main screen, and the city picker that the home tab opens soon after. */
    private ActivityController<CityAty> start() {
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        Robolectric.buildActivity(SplashAty.class).setup();
        main = open(MainAty.class);
        // Peeks rather than takes, so the open call below still finds the intent.
        waitFor("the city picker", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(CityAty.class.getName());
        });
        return open(CityAty.class);
    }

    /** From the start to the mine tab; the city picker is left by its back icon, a place being kept. */
    private MainAty mine() {
        // Runs before start so that a place is already chosen when the picker is left by back.
        chooseNanshan();
        start().get().findViewById(R.id.ic_menu_back).performClick();
        return mineTab();
    }

    private MainAty mineTab() {
        tap(main.get(), "我的");
        // The 常用地址 entry appearing shows that the mine tab is displayed.
        waitFor("the mine tab", () -> find(main.get().getWindow().getDecorView(), "常用地址") != null);
        return main.get();
    }

    /** The screen closed with a result, which Android hands to the screen that asked for it. */
    private static void returnResult(Activity from, Activity to) {
        // Delivers the result by hand. The from screen's own starting intent lets the shadow match
        // the request that started it, and the code and data are what that screen set before
        // finishing.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static RecyclerView rows(Activity a, int id) {
        return ((SwipeToLoadRecyclerView) a.findViewById(id)).getRecyclerView();
    }

    /** Row i of the list, scrolled to and laid out. */
    private static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        // Rows off screen have no view holder until they are scrolled to and laid out, hence the
        // wait after scrolling.
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The text of view id in row i, or null while the row is not laid out. */
    private static String text(RecyclerView rv, int i, int id) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        // Returns null rather than throwing, so waits can poll a row before it exists.
        return h == null ? null : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static int icon(View v) {
        // Takes an image view's drawable or a text view's left compound drawable (index 0) and
        // returns the resource it was loaded from, for comparing with R.drawable ids.
        return shadowOf(v instanceof ImageView ? ((ImageView) v).getDrawable() : ((TextView) v).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /**
     * Presses a button of the latest alert dialog, for example DialogInterface.BUTTON_POSITIVE to
     * confirm a delete.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    private static String page(Activity a, int webView) {
        WebView web = a.findViewById(webView);
        // These pages load HTML text through loadDataWithBaseURL rather than a URL, so the
        // shadow's last such call holds the content.
        waitFor("the article", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Holds the home banner (it stops turning), swipes it to page i and taps it. */
    private static void tapBanner(MainAty home, int i) {
        ConvenientBanner<?> banner = home.findViewById(R.id.index_banner);
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        waitFor("the banner", () -> pager.getAdapter().getCount() > i);
        // Stopped so automatic turning cannot move away from the page set below before the tap.
        banner.stopTurning();
        pager.setCurrentItem(i, false);
        settle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            View page = pager.getChildAt(c);
            // ViewPager children are not kept in page order, so the page is found by the position
            // field ViewPager stores in each child's layout params. The field is read by
            // reflection because it is not public.
            if ((int) ReflectionHelpers.getField(page.getLayoutParams(), "position") == i) {
                page.performClick();
                return;
            }
        }
        fail("banner page " + i + " not shown");
    }

    // ------------------------------------------------ tests

    @Test
    public void addressesAreAddedFromTheCityPickerOnTheMapAndKeptFromTheMineTab() {
        // Location and login are both set before start, so the screens see them from their first
        // load.
        locate();
        login();
        ActivityController<CityAty> city = start();
        // The picker's right menu icon opens the add-address form.
        city.get().findViewById(R.id.ic_menu_right).performClick();
        EditAddressAty add = next(EditAddressAty.class);
        assertEquals("添加地址", add.getTitle().toString());
        type(add, R.id.edit_address_contacts, "李四");
        type(add, R.id.edit_address_mobile, "13700000000");
        add.findViewById(R.id.edit_address_place).performClick();
        MapAty map = next(MapAty.class);
        ListView places = map.findViewById(R.id.map_lv_mapaddress);
        waitFor("the places round the device", () -> places.getCount() > 0);
        assertNotNull("the map centred on the device", find(map.getWindow().getDecorView(), "22.54050, 113.93450"));
        assertEquals("深圳大学", ((PoiInfo) places.getItemAtPosition(0)).name);
        EditText search = map.findViewById(R.id.map_etxt_search);
        search.setText("会展中心");
        // Pressing Enter, as a down and an up event, runs the search on the map.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the places round 会展中心", () -> "会展中心".equals(((PoiInfo) places.getItemAtPosition(0)).name));
        // Choosing a place closes the map with a result, which returnResult passes to the form to
        // fill its place field.
        places.performItemClick(null, 0, 0);
        waitFor("the place chosen", map::isFinishing);
        returnResult(map, add);
        assertEquals("深圳市福田区会展中心", text(add, R.id.edit_address_place));
        ((EditText) add.findViewById(R.id.edit_address_detail)).append("2楼");
        add.findViewById(R.id.edit_address_save).performClick();
        waitFor("the address saved", add::isFinishing);
        assertEquals("地址添加成功", toast());
        // Pausing and resuming makes the picker reload its saved addresses, now 2: the earlier one
        // and the one just added.
        city.pause().resume();
        LinearListView saved = city.get().findViewById(R.id.city_mayaddressList);
        waitFor("the saved addresses", () -> saved.getChildCount() == 2);
        // Tapping the new address closes the picker and stores that place in the cached city id.
        saved.getChildAt(1).performClick();
        waitFor("the place kept", city.get()::isFinishing);
        assertTrue(ProjectCache.getCityId().startsWith("2!&&&!福田区"));

        tap(mineTab(), "常用地址");
        ActivityController<AddressListAty> list = open(AddressListAty.class);
        RecyclerView rv = rows(list.get(), R.id.swipeToLoadRecyclerView_address);
        waitFor("the addresses", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("福田区福华三路111号会展中心2楼", ((TextView) row(rv, 1).findViewById(R.id.listitem_address)).getText().toString());
        assertEquals(R.drawable.sel_selected, icon(row(rv, 0).findViewById(R.id.listitem_address_default)));
        assertEquals(R.drawable.sel_defaul, icon(row(rv, 1).findViewById(R.id.listitem_address_default)));
        // Row 0 starts as the default. Setting row 1 as default moves it to the top with the
        // selected icon.
        row(rv, 1).findViewById(R.id.listitem_address_default).performClick();
        waitFor("the new default first", () -> "李四".equals(text(rv, 0, R.id.listitem_address_name)));
        assertEquals("设置成功", toast());
        assertEquals(R.drawable.sel_selected, icon(row(rv, 0).findViewById(R.id.listitem_address_default)));

        row(rv, 1).findViewById(R.id.listitem_address_edit).performClick();
        EditAddressAty edit = next(EditAddressAty.class);
        assertEquals("编辑地址", edit.getTitle().toString());
        assertEquals("深圳市南山区科兴科学园", text(edit, R.id.edit_address_place));
        type(edit, R.id.edit_address_contacts, "王大明");
        edit.findViewById(R.id.edit_address_save).performClick();
        waitFor("the address saved", edit::isFinishing);
        // Resuming the list reloads it, so the edit shows.
        list.pause().resume();
        waitFor("the edited address", () -> "王大明".equals(text(rv, 1, R.id.listitem_address_name)));

        row(rv, 0).findViewById(R.id.listitem_address_delete).performClick();
        // The negative answer keeps both rows. After the positive answer, the remaining address
        // becomes the default and is the store's first address.
        answer(DialogInterface.BUTTON_NEGATIVE);
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        row(rv, 0).findViewById(R.id.listitem_address_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        waitFor("the address deleted", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", toast());
        assertEquals("王大明", ((TextView) row(rv, 0).findViewById(R.id.listitem_address_name)).getText().toString());
        assertEquals(R.drawable.sel_selected, icon(row(rv, 0).findViewById(R.id.listitem_address_default)));
        assertEquals("科兴科学园", data("Center/addresses", "m_id", "1").getAsJsonArray("list").get(0).getAsJsonObject().get("place").getAsString());
    }

    @Test
    public void theAddressFormIsRefusedWithoutContactsMobileOrPlaceAndTheMapSaysWhenNothingMatches() {
        locate();
        login();
        // Built directly with the extra type set to d; its add menu item opens the form.
        AddressListAty list = Robolectric.buildActivity(AddressListAty.class, new Intent().putExtra("type", "d")).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_add);
        EditAddressAty add = next(EditAddressAty.class);
        // The form checks contacts, then mobile, then place, and shows one toast for the first
        // that is missing.
        add.findViewById(R.id.edit_address_save).performClick();
        assertEquals("请填写联系人", toast());
        type(add, R.id.edit_address_contacts, "李四");
        add.findViewById(R.id.edit_address_save).performClick();
        assertEquals("请填写手机号码", toast());
        // A seven-digit mobile gets past the form's own check; only the server rejects it below.
        type(add, R.id.edit_address_mobile, "1370000");
        add.findViewById(R.id.edit_address_save).performClick();
        assertEquals("请选择所在位置", toast());

        add.findViewById(R.id.edit_address_place).performClick();
        MapAty map = next(MapAty.class);
        ListView places = map.findViewById(R.id.map_lv_mapaddress);
        waitFor("the places round the device", () -> places.getCount() > 0);
        int shown = places.getCount();
        EditText search = map.findViewById(R.id.map_etxt_search);
        search.setText("故宫");
        // Only the key up event is dispatched here, and the search still runs.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("the map's answer", () -> "没有相关信息".equals(toast()));
        // A search with no match keeps the earlier places.
        assertEquals(shown, places.getCount());
        // a drag of the map is still being looked up when a place is tapped
        View mapView = map.findViewById(R.id.map_mapv_baidu);
        long t = SystemClock.uptimeMillis();
        // Down at y 100, a move to y 300, then up: a vertical drag of the map view.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        places.performItemClick(null, 0, 0);
        waitFor("the place chosen", map::isFinishing);
        returnResult(map, add);
        add.findViewById(R.id.edit_address_save).performClick();
        // The server's refusal keeps the form open and adds nothing, so the user still has one
        // address.
        waitFor("the server's answer", () -> "请填写正确的手机号码".equals(toast()));
        assertFalse(add.isFinishing());
        assertEquals(1, data("Center/addresses", "m_id", "1").getAsJsonArray("list").size());
    }

    @Test
    public void couponsUsableThenUsedOrExpiredPageByPage() {
        login();
        tap(mine(), "我的优惠券");
        MyCouponsAty usable = next(MyCouponsAty.class);
        RecyclerView rv = rows(usable, R.id.swipe_list);
        // There are two usable coupons, and a usable coupon shows no state image.
        waitFor("the usable coupons", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals("5", ((TextView) row(rv, 0).findViewById(R.id.coupons_tv_price)).getText().toString());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.coupons_img_state).getVisibility());

        tap(usable, "查看已失效的优惠券");
        MyCouponsNoAty used = next(MyCouponsNoAty.class);
        RecyclerView old = rows(used, R.id.swipe_list);
        // Used and expired coupons come 6 to a page, and one swipe up brings the seventh.
        waitFor("a page of used or expired coupons", () -> old.getAdapter().getItemCount() == 6);
        // Expired and used coupons show different state icons.
        assertEquals(R.drawable.ic_yiguoqi, icon(row(old, 0).findViewById(R.id.coupons_img_state)));
        assertEquals(R.drawable.ic_yishiyong, icon(row(old, 1).findViewById(R.id.coupons_img_state)));
        dragUp(old);
        waitFor("the next page", () -> old.getAdapter().getItemCount() == 7);
        assertEquals("签到赠送", ((TextView) row(old, 6).findViewById(R.id.coupons_get_re)).getText().toString());

        tap(used, "查看已失效的优惠券");
        // The same link on the used screen opens MyCouponssAty, which pages the same way.
        RecyclerView again = rows(next(MyCouponssAty.class), R.id.swipe_list);
        waitFor("a page of used or expired coupons", () -> again.getAdapter().getItemCount() == 6);
        dragUp(again);
        waitFor("the next page", () -> again.getAdapter().getItemCount() == 7);
        // A second swipe up after the last page adds nothing and leaves 7 rows.
        dragUp(again);
        settle();
        assertEquals(7, again.getAdapter().getItemCount());
    }

    @Test
    public void messagesOpenAsTappedAfterLoadMoreAndReadingOneLowersTheMineCount() {
        login();
        MainAty home = mine();
        TextView unread = home.findViewById(R.id.no_read_msg);
        // The mine tab's unread badge starts at 2.
        waitFor("the unread count", () -> unread.isShown() && "2".equals(unread.getText().toString()));
        home.findViewById(R.id.mine_img_message).performClick();
        ActivityController<MessageListAty> list = open(MessageListAty.class);
        RecyclerView rv = rows(list.get(), R.id.swipe_list);
        waitFor("a page of messages", () -> rv.getAdapter().getItemCount() == 6);
        // Unread messages show the new icon and read ones the plain icon.
        assertEquals(R.drawable.ic_meaasge_xin, icon(row(rv, 0).findViewById(R.id.vimg_message_new)));
        assertEquals(R.drawable.ic_message, icon(row(rv, 2).findViewById(R.id.vimg_message_new)));
        dragUp(rv);
        waitFor("the next page", () -> rv.getAdapter().getItemCount() == 7);
        View last = row(rv, 6);
        assertEquals("配送时段调整", ((TextView) last.findViewById(R.id.vtv_message_name)).getText().toString());
        last.performClick();
        MessageInfoAty info = next(MessageInfoAty.class);
        waitFor("the message", () -> "配送时段调整".equals(text(info, R.id.vtv_messageinfo_name)));

        list.pause().resume();
        // Resuming reloads only the first page, dropping the row that the swipe loaded.
        waitFor("the list again", () -> rv.getAdapter().getItemCount() == 6);
        row(rv, 0).performClick();
        MessageInfoAty unreadOne = next(MessageInfoAty.class);
        waitFor("the message", () -> "邀请奖励到账".equals(text(unreadOne, R.id.vtv_messageinfo_name)));
        assertEquals("您邀请的好友完成首单，10元奖励已计入余额。", text(unreadOne, R.id.vtv_messageinfo_content));
        list.pause().resume();
        // Reading the message marks it read, which the list shows after reloading. The main
        // screen's count then falls from 2 to 1 after its own resume.
        waitFor("the message marked read", () -> rv.findViewHolderForAdapterPosition(0) != null
                && icon(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vimg_message_new)) == R.drawable.ic_message);
        main.pause().resume();
        waitFor("the unread count", () -> "1".equals(unread.getText().toString()));

        // the user and the counts are asked for again, and the screen is closed before they come
        AppConfig.MIN_REF = true;
        main.pause().resume();
        main.pause().stop().destroy();
        // settle lets the answers arrive after destroy; the test passes only if handling them then
        // does not throw.
        settle();
    }

    @Test
    public void inviteShowsTheLinkAsQrCodeAndCodeAndLeadsToRulesAndEarnings() throws Exception {
        login();
        tap(mine(), "邀请好友");
        InviteFriendsAty invite = next(InviteFriendsAty.class);
        // The code appears in brackets once the invite data arrives.
        waitFor("the invite", () -> "【RF0001】".equals(text(invite, R.id.cq_code)));
        String link = "http://127.0.0.1:8765/share/RF0001";
        assertEquals(link, text(invite, R.id.friends_url));
        // The QR image is read back pixel by pixel and decoded with ZXing. The ARGB pixels become
        // a luminance source, HybridBinarizer turns them into black and white, and QRCodeReader
        // must yield the link text.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.cq_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        tap(invite, "复制链接");
        assertEquals("复制成功", toast());
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Sharing shows no toast and does not close the screen; comparing the toast count before
        // and after proves that no new toast appeared.
        int toasts = ShadowToast.shownToastCount();
        tap(invite, "分享给好友");
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(invite.isFinishing());

        tap(invite, "邀请规则");
        InviteRulesAty rules = next(InviteRulesAty.class);
        assertEquals("邀请规则", rules.getTitle().toString());
        assertTrue(page(rules, R.id.webwiew).contains("好友通过您的邀请码注册"));
        // Tapped on the invite screen, which Robolectric still holds and responds to, even though
        // the rules screen was opened above it.
        tap(invite, "我的邀请收益");
        InviteEarningsAty earnings = next(InviteEarningsAty.class);
        waitFor("the earnings", () -> "10.00".equals(text(earnings, R.id.earning_allPrice)));
        RecyclerView rv = rows(earnings, R.id.vswipe_list);
        // There is one earnings line, shown with a plus sign and two decimals.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("+10.00", ((TextView) row(rv, 0).findViewById(R.id.integral_tv_number)).getText().toString());

        // with the network down the link never comes: copy and share do nothing
        clip.clearPrimaryClip();
        // Stops the shared test server, so every request from here fails.
        server.stop();
        InviteFriendsAty offline = Robolectric.buildActivity(InviteFriendsAty.class).setup().get();
        waitFor("the failure", () -> "网络请求失败！请重试！".equals(toast()));
        tap(offline, "复制链接");
        tap(offline, "分享给好友");
        assertEquals("网络请求失败！请重试！", toast());
        // The clipboard was cleared first, so an empty clipboard proves that copy did nothing.
        assertFalse(clip.hasPrimaryClip() || offline.isFinishing());
    }

    @Test
    public void articlesAndPagesFromTheMineTabSettingsAndBanners() {
        // Runs without login, and each page below still loads.
        MainAty home = mine();
        tap(home, "配送时间及范围");
        // 配送时间及范围 reuses the invite rules screen with its own title and article.
        InviteRulesAty sendTime = next(InviteRulesAty.class);
        assertEquals("配送时间及范围", sendTime.getTitle().toString());
        assertTrue(page(sendTime, R.id.webwiew).contains("每日 09:00-20:00 分时段配送"));
        tap(home, "客服中心");
        assertTrue(page(next(ServiceAty.class), R.id.service_content).contains("服务协议"));
        tap(home, "分享APP");
        ShareAty share = next(ShareAty.class);
        tap(share, "分享给好友");
        // The test expects a failure toast whose text starts with 分享失败. String.valueOf turns a
        // missing toast into the text null, so the check can be polled.
        waitFor("the share's answer", () -> String.valueOf(toast()).startsWith("分享失败"));

        home.findViewById(R.id.mine_img_setting).performClick();
        SettingsAty settings = next(SettingsAty.class);
        tap(settings, "关于我们");
        assertTrue(page(next(AboutAty.class), R.id.about_content).contains("我们专注于同城鲜果配送"));
        tap(settings, "意见反馈");
        FeedbackAty feedback = next(FeedbackAty.class);
        // An empty submit is refused with a toast and keeps the screen open.
        feedback.findViewById(R.id.feedback_submit).performClick();
        assertEquals("请输入反馈的内容！", toast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feedback_content, "希望增加晚间配送时段");
        // settle runs pending work after typing, before the second submit.
        settle();
        feedback.findViewById(R.id.feedback_submit).performClick();
        waitFor("the feedback sent", feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());

        tap(home, "首页");
        // Banner page 2 opens an article in the rules screen, while page 3 opens the web page
        // screen with a URL.
        tapBanner(home, 2);
        InviteRulesAty article = next(InviteRulesAty.class);
        assertEquals("文章详情", article.getTitle().toString());
        assertTrue(page(article, R.id.webwiew).contains("南山站、福田站周边6公里内可配送"));
        tapBanner(home, 3);
        WebViewAty web = next(WebViewAty.class);
        assertEquals("http://127.0.0.1:8765/share/RF0001", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
