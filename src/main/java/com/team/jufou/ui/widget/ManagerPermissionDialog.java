package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.team.jufou.R;

/**
 * 群管理员权限说明
 */
public class ManagerPermissionDialog extends Dialog {

    public ManagerPermissionDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_manager_permission_tip);
        ButterKnife.bind(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        dismiss();
    }
}
