/*
 * Full-screen, centered dialog for typing up to 200 characters of audit text, with a live count
 * shown in num. A text watcher trims input past the limit and updates the counter after each
 * change. Cancel hides the keyboard and closes the dialog. Sure hides the keyboard and passes the
 * text to the listener but leaves the dialog open, so closing it falls to the listener.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.team.jufou.R;

public class AuditRefundDialog extends Dialog {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.num)
    TextView num;
    /**
     * Kept only to reach the input method service in hideInput().
     */
    private Context mContext;
    private OnDialogClickListener onDialogClickListener;

    public AuditRefundDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        this.mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_audit_refund);
        ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {
        editContent.addTextChangedListener(new TextWatcher() {
            // temp holds the sequence passed in before each change, and the length check reads it.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editContent.getSelectionStart();
                editEnd = editContent.getSelectionEnd();

                // Past 200 characters, the range from one character before the selection start to
                // the selection end is removed, and the cursor is set to where that range began.
                // Example: typing a 201st character at the end puts the cursor at 201, so
                // delete(200, 201) removes it. setText() fires this watcher again, but the length
                // is then 200, so nothing more is trimmed.
                if (temp.length() > 200) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }

                // Example: 57 characters shows 57/200.
                num.setText(s.length() + "/200");
            }


        });
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                hideInput();
                dismiss();
                break;
            case R.id.sure:
                hideInput();
                if (onDialogClickListener!=null){
                    onDialogClickListener.onSureClick(editContent.getText().toString());
                }
                break;
        }
    }

    private void hideInput(){
        InputMethodManager imm=(InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm!=null){
            imm.hideSoftInputFromWindow(editContent.getWindowToken(),0);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onSureClick(String content);
    }
}
