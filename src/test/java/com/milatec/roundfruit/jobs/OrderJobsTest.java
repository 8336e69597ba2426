/*
 * Robolectric tests that drive the order screens through the app's own views, seed orders with
 * server calls, and then check both what the rows and the detail show and the order status the
 * server reports. Each test opens the main screen's mine tab and follows one of its shortcuts to
 * the orders screen. It then finds each tab's list through the pager's fragment tag and reads
 * rows, action buttons and dialogs by view id. The shared `orders` controller lets a test pause
 * the list while a child screen is in front and resume it afterwards. That shows whether a tab
 * reloads when the static AppConfig refresh flags say it should; the flags are cleared before each
 * test.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.goods.EvaluationListAty;
import com.milatec.roundfruit.ui.goods.PublishCommentAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.mine.order.ApplyAfterSaleAty;
import com.milatec.roundfruit.ui.mine.order.MyOrderAty;
import com.milatec.roundfruit.ui.mine.order.OrderDetailsAty;
import com.milatec.roundfruit.ui.mine.order.ReimburseAty;
import com.milatec.roundfruit.ui.pay.PayAty;
import com.milatec.roundfruit.ui.pay.PaySucceed;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The order screens: my orders, detail, pay / cancel / confirm receipt, after-sale, comment. */
public class OrderJobsTest extends AppTest {
    /**
     * Set by openOrders or by a test that builds the screen itself; list, count, row, state and
     * showTab all read through it, so it must be set before any of them is called.
     */
    private ActivityController<MyOrderAty> orders;

    @Before
    public void logIn() {
        login();
        chooseNanshan();
        // The refresh flags are static and outlive a test, so they are cleared here; otherwise a
        // flag left set would make a tab reload when nothing asked for it, and the flag assertions
        // below could pass on a stale value.
        AppConfig.ORDER_ISREFRESH0 = AppConfig.ORDER_ISREFRESH1 = AppConfig.ORDER_ISREFRESH2 = AppConfig.ORDER_ISREFRESH3 = AppConfig.ORDER_ISREFRESH4 = false;
    }

    /** The screen the app started last, kept with its controller so that it can be left and come back to. */
    private static <T extends Activity> ActivityController<T> opened(Class<T> expected) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so the next call sees
        // the screen started after this one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands the new screen the same extras the app put in,
        // and setup runs it through to resumed and visible.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The main screen after the start, on its mine tab with the order counts shown. */
    private static MainAty mine() {
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        // The start opens the city screen; peek leaves the intent queued so the wait can poll it
        // repeatedly without losing it.
        waitFor("the start's city prompt", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && CityAty.class.getName().equals(i.getComponent().getClassName());
        });
        // Cleared so that a later opened() or next() does not pick up the city prompt instead of
        // the screen the test means.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main, "我的");
        // The first order badge being shown means the mine tab is laid out and its counts have
        // arrived.
        waitFor("the order counts", () -> main.findViewById(R.id.tab_1) != null && main.findViewById(R.id.tab_1).isShown());
        return main;
    }

    /** 我的订单 opened by one of the mine tab's five shortcuts. */
    private MyOrderAty openOrders(int shortcut) {
        // Each call builds a fresh main screen, so the badge counts come from the server as it is
        // now.
        mine().findViewById(shortcut).performClick();
        orders = opened(MyOrderAty.class);
        return orders.get();
    }

    private SwipeToLoadRecyclerView list(int tab) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:" plus the pager id and
        // position, so a tab's fragment can be found without holding the adapter; it is null until
        // the pager has made that page.
        Fragment f = orders.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_order_pager + ":" + tab);
        return f == null || f.getView() == null ? null : (SwipeToLoadRecyclerView) f.getView().findViewById(R.id.swipe_orderall_listdata);
    }

    /** How many orders the tab lists (-1 before it is made). */
    private int count(int tab) {
        SwipeToLoadRecyclerView list = list(tab);
        // -1 keeps "not made yet" apart from an empty list, so a wait for count(t) == 0 cannot
        // pass before the tab's list exists.
        return list == null || list.getRecyclerView().getAdapter() == null ? -1 : list.getRecyclerView().getAdapter().getItemCount();
    }

    private View row(int tab, int i) {
        RecyclerView rv = list(tab).getRecyclerView();
        // A holder exists only for a laid-out position, so the list is scrolled to it first and
        // the wait covers the layout pass and any bind that follows.
        rv.scrollToPosition(i);
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View view(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The order's state that a row shows, or null while the row is not laid out. */
    private String state(int tab, int i) {
        // Unlike row it neither scrolls nor waits, which makes it usable inside a waitFor
        // condition that polls until the text appears.
        RecyclerView.ViewHolder h = list(tab).getRecyclerView().findViewHolderForAdapterPosition(i);
        return h == null ? null : text(h.itemView, R.id.order_list_state);
    }

    private void showTab(int tab) {
        ((ViewGroup) orders.get().findViewById(R.id.my_order_tabs)).getChildAt(tab).performClick();
        // Checks that the tab strip's child at that index really moves the pager to the same page,
        // since every tab index below relies on that mapping.
        assertEquals(tab, ((ViewPager) orders.get().findViewById(R.id.my_order_pager)).getCurrentItem());
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The actions a row or the detail shows, e.g. "取消订单/去支付". */
    private static String actions(View v) {
        StringBuilder b = new StringBuilder();
        // Cancel, pay and affirm are read in that fixed order, and only buttons present and shown
        // count, so a row with cancel and pay visible gives "取消订单/去支付" and a row with none gives
        // "".
        for (int id : new int[]{R.id.vfbtn_cancel, R.id.vfbtn_paid, R.id.vfbtn_affirm}) {
            if (v.findViewById(id) != null && v.findViewById(id).isShown()) b.append(b.length() > 0 ? "/" : "").append(text(v, id));
        }
        return b.toString();
    }

    private static void confirm() {
        // Acts on the most recent dialog, so it must follow the click that opened the
        // confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static String status(String id) {
        // Reads the status from the server's order record, not from a screen, so it shows what an
        // action really changed.
        return order(id).get("status").getAsString();
    }

    @Test
    public void myOrdersListEachStatusPagedAndTheMineTabCountsThem() {
        // Seven unpaid, one paid and two received orders, one of which then asks for a refund: ten
        // in all, which gives the badges 10, 7, 1, 1, 1.
        for (int i = 0; i < 7; i++) newOrder();
        pay(newOrder());
        receivedOrder();
        data("OrderInfo/applyRefund", "m_id", "1", "order_id", receivedOrder(), "reason", "坏了");
        MainAty main = mine();
        int[] badges = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5};
        String[] counts = {"10", "7", "1", "1", "1"};
        for (int i = 0; i < 5; i++) assertEquals(counts[i], text(view(main), badges[i]));

        main.findViewById(R.id.mine_order_unpaid).performClick();
        orders = opened(MyOrderAty.class);
        // The unpaid shortcut opens the pager on its second page.
        assertEquals(1, ((ViewPager) orders.get().findViewById(R.id.my_order_pager)).getCurrentItem());
        // The list pages by six here: seven unpaid orders show six rows first and the seventh only
        // after scrolling to the end.
        waitFor("the first page of unpaid orders", () -> count(1) == 6);
        assertEquals("取消订单/去支付", actions(row(1, 0)));
        list(1).getRecyclerView().scrollBy(0, 100000);
        waitFor("the next page", () -> count(1) == 7);

        // Indexed by tab number; the first two slots are unused because the loop starts at the
        // receiving tab.
        String[] rows = {null, null, "申请售后/确认收货", "申请售后/去评价", "取消申请"};
        for (int tab = 2; tab < 5; tab++) {
            showTab(tab);
            // Copied into an effectively final local so that the lambda can capture it.
            int t = tab;
            waitFor("the orders of tab " + tab, () -> count(t) == 1);
            assertEquals(rows[tab], actions(row(tab, 0)));
        }
        showTab(0);
        waitFor("the first page of all orders", () -> count(0) == 6);

        // turned while the unpaid tab is due a reload: the screen and its tabs are made again, each tab its own
        showTab(1);
        // A pending reload is set just before the rebuild so that the recreated tab must both
        // reload and clear the flag, and the wait checks both.
        AppConfig.ORDER_ISREFRESH1 = true;
        orders.recreate();
        waitFor("the unpaid orders again", () -> count(1) == 6 && !AppConfig.ORDER_ISREFRESH1);
        assertEquals("取消订单/去支付", actions(row(1, 0)));
    }

    @Test
    public void orderDetailShowsTheOrderOpensItsGoodsAndDialsTheCourier() {
        // A paid order with the remark "放门口", which the detail must show beside the state.
        String id = pay(newOrder("放门口"));
        openOrders(R.id.mine_allOrder);
        waitFor("the order", () -> count(0) == 1);
        row(0, 0).performClick();
        OrderDetailsAty detail = next(OrderDetailsAty.class);
        View v = view(detail);
        waitFor("the detail", () -> text(v, R.id.order_details_tv_order_state).length() > 0);
        JsonObject o = order(id);
        // The name and phone come from the seeded address, and the address text must match the
        // order's own address field.
        assertEquals("王小明 13800000000 " + o.get("address").getAsString(), text(v, R.id.suborder_tv_adrName) + " "
                + text(v, R.id.suborder_tv_adrPhone) + " " + text(v, R.id.suborder_tv_adrAddress));
        assertEquals("余额支付|订单编号：" + o.get("order_sn").getAsString() + "|配送时间：" + o.get("time_area").getAsString()
                        + "|待收货|放门口|" + o.get("create_time").getAsString(),
                String.join("|", text(v, R.id.order_details_tv_payState), text(v, R.id.order_details_tv_order_sn),
                        text(v, R.id.order_details_tv_send_tiem), text(v, R.id.order_details_tv_order_state),
                        text(v, R.id.order_details_tv_edit_remark), text(v, R.id.order_details_tv_order_create_time)));
        // Goods 6.90, coupon 0.00 and delivery 5.00 add up to the paid 11.90, and nothing has been
        // refunded.
        assertEquals("￥6.90 -￥0.00 +￥5.00 ￥11.90 -￥0.00", String.join(" ", text(v, R.id.order_details_tv_order_allPrice),
                text(v, R.id.order_details_tv_order_couponPrice), text(v, R.id.order_details_tv_order_sendPrice),
                text(v, R.id.order_details_tv_order_payPrice), text(v, R.id.order_details_tv_order_backPrice)));
        assertEquals("申请售后/确认收货", actions(v));

        assertEquals("李师傅", text(v, R.id.order_details_tv_send_name));
        detail.findViewById(R.id.order_details_linear_send).performClick();
        // Tapping the courier row starts a dial intent carrying the courier's number rather than
        // placing the call.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());

        ViewGroup lines = detail.findViewById(R.id.linearListView);
        assertEquals(1, lines.getChildCount());
        assertEquals("500g ×1", text(lines.getChildAt(0), R.id.order_item_spec) + " " + text(lines.getChildAt(0), R.id.order_item_number));
        lines.getChildAt(0).performClick();
        // The goods line opens the goods screen with that line's goods id as a string extra.
        assertEquals("1", next(GoodsDetailAty.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void payCancelAndConfirmReceiptFromTheListAndTheTabsFollow() {
        String a = newOrder(), b = newOrder();
        openOrders(R.id.mine_order_unpaid);
        waitFor("the unpaid orders", () -> count(1) == 2);
        // The newest order is listed first, so cancelling row 0 cancels b, and a is left as the
        // only unpaid order.
        row(1, 0).findViewById(R.id.vfbtn_cancel).performClick();
        confirm();
        waitFor("the cancel", () -> count(1) == 1);
        assertEquals("订单已取消", toast());
        assertEquals("5", status(b));
        showTab(0);
        // The cancelled order stays on the all tab with its state changed and no actions left.
        waitFor("the all tab to show it cancelled", () -> "已取消".equals(state(0, 0)));
        assertEquals("", actions(row(0, 0)));

        showTab(1);
        row(1, 0).findViewById(R.id.vfbtn_paid).performClick();
        // Paused while the pay screen is in front, so that resume below runs the list's own resume
        // path, which is where the tabs reload.
        orders.pause();
        PayAty pay = next(PayAty.class);
        assertEquals(a, pay.getIntent().getStringExtra("order_id"));
        // Paying before the balance arrives would act on an empty amount, so the wait comes first.
        waitFor("the balance", () -> ((TextView) pay.findViewById(R.id.pay_balance)).length() > 0);
        pay.findViewById(R.id.pay_balpay).performClick();
        pay.findViewById(R.id.pay).performClick();
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) password.findViewById(R.id.pay_password)).setText("123456");
        password.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the payment", pay::isFinishing);
        // Leaving the success screen puts the orders screen back on top, and resume follows.
        next(PaySucceed.class).onBackPressed();
        orders.resume();
        // Both tabs must have reloaded: the paid order leaves the unpaid tab and appears under
        // receiving.
        waitFor("the unpaid and receiving tabs to follow", () -> count(1) == 0 && count(2) == 1);

        showTab(2);
        settle(); // the tab reloads when shown; a reply still on its way would bring the order back
        // On a receiving row the pay-slot button is the confirm-receipt action, and confirming
        // receipt sets the status to 4.
        row(2, 0).findViewById(R.id.vfbtn_paid).performClick();
        waitFor("the receipt", () -> count(2) == 0);
        assertEquals("4", status(a));
        showTab(3);
        waitFor("the completed tab", () -> count(3) == 1);
        assertEquals("申请售后/去评价", actions(row(3, 0)));
    }

    @Test
    public void refundAndExchangeAreAskedAndWithdrawn() {
        String id = receivedOrder(), sn = order(id).get("order_sn").getAsString();
        openOrders(R.id.mine_order_complete);
        waitFor("the completed order", () -> count(3) == 1);
        // On a completed row the cancel-slot button opens after-sale.
        row(3, 0).findViewById(R.id.vfbtn_cancel).performClick();
        orders.pause();
        ApplyAfterSaleAty after = next(ApplyAfterSaleAty.class);
        assertEquals("订单号：" + sn, text(view(after), R.id.apply_order_sn));
        tap(after, "申请退款");
        ReimburseAty refund = next(ReimburseAty.class);
        // Submitting with no reason shows a prompt toast and sends nothing.
        shadowOf(refund).clickMenuItem(R.id.menu_sub);
        assertEquals("请输入退款原因", toast());
        ((EditText) refund.findViewById(R.id.edtv_releaseused_leavemessage)).setText("有坏果");
        // The counter shows typed length over the limit: the three characters of "有坏果" give
        // "3/120".
        assertEquals("3/120", text(view(refund), R.id.tv_number));
        shadowOf(refund).clickMenuItem(R.id.menu_sub);
        waitFor("the refund request", refund::isFinishing);
        // A sent refund also closes the after-sale screen beneath it, and the order's status
        // becomes 7.
        assertTrue(after.isFinishing());
        assertEquals("7", status(id));
        orders.resume();
        waitFor("the completed tab to follow", () -> count(3) == 0);
        showTab(4);
        waitFor("the after-sale tab", () -> count(4) == 1);
        assertEquals("取消申请", actions(row(4, 0)));
        row(4, 0).findViewById(R.id.vfbtn_cancel).performClick();
        confirm();
        waitFor("the withdrawal", () -> count(4) == 0);
        assertEquals("4", status(id));

        showTab(3);
        waitFor("the completed order", () -> count(3) == 1);
        row(3, 0).performClick();
        // Opened with a controller, not through next, so that the detail can be paused and resumed
        // around the after-sale screen.
        ActivityController<OrderDetailsAty> detail = opened(OrderDetailsAty.class);
        View v = view(detail.get());
        waitFor("the detail", () -> "已完成".equals(text(v, R.id.order_details_tv_order_state)));
        detail.get().findViewById(R.id.vfbtn_cancel).performClick();
        detail.pause();
        after = next(ApplyAfterSaleAty.class);
        tap(after, "申请换货");
        after.findViewById(R.id.apply_submit).performClick();
        assertEquals("请输入换货原因", toast());
        ((EditText) after.findViewById(R.id.apply_reason)).setText("发错了规格");
        after.findViewById(R.id.apply_submit).performClick();
        waitFor("the exchange request", after::isFinishing);
        // An exchange request sets the status to 11, and the resumed detail must show the new
        // state with the withdraw action.
        assertEquals("11", status(id));
        detail.resume();
        waitFor("the detail to follow", () -> "换货申请中".equals(text(v, R.id.order_details_tv_order_state)));
        assertEquals("取消申请", actions(v));
        detail.get().findViewById(R.id.vfbtn_cancel).performClick();
        confirm();
        // Withdrawing from the detail returns the order to completed, status 4, just as it does
        // from the list.
        waitFor("the withdrawal", () -> "已完成".equals(text(v, R.id.order_details_tv_order_state)));
        assertEquals("4", status(id));
    }

    /** The picker's answer: file:// Uris of small image files. */
    private static Intent photos(int n) throws Exception {
        // n must be at least 1; the first Uri creates the ClipData and each later one is added to
        // it.
        ClipData clip = null;
        for (int i = 0; i < n; i++) {
            File f = File.createTempFile("photo", ".png");
            // A few bytes are written so that each picked file exists and is not empty.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent data = new Intent();
        // One photo comes back as the intent's data and several as its ClipData, so both ways the
        // picker can answer are exercised.
        if (n == 1) data.setData(clip.getItemAt(0).getUri());
        else data.setClipData(clip);
        return data;
    }

    @Test
    public void commentACompletedOrderThatThenShowsOnTheGoods() throws Exception {
        receivedOrder();
        openOrders(R.id.mine_order_complete);
        waitFor("the completed order", () -> count(3) == 1);
        // On a completed row the pay-slot button opens the comment screen.
        row(3, 0).findViewById(R.id.vfbtn_paid).performClick();
        orders.pause();
        PublishCommentAty aty = next(PublishCommentAty.class);
        RecyclerView lines = aty.findViewById(R.id.publish_comment_list);
        waitFor("the goods line", () -> lines.getChildCount() == 1);
        // Submitting before any text is typed must show a prompt and keep the screen open.
        aty.findViewById(R.id.publish_comment_submit).performClick();
        assertEquals("请填写评价内容", toast());
        View line = lines.getChildAt(0);
        ((EditText) line.findViewById(R.id.comment_edit_content)).setText("新鲜好吃");
        ((RatingBar) line.findViewById(R.id.ratingBar)).setRating(4);
        line.findViewById(R.id.img).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, photos(1));
        // After one picked photo the line's grid count is 2.
        waitFor("the photo", () -> ((RecyclerView) lines.getChildAt(0).findViewById(R.id.vRecv_selectImg)).getAdapter().getItemCount() == 2);
        aty.findViewById(R.id.publish_comment_submit).performClick();
        waitFor("the comment", aty::isFinishing);
        assertEquals("评价成功", toast());
        orders.resume();
        // Once commented, the completed row offers after-sale only.
        waitFor("the completed tab to follow", () -> "申请售后".equals(actions(list(3).getRecyclerView().getChildAt(0))));

        row(3, 0).performClick();
        OrderDetailsAty detail = next(OrderDetailsAty.class);
        waitFor("the detail", () -> ((ViewGroup) detail.findViewById(R.id.linearListView)).getChildCount() == 1);
        assertEquals("申请售后", actions(view(detail)));
        ((ViewGroup) detail.findViewById(R.id.linearListView)).getChildAt(0).performClick();
        GoodsDetailAty goods = next(GoodsDetailAty.class);
        waitFor("the goods' comments", () -> find(view(goods), "新鲜好吃") != null);
        goods.findViewById(R.id.goods_detail_evaluation_text).performClick();
        EvaluationListAty all = next(EvaluationListAty.class);
        SwipeToLoadRecyclerView comments = all.findViewById(R.id.evaluation_list);
        // The new comment appears in the first row of the goods' comment list, which counts three.
        waitFor("the comment list", () -> comments.getRecyclerView().getAdapter().getItemCount() == 3);
        assertNotNull(find(comments.getRecyclerView().getChildAt(0), "新鲜好吃"));
    }

    // ---- the rules the tests above rest on

    @Test
    public void eachStatusOffersTheSameActionsInTheListAndTheDetail() {
        Map<String, String> expected = new HashMap<>();
        // Seven orders, one per status path; the four calls below move the last four on, and
        // acts[i] holds the actions each should show.
        String[] ids = {newOrder(), pay(newOrder()), receivedOrder(), receivedOrder(), newOrder(), receivedOrder(), receivedOrder()};
        String[] acts = {"取消订单/去支付", "申请售后/确认收货", "申请售后/去评价", "申请售后", "", "取消申请", "取消申请"};
        data("OrderInfo/comment", "m_id", "1", "order_id", ids[3], "data", "[{\"goods_id\":\"1\",\"content\":\"好\",\"level\":\"5\"}]");
        data("OrderInfo/cancelOrder", "m_id", "1", "order_id", ids[4]);
        data("OrderInfo/applyRefund", "m_id", "1", "order_id", ids[5], "reason", "坏了");
        data("OrderInfo/applyChange", "m_id", "1", "order_id", ids[6], "reason", "坏了");
        // Keyed by the order-number text a row shows, so each row is checked whatever order the
        // list uses.
        for (int i = 0; i < ids.length; i++) expected.put("订单编号：" + order(ids[i]).get("order_sn").getAsString(), acts[i]);
        openOrders(R.id.mine_allOrder);
        waitFor("the first page", () -> count(0) == 6);
        list(0).getRecyclerView().scrollBy(0, 100000);
        // Seven orders fill more than one page, so the load-more is needed before every row can be
        // read.
        waitFor("the next page", () -> count(0) == 7);
        for (int i = 0; i < ids.length; i++) {
            View row = row(0, i);
            String sn = text(row, R.id.order_list_order_id);
            // The message names the order number, so a failure says which status went wrong; the
            // detail is then checked against the same value.
            assertEquals(sn, expected.get(sn), actions(row));
            row.performClick();
            OrderDetailsAty detail = next(OrderDetailsAty.class);
            waitFor("the detail", () -> text(view(detail), R.id.order_details_tv_order_state).length() > 0);
            assertEquals(sn, expected.get(sn), actions(view(detail)));
        }
    }

    @Test
    public void cancellingAfterLoadMoreListsEachUnpaidOrderOnce() {
        for (int i = 0; i < 7; i++) newOrder();
        openOrders(R.id.mine_order_unpaid);
        waitFor("the first page", () -> count(1) == 6);
        list(1).getRecyclerView().scrollBy(0, 100000);
        waitFor("the next page", () -> count(1) == 7);
        // The number is read before the cancel so that it can be looked for afterwards.
        String cancelled = text(row(1, 0), R.id.order_list_order_id);
        row(1, 0).findViewById(R.id.vfbtn_cancel).performClick();
        confirm();
        waitFor("the cancel", () -> "订单已取消".equals(toast()));
        // Waits out any reload still on its way, so a late page cannot add rows after the check
        // starts.
        settle();
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < count(1); i++) shown.add(text(row(1, i), R.id.order_list_order_id));
        // Seven loaded minus the one cancelled leaves six, and the set size being six as well
        // rules out a row listed twice.
        assertEquals(6, count(1));
        assertEquals(6, shown.size());
        assertFalse(shown.contains(cancelled));
    }

    @Test
    public void actionsInTheDetailRefreshTheTabsTheOrderLeaves() {
        String unpaid = newOrder(), paid = pay(newOrder());
        openOrders(R.id.mine_order_unpaid);
        waitFor("the unpaid order", () -> count(1) == 1);
        row(1, 0).performClick();
        orders.pause();
        ActivityController<OrderDetailsAty> detail = opened(OrderDetailsAty.class);
        View v = view(detail.get());
        waitFor("the detail", () -> "取消订单/去支付".equals(actions(v)));
        // In the detail of an unpaid order the affirm button opens payment for that order, while
        // for a receiving order it confirms receipt.
        detail.get().findViewById(R.id.vfbtn_affirm).performClick();
        assertEquals(unpaid, next(PayAty.class).getIntent().getStringExtra("order_id"));
        detail.get().findViewById(R.id.vfbtn_cancel).performClick();
        confirm();
        waitFor("the cancel", () -> "已取消".equals(text(v, R.id.order_details_tv_order_state)));
        assertEquals("", actions(v));
        // Cancelling from the detail must set the flags of both tabs the order leaves, the all and
        // unpaid tabs.
        assertTrue(AppConfig.ORDER_ISREFRESH0 && AppConfig.ORDER_ISREFRESH1);
        orders.resume();
        waitFor("the unpaid tab to follow", () -> count(1) == 0);

        showTab(2);
        waitFor("the paid order", () -> count(2) == 1);
        row(2, 0).performClick();
        orders.pause();
        detail = opened(OrderDetailsAty.class);
        View d = view(detail.get());
        waitFor("the detail", () -> "申请售后/确认收货".equals(actions(d)));
        detail.get().findViewById(R.id.vfbtn_affirm).performClick();
        waitFor("the receipt", () -> "已完成".equals(text(d, R.id.order_details_tv_order_state)));
        assertEquals("申请售后/去评价", actions(d));
        assertEquals("4", status(paid));
        // Receipt moves the order out of receiving into completed, so the all, receiving and
        // completed flags must all be set.
        assertTrue(AppConfig.ORDER_ISREFRESH0 && AppConfig.ORDER_ISREFRESH2 && AppConfig.ORDER_ISREFRESH3);
        orders.resume();
        waitFor("the receiving tab to follow", () -> count(2) == 0);
    }

    /** The text and stars that each laid-out line of the comment screen shows, by line. */
    private static Map<Integer, String> inputs(RecyclerView lines) {
        Map<Integer, String> shown = new HashMap<>();
        // Only laid-out children are read, keyed by adapter position, and a line with no text and
        // no stars shows " 0.0".
        for (int c = 0; c < lines.getChildCount(); c++) {
            View v = lines.getChildAt(c);
            shown.put(lines.getChildAdapterPosition(v), text(v, R.id.comment_edit_content) + " " + ((RatingBar) v.findViewById(R.id.ratingBar)).getRating());
        }
        return shown;
    }

    @Test
    public void eachCommentLineShowsItsOwnTextAndStarsAsTheLinesScroll() {
        StringBuilder cart = new StringBuilder();
        // Eight goods, each with its attr id made from the goods number plus "01", so goods 3 uses
        // "301".
        for (int g = 1; g <= 8; g++) data("Cart/addToCart", "m_id", "1", "goods_id", "" + g, "attr_id", g + "01", "number", "1");
        for (JsonElement c : data("Cart/cartList", "m_id", "1").getAsJsonArray("list"))
            cart.append(cart.length() == 0 ? "" : ",").append(c.getAsJsonObject().get("cart_id").getAsString());
        String slot = firstSlot(data("Flow/confirmOrder", "m_id", "1", "cart_ids", cart.toString(), "station_id", "1", "adr_id", "1", "address_id", ""));
        String id = data("Flow/submitOrder", "m_id", "1", "station_id", "1", "cart_ids", cart.toString(), "remark", "", "date", "",
                "time_area", slot, "adr_id", "1").get("order_id").getAsString();
        // The order is paid, called back and signed for through the server, leaving one completed
        // order with eight goods lines.
        data("Flow/doPay", "m_id", "1", "order_id", id, "payment", "4");
        data("Flow/appCallback", "m_id", "1", "order_id", id);
        data("OrderInfo/signFor", "m_id", "1", "order_id", id);
        openOrders(R.id.mine_order_complete);
        waitFor("the completed order", () -> count(3) == 1);
        row(3, 0).findViewById(R.id.vfbtn_paid).performClick();
        PublishCommentAty aty = next(PublishCommentAty.class);
        RecyclerView lines = aty.findViewById(R.id.publish_comment_list);
        waitFor("the goods lines", () -> lines.findViewHolderForAdapterPosition(0) != null);
        View first = lines.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) first.findViewById(R.id.comment_edit_content)).setText("第一行");
        ((RatingBar) first.findViewById(R.id.ratingBar)).setRating(5);
        // a finger scrolls down through the eight lines and back up; the first line's row is used again on the way
        for (int dy : new int[]{140, -140}) {
            // Twenty-five steps of 140 pixels each way scroll 3500 pixels down and back, far
            // enough that rows leave the screen and are rebound.
            for (int i = 0; i < 25; i++) {
                lines.scrollBy(0, dy);
                // Idling the main looper after each step lets the layout and rebinds run before
                // the lines are read.
                shadowOf(Looper.getMainLooper()).idle();
                for (Map.Entry<Integer, String> line : inputs(lines).entrySet())
                    assertEquals("line " + line.getKey(), line.getKey() == 0 ? "第一行 5.0" : " 0.0", line.getValue());
            }
        }
        assertEquals("第一行 5.0", inputs(lines).get(0));
    }

    @Test
    public void commentFromTheDetailTakesAtMostFourPhotosALine() throws Exception {
        String id = receivedOrder();
        // Opened straight from an order id extra, with no list behind it, so the detail's own
        // action path is tested.
        ActivityController<OrderDetailsAty> detail = Robolectric.buildActivity(OrderDetailsAty.class, new Intent().putExtra("order_id", id)).setup();
        View v = view(detail.get());
        waitFor("the detail", () -> "申请售后/去评价".equals(actions(v)));
        detail.get().findViewById(R.id.vfbtn_affirm).performClick();
        detail.pause();
        PublishCommentAty aty = next(PublishCommentAty.class);
        RecyclerView lines = aty.findViewById(R.id.publish_comment_list);
        waitFor("the goods line", () -> lines.getChildCount() == 1);
        View line = lines.getChildAt(0);
        assertEquals("规格：500g", text(line, R.id.image_tv_spfname));
        ((EditText) line.findViewById(R.id.comment_edit_content)).setText("还行");
        ((RatingBar) line.findViewById(R.id.ratingBar)).setRating(3);
        line.findViewById(R.id.img).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivityForResult().intent;
        // Five photos are picked, one more than a line takes.
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, photos(5));
        RecyclerView grid = lines.getChildAt(0).findViewById(R.id.vRecv_selectImg);
        waitFor("the photos", () -> grid.getAdapter().getItemCount() == 5);
        settle();
        // The fifth cell's picture view is hidden, and the server later receives four pictures.
        assertFalse(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.img).isShown());
        aty.findViewById(R.id.publish_comment_submit).performClick();
        waitFor("the comment", aty::isFinishing);
        // A comment sent from the detail sets the all and completed tabs' flags.
        assertTrue(AppConfig.ORDER_ISREFRESH0 && AppConfig.ORDER_ISREFRESH3);
        detail.resume();
        waitFor("the detail to follow", () -> "申请售后".equals(actions(v)));
        JsonObject newest = data("Goods/comments", "goods_id", "1", "p", "1").getAsJsonArray("list").get(0).getAsJsonObject();
        // The newest comment on goods 1 holds the text, the three stars as level 3, and four
        // pictures.
        assertEquals("还行 3 4", newest.get("content").getAsString() + " " + newest.get("level").getAsString() + " " + newest.getAsJsonArray("pictures").size());
    }
}
