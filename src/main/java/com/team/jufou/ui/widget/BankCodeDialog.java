/*
 * Bottom sheet for entering a six-digit SMS code on a custom number pad, with a 60-second
 * countdown on the resend button. Digits fill the six boxes left to right and deletes clear them
 * right to left. Filling the sixth box reports the joined code through OnCodeClickListener. The
 * view is inflated and bound in the constructor, so show(boolean, String) can set the tip and
 * start the timer at once. onDestroy() must be the last call, since it cancels the timer and
 * releases the bound views.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.team.jufou.R;

public class BankCodeDialog extends BottomSheetDialog {
    @BindView(R.id.code1)
    TextView code1;
    @BindView(R.id.code2)
    TextView code2;
    @BindView(R.id.code3)
    TextView code3;
    @BindView(R.id.code4)
    TextView code4;
    @BindView(R.id.code5)
    TextView code5;
    @BindView(R.id.code6)
    TextView code6;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;

    private CountDownTimer timer;
    private Context mContext;
    private Unbinder unbinder;
    private OnCodeClickListener onCodeClickListener;

    public BankCodeDialog(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_bank_code, null);
        setContentView(view);
        // The sheet's container is made transparent so the layout's own background shows. A
        // missing or non-ViewGroup parent only prints a stack trace.
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbinder = ButterKnife.bind(this, view);
        // Back presses and outside taps are ignored. The close button calls dismiss().
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initWeight();
    }

    private void initWeight() {
        // Resend starts disabled, and onFinish() enables it.
        again.setEnabled(false);
        // Counts down 60 seconds in one-second ticks. For example, 42,300 ms left shows 42 in the
        // label, since the division truncates.
        timer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                again.setText(millisUntilFinished / 1000 + "秒后可重发");
                again.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            }

            @Override
            public void onFinish() {
                again.setEnabled(true);
                again.setText("重发验证码");
                again.setTextColor(mContext.getResources().getColor(R.color.text_blue));
            }
        };


        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Each digit goes into the first empty box. Once all six hold a digit, further
                // presses change nothing.
                if (TextUtils.isEmpty(code1.getText().toString())) {
                    code1.setText(num);
                } else if (TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText(num);
                } else if (TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText(num);
                } else if (TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText(num);
                } else if (TextUtils.isEmpty(code5.getText().toString())) {
                    code5.setText(num);
                } else if (TextUtils.isEmpty(code6.getText().toString())) {
                    code6.setText(num);
                    // The callback fires only when the sixth box gets filled, so deleting and
                    // re-entering the last digit reports the code again.
                    if (onCodeClickListener != null) {
                        String et_sixNum = code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString() + code5.getText().toString() + code6.getText().toString();
                        onCodeClickListener.finishClick(et_sixNum);
                    }
                }

            }

            @Override
            public void deleteNum() {
                if (!TextUtils.isEmpty(code6.getText().toString())) {
                    code6.setText("");
                } else if (!TextUtils.isEmpty(code5.getText().toString())) {
                    code5.setText("");
                } else if (!TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText("");
                } else if (!TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText("");
                } else if (!TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText("");
                } else if (!TextUtils.isEmpty(code1.getText().toString())) {
                    code1.setText("");
                }
            }
        });
    }

    /**
     * Masks the number by keeping its first three characters and everything from the eighth on:
     * 12345678901 becomes 123****8901. The string needs at least seven characters or substring
     * throws. This method does not call show() itself.
     */
    public void show(boolean isTimer, String str) {
        if (!TextUtils.isEmpty(str)) {
            str = str.substring(0, 3) + "****" + str.substring(7);
            tip.setText("请输入手机号" + str + "收到的短信验证码");
        }
        if (isTimer) {
            timer.start();
        }
        clearCode();
    }

    public void clearCode() {
        code1.setText("");
        code2.setText("");
        code3.setText("");
        code4.setText("");
        code5.setText("");
        code6.setText("");
    }

    @OnClick({R.id.again, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.again:
                // Resend is disabled before the callback runs. The callback receives the button
                // and the timer; starting the timer again restarts the countdown, whose onFinish
                // re-enables the button.
                again.setEnabled(false);
                if (onCodeClickListener != null) {
                    onCodeClickListener.againClick(again, timer);
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }


    public void setOnCodeClickListener(OnCodeClickListener listener) {
        this.onCodeClickListener = listener;
    }

    /**
     * Single use: a second call finds timer and unbinder already null.
     */
    public void onDestroy() {
        timer.cancel();
        timer = null;
        unbinder.unbind();
        unbinder = null;
    }

    public interface OnCodeClickListener {
        void finishClick(String code);

        void againClick(TextView again, CountDownTimer timer);
    }

}
