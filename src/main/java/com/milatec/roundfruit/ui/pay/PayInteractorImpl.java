/*
 * Performs the payment screen's requests through ApiTool and reports results to the caller's
 * listener. getPayData loads the amounts. getPaySign submits the chosen payment type and then
 * branches. Types "1" and "2" hand the returned data to the Pay library. Any other type goes
 * straight to checkPayState. checkPayState confirms with the server, refreshes the cached user
 * info in WeApplication, and reports success.
 */
package com.milatec.roundfruit.ui.pay;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.config.WeApplication;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.pay.Pay;
import com.milatec.roundfruit.bean.MyPayRequest;
import com.milatec.roundfruit.bean.PayBean;
import com.milatec.roundfruit.config.User;
import com.milatec.roundfruit.tool.GetUser;

import okhttp3.Call;
import okhttp3.Response;

import org.xutils.x;

public class PayInteractorImpl implements PayInteractor {
    /**
     * 获取支付详情
     *
     * @param order_id
     */
    @Override
    public void getPayData(String order_id, final OnRequestFinishListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", order_id);
        // Only the completion path is handled here, so on an error the listener gets no callback
        // from this method.
        new ApiTool<PayBean>().postApi("Flow/pay", params, new ApiListener<MilaTecResponse<PayBean>>() {
            @Override
            public void onComplete(MilaTecResponse<PayBean> data, Call call, Response response) {
                listener.getDataSuccess(data);
            }
        });
    }

    /**
     * 生成签名
     *
     * @param ps(可不传)
     * @param bill_sn
     * @param payType
     */
    @Override
    public void getPaySign(final String ps, final String bill_sn, final String payType, final OnRequestFinishListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", bill_sn);
        params.put("payment", payType);
        // ps is empty for every type except the balance payment, which passes the user's password.
        params.put("pay_pass", ps);
        new ApiTool<MyPayRequest>().postApi("Flow/doPay", params, new ApiListener<MilaTecResponse<MyPayRequest>>() {
            @Override
            public void onComplete(MilaTecResponse<MyPayRequest> data, Call call, Response response) {
                // For example, a balance payment with type "3" or cash on delivery with type "4"
                // needs no third-party step, so the server state is checked right away.
                if (!payType.equals("1")&&!payType.equals("2")){
                    checkPayState(bill_sn, listener);
                }
                else{
                    // The request's tag is cast to PayAty, so the request must have been tagged
                    // with that activity for this call to work.
                    Pay.pay(((PayAty)(call.request().tag())), data.getData());
                }
            }

            @Override
            public void onError(String data) {
                super.onError(data);
                // An error payload of "2" is treated as insufficient balance. Other errors get
                // only the default handling from super.onError.
                if (data.equals("2")){
                    listener.onNoBalance();
                }
            }
        });


    }

    /**
     * 请求支付状态
     *
     * @param bill_sn
     */
    @Override
    public void checkPayState(String bill_sn, final OnRequestFinishListener listener) {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", bill_sn);
        new ApiTool<Void>().postApi("Flow/appCallback", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                // Refreshes the user record, for example the balance, after payment and stores it
                // on the application object.
                HttpParams userParams = new HttpParams();
                userParams.put("m_id", GetUser.getUserId());
                new ApiTool<User>().postApi("Center/getInfo", userParams, new ApiListener<MilaTecResponse<User>>() {
                    @Override
                    public void onComplete(MilaTecResponse<User> data, Call call, Response response) {
                        WeApplication application = (WeApplication) x.app().getApplicationContext();
                        application.setUserInfo(data.getData());
                    }
                });
                // Runs without waiting for the user-info request above, so the success callback
                // can fire before the cached user is updated.
                listener.onPaySuccess(data.getMessage());
            }
        });

    }
}
