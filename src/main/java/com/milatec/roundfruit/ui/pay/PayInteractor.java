/*
 * Declares the three server calls of the payment screen: load payment details, request payment,
 * and confirm payment state. Results come back through OnRequestFinishListener instead of return
 * values, so each call is asynchronous.
 */
package com.milatec.roundfruit.ui.pay;

import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.bean.PayBean;

public interface PayInteractor {

    /**
     * 获取支付详情
     * @param order_id
     */
    void getPayData(String order_id,OnRequestFinishListener listener);

    /**
     * 生成签名
     * @param ps(可不传)
     * @param bill_sn
     * @param payType
     */
    void getPaySign(String ps,String bill_sn,String payType,OnRequestFinishListener listener);

    /**
     * 请求支付状态
     * @param bill_sn
     */
    void checkPayState(String bill_sn ,OnRequestFinishListener listener);

    /**
     * getDataSuccess carries the loaded details. onPaySuccess carries the server's message.
     * onNoBalance reports a balance payment that failed for lack of funds.
     */
    interface OnRequestFinishListener {
        void getDataSuccess(MilaTecResponse<PayBean> bean);

        void onPaySuccess(String Msg);
        void onNoBalance();
    }


}
