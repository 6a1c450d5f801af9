/*
 * A centered prompt whose title, message and button labels are supplied on each call to show. Both
 * buttons close the dialog first and then call their optional listener, one for confirm and one
 * for cancel. Because the dialog is not cancelable, the buttons are the only way out.
 * ITipDialogClickListener lets a caller implement onConfirmClick instead of onSureClick and still
 * register through setOnDialogClickListener.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.team.jufou.R;

/**
 * 提示弹窗：标题、内容，取消 / 确定两个按钮（取消文字为空时只有确定按钮）
 */
public class TipDialog extends Dialog {
    private TextView title;
    private TextView content;
    private TextView cancel;
    private TextView sure;
    private OnDialogClickListener onDialogClickListener;
    private OnCancelClickListener onCancelClickListener;

    public TipDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        // 只能通过按钮关闭，保证调用方的选择被执行
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        cancel = findViewById(R.id.cancel);
        sure = findViewById(R.id.sure);
        cancel.setOnClickListener(v -> {
            // The dialog is already dismissed by the time onCancelClick runs; the confirm button
            // follows the same order.
            dismiss();
            if (onCancelClickListener != null) {
                onCancelClickListener.onCancelClick();
            }
        });
        sure.setOnClickListener(v -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick();
            }
        });
    }

    /**
     * @param cancelText 为空时不显示取消按钮
     * @param sureText   确定按钮文字
     */
    public void show(String titleText, String contentText, String cancelText, String sureText) {
        // super.show() must come first: on the first show it runs onCreate, which binds the views
        // used below.
        super.show();
        title.setText(titleText);
        // An empty or null title hides the title view. The message is set as given, even when it
        // is empty.
        title.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        content.setText(contentText);
        cancel.setText(cancelText);
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // An empty sureText keeps the label the layout defines.
        if (!TextUtils.isEmpty(sureText)) {
            sure.setText(sureText);
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // 80% of the screen width, e.g. 720 px becomes 576 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick();
    }

    /**
     * 确定按钮的另一种写法，同样由 setOnDialogClickListener 设置
     */
    public interface ITipDialogClickListener extends OnDialogClickListener {
        void onConfirmClick();

        @Override
        default void onSureClick() {
            onConfirmClick();
        }
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
