/*
 * Bottom popup for entering a four-digit verification code from a custom numeric keypad, with a
 * sixty-second resend countdown. The constructor inflates the layout, binds the views and calls
 * initWeight, which sets up the timer and the keypad callbacks. show dims the host window, can
 * start the timer, and empties the four slots. Keypad presses fill the slots left to right and
 * deletes clear them right to left; filling the fourth slot reports the joined code through
 * OnCodeClickListener. dismiss restores the window saved by show, and onDestroy cancels the timer
 * and releases the bindings.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.team.jufou.R;

public class CodePopWindow extends PopupWindow {

    @BindView(R.id.code1)
    TextView code1;
    @BindView(R.id.code2)
    TextView code2;
    @BindView(R.id.code3)
    TextView code3;
    @BindView(R.id.code4)
    TextView code4;
    @BindView(R.id.again)
    TextView again;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;

    private Context mContext;
    /**
     * Passed to the listener through againClick. onDestroy cancels it and sets it to null.
     */
    private CountDownTimer timer;
    private OnCodeClickListener onCodeClickListener;
    private Unbinder unbinder;
    /**
     * show stores the host window here and dismiss reads it, so show has to run before dismiss.
     */
    private Window window;

    public CodePopWindow(Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_code, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(false);
        // When outside touches are off, every event is forwarded to the content view. The
        // interceptor returns true while the popup is focusable and not outside-touchable, and
        // with the settings above that means it consumes every event.
        setTouchInterceptor((v, event) -> {
            if (!isOutsideTouchable()) {
                View anhorView = getContentView();
                if (anhorView != null) {
                    anhorView.dispatchTouchEvent(event);
                }
            }
            return isFocusable() && !isOutsideTouchable();
        });
        setAnimationStyle(R.style.pop_anim_style);
        initWeight();
    }

    private void initWeight() {
        // The resend view stays disabled until the countdown's onFinish enables it.
        again.setEnabled(false);
        timer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long l) {
                // Integer division of the remaining milliseconds, so 42800 ms left shows 42.
                again.setText(l / 1000 + "秒后可重发");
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
            public void clickNum(String number) {
                // Each digit goes into the first empty slot. Once all four slots hold a digit,
                // further presses are ignored.
                if (TextUtils.isEmpty(code1.getText().toString())) {
                    code1.setText(number);
                } else if (TextUtils.isEmpty(code2.getText().toString())) {
                    code2.setText(number);
                } else if (TextUtils.isEmpty(code3.getText().toString())) {
                    code3.setText(number);
                } else if (TextUtils.isEmpty(code4.getText().toString())) {
                    code4.setText(number);
                    // Only the press that fills the fourth slot reports the code; for example,
                    // pressing 1, 2, 3, 4 gives "1234". With no listener set, the digit is still
                    // shown but nothing is reported.
                    if (onCodeClickListener != null) {
                        String code = code1.getText().toString() + code2.getText().toString() + code3.getText().toString() + code4.getText().toString();
                        onCodeClickListener.finishClick(code);
                    }
                }
            }

            @Override
            public void deleteNum() {
                // Clears the last filled slot, so deletes undo digits in reverse fill order. If
                // every slot is empty, it does nothing.
                if (!TextUtils.isEmpty(code4.getText().toString())) {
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

    public void show(boolean startTimer, View view, Window window) {
        this.window = window;
        // Dims the host window to 0.6 alpha. dismiss sets it back to 1.0.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        if (startTimer) {
            timer.start();
        }
        // Runs on every show, so a reopened popup starts without the previous digits. The timer
        // has already started by this point.
        clearCode();
    }

    public void clearCode() {
        code1.setText("");
        code2.setText("");
        code3.setText("");
        code4.setText("");
    }

    @OnClick({R.id.close, R.id.again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.again:
                if (onCodeClickListener != null) {
                    // Gives the listener the resend view and the shared timer. The popup itself
                    // does not restart the countdown.
                    onCodeClickListener.againClick(again, timer);
                }
                break;
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the alpha and the dim flag that show applied to the stored window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    /**
     * Stops the countdown so it no longer updates the label, then releases the bindings. After
     * this the bound view fields are null, so this should be the last call on the popup.
     */
    public void onDestroy() {
        timer.cancel();
        timer = null;
        unbinder.unbind();
        unbinder = null;
    }

    public interface OnCodeClickListener {
        void againClick(TextView textView, CountDownTimer timer);

        /**
         * Receives the four slot texts joined in order.
         */
        void finishClick(String code);
    }
}
