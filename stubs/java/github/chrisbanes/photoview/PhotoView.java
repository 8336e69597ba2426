// Stands in for PhotoView (not served): an ImageView that reports taps on its picture.
package github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Reports taps on the picture only: unlike PhotoView, it has no pinch, double-tap or drag zoom,
 * and no AttributeSet constructor for inflation from XML.
 */
public class PhotoView extends ImageView {
    private OnPhotoTapListener listener;
    private float downX, downY;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && listener != null
                && Math.hypot(e.getX() - downX, e.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            RectF r = pictureRect();
            if (r.contains(e.getX(), e.getY())) {
                listener.onPhotoTap(this, (e.getX() - r.left) / r.width(), (e.getY() - r.top) / r.height());
            }
        }
        return true;
    }

    /** Where the picture is drawn in this view (the whole view when there is none). */
    private RectF pictureRect() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            r.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            Matrix m = new Matrix(getImageMatrix());
            m.postTranslate(getPaddingLeft(), getPaddingTop());
            m.mapRect(r);
        }
        return r;
    }
}
