/*
 * A wrap-content drop-down menu whose three entries start the add-friend, user-choice and scan
 * screens. show dims the host window by setting its alpha to 0.6 and adding FLAG_DIM_BEHIND.
 * dismiss restores alpha 1, clears the flag and releases the ButterKnife bindings. show has to run
 * before dismiss, because dismiss reads the window that show stores.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.team.jufou.R;
import com.team.jufou.ui.activity.ScanActivity;
import com.team.jufou.ui.activity.chat.AddFriendActivity;
import com.team.jufou.ui.activity.chat.ChoiceUserActivity;

public class MessageAddPopWindow extends PopupWindow {
    private Unbinder unbinder;
    private Window window;
    private Context context;


    public MessageAddPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_message_add, null);
        setContentView(view);
        // Binding follows setContentView so the three entry ids are found in the inflated menu and
        // routed to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the transparent background, outside touches and focus enabled, a tap outside the
        // menu closes it through the overridden dismiss, which also undims the window.
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);

    }

    public void show(View parent, Window window) {
        this.window = window;
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        // Zero offsets place the menu directly under the parent anchor, aligned by Gravity.BOTTOM.
        this.showAsDropDown(parent, 0, 0, Gravity.BOTTOM);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(params);
        // After unbinding, the entry views have no click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.add_friend, R.id.group, R.id.sweep})
    public void onViewClicked(View view) {
        // Each branch both starts its screen and dismisses, so the host window is undimmed
        // whichever entry is tapped.
        switch (view.getId()) {
            case R.id.add_friend:
                context.startActivity(new Intent(context, AddFriendActivity.class));
                dismiss();
                break;
            case R.id.group:
                dismiss();
                context.startActivity(new Intent(context, ChoiceUserActivity.class));
                break;
            case R.id.sweep:
                context.startActivity(new Intent(context, ScanActivity.class));
                dismiss();
                break;
        }
    }
}
