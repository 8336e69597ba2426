/*
 * Shows three full-screen text pages in a ViewPager, each built in code from TEXTS and COLORS at
 * the same index, with the start button visible only on the last page. Either button stores
 * AppConfig.IS_FIRST as false, opens MainAty and finishes, so the guide leaves the back stack.
 */
package com.milatec.roundfruit.ui.lar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.BaseAty;
import com.milatec.roundfruit.ui.MainAty;

import org.xutils.x;

/**
 * 引导页: shown by SplashAty until it is left once through 跳过 or 立即体验.
 */
public class GuideAty extends BaseAty {
    private static final String[] TEXTS = {"产地直采\n新鲜水果每日到店", "冷链配送\n准时送到您家", "满额包邮\n下单即享优惠"};
    /**
     * Must be as long as TEXTS: getCount uses TEXTS, and each page indexes both arrays.
     */
    private static final int[] COLORS = {R.color.clr_main, R.color.clr_price, R.color.guide_page3};

    /**
     * Its visibility follows the selected page; until the first page change it keeps the layout's
     * own setting.
     */
    private View vStart;

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {
        mActionBar.hide();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_guide;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        vStart = findViewById(R.id.guide_start);
        vStart.setOnClickListener(this);
        findViewById(R.id.guide_skip).setOnClickListener(this);
        ViewPager pager = (ViewPager) findViewById(R.id.guide_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its TextView, so the key returned by instantiateItem is the view
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideAty.this);
                page.setGravity(Gravity.CENTER);
                page.setText(TEXTS[position]);
                page.setTextSize(26);
                page.setTextColor(getResources().getColor(R.color.white));
                page.setBackgroundResource(COLORS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager drops, so it is rebuilt when swiped back to.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three texts, only position 2 shows the button.
                vStart.setVisibility(position == TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void requestData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_skip:
            case R.id.guide_start:
                // Either button records the guide as seen before leaving.
                PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
                startActivity(MainAty.class, null);
                finish();
                break;
        }
    }
}
