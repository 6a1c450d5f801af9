/*
 * A text-input dialog, using the full-screen style, whose views are created in onCreate and filled
 * in by show(title, hint, text). The sure button hands the current text to OnDialogClickListener
 * without closing the dialog, so the caller dismisses it after checking the text. cancel just
 * dismisses.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.team.jufou.R;

/**
 * 输入弹窗：标题、输入框（提示文字、初始内容），确定时把输入交给调用方，由调用方检查后关闭
 */
public class EditDialog extends Dialog {
    private TextView title;
    private EditText editContent;
    private OnDialogClickListener onDialogClickListener;

    public EditDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // These fields stay null until onCreate, which runs on the first show.
        title = findViewById(R.id.title);
        editContent = findViewById(R.id.edit_content);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick(editContent.getText().toString());
            }
        });
    }

    public void show(String titleText, String hint, String text) {
        // super.show must come first: it runs onCreate on the first call, and only after that do
        // title and editContent exist.
        super.show();
        title.setText(titleText);
        editContent.setHint(hint);
        editContent.setText(text);
        // Puts the cursor after the prefilled text; a five-character prefill places it at index 5.
        editContent.setSelection(editContent.getText().length());
        editContent.requestFocus();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window is 80 percent of the screen width; on a display 1080 px wide, that is 864 px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Asks for the keyboard to open along with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick(String text);
    }
}
