/*
 * Connects DetailedInfoActivity's annotated fields and onViewClicked to its layout through
 * ButterKnife. The constructor finds each required view in source, casts it and assigns it to the
 * activity. For the five clickable views (back, lay_mark, send, more, lay_type), it also keeps the
 * view in a field and attaches a DebouncingOnClickListener that forwards to onViewClicked. unbind
 * undoes this once: it nulls the activity's fields, detaches the listeners and clears the stored
 * views, and a second call throws IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class DetailedInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a repeated unbind.
     */
    private DetailedInfoActivity target;

    /**
     * These hold the clickable views so that unbind can detach their listeners. They are the only
     * references this class keeps to them.
     */
    private View view2131230892;
    private View view2131231273;
    private View view2131231414;
    private View view2131231341;
    private View view2131231617;

    public DetailedInfoActivity_ViewBinding(DetailedInfoActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public DetailedInfoActivity_ViewBinding(final DetailedInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description when the id is absent or the
        // view has another type, so a layout change that drops a view fails here at bind time.
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.headerTop = Utils.findRequiredViewAsType(source, R.id.header_top, "field 'headerTop'", ImageView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
        target.layId = Utils.findRequiredViewAsType(source, R.id.lay_id, "field 'layId'", RelativeLayout.class);
        target.blacklist = Utils.findRequiredViewAsType(source, R.id.blacklist, "field 'blacklist'", TextView.class);
        // Finds and casts in two steps because the same view is also stored for unbinding and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.lay_mark, "field 'layMark' and method 'onViewClicked'");
        target.layMark = Utils.castView(view, R.id.lay_mark, "field 'layMark'", RelativeLayout.class);
        view2131231273 = view;
        // The debouncing listener ignores a further click until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onViewClicked'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
        view2131231617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
        view2131231414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // type has no click binding; only its parent layType is clickable.
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_type, "field 'layType' and method 'onViewClicked'");
        target.layType = Utils.castView(view, R.id.lay_type, "field 'layType'", RelativeLayout.class);
        view2131231341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layNickname = Utils.findRequiredViewAsType(source, R.id.lay_nickname, "field 'layNickname'", RelativeLayout.class);
        // back is bound only for clicks and has no matching field on the activity.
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
        DetailedInfoActivity target = this.target;
        // Makes unbind single-use: after the first call target is null and any later call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTitle = null;
        target.header = null;
        target.headerTop = null;
        target.sex = null;
        target.name = null;
        target.nickname = null;
        target.id = null;
        target.layId = null;
        target.blacklist = null;
        target.layMark = null;
        target.send = null;
        target.more = null;
        target.type = null;
        target.layType = null;
        target.layNickname = null;

        // Detaching the listeners drops the anonymous listeners, each of which holds the activity,
        // before the stored views are cleared.
        view2131231273.setOnClickListener(null);
        view2131231273 = null;
        view2131231617.setOnClickListener(null);
        view2131231617 = null;
        view2131231414.setOnClickListener(null);
        view2131231414 = null;
        view2131231341.setOnClickListener(null);
        view2131231341 = null;
        view2131230892.setOnClickListener(null);
        view2131230892 = null;
    }
}
