// Stands in for the Alipay SDK's PayTask: no Alipay here (the served SDK calls Alipay's own
// servers), so every payment answers unpaid: resultStatus 6001, the user cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** What pay() answers; only a test may set another. */
    public static String answer = "resultStatus={6001};memo={用户取消};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return answer;
    }
}
