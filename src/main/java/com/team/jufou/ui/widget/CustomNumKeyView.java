/*
 * Builds a vertical keypad in code from KEYS: four horizontal rows of three equal-width keys,
 * where empty strings become blank spacers with no click handling. Each tap goes through onKey,
 * which turns the delete label into deleteNum and any digit into clickNum on the registered
 * CallBack.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：0-9 与删除键，按键通过 CallBack 通知
 */
public class CustomNumKeyView extends LinearLayout {
    private static final String DELETE = "删除";
    /**
     * The key layout in row order; the empty string in the last row is the blank cell to the left
     * of 0.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}
    };

    private CallBack callBack;

    public CustomNumKeyView(Context context) {
        this(context, null);
    }

    public CustomNumKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#D6D6D6"));
        // Converts dp to pixels; at a density of 3, each key is 150 px tall with 3 px margins.
        float density = context.getResources().getDisplayMetrics().density;
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(20);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackgroundColor(TextUtils.isEmpty(key) ? Color.TRANSPARENT : Color.WHITE);
                if (!TextUtils.isEmpty(key)) {
                    keyView.setOnClickListener(v -> onKey(key));
                }
                // Zero width with weight 1 splits each row evenly across its three keys.
                LayoutParams params = new LayoutParams(0, (int) (50 * density), 1);
                int margin = (int) density;
                // The one-dp gaps let the gray background show between the white keys as divider
                // lines.
                params.setMargins(margin, margin, margin, margin);
                line.addView(keyView, params);
            }
            addView(line);
        }
    }

    private void onKey(String key) {
        // Taps made before setOnCallBack are ignored.
        if (callBack == null) {
            return;
        }
        // The delete key is matched by its label text, so it is recognized only while it reads 删除.
        if (DELETE.equals(key)) {
            callBack.deleteNum();
        } else {
            callBack.clickNum(key);
        }
    }

    public void setOnCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void clickNum(String num);

        void deleteNum();
    }
}
