/*
 * Bottom popup listing payment methods as text rows built each time it is shown. show() clears the
 * list and adds a balance row unless recharging. It then adds one row per bound bank card, plus
 * bank card and Alipay rows when the PayListEntity flags allow them. Finally it dims the host
 * window and shows at the bottom. Tapping an enabled row reports its type code, and for a bound
 * card its BankEntity, then dismisses. dismiss() restores the window stored by show().
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.team.jufou.R;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.entity.PayListEntity;

/**
 * 支付方式选择：1 零钱，2 已绑定的银行卡，3 银行卡支付，4 支付宝支付
 */
public class PayTypePopWindow extends PopupWindow {
    private final Context context;
    private final LinearLayout layType;
    /**
     * Read at click time, so it may be set before or after show().
     */
    private OnDialogClickListener onDialogClickListener;
    /**
     * Host window saved by show() and used by dismiss() to undo the dimming.
     */
    private Window window;

    public PayTypePopWindow(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_pay_type, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        layType = view.findViewById(R.id.lay_type);
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * @param balanceEnough 余额是否够付，不够时零钱不可选
     * @param isRecharge    充值时不显示零钱
     */
    public void show(View view, Window window, PayListEntity payList, boolean balanceEnough, boolean isRecharge) {
        this.window = window;
        // Old rows are removed so the same popup can be shown again with a new list without
        // duplicates.
        layType.removeAllViews();
        if (!isRecharge) {
            // In pay mode the balance row is always listed but disabled when funds are short, e.g.
            // balance 5.00 with balanceEnough false reads "零钱(余额¥5.00) 余额不足" in grey.
            addType(balanceEnough ? "零钱(余额¥" + payList.balance + ")" : "零钱(余额¥" + payList.balance + ") 余额不足",
                    balanceEnough, 1, null);
        }
        // A null card list is skipped; an empty one adds no rows.
        if (payList.bankList != null) {
            for (BankEntity bank : payList.bankList) {
                // Each card row carries its own BankEntity, so the listener learns which card was
                // picked.
                addType(bank.bankName + "(" + bank.bankNo + ")", true, 2, bank);
            }
        }
        // Types 3 and 4 appear only when their flags are true and pass a null bank.
        if (payList.bankPay) {
            addType("银行卡支付", true, 3, null);
        }
        if (payList.aliPayH5) {
            addType("支付宝支付", true, 4, null);
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds one 50dp-high row with 16dp side padding; enabled sets both the text color and
     * whether the row reacts to taps.
     */
    private void addType(String text, boolean enabled, int type, BankEntity bank) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(15);
        item.setTextColor(enabled ? Color.parseColor("#333333") : Color.parseColor("#999999"));
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        // Disabled rows get no click listener, so tapping them leaves the popup open.
        if (enabled) {
            // type and bank are captured per row; the listener field is read only when the row is
            // clicked.
            item.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onChose(type, bank);
                }
                dismiss();
            });
        }
        // Sizes in dp are converted with the screen density, e.g. density 2.0 gives rows 100 px
        // high with 32 px padding.
        layType.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onChose(int type, BankEntity bankEntity);
    }

    @Override
    public void dismiss() {
        // The popup closes first, then the stored window gets alpha 1 back and its dim flag
        // cleared.
        super.dismiss();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }
}
