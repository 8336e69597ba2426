/*
 * Shows the result screen after a payment, with the title taken from the intent's "title" extra.
 * Its two buttons either open the order details for the intent's "order_id" extra or set a global
 * flag. Either way the screen then finishes. The screen has no presenter and loads no data.
 */
package com.milatec.roundfruit.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.BaseBuleAty;
import com.milatec.roundfruit.ui.mine.order.OrderDetailsAty;

public class PaySucceed extends BaseBuleAty {
    @BindView(R.id.pay_succeed_title)
    TextView vTvTitle;
    @BindView(R.id.pay_succeed_state)
    TextView vTvState;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        // The action bar is hidden because the layout supplies its own title view.
        mActionBar.hide();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_pay_succeed;
    }

    @Override
    protected void initialized() {
        vTvTitle.setText(getIntent().getStringExtra("title"));
        vTvState.setText(getIntent().getStringExtra("title"));
    }


    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter, as this screen makes no requests.
        return null;
    }

    @Override
    protected void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after super.onCreate so the views annotated with BindView exist when lookup runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.succeed_seeOrder, R.id.succeed_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.succeed_seeOrder:
                Bundle bundle = new Bundle();
                // Passes the order id on unchanged. If the extra is absent, the value put is null.
                bundle.putString("order_id", getIntent().getStringExtra("order_id"));
                startActivity(OrderDetailsAty.class, bundle);
                // Finishing removes this screen from the back stack, so Back from the order
                // details skips it.
                finish();
                break;
            case R.id.succeed_next:
                // Sets the shared flag before closing. Other screens can read it when they resume.
                AppConfig.IS_JUMP_MAIN = true;
                finish();
                break;
        }
    }
}
