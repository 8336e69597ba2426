package com.milatec.roundfruit.ui;

import static org.junit.Assert.*;

import android.content.Intent;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.goods.EvaluationListAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AddressAndCommentsTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    @Test
    public void evaluationListShowsTheGoodsComments() {
        EvaluationListAty aty = Robolectric.buildActivity(EvaluationListAty.class, new Intent().putExtra("goods_id", "1")).setup().get();
        SwipeToLoadRecyclerView list = aty.findViewById(R.id.evaluation_list);
        waitFor("the comments", () -> list.getRecyclerView().getAdapter().getItemCount() == 2);
        assertFalse(aty.findViewById(R.id.empty).isShown());
    }
}
