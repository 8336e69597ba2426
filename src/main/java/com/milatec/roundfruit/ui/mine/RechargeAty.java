/*
 * Lets the user choose or type a recharge amount and creates a recharge order for it. Each
 * onResume posts the user id to Flow/enterRecharge and refills dListData with the preset amounts.
 * It then puts the first amount in the edit box and shows all presets in a four-column grid.
 * Tapping a preset writes its amount into the box, and a text watcher keeps the adapter's
 * selectItem matched to the box's text. The next button posts the text to Flow/doBR, opens
 * RechargePayAty with the returned amount and order id, and closes this screen.
 */
package com.milatec.roundfruit.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.tool.Commonly;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.RechargeAdap;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.custom.FullyGridLayoutManager;
import com.milatec.roundfruit.ui.mine.recharge.pay.RechargePayAty;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RechargeAty extends BaseAty {


    @BindView(R.id.vswipe_list)                 RecyclerView vSwipeList;
    @BindView(R.id.recharge_vedit_price)        EditText     vEditPrice;
    @BindView(R.id.recharge_fbtn_next)          FButton      vFbtnNext;

    private RechargeAdap oRechargeAdap;
    /**
     * Preset amounts from the server. The adapter is built on this same list, and it is refilled
     * in place on each resume.
     */
    List<Amounts> dListData = new ArrayList<>();

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("充值");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_recharge;
    }

    @Override
    protected void initialized() {
        oRechargeAdap = new RechargeAdap(this, dListData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each grid cell carries its position under tag_id, and that position becomes the
                // highlighted index.
                oRechargeAdap.selectItem = (int) v.getTag(R.id.tag_id);
                // Setting the text also fires the watcher below, which matches the same preset and
                // sets the same index again.
                vEditPrice.setText(dListData.get(oRechargeAdap.selectItem).getAmounts());
                // Puts the cursor after the last character, e.g. for "100" at position 3.
                vEditPrice.setSelection(vEditPrice.getText().length());
                oRechargeAdap.notifyDataSetChanged();
            }
        });
        vSwipeList.setLayoutManager(new FullyGridLayoutManager(this, 4));
        vSwipeList.setAdapter(oRechargeAdap);
        vEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Matching uses exact string equality with each preset's amounts, so "100.0" does
                // not match a preset of "100".
                String price = Commonly.getViewText(vEditPrice);
                Log.e("TAG", " PROC=" + price);
                boolean matched = false;
                // Every preset is checked, so if two presets hold the same string, the later index
                // wins.
                for (int i = 0; i < ListUtils.getSize(dListData); i++) {
                    if (dListData.get(i).getAmounts().equals(price)) {
                        Log.e("TAG", " PROC=" + price);
                        matched = true;
                        oRechargeAdap.selectItem = i;
                        oRechargeAdap.notifyDataSetChanged();
                    }
                }
                // When no preset matches the text, no cell is highlighted; -1 is the no-selection
                // value.
                if (!matched) {
                    oRechargeAdap.selectItem = -1;
                    oRechargeAdap.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Loading happens in onResume instead, so coming back to this screen fetches the presets
     * again.
     */
    @Override
    protected void requestData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the presets and the prefilled amount reload
        // each time the screen returns.
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        showProgress();
        new ApiTool<MilaTecResponse<Lists>>().postApi("Flow/enterRecharge", params, new ApiListener<MilaTecResponse<Lists>>() {
            @Override
            public void onComplete(MilaTecResponse<Lists> data, Call call, Response response) {
                // Clears and refills the same list object the adapter was created with.
                dListData.clear();
                dListData.addAll(data.getData().getList());
                if (!ListUtils.isEmpty(dListData)) {
                    // The first preset becomes the default amount, and the watcher it fires
                    // selects index 0.
                    vEditPrice.setText(dListData.get(0).getAmounts());
                    vEditPrice.setSelection(vEditPrice.getText().length());
                }
                oRechargeAdap.replaceData(dListData);
            }
        });
    }

    /**
     * Payload shape of the Flow/enterRecharge response: the preset amounts under list.
     */
    public class Lists {
        private List<Amounts> list;

        public List<Amounts> getList() {
            return list;
        }

        public void setList(List<Amounts> list) {
            this.list = list;
        }
    }

    /**
     * One preset: a card_id and the amount as a string, used both as the cell's value and for
     * matching typed text.
     */
    public class Amounts {
        private String    card_id;
        private String    amounts;
        private boolean isSelect = false;

        public Amounts() {
        }
        public Amounts(String card_id, String amounts) {
            this.card_id = card_id;
            this.amounts = amounts;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getAmounts() {
            return amounts;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }
    }

    @OnClick(R.id.recharge_fbtn_next)
    public void onViewClicked() {
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        // Sends whatever the box holds, whether a preset or a typed amount.
        params.put("recharge_amounts", Commonly.getViewText(vEditPrice));
        showProgress();
        new ApiTool<MilaTecResponse<PayOrder>>().postApi("Flow/doBR", params, new ApiListener<MilaTecResponse<PayOrder>>() {
            @Override
            public void onComplete(MilaTecResponse<PayOrder> data, Call call, Response response) {
                // Sets the shared AppConfig.MIN_REF flag before leaving this screen.
                AppConfig.MIN_REF = true;
                Bundle bundle = new Bundle();
                bundle.putString("amounts", data.getData().getPay_amounts());
                bundle.putString("rec_order_id", data.getData().getRec_order_id());
                startActivity(RechargePayAty.class, bundle);
                // finish removes this screen, so going back from RechargePayAty skips it.
                finish();
            }
        });
    }

    /**
     * Payload shape of the Flow/doBR response: the new recharge order id and the amount to pay,
     * both as strings.
     */
    public static class PayOrder {

        private String rec_order_id;
        private String pay_amounts;

        public String getRec_order_id() {
            return rec_order_id;
        }

        public void setRec_order_id(String rec_order_id) {
            this.rec_order_id = rec_order_id;
        }

        public String getPay_amounts() {
            return pay_amounts;
        }

        public void setPay_amounts(String pay_amounts) {
            this.pay_amounts = pay_amounts;
        }
    }
}
