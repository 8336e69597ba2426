package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.pay.PayAty;
import com.milatec.roundfruit.ui.pay.PaySucceed;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayAtyTest {
    private ShopServer server;
    private String orderId;
    private PayAty pay;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.start(8765);
        login();
        orderId = newOrder();
        // as ConfirmanOrderAty starts it
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("pay_amounts", "11.90");
        pay = Robolectric.buildActivity(PayAty.class, intent).setup().get();
        waitFor(() -> ((TextView) pay.findViewById(R.id.pay_balance)).length() > 0);
        assertEquals("￥200.00", ((TextView) pay.findViewById(R.id.pay_balance)).getText().toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void payByBalance(String password) throws InterruptedException {
        pay.findViewById(R.id.pay_balpay).performClick();
        pay.findViewById(R.id.pay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.pay_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void balanceWithPayPasswordPaysAndOpensPaySucceed() throws Exception {
        AppConfig.ORDER_ISREFRESH1 = false;
        payByBalance("123456");
        waitFor(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaySucceed.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("order_id"));
        assertEquals("支付成功", next.getStringExtra("title"));
        assertEquals("2", order(orderId).get("status").getAsString());
        assertTrue(AppConfig.ORDER_ISREFRESH1);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        payByBalance("000000");
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("1", order(orderId).get("status").getAsString());
    }

    @Test
    public void alipayLeavesOrderUnpaidAndSaysSo() throws Exception {
        pay.findViewById(R.id.pay_alipay).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitFor(() -> "支付未完成，订单仍为待付款".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(200);
        waitFor(() -> true);
        assertFalse(pay.isFinishing());
        assertEquals("1", order(orderId).get("status").getAsString());
    }
}
