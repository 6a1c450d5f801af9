/*
 * Full-screen loading dialog with an optional message line; onCreate installs the layout and binds
 * the message TextView, and show(String) fills or hides that line.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.team.jufou.R;

public class ProgressDialog extends Dialog {

    @BindView(R.id.content)
    TextView content;

    public ProgressDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
    }

    /**
     * super.show comes first because the first show runs onCreate, which binds content. Touching
     * content before that would hit null. An empty or null msg hides the text view.
     */
    public void show(String msg) {
        super.show();
        if (!TextUtils.isEmpty(msg)) {
            content.setText(msg);
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(View.GONE);
        }
        // The window attributes are reapplied on every show, so the window fills the screen with
        // its content centered.
        WindowManager.LayoutParams wp = this.getWindow().getAttributes();
        wp.gravity = Gravity.CENTER;
        wp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(wp);
    }
}
