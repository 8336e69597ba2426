/*
 * Lists the signed-in user's addresses and lets them set the default, edit, delete or add one.
 * When opened with type "select", it instead returns the tapped address to the caller. Each
 * onResume posts m_id to Center/addresses, then clears and refills the shared list in place and
 * notifies the adapter, so rows reload on entry, on return from the edit screen and after a
 * set-default or delete call. The adapter holds the same list object as the activity. Each row's
 * buttons find their AddressBean through a position tag written at bind time.
 */
package com.milatec.roundfruit.ui.mine;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;
import cn.zero.android.common.view.swipetoloadlayout.view.listener.OnItemClickListener;

import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AddressBean;
import com.milatec.roundfruit.bean.ListAddressBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.mine.edit.EditAddressAty;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AddressListAty extends BaseAty {

    /**
     * Read from the "type" intent extra in initialized. The value "select" turns row taps into a
     * picker result; any other value makes taps do nothing.
     */
    private String type;
    /**
     * Passed by reference to the adapter, so clearing and refilling it in onResume is visible to
     * the adapter without calling replaceData.
     */
    List<AddressBean> list = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * Markers for the default / non-default state, prepared once in initialized and shared by
     * every bound row.
     */
    private Drawable drawableNo, drawableSelect;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的地址");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_address;
    }

    @BindView(R.id.swipeToLoadRecyclerView_address)
    SwipeToLoadRecyclerView vSwipeList;

    @BindView(R.id.empty)
    RelativeLayout empty;

    @Override
    protected void initialized() {
        drawableNo = getResources().getDrawable(R.drawable.sel_defaul);
        drawableSelect = getResources().getDrawable(R.drawable.sel_selected);
        // setCompoundDrawables draws nothing without bounds, so each drawable is sized here to its
        // own minimum width and height.
        drawableNo.setBounds(0, 0, drawableNo.getMinimumWidth(), drawableNo.getMinimumHeight());
        drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());

        type = getIntent().getStringExtra("type");
        // The adapter receives this activity's list object itself, not a copy.
        adapter = new AddressAdapter(list);
        vSwipeList.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        vSwipeList.setEmptyView(empty);
        vSwipeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // In select mode the tapped bean goes onto this activity's own launching intent
                // under "data" and is returned with RESULT_OK. For example, tapping index 2
                // returns list.get(2) and closes the screen.
                if (type.equals("select")) {
                    getIntent().putExtra("data", list.get(i));
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        vSwipeList.setAdapter(adapter);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills vSwipeList and empty from the activity's window through
        // AddressListAty_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the edit screen with type "add" and the add-address title without waiting for
            // a result. The new address appears because onResume reloads when this screen returns
            // to the front.
            case R.id.menu_add:
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString(AppConfig.ADD_ADDRESS_TITLE, "添加地址");
                startActivity(EditAddressAty.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and set-default and delete also call onResume
        // directly to reload after their request completes.
        HttpParams params = new HttpParams();
        params.put("m_id", GetUser.getUserId());
        showProgress();
        new ApiTool<MilaTecResponse<ListAddressBean>>().postApi(
                "Center/addresses",
                params, new ApiListener<MilaTecResponse<ListAddressBean>>() {
                    @Override
                    public void onComplete(MilaTecResponse<ListAddressBean> data, Call call, Response response) {
                        // Clearing before the null checks means a reply with no data or no list
                        // empties the screen rather than leaving stale rows.
                        list.clear();
                        if (data.getData() != null && data.getData().getList() != null) {
                            list.addAll(data.getData().getList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * RecyclerView adapter over the shared address list; its inner ViewHolder attaches the row
     * buttons once per holder.
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        /**
         * Shadows the activity's list; inside the adapter and its holder, list means this
         * reference, which initialized sets to the same object.
         */
        private List<AddressBean> list;

        public AddressAdapter(List<AddressBean> list) {
            setList(list);
        }

        /**
         * Swaps in another list object and redraws every row.
         */
        public void replaceData(List<AddressBean> list) {
            setList(list);
            notifyDataSetChanged();
        }

        private void setList(List<AddressBean> list) {
            this.list = list;
        }

        private AddressBean getList(int position) {
            return list.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AddressListAty.this).inflate(R.layout.listitem_address, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Holders are recycled, so listeners attached once in the constructor cannot capture a
            // position. Instead the current position is stored on each button under tag_id at
            // every bind, and the handlers read it back.
            holder.tvDefault.setTag(R.id.tag_id, position);
            holder.tvEdit.setTag(R.id.tag_id, position);
            holder.tvDelete.setTag(R.id.tag_id, position);
            holder.tvAddress.setText(list.get(position).getAddress());
            holder.tvName.setText(list.get(position).getContacts());
            holder.tvPhone.setText(list.get(position).getMobile());
            // is_default is compared as a string: "1" shows drawableSelect and any other value
            // shows drawableNo. Both branches assign a marker, so a recycled row never keeps the
            // previous row's marker.
            if (list.get(position).getIs_default().equals("1")) {
                holder.tvDefault.setCompoundDrawables(drawableSelect, null, null, null);
            } else {
                holder.tvDefault.setCompoundDrawables(drawableNo, null, null, null);
            }

        }

        @Override
        public int getItemCount() {
            return ListUtils.getSize(list);
        }

        /**
         * One row's views; the click handlers set up here act on whatever position was last bound,
         * read from the view tag.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.listitem_address_name)
            public TextView tvName;
            @BindView(R.id.listitem_address_phone)
            public TextView tvPhone;
            @BindView(R.id.listitem_address)
            public TextView tvAddress;
            @BindView(R.id.listitem_address_edit)
            public TextView tvEdit;
            @BindView(R.id.listitem_address_delete)
            public TextView tvDelete;
            @BindView(R.id.listitem_address_default)
            public TextView tvDefault;
            @BindView(R.id.listitem_address_occupy)
            public View vOccupy;

            public ViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                AutoUtils.auto(itemView);
                tvDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag holds a boxed Integer written by onBindViewHolder, and the cast
                        // unboxes it.
                        int pos = (int) view.getTag(R.id.tag_id);
                        // Only a non-default address sends Center/setDefault; tapping the current
                        // default does nothing.
                        if (!list.get(pos).getIs_default().equals("1")) {
                            HttpParams params = new HttpParams();
                            params.put("m_id", GetUser.getUserId());
                            params.put("adr_id", list.get(pos).getAdr_id());
                            showProgress();
                            new ApiTool<MilaTecResponse<Void>>().postApi(
                                    "Center/setDefault",
                                    params, new ApiListener<MilaTecResponse<Void>>() {
                                        @Override
                                        public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                                            showToast(data.getMessage());
                                            // Reloading through onResume refetches the whole list,
                                            // so both the old and the new default rows get redrawn
                                            // with the right markers.
                                            onResume();
                                        }
                                    });
                        }
                    }
                });
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen gets the whole AddressBean as a Serializable extra under
                        // "data", with type "edit" and the edit title.
                        int pos = (int) v.getTag(R.id.tag_id);
                        Bundle bundle = new Bundle();
                        bundle.putString(AppConfig.ADD_ADDRESS_TITLE, "编辑地址");
                        bundle.putString("type", "edit");
                        bundle.putSerializable("data", list.get(pos));
                        startActivity(EditAddressAty.class, bundle);
                    }
                });
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Deletion waits for the confirmation dialog, and its request is built
                        // inside the dialog listener.
                        showDialog("提示", "确认删除？", "确认", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read from the tag only when the dialog is
                                // answered, not when the delete button is pressed.
                                int pos = (int) v.getTag(R.id.tag_id);
                                showProgress();
                                HttpParams params = new HttpParams();
                                params.put("m_id", GetUser.getUserId());
                                params.put("adr_id", list.get(pos).getAdr_id());
                                new ApiTool<MilaTecResponse<Void>>().postApi(
                                        "Center/delAddress",
                                        params, new ApiListener<MilaTecResponse<Void>>() {
                                            @Override
                                            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                                                showToast(data.getMessage());
                                                // Reloads the list so the deleted row disappears and
                                                // the remaining positions are rebound.
                                                onResume();
                                            }
                                        });
                            }
                        }, null);
                    }
                });
            }
        }

    }

    /**
     * Wraps a List of AddressBean with a plain getter and setter.
     */
    public class ListBean {

        List<AddressBean> list;

        public List<AddressBean> getList() {
            return list;
        }

        public void setList(List<AddressBean> list) {
            this.list = list;
        }
    }

}
