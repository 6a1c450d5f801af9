/*
 * Bottom-sheet pad for a six-digit payment password. Digits from CustomNumKeyView fill code1 to
 * code6 in order, and delete clears them from the end. When the sixth slot is filled with a
 * listener set, the digits are joined, handed to OnCodeClickListener, and the sheet is dismissed.
 * The show variants set the amount and the optional wallet-balance row first, and the close,
 * forget and balance controls go through onViewClicked. dismiss unbinds the views.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.team.jufou.R;
import com.team.jufou.ui.activity.center.PayPwdManageActivity;

public class PwdPopDialog extends BottomSheetDialog {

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
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.amount_tip)
    TextView amountTip;
    @BindView(R.id.keyView)
    CustomNumKeyView keyView;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.lay_balance)
    RelativeLayout layBalance;
    /**
     * Kept to start the password management screen from onViewClicked.
     */
    private Context context;
    private OnCodeClickListener onCodeClickListener;
    private OnChangeClickListener onChangeClickListener;

    private Unbinder unbinder;

    public PwdPopDialog(Context context) {
        super(context);
        this.context = context;
        // Inflated with a null parent and installed as the sheet content; the parent that
        // setContentView assigns is used next.
        View rootView = LayoutInflater.from(context).inflate(R.layout.pop_pwd, null);
        setContentView(rootView);

        // Makes the sheet's own container transparent so only the layout's background shows. If
        // the parent is null or not a ViewGroup, the exception is printed and the default
        // background stays.
        try {
            ((ViewGroup) rootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Binding must come before initWeight, which uses keyView and code1 to code6.
        unbinder = ButterKnife.bind(this, rootView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initWeight();
    }

    //初始化组件
    private void initWeight() {

        keyView.setOnCallBack(new CustomNumKeyView.CallBack() {
            @Override
            public void clickNum(String num) {
                // Each key press fills the first empty slot: with "1", "2", "3" entered, pressing
                // 4 sets code4. Once all six are full, further presses change nothing.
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
                    // Without a listener the sixth digit simply stays shown and the sheet stays
                    // open. The digits are joined in slot order, so 1,2,3,4,5,6 gives "123456".
                    if (onCodeClickListener != null) {
                        String pwd=code1.getText().toString()+code2.getText().toString()+code3.getText().toString()
                                +code4.getText().toString()+code5.getText().toString()+code6.getText().toString();
                        onCodeClickListener.finishClick(pwd);
                        dismiss();
                    }
                }
            }

            @Override
            public void deleteNum() {
                // Clears the last filled slot, scanning back from code6; on an empty pad nothing
                // happens.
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
     * amount and its tip are shown only when amountText is non-empty, and this variant always
     * hides the balance row.
     */
    public void show(String amountText){
        if (!TextUtils.isEmpty(amountText)){
            amount.setText(amountText);
        }
        amount.setVisibility(TextUtils.isEmpty(amountText)? View.GONE:View.VISIBLE);
        amountTip.setVisibility(TextUtils.isEmpty(amountText)? View.GONE:View.VISIBLE);
        layBalance.setVisibility(View.GONE);
        super.show();
    }

    public void show(String amountText,String balanceText){
        if (!TextUtils.isEmpty(amountText)){
            amount.setText(amountText);
        }
        amount.setVisibility(TextUtils.isEmpty(amountText)? View.GONE:View.VISIBLE);
        amountTip.setVisibility(TextUtils.isEmpty(amountText)? View.GONE:View.VISIBLE);
        if (!TextUtils.isEmpty(balanceText)) {
            // Wraps balanceText in a fixed label; an empty balanceText hides the whole row
            // instead.
            balance.setText("钱包(余额¥" + balanceText + "元)");
        }
        layBalance.setVisibility(TextUtils.isEmpty(balanceText)? View.GONE:View.VISIBLE);
        super.show();
    }

    @OnClick({R.id.close,R.id.forget,R.id.lay_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.forget:
                // Opens PayPwdManageActivity with the constructor's context, then closes the
                // sheet.
                context.startActivity(new Intent(context, PayPwdManageActivity.class));
                dismiss();
                break;
            case R.id.lay_balance:
                // Dismisses before calling changeClick, so the listener runs while the sheet is
                // already closing.
                dismiss();
                if (onChangeClickListener!=null){
                    onChangeClickListener.changeClick();
                }
                break;
        }
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public void setOnChangeClickListener(OnChangeClickListener onChangeClickListener){
        this.onChangeClickListener=onChangeClickListener;
    }

    public interface OnCodeClickListener {
        void finishClick(String pwd);
    }

    public interface OnChangeClickListener {
        void changeClick();
    }

    /**
     * Unbinds after the parent dismiss. Nulling unbinder makes a repeated dismiss skip unbind,
     * which would otherwise throw because the bindings are already cleared. Afterwards the bound
     * view fields are null.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
