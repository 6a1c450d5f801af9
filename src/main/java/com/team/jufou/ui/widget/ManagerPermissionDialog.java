/*
 * Tip dialog for the group manager permission layout; centering, sizing and closing come from
 * LayoutTipDialog.
 */
package com.team.jufou.ui.widget;

import android.content.Context;

import com.team.jufou.R;

/**
 * 群管理员权限说明
 */
public class ManagerPermissionDialog extends LayoutTipDialog {

    public ManagerPermissionDialog(Context context) {
        super(context, R.layout.dialog_manager_permission_tip);
    }
}
