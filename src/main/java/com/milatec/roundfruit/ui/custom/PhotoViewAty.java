/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the Intent's "data" string
 * list, opening at index "pos" (default 0). requestData builds one PhotoView per URL, loads each
 * with Glide, and gives the views to a PhotoViewAdap on the pager. It also keeps a "current/total"
 * counter in step with page changes. Tapping a photo or the pager closes the screen, and onDestroy
 * empties the view list that requestData filled.
 */
package com.milatec.roundfruit.ui.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zero.android.common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.milatec.frame.tool.AppManager;
import com.milatec.frame.ui.BasePresenter;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.BaseAty;

import github.chrisbanes.photoview.OnPhotoTapListener;
import github.chrisbanes.photoview.PhotoView;
import github.chrisbanes.photoview.PhotoViewAdap;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewAty extends BaseAty {
    BigPhotoViewPager viewPager;
    TextView tvNumber;
    /**
     * One PhotoView per URL, in the order of the "data" extra, so page i shows data.get(i).
     */
    private List<PhotoView> lists;

    @Override
    protected int getLayoutResId() {
        return R.layout.aty_photoview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initialized() {
        // Hiding the action bar and setting FLAG_FULLSCREEN lets the images use the whole display.
        mActionBar.hide();
        viewPager = (BigPhotoViewPager) findViewById(R.id.photoview_vp_page);
        tvNumber = (TextView) findViewById(R.id.photoview_tv_number);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onCreateActivity(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void requestData() {
        final ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        Log.e("TAG", "数据s大小s="+data.size());
        lists = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // create PhotoView
            PhotoView photoView = new PhotoView(this);
            // Loads go through the application context rather than this activity, and
            // R.drawable.a2 shows both while loading and when a load fails.
            Glide.with(getApplicationContext()).load(data.get(i)).placeholder(R.drawable.a2).error(R.drawable.a2).into(photoView);
            lists.add(photoView);
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    AppManager.getInstance().killActivity(PhotoViewAty.this);
                }
            });
        }
        // 添加view pager 的 OnPageChangeListener
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Positions are zero-based, so the counter shows position + 1 against a total that
            // stays data.size().
            @Override
            public void onPageSelected(int position) {
                // 更新数字显示
                updataNumber(data.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
        // Once this adapter is in place, the setCurrentItem call below can select page "pos". The
        // counter is filled directly for that opening page.
        viewPager.setAdapter(new PhotoViewAdap(lists));
        // 更新数字显示
        updataNumber(data.size(), getIntent().getIntExtra("pos", 0));
        // viewPager设置当前选中的项
        viewPager.setCurrentItem(getIntent().getIntExtra("pos", 0));
    }

    // 更新数字显示
    private void updataNumber(int size, int position) {
        // For example, position 0 of 5 images reads "1/5".
        tvNumber.setText((position + 1) + "/" + size);
    }

    @Override
    protected void onDestroy() {
        // The PhotoViews and the images set into them stop being referenced from this activity
        // before the superclass teardown runs.
        if (ListUtils.getSize(lists) > 0) {
            lists.clear();
        }
        lists = null;
        super.onDestroy();
        //释放无效资源
        System.gc();
    }
}
