/*
 * Drives the goods screens end to end under Robolectric: the start from the splash, a goods detail
 * with its comments and photos, collecting goods, and adding goods to the cart from the detail and
 * from the spec popup on tiles. The static helpers move through screens by tapping visible text
 * and waiting on screen state. The cart and collection helpers read back what the backend holds
 * through ShopSteps.data, so each test checks both the screen and the stored result. Tests that
 * need the main screen call start first, because start takes the city picker's intent off the
 * queue of started screens.
 */
package com.milatec.roundfruit.jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.ShopSteps;
import com.milatec.roundfruit.ui.custom.PhotoViewAty;
import com.milatec.roundfruit.ui.goods.EvaluationListAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.goodsList.GoodsListAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.lar.SplashAty;
import com.milatec.roundfruit.ui.login.login.LoginAty;
import com.milatec.roundfruit.ui.mine.MyCollectionAty;
import com.milatec.roundfruit.ui.searchResult.SearchResultAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

/** Goods detail, collection and add to cart; a tall screen, so that the lists' rows are laid out without scrolling. */
@Config(qualifiers = "w360dp-h1600dp")
public class GoodsJobsTest extends AppTest {

    /** The app's start with a delivery place chosen before: splash, main screen, the home tab's goods. */
    static MainAty start() {
        // Written before the splash is built, so this start already sees it.
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        chooseNanshan();
        Robolectric.buildActivity(SplashAty.class).setup();
        MainAty main = next(MainAty.class);
        // The home tab asks for a place on every start; the person goes back from the city picker.
        waitFor("the city picker", () -> started() != null && CityAty.class.getName().equals(started().getComponent().getClassName()));
        // Takes the city picker's intent off Robolectric's queue of started screens, so a later
        // next() or started() sees only screens the test itself opens.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        waitFor("the home goods", () -> find(main.getWindow().getDecorView(), "烟台红富士苹果") != null);
        return main;
    }

    /** The screen the app started last and no one opened yet, or null. */
    static Intent started() {
        // Peeks without removing, so calling it twice in one condition sees the same intent.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static int iconOf(Drawable d) {
        // Robolectric records the resource each drawable was loaded from, and tests compare that
        // id with R.drawable ids to tell which icon a view shows.
        return shadowOf(d).getCreatedFromResId();
    }

    static GoodsDetailAty detail(Activity from, String goods) {
        tap(from, goods);
        GoodsDetailAty d = next(GoodsDetailAty.class);
        // Tapping the name starts the detail before its data arrives. The title matching the
        // tapped name shows that the goods has loaded, not just the screen.
        waitFor("the goods detail", () -> goods.equals(text(d, R.id.order_details_titleName)));
        return d;
    }

    /** The goods tile (home, list, search, collection) that shows the name. */
    static View tile(Activity screen, String goods) {
        View v = find(screen.getWindow().getDecorView(), goods);
        assertNotNull(goods, v);
        while (v.getId() != R.id.list_index) v = (View) v.getParent();
        return v;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the tile's cart icon; the spec popup's content once shown. */
    static View quickAdd(Activity screen, String goods) {
        // Kept so the wait below accepts only a popup created by this tap, not one left showing
        // from an earlier tap.
        PopupWindow before = popup();
        tile(screen, goods).findViewById(R.id.list_index_cart).performClick();
        waitFor("the spec popup", () -> popup() != before && popup().isShowing());
        return popup().getContentView();
    }

    static void addFromPopup(View popup) {
        tap(popup, "加入购物车");
        waitFor("the popup to close", () -> !popup().isShowing());
        assertEquals("已加入购物车", toast());
    }

    /** goods_id:attr_id×number of each line in a user's cart, newest first. */
    static String cart(String mId) {
        StringBuilder s = new StringBuilder();
        // Reads the lines of user mId at station 1 and joins them with spaces as
        // goods_id:goods_attr_ids×number. For example, a line with goods 1, attributes 101 and
        // number 1 gives 1:101×1, and an empty list gives an empty string after trim.
        for (JsonElement e : ShopSteps.data("Cart/cartList", "m_id", mId, "station_id", "1").getAsJsonArray("list")) {
            s.append(e.getAsJsonObject().get("goods_id").getAsString()).append(':').append(e.getAsJsonObject().get("goods_attr_ids").getAsString())
                    .append('×').append(e.getAsJsonObject().get("number").getAsString()).append(' ');
        }
        return s.toString().trim();
    }

    static JsonArray collection() {
        // Reads only the first page for user 1 at station 1, so sizes checked against it stay
        // within one page.
        return ShopSteps.data("Center/getMyCollection", "m_id", "1", "station_id", "1", "p", "1").getAsJsonArray("list");
    }

    @Test
    public void goodsDetailShowsTheGoodsItsCommentsAndPictures() {
        GoodsDetailAty d = detail(start(), "烟台红富士苹果");
        // These are the prices before any spec is chosen; tapping 1kg below replaces both.
        assertEquals("￥6.90", text(d, R.id.order_details_Price));
        assertEquals("￥8.90", text(d, R.id.order_details_originalPrice));
        assertEquals("320", text(d, R.id.order_details_number));
        assertEquals(2, ((ViewPager) ((ViewGroup) d.findViewById(R.id.vBanner)).getChildAt(0)).getAdapter().getCount());
        tap(d, "1kg");
        assertEquals("￥12.80", text(d, R.id.order_details_Price));
        assertEquals("￥16.00", text(d, R.id.order_details_originalPrice));
        // The quantity does not go below 1: one － at 1 leaves 1, then ＋ ＋ － gives 2.
        tap(d, "－");
        assertEquals("1", text(d, R.id.list_cart_edit_num));
        tap(d, "＋");
        tap(d, "＋");
        tap(d, "－");
        assertEquals("2", text(d, R.id.list_cart_edit_num));

        tap(d, "商品参数");
        assertNotNull(find(d.getWindow().getDecorView(), "山东烟台"));
        // The parameters tab and the details tab swap which panel is shown.
        assertFalse(d.findViewById(R.id.goods_detail_docs).isShown());
        tap(d, "商品详情");
        assertTrue(d.findViewById(R.id.goods_detail_docs).isShown());
        assertFalse(d.findViewById(R.id.goods_detail_parameters).isShown());
        assertNotNull(find(d.getWindow().getDecorView(), "个头均匀，送货准时。"));
        // Tapping another goods inside a detail opens a new detail that carries that goods' id.
        assertEquals("2", detail(d, "库尔勒香梨").getIntent().getStringExtra("goods_id"));

        tap(d, "查看全部评价");
        EvaluationListAty all = next(EvaluationListAty.class);
        RecyclerView list = ((SwipeToLoadRecyclerView) all.findViewById(R.id.evaluation_list)).getRecyclerView();
        waitFor("the comments", () -> list.getChildCount() == 2);
        assertFalse(all.findViewById(R.id.empty).isShown());
        assertEquals("很甜很脆，下次还买。", text(list.getChildAt(1), R.id.evaluate_content));
        RecyclerView pictures = list.getChildAt(1).findViewById(R.id.vRecv_imgs);
        waitFor("the comment's pictures", () -> pictures.getChildCount() == 2);
        // The first picture opens the viewer on page 1 of 2, and moving the pager updates the
        // counter.
        pictures.getChildAt(0).performClick();
        PhotoViewAty photos = next(PhotoViewAty.class);
        ViewPager pager = photos.findViewById(R.id.photoview_vp_page);
        assertEquals("1/2", text(photos, R.id.photoview_tv_number));
        pager.setCurrentItem(1);
        assertEquals("2/2", text(photos, R.id.photoview_tv_number));
        View page = pager.getChildAt(1);
        // A single tap at the page centre, down then up 50 ms apart, closes the viewer.
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f, y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(photos.isFinishing());
    }

    @Test
    public void allCommentsLoadTheNextPageOnASwipeUpAndStartOverOnRefresh() {
        // Adds five more comments on goods 1, each on a newly received order, so the list runs
        // past one page.
        for (int i = 0; i < 5; i++) {
            ShopSteps.data("OrderInfo/comment", "m_id", "1", "order_id", ShopSteps.receivedOrder(), "data", "[{\"goods_id\":\"1\",\"content\":\"好\",\"level\":\"5\"}]");
        }
        EvaluationListAty all = Robolectric.buildActivity(EvaluationListAty.class, new Intent().putExtra("goods_id", "1")).setup().get();
        SwipeToLoadRecyclerView list = all.findViewById(R.id.evaluation_list);
        RecyclerView.Adapter rows = list.getRecyclerView().getAdapter();
        // The first page holds 6 rows, and a swipe up appends the remaining 1. A refresh then
        // replaces the rows with the first page again rather than adding to them.
        waitFor("the first page", () -> rows.getItemCount() == 6);
        dragUp(list.getRecyclerView());
        waitFor("the second page", () -> rows.getItemCount() == 7);
        list.startRefreshing();
        waitFor("the first page alone", () -> rows.getItemCount() == 6);
    }

    @Test
    public void collectAndUncollectFromTheDetailThenUseTheCollectionList() {
        MainAty main = start();
        GoodsDetailAty d = detail(main, "烟台红富士苹果");
        TextView coll = d.findViewById(R.id.goods_detail_coll);
        // Collecting needs a user: the first tap opens login, and the same tap after login takes
        // effect.
        tap(d, "收藏");
        next(LoginAty.class);
        login();
        tap(d, "收藏");
        // The collect mark is the text view's top compound drawable, at index 1.
        waitFor("the collected mark", () -> iconOf(coll.getCompoundDrawables()[1]) == R.drawable.nav_btn_collect_s);
        tap(d, "收藏");
        waitFor("the mark to go", () -> iconOf(coll.getCompoundDrawables()[1]) == R.drawable.btn_shoucang);
        // Uncollecting from the detail also empties the stored collection.
        assertEquals(0, collection().size());
        tap(d, "收藏");
        waitFor("the collected mark", () -> iconOf(coll.getCompoundDrawables()[1]) == R.drawable.nav_btn_collect_s);

        tap(main, "我的");
        waitFor("the mine tab", () -> find(main.getWindow().getDecorView(), "我的收藏") != null);
        tap(main, "我的收藏");
        MyCollectionAty c = next(MyCollectionAty.class);
        waitFor("the collected goods", () -> find(c.getWindow().getDecorView(), "烟台红富士苹果") != null);
        addFromPopup(quickAdd(c, "烟台红富士苹果"));
        // A quick add with no spec change adds one piece of the default spec: goods 1, attributes
        // 101, number 1.
        assertEquals("1:101×1", cart("1"));
        ImageView mark = tile(c, "烟台红富士苹果").findViewById(R.id.index_goods_coll);
        mark.performClick();
        waitFor("the uncollected mark", () -> iconOf(mark.getDrawable()) == R.drawable.btn_cang_pressed);
        assertEquals(0, collection().size());
    }

    @Test
    public void addToCartWithSpecAndQuantityFromTheDetailAndTheQuickAddPopups() {
        MainAty main = start();
        GoodsDetailAty d = detail(main, "库尔勒香梨");
        // Both the detail's add and the popup's add send a guest to login first. The popup stays
        // open across login and is reused afterwards.
        tap(d, "加入购物车");
        next(LoginAty.class);
        View popup = quickAdd(main, "烟台红富士苹果");
        tap(popup, "加入购物车");
        next(LoginAty.class);

        login();
        // In the popup, 1kg sets the price to 12.80, and － at 1 followed by ＋ leaves 2.
        tap(popup, "1kg");
        assertEquals("12.80", text(popup, R.id.add_goods_price));
        tap(popup, "－");
        tap(popup, "＋");
        assertEquals("2", text(popup, R.id.list_cart_edit_num));
        addFromPopup(popup);
        TextView badge = main.findViewById(R.id.main_cart_number);
        // The badge reads 1 after two pieces of one goods were added, so it counts cart lines, not
        // pieces.
        waitFor("the cart badge", () -> badge.isShown() && "1".equals(badge.getText().toString()));

        tap(d, "1kg");
        tap(d, "＋");
        tap(d, "加入购物车");
        // The detail's count reaches 2 once its goods joins the line added from the popup.
        waitFor("the detail's cart count", () -> "2".equals(text(d, R.id.mine_order_pay_nmb)));
        assertEquals("已加入购物车", toast());

        // The list and search screens are built directly with the extras they read: id and title
        // for the list, keywords for the search.
        GoodsListAty list = Robolectric.buildActivity(GoodsListAty.class, new Intent().putExtra("id", "12").putExtra("title", "热带水果")).setup().get();
        waitFor("the list's goods", () -> find(list.getWindow().getDecorView(), "海南香蕉") != null);
        addFromPopup(quickAdd(list, "海南香蕉"));
        SearchResultAty found = Robolectric.buildActivity(SearchResultAty.class, new Intent().putExtra("keywords", "草莓")).setup().get();
        waitFor("the search's goods", () -> find(found.getWindow().getDecorView(), "丹东99草莓") != null);
        addFromPopup(quickAdd(found, "丹东99草莓"));
        // Lines are listed newest first: the search's goods 8, the list's goods 3, the detail's
        // goods 2 with attributes 202 and two pieces, then the popup's goods 1 with two pieces.
        // The popup line carries attributes 102 after 1kg was chosen, against 101 when no spec is
        // chosen.
        assertEquals("8:801×1 3:301×1 2:202×2 1:102×2", cart("1"));
    }
}
