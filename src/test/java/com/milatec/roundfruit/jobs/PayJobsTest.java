/*
 * Robolectric tests for paying an order and recharging the balance. Each test opens PayAty or
 * RechargePayAty directly with the extras the app passes, clicks a payment way, then checks
 * whether the screen closed and what the server reports for the order, its payment name, the
 * balance and the bill. PayTask.answer is static state that sets the payment result the Alipay
 * stub returns; a test may set it to an answer the app treats as paid, and the @After puts back
 * the value saved at class load. The helpers are package-level so that other job tests can open
 * and pay in the same way.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.jobs.ConfirmOrderJobsTest.*;
import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.zero.android.common.util.PreferencesUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.DataSet;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.mine.MyBillAty;
import com.milatec.roundfruit.ui.mine.RechargeAty;
import com.milatec.roundfruit.ui.mine.order.OrderDetailsAty;
import com.milatec.roundfruit.ui.mine.recharge.pay.RechargePayAty;
import com.milatec.roundfruit.ui.mine.user.ChangePayPsdAty;
import com.milatec.roundfruit.ui.pay.PayAty;
import com.milatec.roundfruit.ui.pay.PaySucceed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import shopstub.ShopServer;

public class PayJobsTest extends AppTest {
    /**
     * Read once when the class loads, before any test can change it.
     */
    private static final String UNPAID = PayTask.answer;

    @Before
    public void signedInAtNanshan() {
        // The first-start flag is stored as false before the city is chosen and the user logs in.
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        chooseNanshan();
        login();
    }

    @After
    public void providerAnswersUnpaidAgain() {
        // Put back after every test so that one test's paid answer cannot reach the next.
        PayTask.answer = UNPAID;
    }

    /** PayAty as ConfirmanOrderAty opens it after the order was made, with the balance shown. */
    static PayAty openPay(String orderId, String amount) {
        // Opened with the same extras the app passes; the balance arrives later, so the wait
        // returns only once it is shown.
        PayAty pay = Robolectric.buildActivity(PayAty.class, new Intent().putExtra("order_id", orderId).putExtra("pay_amounts", amount)).setup().get();
        waitFor("the balance", () -> text(pay, R.id.pay_balance).length() > 0);
        return pay;
    }

    static void pay(PayAty pay, int way) {
        // The payment way has to be selected before pay is pressed; balance payment then opens the
        // password dialog.
        pay.findViewById(way).performClick();
        pay.findViewById(R.id.pay).performClick();
    }

    static void password(String password) {
        // Works on the most recent dialog, so it must follow a pay click that opened one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.pay_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String status(String orderId) {
        return order(orderId).get("status").getAsString();
    }

    static JsonArray bill() {
        // First page of the balance lines, newest first, as read from the server.
        return data("Center/balanceTurnover", "m_id", "1", "p", "1").getAsJsonArray("list");
    }

    static String newestLine() {
        JsonObject line = bill().get(0).getAsJsonObject();
        // Joins trend, sign and amount, so a balance payment of 11.90 reads "消费-11.90".
        return line.get("trend_name").getAsString() + line.get("symbol_name").getAsString() + line.get("amounts").getAsString();
    }

    @Test
    public void theBalancePaysTheOrderWithThePayPassword() {
        String id = newOrder();
        PayAty pay = openPay(id, "11.90");
        assertEquals("￥200.00", text(pay, R.id.pay_balance));
        assertEquals("￥11.90", text(pay, R.id.pay_total));
        pay(pay, R.id.pay_balpay);
        password("123456");
        waitFor("PayAty to close", pay::isFinishing);
        PaySucceed succeed = next(PaySucceed.class);
        assertEquals(id, succeed.getIntent().getStringExtra("order_id"));
        assertEquals("支付成功", text(succeed, R.id.pay_succeed_title));
        assertEquals("2", status(id));
        assertEquals("余额支付", order(id).get("payment_name").getAsString());
        assertEquals("消费-11.90", newestLine());
        // 200.00 less 11.90 is 188.10; the user object held by the app updates only after a later
        // reply, hence the wait.
        waitFor("the user's new balance", () -> "188.10".equals(DataSet.getInstance().getUser().getBalance()));
    }

    @Test
    public void theBalanceRefusesWithoutAPasswordWithAWrongOneAndWithTooLittleMoney() {
        String id = newOrder();
        PayAty pay = openPay(id, "11.90");
        pay(pay, R.id.pay_balpay);
        password("000000");
        // A wrong password shows the server's message and leaves the order unpaid, status 1.
        waitFor("the server's message", () -> "支付密码错误".equals(toast()));
        assertEquals("1", status(id));

        // An order of 396.00, more than the 200.00 balance, so balance payment must ask for a
        // recharge instead.
        String dear = newOrder("12", "1202", "2", "");
        PayAty dearPay = openPay(dear, "396.00");
        pay(dearPay, R.id.pay_balpay);
        password("123456");
        waitFor("the recharge prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "余额不足，是否去充值？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        next(RechargeAty.class);
        assertEquals("1", status(dear));
        // Accepting the prompt opens recharge and changes neither the order nor the balance.
        assertEquals("200.00", data("Center/getInfo", "m_id", "1").get("balance").getAsString());

        // Marks the app's own user as having no pay password, so the screen refuses before asking
        // for one.
        DataSet.getInstance().getUser().setIs_pay_pass("0");
        pay(dearPay, R.id.pay_balpay);
        assertEquals("请先设置支付密码", toast());
        next(ChangePayPsdAty.class);
    }

    @Test
    public void cashOnDeliveryConfirmsTheOrderAndLeavesTheBalance() {
        String id = newOrder();
        PayAty pay = openPay(id, "11.90");
        pay(pay, R.id.pay_cash_on_delivery);
        waitFor("PayAty to close", pay::isFinishing);
        next(PaySucceed.class);
        assertEquals("2", status(id));
        assertEquals("货到付款", order(id).get("payment_name").getAsString());
        // Cash on delivery adds no balance line: the bill still has only the seed's two.
        assertEquals(2, bill().size());
    }

    @Test
    public void weChatAndAlipayAnswerUnpaidSoTheOrderStaysUnpaid() {
        String id = newOrder();
        PayAty pay = openPay(id, "11.90");
        for (int way : new int[]{R.id.pay_wxpay, R.id.pay_alipay}) {
            // Cleared for each way so that the wait cannot pass on the previous way's toast.
            ShadowToast.reset();
            pay(pay, way);
            waitFor("the unpaid notice", () -> "支付未完成，订单仍为待付款".equals(toast()));
            settle();
            assertFalse(pay.isFinishing());
            assertEquals("1", status(id));
        }
    }

    @Test
    public void aPaidAlipayAnswerConfirmsTheOrder() {
        // An answer that the app takes as paid, for this test only.
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        String id = newOrder();
        PayAty pay = openPay(id, "11.90");
        pay(pay, R.id.pay_alipay);
        waitFor("PayAty to close", pay::isFinishing);
        next(PaySucceed.class);
        assertFalse(ShadowToast.showedToast("支付未完成，订单仍为待付款"));
        assertEquals("2", status(id));
        assertEquals("支付宝支付", order(id).get("payment_name").getAsString());
    }

    @Test
    public void paySucceedOpensThePaidOrderOrGoesBackToTheHomeTab() {
        String id = newOrder();
        // The order is paid through the server, so that the success screen has a paid order to
        // show.
        data("Flow/doPay", "m_id", "1", "order_id", id, "payment", "4", "pay_pass", "");
        data("Flow/appCallback", "m_id", "1", "order_id", id);
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        skipCityPrompt();
        // Moved off the home tab and paused, so that after the success screen's next button the
        // resume must set the position back to 0.
        tap(main.get(), "购物车");
        main.pause();
        Intent paid = new Intent().putExtra("title", "支付成功").putExtra("order_id", id);
        PaySucceed succeed = Robolectric.buildActivity(PaySucceed.class, paid).setup().get();
        click(succeed, R.id.succeed_next);
        assertTrue(succeed.isFinishing());
        main.resume();
        assertEquals(0, MainAty.position);

        succeed = Robolectric.buildActivity(PaySucceed.class, paid).setup().get();
        click(succeed, R.id.succeed_seeOrder);
        OrderDetailsAty detail = next(OrderDetailsAty.class);
        waitFor("the order", () -> text(detail, R.id.order_details_tv_order_sn).contains(order(id).get("order_sn").getAsString()));
    }

    @Test
    public void aRechargeOfAPresetOrTypedAmountStaysUnpaid() {
        MainAty main = openMain();
        tap(main, "我的");
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_btn_recharge) != null && main.findViewById(R.id.mine_btn_recharge).isShown());
        click(main, R.id.mine_btn_recharge);
        RechargeAty recharge = next(RechargeAty.class);
        EditText amount = recharge.findViewById(R.id.recharge_vedit_price);
        // The amount field is filled with the first preset once the presets load; tapping a preset
        // replaces it, and typing replaces it again.
        waitFor("the presets", () -> "50".equals(amount.getText().toString()));
        tap(recharge, "100");
        assertEquals("100", amount.getText().toString());
        amount.setText("88");
        click(recharge, R.id.recharge_fbtn_next);
        waitFor("the recharge order", recharge::isFinishing);
        RechargePayAty pay = next(RechargePayAty.class);
        assertEquals("￥88.00", text(pay, R.id.pay_total));
        for (int way : new int[]{R.id.pay_wxpay, R.id.pay_alipay}) {
            pay.findViewById(way).performClick();
            click(pay, R.id.pay);
            settle();
            assertFalse(pay.isFinishing());
        }
        // Neither WeChat nor Alipay as stubbed completes a recharge, so the balance stays 200.00
        // and the bill keeps its two lines.
        assertEquals("200.00", data("Center/getInfo", "m_id", "1").get("balance").getAsString());
        assertEquals(2, bill().size());
    }

    @Test
    public void aPaidAlipayAnswerCreditsTheRecharge() {
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        // The recharge order is made through the server, and its id is passed as the screen would
        // receive it.
        JsonObject order = data("Flow/doBR", "m_id", "1", "recharge_amounts", "88");
        Intent intent = new Intent().putExtra("amounts", "88.00").putExtra("rec_order_id", order.get("rec_order_id").getAsString());
        RechargePayAty pay = Robolectric.buildActivity(RechargePayAty.class, intent).setup().get();
        pay.findViewById(R.id.pay_alipay).performClick();
        click(pay, R.id.pay);
        waitFor("the recharge to be confirmed", pay::isFinishing);
        assertEquals("充值成功", toast());
        // 200.00 plus 88.00 gives 288.00, and the newest bill line records the credit.
        assertEquals("288.00", data("Center/getInfo", "m_id", "1").get("balance").getAsString());
        assertEquals("充值+88.00", newestLine());
    }

    /** Six orders paid by balance: with the seed's two, eight lines in the bill. */
    private static void sixPaidOrders() {
        for (int i = 0; i < 6; i++) {
            // Each order is paid from the balance with the stored pay password, adding one bill
            // line per order.
            String id = newOrder();
            data("Flow/doPay", "m_id", "1", "order_id", id, "payment", "3", "pay_pass", PASSWORD);
        }
    }

    @Test
    public void theBillListsTheBalancesLinesPageByPage() {
        sixPaidOrders();
        MainAty main = openMain();
        tap(main, "我的");
        waitFor("the mine tab", () -> main.findViewById(R.id.mine_tv_balance_layout) != null && main.findViewById(R.id.mine_tv_balance_layout).isShown());
        click(main, R.id.mine_tv_balance_layout);
        MyBillAty bill = next(MyBillAty.class);
        SwipeToLoadRecyclerView list = bill.findViewById(R.id.swipe_list);
        RecyclerView rows = list.getRecyclerView();
        // The first page holds six lines; the count has one item more than the lines shown.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 1 + 6);
        assertNotNull(find(bill.getWindow().getDecorView(), "-11.90"));
        assertNotNull(find(bill.getWindow().getDecorView(), "消费"));
        // the network is down when the next page is asked for, and back (the same lines) for the next try
        server.stop();
        dragUp(rows);
        waitFor("the failure", () -> "网络请求失败！请重试！".equals(toast()));
        // The new server replaces the shared field, and the six payments run again before the
        // retry.
        server = ShopServer.start(8765);
        sixPaidOrders();
        dragUp(rows);
        // The retry loads the rest, bringing the count to one plus the eight lines, and the empty
        // view stays hidden.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 1 + 8);
        assertFalse(bill.findViewById(R.id.empty).isShown());
    }
}
