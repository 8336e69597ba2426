/*
 * Runs an Alipay payment off the main thread using the signed order string from PayRequest, then
 * hands the raw result string and the activity to Pay.onAliPayResult.
 */
package com.milatec.pay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.milatec.pay.modle.PayRequest;

class AliPay implements Runnable {
    private final String TAG = "Alipay";
    /**
     * Started by pay; calling pay a second time on one instance makes start throw
     * IllegalThreadStateException.
     */
    private Thread thread = new Thread(this);
    private Activity activity;
    private PayRequest payRequest;

    public AliPay(Activity activity, PayRequest payRequest) {
        this.activity = activity;
        this.payRequest = payRequest;
    }

    public void pay() {
        thread.start();
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payRequest.getSign(), true);
        Log.i(TAG, "result = " + result);
        Pay.onAliPayResult(activity, result);
    }
}
