/*
 * Binds UnsealDetailsActivity's text views, image grid, reply section and submit button to views
 * under a root, and routes submit taps to the no-argument onViewClicked. Every lookup is required
 * and typed, so a missing id or a mismatched class fails at bind time. unbind may run only once
 * and reverses all field assignments and the listener.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.StateButton;

public class UnsealDetailsActivity_ViewBinding implements Unbinder {
    private UnsealDetailsActivity target;

    /**
     * Kept so unbind can detach the submit listener.
     */
    private View view7f0803d2;

    /**
     * The decor view root lets lookups reach every view in the window.
     */
    public UnsealDetailsActivity_ViewBinding(UnsealDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnsealDetailsActivity_ViewBinding(final UnsealDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // dividerReply is used only as a plain View, so it is looked up without a cast.
        target.dividerReply = Utils.findRequiredView(source, R.id.divider_reply, "field 'dividerReply'");
        target.reply = Utils.findRequiredViewAsType(source, R.id.reply, "field 'reply'", TextView.class);
        target.layReply = Utils.findRequiredViewAsType(source, R.id.lay_reply, "field 'layReply'", LinearLayout.class);
        // submit is both a field and the click source, so it is found once and cast to
        // StateButton.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", StateButton.class);
        view7f0803d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's method takes no view, since submit is the only clicked view.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UnsealDetailsActivity target = this.target;
        // A repeat call throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.time = null;
        target.content = null;
        target.imageList = null;
        target.status = null;
        target.dividerReply = null;
        target.reply = null;
        target.layReply = null;
        target.submit = null;

        view7f0803d2.setOnClickListener(null);
        view7f0803d2 = null;
    }
}
