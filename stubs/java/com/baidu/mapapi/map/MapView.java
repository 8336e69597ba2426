// Stands in for Baidu's MapView (map SDK not served): no map tiles; shows the centre's coordinates
// and the markers, and a drag moves the centre.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final TextView label;
    private float lastX, lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setWillNotDraw(false);
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        refresh();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in has no zoom controls to show. */
    public void showZoomControls(boolean show) {
    }

    /**
     * Empty in this stub, which draws no tiles, while Baidu's MapView must get this call to resume
     * its map drawing.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.touchListener = null;
    }

    void refresh() {
        label.setText(map.center.toString());
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only a drag moves this map; pinch zoom and double tap, which Baidu's map answers, change
        // nothing here.
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // the map follows the finger: the centre moves the other way
            map.center = map.getProjection().fromScreenLocation(new Point(
                    Math.round(getWidth() / 2f - (e.getX() - lastX)), Math.round(getHeight() / 2f - (e.getY() - lastY))));
            refresh();
        }
        lastX = e.getX();
        lastY = e.getY();
        if (map.touchListener != null) map.touchListener.onTouch(e);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Projection p = map.getProjection();
        for (Overlay o : map.overlays) {
            if (!(o.options instanceof MarkerOptions)) continue;
            MarkerOptions m = (MarkerOptions) o.options;
            if (m.position == null || m.icon == null || m.icon.bitmap == null) continue;
            Point pt = p.toScreenLocation(m.position);
            canvas.drawBitmap(m.icon.bitmap, pt.x - m.icon.bitmap.getWidth() / 2f, pt.y - m.icon.bitmap.getHeight(), null);
        }
    }
}
