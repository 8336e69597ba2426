/*
 * Collects a refund reason for one order and sends it to the server as a refund request, with a
 * live character counter under the input. The screen shows the order number from the "trade_no_sn"
 * intent extra, but the request sends the "trade_no" extra as order_id. The menu's submit item
 * rejects an empty reason, and otherwise shows progress and posts the request. When the request
 * completes, it closes ApplyAfterSaleAty, shows the server's message, sets three order refresh
 * flags and finishes.
 */
package com.milatec.roundfruit.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.StringUtils;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import okhttp3.Call;
import okhttp3.Response;

public class ReimburseAty extends BaseAty {

    @BindView(R.id.vTvOrderNumger)
    TextView vTvOrderNumger;
    @BindView(R.id.edtv_releaseused_leavemessage)
    EditText vEdtvLeavemessage;
    @BindView(R.id.tv_number)
    TextView vTvNumber;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("退款");
        setEdit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_reimburse;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initialized() {
        // A missing extra would appear as the text "null" after the label, because of string
        // concatenation.
        vTvOrderNumger.setText("订单号：" + getIntent().getStringExtra("trade_no_sn"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sub, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sub:
                // With an empty reason, a toast is shown and no request is made, and the menu
                // result still comes from the superclass.
                if (StringUtils.isEmpty(Commonly.getViewText(vEdtvLeavemessage))) {
                    showToast("请输入退款原因");
                    return super.onOptionsItemSelected(item);
                }
                // Progress is shown before the asynchronous post starts; this listener does not
                // hide it.
                showProgress();
                networkSubmit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

    private void networkSubmit() {
        HttpParams params = new HttpParams();
        // order_id comes from "trade_no", which is a different extra from the "trade_no_sn" shown
        // on screen.
        params.put("order_id", getIntent().getStringExtra("trade_no"));
        params.put("m_id", GetUser.getUserId());
        params.put("reason", Commonly.getViewText(vEdtvLeavemessage));
        // Posts to OrderInfo/applyRefund. Only onComplete is overridden here, so any other outcome
        // is handled by ApiListener's own behavior.
        new ApiTool<MilaTecResponse<Void>>().postApi("OrderInfo/applyRefund", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> response, Call call, Response rawResponse) {
                AppManager.getInstance().killActivity(ApplyAfterSaleAty.class);
                showToast(response.getMessage());
                // Flags 0, 2 and 3 are set to true and flag 1 is left alone; the code that reads
                // these flags decides what reloads.
                AppConfig.ORDER_ISREFRESH0 = true;
                AppConfig.ORDER_ISREFRESH2 = true;
                AppConfig.ORDER_ISREFRESH3 = true;
                finish();
            }
        });

    }

    public void setEdit() {
        // Shows the current length over a fixed 120; for example, 15 characters gives "15/120".
        // The limit is only displayed here, not enforced.
        vTvNumber.setText(Commonly.getViewText(vEdtvLeavemessage).length() + "/" + 120);
        vEdtvLeavemessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the counter follows typing, deleting and pasting.
                vTvNumber.setText(Commonly.getViewText(vEdtvLeavemessage).length() + "/" + 120);
            }
        });
    }
}
