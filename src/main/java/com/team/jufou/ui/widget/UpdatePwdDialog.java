/*
 * Collects three 6-digit codes from an on-screen number pad in a bottom sheet: the old password,
 * the new password, then the new one again. Digits accumulate in one buffer. When the buffer
 * reaches six, onInputFinish stores it according to the current step, and setStep moves on,
 * clearing the buffer and redrawing the dots. Only when the repeat matches does the listener
 * receive both passwords, after which the sheet closes.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.team.jufou.R;

/**
 * 修改支付密码：依次输入原密码、新密码、再次输入新密码（各 6 位），两次新密码一致时交给调用方
 */
public class UpdatePwdDialog extends BottomSheetDialog {
    private static final int PWD_LENGTH = 6;
    /**
     * Indexed by step, so step must stay in 0..2.
     */
    private static final String[] TIPS = {"请输入原支付密码", "请输入新支付密码", "请再次输入新支付密码"};

    private final TextView tip;
    private final LinearLayout layCode;
    private final StringBuilder input = new StringBuilder();
    private int step;
    private String oldPwd;
    private String newPwd;
    private OnCodeClickListener onCodeClickListener;

    public UpdatePwdDialog(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_update_pwd, null);
        setContentView(rootView);
        try {
            ((ViewGroup) rootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        tip = rootView.findViewById(R.id.tip);
        layCode = rootView.findViewById(R.id.lay_code);
        rootView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        CustomNumKeyView keyView = rootView.findViewById(R.id.keyView);
        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Digits past six are ignored until the step changes.
                if (input.length() >= PWD_LENGTH) {
                    return;
                }
                input.append(num);
                showInput();
                if (input.length() == PWD_LENGTH) {
                    // The sixth digit completes the step at once; no confirm key is needed.
                    onInputFinish(input.toString());
                }
            }

            @Override
            public void deleteNum() {
                // Deleting on an empty buffer does nothing and never returns to an earlier step.
                if (input.length() > 0) {
                    input.deleteCharAt(input.length() - 1);
                    showInput();
                }
            }
        });
        setStep(0);
    }

    private void onInputFinish(String pwd) {
        switch (step) {
            case 0:
                oldPwd = pwd;
                setStep(1);
                break;
            case 1:
                newPwd = pwd;
                setStep(2);
                break;
            default:
                // A mismatch returns to step 1. For example, old 111111, new 222222 and repeat
                // 222223 show the toast and ask for the new password again, keeping the old one.
                if (!pwd.equals(newPwd)) {
                    Toast.makeText(getContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    setStep(1);
                    return;
                }
                if (onCodeClickListener != null) {
                    onCodeClickListener.finishClick(oldPwd, newPwd);
                }
                dismiss();
                break;
        }
    }

    private void setStep(int step) {
        this.step = step;
        tip.setText(TIPS[step]);
        input.setLength(0);
        showInput();
    }

    private void showInput() {
        // Every child of the code row is cast to TextView. With three digits typed, children 0 to
        // 2 show a dot and the rest stay blank.
        for (int i = 0; i < layCode.getChildCount(); i++) {
            ((TextView) layCode.getChildAt(i)).setText(i < input.length() ? "●" : "");
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public interface OnCodeClickListener {
        void finishClick(String oldPwd, String newPwd);
    }
}
