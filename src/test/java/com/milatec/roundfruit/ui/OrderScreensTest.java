package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.OrderBean;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.goods.PublishCommentAty;
import com.milatec.roundfruit.ui.mine.order.ApplyAfterSaleAty;
import com.milatec.roundfruit.ui.mine.order.MyOrderAty;
import com.milatec.roundfruit.ui.mine.order.ReimburseAty;
import com.milatec.roundfruit.ui.mine.order.framgent.OrderAllFgt;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderScreensTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    private static int rows(Fragment f) {
        View list = f.getView() == null ? null : f.getView().findViewById(R.id.swipe_orderall_listdata);
        RecyclerView.Adapter a = list == null ? null : ((SwipeToLoadRecyclerView) list).getRecyclerView().getAdapter();
        return a == null ? 0 : a.getItemCount();
    }

    @Test
    public void myOrderShowsTheAskedTabAndListsOrders() {
        newOrder();
        receivedOrder();
        // as MineFgt's 待付款 starts it
        MyOrderAty aty = Robolectric.buildActivity(MyOrderAty.class, new Intent().putExtra("type", "1")).setup().get();
        ViewPager pager = aty.findViewById(R.id.my_order_pager);
        assertEquals(1, pager.getCurrentItem());
        // tabs 全部 2, 待付款 1, 待收货 0, 已完成 1, 售后 0
        waitFor("the five tabs' orders", () -> aty.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderAllFgt).count() == 5
                && aty.getSupportFragmentManager().getFragments().stream().mapToInt(OrderScreensTest::rows).sum() == 4);
        ((ViewGroup) aty.findViewById(R.id.my_order_tabs)).getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void afterSaleOffersRefundAndAsksExchange() {
        String id = receivedOrder();
        Intent intent = new Intent().putExtra("trade_no", id).putExtra("trade_no_sn", "SN" + id);
        ApplyAfterSaleAty aty = Robolectric.buildActivity(ApplyAfterSaleAty.class, intent).setup().get();
        tap(aty, "申请退款");
        assertEquals(id, next(ReimburseAty.class).getIntent().getStringExtra("trade_no"));
        tap(aty, "申请换货");
        aty.findViewById(R.id.apply_submit).performClick();
        assertEquals("请输入换货原因", toast());
        ((EditText) aty.findViewById(R.id.apply_reason)).setText("有坏果");
        aty.findViewById(R.id.apply_submit).performClick();
        waitFor("the screen to close", aty::isFinishing);
        assertEquals("11", order(id).get("status").getAsString());
        assertTrue(AppConfig.ORDER_ISREFRESH4);
    }

    @Test
    public void publishCommentSendsTextStarsAndPicture() throws Exception {
        String id = receivedOrder();
        OrderBean bean = new Gson().fromJson(order(id), OrderBean.class);
        Intent intent = new Intent().putExtra("order_id", id).putExtra("data", bean);
        PublishCommentAty aty = Robolectric.buildActivity(PublishCommentAty.class, intent).setup().get();
        RecyclerView list = aty.findViewById(R.id.publish_comment_list);
        waitFor("the goods line", () -> list.getChildCount() == 1);
        aty.findViewById(R.id.publish_comment_submit).performClick();
        assertEquals("请填写评价内容", toast());

        View row = list.getChildAt(0);
        ((EditText) row.findViewById(R.id.comment_edit_content)).setText("新鲜好吃");
        ((RatingBar) row.findViewById(R.id.ratingBar)).setRating(4);
        row.findViewById(R.id.img).performClick();
        Intent pick = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(aty).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor("the picture", () -> ((RecyclerView) list.getChildAt(0).findViewById(R.id.vRecv_selectImg)).getAdapter().getItemCount() == 2);

        aty.findViewById(R.id.publish_comment_submit).performClick();
        waitFor("the screen to close", aty::isFinishing);
        assertEquals("1", order(id).get("is_comm").getAsString());
        JsonObject newest = data("Goods/comments", "goods_id", "1", "p", "1").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("新鲜好吃", newest.get("content").getAsString());
        assertEquals("4", newest.get("level").getAsString());
        assertEquals(1, newest.getAsJsonArray("pictures").size());
    }
}
