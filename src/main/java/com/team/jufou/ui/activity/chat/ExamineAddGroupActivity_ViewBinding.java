/*
 * Connects ExamineAddGroupActivity's annotated fields and onViewClicked to its layout through
 * ButterKnife. The constructor looks up each required view, casts it and assigns it to the
 * activity. Join and back each get a DebouncingOnClickListener that forwards to onViewClicked.
 * unbind works once: it nulls the fields, detaches both listeners and clears the stored views.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ExamineAddGroupActivity_ViewBinding implements Unbinder {
    private ExamineAddGroupActivity target;

    /**
     * Kept only so unbind can remove the click listeners from the back and join views.
     */
    private View view2131230892;
    private View view2131231185;

    public ExamineAddGroupActivity_ViewBinding(ExamineAddGroupActivity target) {
        // Searches from the window's decor view, which covers the whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineAddGroupActivity_ViewBinding(final ExamineAddGroupActivity target, View source) {
        this.target = target;

        View view;
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        // join is both a field and a click target, so it is found once, cast, stored and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
        target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
        view2131231185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Throws with the quoted description if user_list is absent or is not a RecyclerView.
        target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
        // back is bound only for clicks; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view2131230892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ExamineAddGroupActivity target = this.target;
        // A second unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTitle = null;
        target.header = null;
        target.name = null;
        target.sex = null;
        target.tip = null;
        target.join = null;
        target.userList = null;

        // Listeners are detached before the references are cleared, so the views stop holding
        // listeners that reference the activity.
        view2131231185.setOnClickListener(null);
        view2131231185 = null;
        view2131230892.setOnClickListener(null);
        view2131230892 = null;
    }
}
