// Stand-in for cn.zero.android.common.view.textview.DrawableTopCenterTextView (outside library, not served): a plain TextView.
package cn.zero.android.common.view.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableTopCenterTextView extends TextView {
    public DrawableTopCenterTextView(Context context) {
        super(context);
    }

    public DrawableTopCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTopCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
