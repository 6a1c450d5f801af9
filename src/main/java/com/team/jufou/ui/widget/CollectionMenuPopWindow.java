/*
 * Bottom menu for a collection item with save, send, delete and cancel actions. show dims the host
 * window, shows the save entry and its divider only when hasVideo is true, and opens the popup at
 * the bottom of the parent. Each action notifies OnMenuClickListener if one is set and then
 * dismisses. dismiss restores the window stored by show and releases the bindings on its first
 * call.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.team.jufou.R;

public class CollectionMenuPopWindow extends PopupWindow {

    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.divider)
    View divider;
    private Unbinder unbinder;

    private OnMenuClickListener onMenuClickListener;

    /**
     * show sets this and dismiss reads it, so dismiss depends on show having run first.
     */
    private Window window;

    public CollectionMenuPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_collection_menu, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
    }

    public void show(View parent, Window window, boolean hasVideo) {
        this.window = window;
        // The save entry and its divider are hidden together when there is no video, so no stray
        // divider is left.
        save.setVisibility(hasVideo?View.VISIBLE:View.GONE);
        divider.setVisibility(hasVideo?View.VISIBLE:View.GONE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.save, R.id.send, R.id.delete, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save:
                if (onMenuClickListener != null) {
                    onMenuClickListener.saveClick();
                }
                // The listener runs before dismiss, while the bound views still exist.
                dismiss();
                break;
            case R.id.send:
                if (onMenuClickListener != null) {
                    onMenuClickListener.sendClick();
                }
                dismiss();
                break;
            case R.id.delete:
                if (onMenuClickListener != null) {
                    onMenuClickListener.deleteClick();
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the 0.6 alpha and the dim flag set in show.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1.0f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
        // After the first dismiss, save and divider are null. The null check keeps later dismisses
        // from reaching the binding's already-cleared exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnMenuClickListener {
        void saveClick();

        void sendClick();

        void deleteClick();
    }
}
