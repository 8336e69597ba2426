/*
 * Order list screen with five tabs backed by a ViewPager, one OrderAllFgt for each status code in
 * TYPES. The tab views are the first five children of my_order_tabs, each tagged with its index so
 * onClick can page to it, and selectTab recolours them to match. Paging to a tab makes its list
 * refresh, and the type extra picks the starting tab.
 */
package com.milatec.roundfruit.ui.mine.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.view.swipetoloadlayout.view.SwipeToLoadRecyclerView;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.mine.order.framgent.OrderAllFgt;

/**
 * The order tabs 全部 / 待付款 / 待收货 / 已完成 / 售后; extra type "0".."4" is the tab shown first.
 */
public class MyOrderAty extends BaseAty {
    /**
     * The order status each tab lists (OrderAllFgt's type).
     */
    private static final String[] TYPES = {"-1", "1", "2", "4", "5"};
    /**
     * Its first TYPES.length children must be TextViews in tab order, because selectTab casts
     * them.
     */
    private ViewGroup vTabs;
    private ViewPager vPager;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        setTitle("我的订单");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_my_order;
    }

    @Override
    protected void initialized() {
        vTabs = (ViewGroup) findViewById(R.id.my_order_tabs);
        vPager = (ViewPager) findViewById(R.id.my_order_pager);
        for (int i = 0; i < TYPES.length; i++) {
            vTabs.getChildAt(i).setTag(i);
            vTabs.getChildAt(i).setOnClickListener(this);
        }
        // A limit of the page count minus one keeps all five pages alive, so no tab's view is
        // destroyed while paging.
        vPager.setOffscreenPageLimit(TYPES.length - 1);
        vPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Example: position 2 lists status "2" (待收货), and position 3 lists "4" (已完成).
                return new OrderAllFgt(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }
        });
        vPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Another tab's action may have changed this tab's orders: reload it as a pull does.
                Fragment tab = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_order_pager + ":" + position);
                // The tag follows FragmentPagerAdapter's android:switcher:<pager id>:<position>
                // naming; a page not yet created, or one without a view, is skipped.
                if (tab != null && tab.getView() != null) {
                    ((SwipeToLoadRecyclerView) tab.getView().findViewById(R.id.swipe_orderall_listdata)).startRefreshing();
                }
            }
        });
        int first = 0;
        try {
            // Clamps the extra into 0..4, so "7" opens 售后 and "-3" opens 全部; a missing extra makes
            // parseInt throw NumberFormatException, which keeps 0.
            first = Math.max(0, Math.min(TYPES.length - 1, Integer.parseInt(getIntent().getStringExtra("type"))));
        } catch (NumberFormatException e) {
            // no or bad type: 全部
        }
        // Jumps without animation, and selectTab is called directly so the colours are right even
        // if no page selection fires.
        vPager.setCurrentItem(first, false);
        selectTab(first);
    }

    /**
     * Colours the tab at position with clr_main and all other tabs with clr_text.
     */
    private void selectTab(int position) {
        for (int i = 0; i < TYPES.length; i++) {
            ((TextView) vTabs.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.clr_main : R.color.clr_text));
        }
    }

    @Override
    public void onClick(View v) {
        // The tag set in initialized is the tab's index, which is also its page position.
        vPager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestData() {
    }
}
