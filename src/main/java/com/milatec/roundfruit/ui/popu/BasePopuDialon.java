/*
 * A generic popup base dims the host Activity to half alpha while open and restores full alpha
 * when closed. A subclass builds its views in onCreateWiew, which must return a non-null holder,
 * and fills them in onBindView. init must run before show. It creates the holder and the
 * PopupWindow, and the dismiss listener restores the window and notifies the finish listener. The
 * context given to init must be an Activity, because both showing and dimming cast it.
 */
package com.milatec.roundfruit.ui.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.milatec.roundfruit.R;

/**
 * VH links the holder type returned by onCreateWiew to the one passed back into onBindView.
 */
public class BasePopuDialon<VH extends BasePopuDialon.ViewHolder> {
    /**
     * Set by init. Subclasses read context and inflater while building and binding their views.
     */
    public Context context;
    public LayoutInflater inflater;
    private PopupWindow oPopu;
    private VH viewHolder;
    private OnPopuFinishListenter finishListenter;

    protected BasePopuDialon() {
    }

    public void init(Context c) {
        this.context = c;
        this.inflater = LayoutInflater.from(context);
        // The holder is built once for each init call, so holder state lasts across repeated show
        // calls.
        viewHolder = onCreateWiew();
        if (viewHolder == null)
            throw new NullPointerException("视图持有者为空，请重写并完善onCreateWiew方法");
        oPopu = new PopupWindow();
        oPopu.setContentView(viewHolder.layoutView);
        oPopu.setTouchable(true);
        oPopu.setFocusable(true);
        oPopu.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        oPopu.setBackgroundDrawable(new ColorDrawable());
        oPopu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        oPopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This runs for every dismissal, whether from close(), an outside touch or back. Each one
        // resets the alpha to 1 before the finish listener is told.
        oPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1, context);
                if (finishListenter != null)
                    finishListenter.onFinished();
            }
        });
    }

    public void setFinshListenter(OnPopuFinishListenter listenter) {
        finishListenter = listenter;
    }

    /**
     * A call with no varargs passes an empty array, which skips onBindView and reuses the last
     * binding. For example, show(Location.CENTER) redisplays whatever was bound before.
     */
    public void show(Location location, Object... data) {
        if (oPopu == null)
            throw new NullPointerException("请先调用初始化方法()");
        if (data != null && data.length >= 1)
            onBindView(viewHolder, data);
        // Calling show while the popup is visible only rebinds data. The window is not dimmed
        // again or shown twice. VIEW_UP shows nothing here, so it dims nothing either.
        if (!oPopu.isShowing() && location != Location.VIEW_UP) {
            setBackgroundAlpha(0.5f, context);
            if (location == Location.BOTTOM) {
                // Only BOTTOM sets the slide animation style. CENTER and TOP show without setting
                // one.
                oPopu.setAnimationStyle(R.style.mypopwindow_anim_style);
                oPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            } else if (location == Location.CENTER) {
                oPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            } else if (location == Location.TOP) {
                oPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }
        }
    }

    public void showView(PopupWindow oPopu, VH viewHolder) {
    }

    public enum Location {
        TOP, BOTTOM, CENTER, VIEW_UP
    }

    public VH onCreateWiew() {
        Log.e("tag", " onCreateWiew p");
        return null;
    }

    public void onBindView(VH viewHolder, Object... data) {
    }

    /**
     * The alpha applies to the whole Activity window: 0.5f dims everything behind the popup and 1
     * restores it.
     */
    public void setBackgroundAlpha(float bgAlpha, Context c) {
        WindowManager.LayoutParams lp = ((Activity) c).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) c).getWindow().setAttributes(lp);
    }

    public void close() {
        if (oPopu != null)
            oPopu.dismiss();
    }

    /**
     * layoutView is the root that init installs as the popup's content.
     */
    public static abstract class ViewHolder {
        public View layoutView;

        public ViewHolder(View layoutView) {
            this.layoutView = layoutView;
        }
    }

    /**
     * Called once after each dismissal, after the background is restored.
     */
    public interface OnPopuFinishListenter {
        void onFinished();
    }
}
