package com.milatec.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.milatec.pay.listener.PayStatusCallback;
import com.milatec.pay.modle.PayRequest;

/**
 * Starts an outside payment and tells the registered callback when it has succeeded.
 */
public class Pay {
    private static final String TAG = "Pay";
    private static PayStatusCallback callback;

    public static void pay(Activity activity, PayRequest request) {
        if ("2".equals(request.getPayment())) {
            new AliPay(activity, request).pay();
        } else if ("1".equals(request.getPayment())) {
            weChatPay(activity, request);
        } else {
            Log.w(TAG, "unknown payment " + request.getPayment());
        }
    }

    /** The callback of the screen that is paying; a later one replaces it. */
    public static void payStatusCallback(PayStatusCallback statusCallback) {
        callback = statusCallback;
    }

    /** There is no WeChat SDK in this app, so a WeChat payment stays unpaid. */
    private static void weChatPay(Activity activity, PayRequest request) {
        Log.i(TAG, "WeChat pay " + request.getPrepayid() + ": no WeChat client, not paid");
        onAnswer(activity, false);
    }

    /** Alipay's answer: resultStatus 9000 is paid. */
    static void onAliPayResult(Activity activity, String result) {
        onAnswer(activity, result != null && result.contains("resultStatus={9000}"));
    }

    /** On the main thread: the callback when paid, else the paying screen if it asks to know. */
    private static void onAnswer(final Activity screen, final boolean paid) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid && callback != null) callback.callback();
                if (!paid && screen instanceof Unpaid) ((Unpaid) screen).onUnpaid();
            }
        });
    }

    /** A paying screen told when the provider answered without payment. */
    public interface Unpaid {
        void onUnpaid();
    }
}
