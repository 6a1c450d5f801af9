/*
 * Shows a bottom-sheet menu for a friend's profile, whose blacklist row reads 移出黑名单 or 加入黑名单
 * depending on isBlackList. Every row, cancel included, goes through onViewClicked. That method
 * closes the sheet first and then maps the send, black and delete rows to the matching
 * OnMenuClickListener method.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.team.jufou.R;

/**
 * 好友资料页的更多菜单：推荐给朋友、加入 / 移出黑名单、删除好友
 */
public class DetailedInfoDialog extends BottomSheetDialog {
    private OnMenuClickListener onMenuClickListener;

    public DetailedInfoDialog(Context context, boolean isBlackList) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_detailed_info, null);
        setContentView(rootView);
        try {
            ((ViewGroup) rootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        ((TextView) rootView.findViewById(R.id.black)).setText(isBlackList ? "移出黑名单" : "加入黑名单");
        rootView.findViewById(R.id.send).setOnClickListener(this::onViewClicked);
        rootView.findViewById(R.id.black).setOnClickListener(this::onViewClicked);
        rootView.findViewById(R.id.delete).setOnClickListener(this::onViewClicked);
        rootView.findViewById(R.id.cancel).setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        // Dismisses before checking for a listener, so every row closes the sheet even when no
        // listener is set.
        dismiss();
        if (onMenuClickListener == null) {
            return;
        }
        // cancel has no case here, so it only closes the sheet.
        switch (view.getId()) {
            case R.id.send:
                onMenuClickListener.sendClick();
                break;
            case R.id.black:
                // The listener decides whether to add or remove, because the dialog passes no
                // blacklist state.
                onMenuClickListener.blackListClick();
                break;
            case R.id.delete:
                onMenuClickListener.deleteClick();
                break;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnMenuClickListener {
        void sendClick();

        void blackListClick();

        void deleteClick();
    }
}
