/*
 * Builds one comment line per goods of the order passed as extra data, each holding text, a star
 * rating and a picture list that ends in an add tile. Tapping the add tile records its line in the
 * adapter's index and opens the multi-image picker for the remaining slots; onActivityResult adds
 * the picked paths to that line. submit checks every line, collects them as a JSON array, attaches
 * the pictures as files keyed by line and order, and posts OrderInfo/comment. On reply it raises
 * two order refresh flags and closes.
 */
package com.milatec.roundfruit.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zero.android.common.util.StringUtils;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpParams;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.frame.web.ApiListener;
import com.milatec.frame.web.ApiTool;
import com.milatec.frame.web.modle.MilaTecResponse;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.adapter.ImageBean;
import com.milatec.roundfruit.adapter.PublishCommentAdap;
import com.milatec.roundfruit.bean.GoodsBean;
import com.milatec.roundfruit.bean.OrderBean;
import com.milatec.roundfruit.bean.OrderDetailBean;
import com.milatec.roundfruit.bean.SelectImgBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.tool.GetUser;
import com.milatec.roundfruit.ui.BaseAty;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Comments on a completed order (extras order_id, data OrderBean or OrderDetailBean): text,
 * stars and up to AppConfig.MAX_SELECT_IMG pictures per goods line.
 */
public class PublishCommentAty extends BaseAty {
    /**
     * goods and lines run in parallel: index i in both is the same goods line, which submit relies
     * on to pair ids with text.
     */
    private final List<GoodsBean> goods = new ArrayList<>();
    private final List<ImageBean> lines = new ArrayList<>();
    private PublishCommentAdap oPublishCommentAdap;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("发表评价");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_publish_comment;
    }

    @Override
    protected void initialized() {
        Serializable data = getIntent().getSerializableExtra("data");
        // Any other or missing extra leaves both lists empty, and submit then posts nothing.
        List<GoodsBean> list = data instanceof OrderBean ? ((OrderBean) data).getGoods_list()
                : data instanceof OrderDetailBean ? ((OrderDetailBean) data).getGoods_list() : null;
        if (list != null) {
            goods.addAll(list);
        }
        for (GoodsBean g : goods) {
            ImageBean line = new ImageBean(g.getCover(), g.getGoods_name(), g.getGoods_attr_desc(), g.getNumber(), g.getPrice());
            // The add tile, always last.
            line.getdListData().add(new SelectImgBean("", "1"));
            lines.add(line);
        }
        RecyclerView vRecvList = (RecyclerView) findViewById(R.id.publish_comment_list);
        vRecvList.setLayoutManager(new LinearLayoutManager(this));
        oPublishCommentAdap = new PublishCommentAdap(this, lines, this);
        vRecvList.setAdapter(oPublishCommentAdap);
        findViewById(R.id.publish_comment_submit).setOnClickListener(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.publish_comment_submit) {
            submit();
            return;
        }
        // A tile of a line's picture grid: tag_id its place, tag_id2 the line.
        int row = (int) v.getTag(R.id.tag_id2);
        List<SelectImgBean> imgs = lines.get(row).getdListData();
        // Only the add tile, type "1", reacts; taps on pictures already picked do nothing here.
        if (imgs.get((int) v.getTag(R.id.tag_id)).getType().equals("1")) {
            // Stored so onActivityResult knows which line the picker was opened for.
            oPublishCommentAdap.index = row;
            ArrayList<String> selected = new ArrayList<>();
            for (SelectImgBean b : imgs) {
                if (!b.getType().equals("1")) selected.add(b.getPath());
            }
            // Example: with a limit of 3 and one picture already picked, the picker is asked for
            // at most 2 more.
            startSelectMultiImageAty(selected, AppConfig.MAX_SELECT_IMG - selected.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
            List<SelectImgBean> imgs = lines.get(oPublishCommentAdap.index).getdListData();
            ArrayList<String> paths = getSelectImagePath(data);
            for (String path : paths) {
                // imgs.size() - 1 leaves out the add tile, so once the adapter has added pictures
                // to this line up to MAX_SELECT_IMG, further paths are dropped.
                if (imgs.size() - 1 < AppConfig.MAX_SELECT_IMG) {
                    oPublishCommentAdap.addSelectImgBeanData(new SelectImgBean(path, "2"));
                }
            }
        }
    }

    private void submit() {
        HttpParams params = new HttpParams();
        List<Map<String, String>> comments = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            ImageBean line = lines.get(i);
            // The first line without text or rating stops the whole submit with a toast, and
            // nothing is sent.
            if (StringUtils.isEmpty(line.getContent())) {
                showToast("请填写评价内容");
                return;
            }
            // The rating text is parsed as a float and truncated: "3.5" gives level 3, and an
            // unset rating gives 0, which is rejected below.
            int level = line.getRabar() == null ? 0 : (int) Float.parseFloat(line.getRabar());
            if (level < 1) {
                showToast("请为商品评分");
                return;
            }
            Map<String, String> c = new LinkedHashMap<>();
            c.put("goods_id", goods.get(i).getGoods_id());
            c.put("attr_id", goods.get(i).getAttr_id());
            c.put("content", line.getContent());
            c.put("level", String.valueOf(level));
            comments.add(c);
            int n = 0;
            for (SelectImgBean b : line.getdListData()) {
                if (!b.getType().equals("1")) params.put("img_" + i + "_" + n++, new File(b.getPath()));
            }
        }
        if (comments.isEmpty()) {
            return;
        }
        params.put("m_id", GetUser.getUserId());
        params.put("order_id", getIntent().getStringExtra("order_id"));
        // One JSON object per line, in line order, matching the img_ prefixes by index.
        params.put("data", new Gson().toJson(comments));
        showProgress();
        new ApiTool<Void>().postApi("OrderInfo/comment", params, new ApiListener<MilaTecResponse<Void>>() {
            @Override
            public void onComplete(MilaTecResponse<Void> data, Call call, Response response) {
                showToast(data.getMessage());
                // Both flags are set before finish so the screens that check them can reload.
                AppConfig.ORDER_ISREFRESH0 = true;
                AppConfig.ORDER_ISREFRESH3 = true;
                finish();
            }
        });
    }
}
