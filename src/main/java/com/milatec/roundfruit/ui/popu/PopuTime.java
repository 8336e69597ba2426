/*
 * A two-column picker popup for a delivery date and a time slot, built from a list of
 * SendTimeAreaBean entries. Each show call rebinds everything and starts on the first date and its
 * first slot. Changing the date reloads the slot column. The listener is told on every date or
 * slot change and again on OK. leftValue and rightValue hold the current pair, and rightData holds
 * the slot labels of the selected date, which the slot listener indexes. The host Activity is
 * dimmed while the popup shows and restored on dismissal.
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
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import cn.zero.android.common.util.ListUtils;
import cn.zero.android.common.view.FButton;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.ConfirmBean;

import java.util.List;

public class PopuTime {

    private PopupWindow oPopu;
    private Context c;
    private NumberPicker numberPickerDate;
    private NumberPicker rightPickerDate;
    private FButton vFbtnCanel;
    private FButton vFbtnOk;
    private String leftValue;
    private String rightValue;
    private OnTimeChangListener listener;
    String[] rightData;
    private List<ConfirmBean.SendTimeAreaBean> send_time_are;
    /**
     * Number of slot labels loaded last time, starting at 0. It decides which order setRightData
     * uses when changing the slot picker's range and labels.
     */
    private int mOldSize;

    /**
     * data must be non-empty, and each date needs at least one slot, because index 0 is read for
     * both columns. The PopupWindow is created on the first call and reused. Views, listeners and
     * the callback are refreshed on every call.
     */
    public void show(Context c, List<ConfirmBean.SendTimeAreaBean> data, View v, final OnTimeChangListener listeners) {
        this.c = c;
        this.send_time_are = data;
        this.listener = listeners;
        if (oPopu == null) {
            oPopu = new PopupWindow(c);
            oPopu.setContentView(LayoutInflater.from(c).inflate(R.layout.aty_popu_time, null));
        }
        // Replaced by the first date at the later assignment, before anything reports it.
        leftValue = send_time_are.get(0).getTime_area();
        numberPickerDate = (NumberPicker) oPopu.getContentView().findViewById(R.id.numberPickerDate);
        rightPickerDate = (NumberPicker) oPopu.getContentView().findViewById(R.id.numberPickerTime);
        vFbtnCanel = (FButton) oPopu.getContentView().findViewById(R.id.time_fbtn_canel);
        vFbtnOk = (FButton) oPopu.getContentView().findViewById(R.id.time_fbtn_ok);
        // Cancel closes without telling the listener.
        vFbtnCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        vFbtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the values as they stand, including "-2" while the first date's first
                // slot is selected.
                listeners.onChang(leftValue, rightValue);
                close();
            }
        });

        // The date column's labels are each entry's date, in list order.
        final String[] leftData = new String[ListUtils.getSize(send_time_are)];

        for (int i = 0; i < ListUtils.getSize(send_time_are); i++) {
            leftData[i] = send_time_are.get(i).getDate();
        }
        // The previous show's labels are dropped before the range changes, so neither the old
        // range nor the old selection indexes past the new labels.
        numberPickerDate.setDisplayedValues(null);
        numberPickerDate.setMinValue(0);

        // No wrapping, so the first and last dates are hard ends of the wheel.
        numberPickerDate.setWrapSelectorWheel(false);
        numberPickerDate.setMaxValue(leftData.length - 1);
        numberPickerDate.setDisplayedValues(leftData);
        numberPickerDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Changing the date reloads the right column and resets it to the first slot
                // before the listener is told.
                leftValue = send_time_are.get(newVal).getDate();
                setRightData(newVal);
                listener.onChang(leftValue, rightValue);
            }
        });
        leftValue = leftData[0];
        // Each show starts on the first date, as the time column and reported date do.
        numberPickerDate.setValue(0);
        setRightData(0);
        // These settings are reapplied on every show, although the window is reused.
        oPopu.setTouchable(true);
        oPopu.setFocusable(true);
        oPopu.setOutsideTouchable(true);
        oPopu.setBackgroundDrawable(new ColorDrawable());
        oPopu.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        oPopu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        oPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, c);
            }
        });
        // The dim is applied before the showing check. If the popup is already up, close() fires
        // the dismiss listener, which restores alpha to 1, so a second show call closes the popup.
        setBackgroundAlpha(0.5f, c);
        if (oPopu.isShowing())
            close();
        else
            oPopu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Loads the slot labels for date index pos, resizes the picker, selects slot 0 and sets
     * rightValue to match. The listener is re-installed so it reads the new rightData.
     */
    private void setRightData(int pos) {
        rightData = null;
        rightData = new String[ListUtils.getSize(send_time_are.get(pos).getTime())];
        for (int i = 0; i < ListUtils.getSize(send_time_are.get(pos).getTime()); i++) {
            rightData[i] = send_time_are.get(pos).getTime().get(i).getTime_area();
            Log.e("TAG", " Time=" + rightData[i]);
        }
        // 新数据比旧数据多时先设置显示值再设置范围，否则先设置范围再设置显示值
        if (rightData.length > mOldSize) {
            rightPickerDate.setDisplayedValues(rightData);
            rightPickerDate.setMinValue(0);
            rightPickerDate.setMaxValue(rightData.length - 1);
        } else {
            rightPickerDate.setMinValue(0);
            rightPickerDate.setMaxValue(rightData.length - 1);
            rightPickerDate.setDisplayedValues(rightData);
        }
        mOldSize = rightData.length;
        // "-2" stands for the first slot of the first date; another date's first slot is reported
        // as itself.
        rightValue = pos == 0 ? "-2" : rightData[0];
        rightPickerDate.setWrapSelectorWheel(false);
        rightPickerDate.setValue(0);
        rightPickerDate.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                Log.e("TAG", " numberPicker=" + oldVal + " I1=" + newVal);
                // This applies the same "-2" rule as the reset above, based on the date picker's
                // current position.
                if (newVal == 0 && numberPickerDate.getValue() == 0)
                    rightValue = "-2";
                else
                    rightValue = rightData[newVal];
                listener.onChang(leftValue, rightValue);
            }
        });
    }

    /**
     * Only a showing popup is dismissed. Otherwise the call does nothing.
     */
    public void close() {
        if (oPopu != null && oPopu.isShowing())
            oPopu.dismiss();
    }

    /**
     * Applies the given alpha to the whole Activity window, so c must be an Activity.
     */
    public void setBackgroundAlpha(float bgAlpha, Context c) {
        WindowManager.LayoutParams lp = ((Activity) c).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) c).getWindow().setAttributes(lp);
    }

    /**
     * Receives the selected date label and the slot label, or "-2" for the first date's first
     * slot.
     */
    public interface OnTimeChangListener {
        void onChang(String leftValue, String rightValue);
    }
}
