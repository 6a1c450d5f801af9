/*
 * Supplies only the dialog_add_search_tip layout to LayoutTipDialog, and takes all display
 * behavior from that parent class.
 */
package com.team.jufou.ui.widget;

import android.content.Context;

import com.team.jufou.R;

/**
 * 提示对方不允许通过搜索添加好友
 */
public class AddSearchDialog extends LayoutTipDialog {

    public AddSearchDialog(Context context) {
        super(context, R.layout.dialog_add_search_tip);
    }
}
