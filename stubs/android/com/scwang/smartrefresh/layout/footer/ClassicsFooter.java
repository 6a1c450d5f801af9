// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): only what the app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A line of text that the layout shows below its content while loading more. */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("正在加载...");
    }

    /** Size in dp of the footer's icon; this stand-in draws its text only, so the size sets its minimum height. */
    public ClassicsFooter setDrawableSize(float dp) {
        setMinHeight((int) (dp * getResources().getDisplayMetrics().density));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
