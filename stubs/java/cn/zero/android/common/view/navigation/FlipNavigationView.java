// Stand-in for cn.zero.android.common.view.navigation.FlipNavigationView (outside library, not served):
// flippable pages of page_size entries (icon from a URL above a name, 5 a row) with indicator dots.
package cn.zero.android.common.view.navigation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlipNavigationView extends LinearLayout {
    private static final int COLUMNS = 5;
    private int pageSize = 10;
    private List<Map<String, String>> data = new ArrayList<>();
    private String[] keys;
    private OnNavigationClickListener listener;
    private int[] indicator;
    private final List<View> pages = new ArrayList<>();
    private final ViewPager pager;
    private final LinearLayout dots;

    public FlipNavigationView(Context context) {
        this(context, null);
    }

    public FlipNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // as tall as the first page unless the height is fixed
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && !pages.isEmpty()) {
                    View first = pages.get(0);
                    first.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        addView(dots, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
    }

    public void setPage_size(int size) {
        pageSize = size;
    }

    /** keys[0]: the map key of the icon's URL, keys[1]: the key of the name. */
    public FlipNavigationView setData(List<Map<String, String>> list, String[] keys, OnNavigationClickListener listener) {
        data = list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
        this.keys = keys;
        this.listener = listener;
        notifyDataSetChanged();
        return this;
    }

    /** ids[0]: the dot of the other pages, ids[1]: the dot of the current page. */
    public FlipNavigationView setPageIndicator(int[] ids) {
        indicator = ids;
        showDots();
        return this;
    }

    public void notifyDataSetChanged() {
        pages.clear();
        for (int start = 0; start < data.size(); start += pageSize) {
            int end = Math.min(start + pageSize, data.size());
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(VERTICAL);
            for (int rowStart = start; rowStart < end; rowStart += COLUMNS) {
                LinearLayout row = new LinearLayout(getContext());
                for (int i = rowStart; i < rowStart + COLUMNS; i++) {
                    View cell = i < end ? cell(i) : new View(getContext());
                    row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                page.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            pages.add(page);
        }
        pager.getAdapter().notifyDataSetChanged();
        showDots();
        requestLayout();
    }

    private View cell(final int index) {
        float dp = getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LayoutParams((int) (44 * dp), (int) (44 * dp)));
        TextView name = new TextView(getContext());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setSingleLine();
        name.setGravity(Gravity.CENTER);
        cell.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Map<String, String> item = data.get(index);
        if (keys != null && keys.length > 1) {
            Glide.with(getContext().getApplicationContext()).load(item.get(keys[0])).into(icon);
            name.setText(item.get(keys[1]));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNavigationClick(index);
            }
        });
        return cell;
    }

    private void showDots() {
        dots.removeAllViews();
        if (indicator == null || pages.size() < 2) return;
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(pad, pad, pad, pad);
            dot.setImageResource(indicator[i == pager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }
}
