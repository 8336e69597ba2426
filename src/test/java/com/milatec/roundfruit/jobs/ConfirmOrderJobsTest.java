/*
 * Robolectric tests of the order confirmation screen, reached from the cart tab, from the goods
 * detail's buy-now button and from the goods list's add-to-cart popup. Before each test,
 * signedInAtNanshan turns off the first-run flag, caches Nanshan as the delivery place and logs
 * in. Each test then seeds the server with data(...) and builds the starting screen. It moves on
 * by reading the next started intent, and it returns picker results to the confirmation screen by
 * hand with giveBack. Where an order is placed, the test reads it back from the server to check
 * the consignee, amount, remark, coupon and delivery slot.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.goods.ConfirmanOrderAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.goodsList.GoodsListAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.mine.AddressListAty;
import com.milatec.roundfruit.ui.mine.MyCouponsSelectAty;
import com.milatec.roundfruit.ui.pay.PayAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.xutils.x;

public class ConfirmOrderJobsTest extends AppTest {

    @Before
    public void signedInAtNanshan() {
        // The first-run flag is stored before any screen is built, so every screen built
        // afterwards reads it as false.
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        chooseNanshan();
        login();
    }

    /** Hands a finished screen's result back to the screen that asked for it, as Android does. */
    static void giveBack(Activity from, Activity to) {
        // A result exists only once the picker has set it and closed itself, so an unfinished
        // screen fails here instead of handing back nothing.
        assertTrue(from.isFinishing());
        // Robolectric matches the picker's own intent against the one the confirmation screen
        // started for a result, so onActivityResult gets the right request code.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The home tab asks for the delivery place on each start (CityAty); the test keeps the cached one. */
    static MainAty openMain() {
        // setup() runs create, start and resume, so the home tab's startup requests begin at once.
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        skipCityPrompt();
        return main;
    }

    static void skipCityPrompt() {
        waitFor("the city prompt", () -> started() != null);
        // getNextStartedActivity takes the city prompt off the queue, so later started() checks
        // see only screens opened by the test's own taps.
        assertEquals(CityAty.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    static Intent started() {
        // peek leaves the intent queued for next(...), and returns null when nothing has been
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** A person's tap on a view; ButterKnife drops a second tap within the same frame. */
    static void click(Activity a, int id) {
        // Idling the main looper first runs queued work, including whatever ends ButterKnife's
        // same-frame block, so two clicks in a row both count.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the delivery-time picker, turns its wheels to the date and slot rows, and presses OK. */
    static void pickTime(ConfirmanOrderAty confirm, int date, int slot) {
        click(confirm, R.id.order_linear_time);
        // The picker opened by the tap is the latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        turn(popup.getContentView().findViewById(R.id.numberPickerDate), date);
        turn(popup.getContentView().findViewById(R.id.numberPickerTime), slot);
        // OK is pressed only after both wheels have been set through their listeners.
        popup.getContentView().findViewById(R.id.time_fbtn_ok).performClick();
    }

    static void turn(NumberPicker wheel, int row) {
        int old = wheel.getValue();
        // A real wheel fires no change for the row it is already on, so none is faked here either.
        if (old == row) return;
        // setValue does not call the change listener, so the listener is called by hand with the
        // old and new rows.
        wheel.setValue(row);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, row);
    }

    @Test
    public void cartCheckoutWithAnotherAddressATimeACouponAndARemarkOpensPay() {
        data("Cart/addToCart", "m_id", "1", "goods_id", "6", "attr_id", "601", "number", "1", "station_id", "1");
        // A second address for member 1 gives the address list two rows to pick from.
        data("Center/addAddress", "m_id", "1", "contacts", "李四", "mobile", "13700000000", "address", "南山区南海大道3688号",
                "lng", "113.936", "lat", "22.536");
        MainAty main = openMain();
        tap(main, "购物车");
        waitFor("the cart's line", () -> find(main.getWindow().getDecorView(), "智利车厘子") != null);
        tap(main, "去结算");
        waitFor("the quote", () -> started() != null);
        ConfirmanOrderAty confirm = next(ConfirmanOrderAty.class);
        assertEquals("王小明", text(confirm, R.id.suborder_tv_adrName));
        // The cherries in the cart are quoted at 59.90 with the default address and no coupon.
        assertEquals("￥59.90", text(confirm, R.id.order_tv_allPrice));
        assertEquals("有2张优惠券可用", text(confirm, R.id.order_tv_couponsText));

        click(confirm, R.id.suborder_linear_adrLayout);
        AddressListAty addresses = next(AddressListAty.class);
        SwipeToLoadRecyclerView list = addresses.findViewById(R.id.swipeToLoadRecyclerView_address);
        waitFor("the addresses", () -> list.getRecyclerView().getChildCount() == 2);
        // Row 1 is the newly added address of 李四.
        list.getRecyclerView().getChildAt(1).performClick();
        giveBack(addresses, confirm);
        // Taking another address makes the screen quote again, and the new name shows once that
        // quote is in.
        waitFor("the new quote", () -> "李四".equals(text(confirm, R.id.suborder_tv_adrName)));

        click(confirm, R.id.order_linear_coupons);
        MyCouponsSelectAty coupons = next(MyCouponsSelectAty.class);
        RecyclerView rows = ((SwipeToLoadRecyclerView) coupons.findViewById(R.id.swipe_list)).getRecyclerView();
        rows.getChildAt(0).performClick();
        giveBack(coupons, confirm);
        // The first coupon takes 10.00 off: 59.90 − 10.00 = 49.90.
        waitFor("the quote with the coupon", () -> "￥49.90".equals(text(confirm, R.id.order_tv_allPrice)));
        assertEquals("-￥10.00", text(confirm, R.id.order_tv_couponsPrice));

        click(confirm, R.id.fbtn_confirman);
        // The order is refused until a delivery time is chosen.
        assertEquals("请选择配送时间！", toast());
        // Date row 1 and slot row 2 come back in the order's time_area as the 14:00-16:00 slot.
        pickTime(confirm, 1, 2);
        ((EditText) confirm.findViewById(R.id.order_edtv_note)).setText("放门口");
        click(confirm, R.id.fbtn_confirman);
        // The confirmation screen closes once the order is placed, and then opens payment.
        waitFor("the order", confirm::isFinishing);
        PayAty pay = next(PayAty.class);
        JsonObject order = order(pay.getIntent().getStringExtra("order_id"));
        assertEquals("李四", order.get("consignee").getAsString());
        assertEquals("49.90", order.get("pay_amounts").getAsString());
        assertEquals("放门口", order.get("remark").getAsString());
        assertEquals("1", order.get("m_cpn_id").getAsString());
        assertTrue(order.get("time_area").getAsString().endsWith("14:00-16:00"));
        // Placing the order from the cart empties member 1's server cart.
        assertEquals(0, data("Cart/cartList", "m_id", "1", "station_id", "1").getAsJsonArray("list").size());
    }

    @Test
    public void buyNowFromTheDetailKeepsTheCitysSavedAddressAndALaterDaysFirstSlot() {
        // Caches the Nanshan place string with its "!-1!" field replaced by "!1!", the setting
        // under which the address stays fixed.
        ProjectCache.saveCityId(NANSHAN.replace("!-1!", "!1!"));
        GoodsDetailAty detail = Robolectric.buildActivity(GoodsDetailAty.class, new Intent().putExtra("goods_id", "1")).setup().get();
        waitFor("the goods", () -> text(detail, R.id.order_details_Price).length() > 0);
        click(detail, R.id.goods_detail_addGet);
        waitFor("the quote", () -> started() != null);
        ConfirmanOrderAty confirm = next(ConfirmanOrderAty.class);
        // Settling lets the quote load before the address row is tapped.
        settle();
        click(confirm, R.id.suborder_linear_adrLayout);
        // Tapping the address row opens no address list.
        assertNull("the address the station was chosen for stays", started());

        // The same direct quote is asked of the server so that the second day's date and first
        // slot are read there, not worked out from today's date.
        JsonObject day = data("Flow/directConfirmOrder", "m_id", "1", "goods_id", "1", "number", "1", "attr_id", "101",
                "station_id", "1", "adr_id", "1").getAsJsonArray("send_time_area").get(1).getAsJsonObject();
        String date = day.get("date").getAsString(), slot = day.getAsJsonArray("time").get(0).getAsJsonObject().get("time_area").getAsString();
        pickTime(confirm, 1, 0);
        // The screen joins date and slot with no space, while the stored order in the last line
        // joins them with one.
        assertEquals(date + slot, text(confirm, R.id.order_tv_time));
        click(confirm, R.id.fbtn_confirman);
        waitFor("the order", confirm::isFinishing);
        PayAty pay = next(PayAty.class);
        assertEquals("11.90", pay.getIntent().getStringExtra("pay_amounts"));
        assertEquals(date + " " + slot, order(pay.getIntent().getStringExtra("order_id")).get("time_area").getAsString());
    }

    /** The goods list's first tile (apples) → its add-to-cart popup, the quantity raised, "buy now" pressed. */
    static void buyNowInThePopup(int more) {
        GoodsListAty goods = Robolectric.buildActivity(GoodsListAty.class, new Intent().putExtra("id", "").putExtra("title", "商品列表")).setup().get();
        RecyclerView rows = ((SwipeToLoadRecyclerView) goods.findViewById(R.id.goods_list)).getRecyclerView();
        waitFor("the goods", () -> find(rows, "烟台红富士苹果") != null);
        View tile = find(rows, "烟台红富士苹果");
        while (tile.getParent() != rows) tile = (View) tile.getParent();
        tile.findViewById(R.id.list_index_cart).performClick();
        waitFor("the popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Each plus press raises the popup's quantity once; the no-station test passes 0 and buys
        // at the popup's starting count.
        for (int i = 0; i < more; i++) popup.findViewById(R.id.list_cart_plus).performClick();
        popup.findViewById(R.id.add_goods_to_submit).performClick();
    }

    @Test
    public void theQuoteNeedsAnAddressAndTakesTheCouponOffAgain() {
        // Deleting member 1's address 1 leaves the quote with no address, so the add-address hint
        // shows.
        data("Center/delAddress", "m_id", "1", "adr_id", "1");
        buyNowInThePopup(4);
        waitFor("the quote", () -> started() != null);
        ConfirmanOrderAty confirm = next(ConfirmanOrderAty.class);
        assertTrue(confirm.findViewById(R.id.suborder_tv_add_address).isShown());
        // 39.50 equals five apples at 6.90 (34.50) plus the 5.00 delivery the cart tab charges
        // below 49.
        assertEquals("￥39.50", text(confirm, R.id.order_tv_allPrice));
        click(confirm, R.id.fbtn_confirman);
        // With no address the order is refused before anything is sent.
        assertEquals("请选择地址！", toast());

        click(confirm, R.id.order_linear_coupons);
        MyCouponsSelectAty coupons = next(MyCouponsSelectAty.class);
        ((SwipeToLoadRecyclerView) coupons.findViewById(R.id.swipe_list)).getRecyclerView().getChildAt(0).performClick();
        giveBack(coupons, confirm);
        // The 5 off coupon makes 39.50 − 5.00 = 34.50.
        waitFor("the quote with the coupon", () -> "￥34.50".equals(text(confirm, R.id.order_tv_allPrice)));
        assertEquals("已经优惠5元", text(confirm, R.id.order_tv_couponsText));

        click(confirm, R.id.order_linear_coupons);
        coupons = next(MyCouponsSelectAty.class);
        click(coupons, R.id.coupons_fbtn_noCoupon);
        // No-coupon alone does not return a result; Ok sends the empty choice back.
        click(coupons, R.id.coupons_fbtn_Ok);
        giveBack(coupons, confirm);
        waitFor("the quote without it", () -> "￥39.50".equals(text(confirm, R.id.order_tv_allPrice)));
        // Without a coupon the discount shows as -￥0.00 and the count of usable coupons comes
        // back.
        assertEquals("-￥0.00", text(confirm, R.id.order_tv_couponsPrice));
        assertEquals("有1张优惠券可用", text(confirm, R.id.order_tv_couponsText));
    }

    @Test
    public void aPlaceNoStationDeliversToShowsTheDialogInsteadOfTheQuote() {
        // Caches a delivery place for which the app matches no station, so each of the three
        // checkout paths below meets the same dialog.
        ProjectCache.saveCityId("!&&&!超出配送范围!&&&!25000!&&&!114.3!&&&!22.7!&&&!-1!&&&!error");
        // The cart line gives the cart tab something to check out.
        data("Cart/addToCart", "m_id", "1", "goods_id", "1", "attr_id", "101", "number", "1", "station_id", "1");
        GoodsDetailAty detail = Robolectric.buildActivity(GoodsDetailAty.class, new Intent().putExtra("goods_id", "1")).setup().get();
        waitFor("the goods", () -> text(detail, R.id.order_details_Price).length() > 0);
        click(detail, R.id.goods_detail_addGet);
        // Buy-now on the detail screen meets the dialog.
        noStation();
        buyNowInThePopup(0);
        // The goods list popup meets the dialog.
        noStation();
        MainAty main = openMain();
        tap(main, "购物车");
        waitFor("the cart's line", () -> find(main.getWindow().getDecorView(), "烟台红富士苹果") != null);
        tap(main, "去结算");
        // Checkout from the cart meets the dialog.
        noStation();
    }

    /** The dialog shows instead of a quote; 切换位置 opens the city picker. */
    static void noStation() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未匹配到符合的配送点", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the work queued by the button, so the city picker's start is recorded before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        next(CityAty.class);
        // Drains every other started intent, whether or not it names a component, to prove the
        // dialog opened no confirmation screen.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertNotEquals(ConfirmanOrderAty.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        // Clearing the recorded dialogs makes the next call see only the dialog shown by the next
        // path.
        ShadowAlertDialog.reset();
    }
}
