package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.pay.PayAty;
import com.milatec.roundfruit.ui.pay.PaySucceed;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PayAtyTest extends AppTest {
    private String orderId;
    private PayAty pay;

    @Before
    public void openPayAty() {
        login();
        orderId = newOrder();
        // as ConfirmanOrderAty starts it after submitting the order
        Intent intent = new Intent().putExtra("order_id", orderId).putExtra("pay_amounts", "11.90");
        pay = Robolectric.buildActivity(PayAty.class, intent).setup().get();
        TextView balance = pay.findViewById(R.id.pay_balance);
        waitFor("the balance", () -> balance.length() > 0);
        assertEquals("￥200.00", balance.getText().toString());
    }

    private void payByBalance(String password) {
        pay.findViewById(R.id.pay_balpay).performClick();
        pay.findViewById(R.id.pay).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.pay_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void balanceWithPayPasswordPaysAndOpensPaySucceed() {
        AppConfig.ORDER_ISREFRESH1 = false;
        payByBalance("123456");
        waitFor("PayAty to close", pay::isFinishing);
        PaySucceed succeed = next(PaySucceed.class);
        assertEquals(orderId, succeed.getIntent().getStringExtra("order_id"));
        assertNotNull(find(succeed.getWindow().getDecorView(), "支付成功"));
        assertEquals("2", order(orderId).get("status").getAsString());
        assertTrue(AppConfig.ORDER_ISREFRESH1);
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        payByBalance("000000");
        waitFor("the server's message", () -> "支付密码错误".equals(toast()));
        assertFalse(pay.isFinishing());
        assertEquals("1", order(orderId).get("status").getAsString());
    }

    @Test
    public void alipayLeavesOrderUnpaidAndSaysSo() {
        pay.findViewById(R.id.pay_alipay).performClick();
        pay.findViewById(R.id.pay).performClick();
        waitFor("the unpaid notice", () -> "支付未完成，订单仍为待付款".equals(toast()));
        settle();
        assertFalse(pay.isFinishing());
        assertEquals("1", order(orderId).get("status").getAsString());
    }
}
