/*
 * Builds a numeric keypad in code and pins it to the bottom of an Activity's content view in place
 * of the system keyboard. The constructor lays out a top bar with cancel and confirm, followed by
 * four key rows taken from KEYS. attachTo sets which EditText the keys edit, keeps the soft
 * keyboard down and shows the pad. Digit, dot and delete taps edit text at the selection through
 * onKey, while cancel and confirm hide the pad and then call the listener registered for them.
 */
package com.team.jufou.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 价格输入用的数字键盘（0-9、小数点、删除，确定 / 取消），显示在页面底部，代替系统软键盘
 */
public class KeyboardUtil {

    /**
     * Rows are listed top to bottom. Each string is both the key's label and the text it inserts,
     * except "删除", which onKey treats as delete.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", "删除"}
    };

    private final Activity activity;
    private final LinearLayout keyboardView;
    private EditText editText;
    private OnOkClick onOkClick;
    private OnCancelClick onCancelClick;

    public KeyboardUtil(Activity activity) {
        this.activity = activity;
        keyboardView = new LinearLayout(activity);
        keyboardView.setOrientation(LinearLayout.VERTICAL);
        keyboardView.setBackgroundColor(Color.parseColor("#D6D6D6"));
        // Clickable, so taps on the pad's background or gaps are consumed by the pad instead of
        // reaching the views underneath.
        keyboardView.setClickable(true);

        LinearLayout bar = new LinearLayout(activity);
        bar.addView(createKey("取消", v -> {
            hideKeyboard();
            // The listener fields are read when a key is clicked, so setOnCancelClick and
            // setOnOkClick can be called after construction.
            if (onCancelClick != null) onCancelClick.onCancelClick();
        }));
        bar.addView(createKey("确定", v -> {
            hideKeyboard();
            if (onOkClick != null) onOkClick.onOkClick();
        }));
        keyboardView.addView(bar);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(activity);
            for (String key : row) {
                // Each lambda captures its own row label, so every key inserts its own text.
                line.addView(createKey(key, v -> onKey(key)));
            }
            keyboardView.addView(line);
        }
    }

    private TextView createKey(String text, View.OnClickListener listener) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView key = new TextView(activity);
        key.setText(text);
        key.setTextSize(18);
        key.setTextColor(Color.parseColor("#333333"));
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener);
        // A width of 0 with weight 1 splits a row equally: three keys per digit row and two in the
        // top bar, each 48dp tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
        // The 1dp margin lets the pad's grey background show between the white keys as separator
        // lines.
        int margin = (int) density;
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        return key;
    }

    private void onKey(String key) {
        // Taps made before attachTo are ignored.
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if ("删除".equals(key)) {
            // With a selection, delete removes it; with a collapsed cursor it removes the one
            // character before it, and it does nothing at position 0.
            if (start != end) {
                editable.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            // Every other key replaces the selection with its label, or inserts it at the cursor.
            editable.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }

    /**
     * 数字键盘输入到 editText，收起系统软键盘
     */
    public void attachTo(EditText editText) {
        this.editText = editText;
        // setShowSoftInputOnFocus(false) stops focus from raising the system keyboard, and the
        // next call closes one that is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        // The pad is added to the content view only once; later attachTo calls reuse it and only
        // retarget and show it.
        if (keyboardView.getParent() == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Bottom gravity with WRAP_CONTENT height places the pad along the lower edge of the
            // content view, above the page's own views.
            content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        keyboardView.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        // The pad stays in the content view and the target EditText is kept, so a later attachTo
        // only needs to show it again.
        keyboardView.setVisibility(View.GONE);
    }

    public void setOnOkClick(OnOkClick onOkClick) {
        this.onOkClick = onOkClick;
    }

    public void setOnCancelClick(OnCancelClick onCancelClick) {
        this.onCancelClick = onCancelClick;
    }

    public interface OnOkClick {
        void onOkClick();
    }

    public interface OnCancelClick {
        void onCancelClick();
    }
}
