/*
 * Looks up the chat-info screen's views under a root view, assigns them to the ChatInfoActivity's
 * fields, and sends clicks on seventeen views to the activity's single onViewClicked(View) method
 * through debouncing listeners. Four of the clickable views are Switches, so the handler runs
 * after the switch has already flipped its checked state. The constructor fails fast with an
 * IllegalStateException on any missing or mistyped required id. The view fields hold each
 * clickable view so that unbind, callable once, can null the activity's fields and remove every
 * listener it added.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChatInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which uses null to
     * detect a repeated call and throw.
     */
    private ChatInfoActivity target;

    /**
     * These seventeen fields each keep one view that received a click listener, eleven of them
     * also stored on the activity and six not. They exist only so unbind can remove each listener;
     * nothing else reads them.
     */
    private View view7f0802ed;
    private View view7f08011e;
    private View view7f08011f;
    private View view7f0802cb;
    private View view7f080219;
    private View view7f08010e;
    private View view7f08029a;
    private View view7f08021b;
    private View view7f08021f;
    private View view7f08021e;
    private View view7f080200;
    private View view7f08021c;
    private View view7f08021d;
    private View view7f080218;
    private View view7f0801fd;
    private View view7f0800e4;
    private View view7f080204;

    /**
     * Uses the window's decor view as the search root. The activity's content must therefore be
     * set before this runs, or the first lookup throws.
     */
    public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because every anonymous listener captures it. Each listener keeps the
     * activity reachable from its view until unbind clears it. All lookups search only within
     * source.
     */
    public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text feeds only the exception message, thrown if R.id.header is missing from
        // source or is not an ImageView.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        // A Switch toggles its checked state inside performClick before calling its click
        // listener. When onViewClicked runs for overhead, isChecked already returns the new value,
        // e.g. true after a tap on an unchecked switch.
        view = Utils.findRequiredView(source, R.id.overhead, "field 'overhead' and method 'onViewClicked'");
        target.overhead = Utils.castView(view, R.id.overhead, "field 'overhead'", Switch.class);
        view7f0802ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.disturb, "field 'disturb' and method 'onViewClicked'");
        target.disturb = Utils.castView(view, R.id.disturb, "field 'disturb'", Switch.class);
        view7f08011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // disturbRemind gets its own listener, while its container lay_disturb_remind below is
        // bound only as a field and receives no click routing.
        view = Utils.findRequiredView(source, R.id.disturb_remind, "field 'disturbRemind' and method 'onViewClicked'");
        target.disturbRemind = Utils.castView(view, R.id.disturb_remind, "field 'disturbRemind'", Switch.class);
        view7f08011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
        // R.id.notice is cast to Switch here, while ChatActivity binds the same id name as a
        // different view type. The cast only checks the view actually found in this layout.
        view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
        target.notice = Utils.castView(view, R.id.notice, "field 'notice'", Switch.class);
        view7f0802cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each plain field lookup throws on the first missing id, so any fields listed after a
        // failure stay unset and no listeners after that point are attached.
        target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
        target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
        target.groupNickname = Utils.findRequiredViewAsType(source, R.id.group_nickname, "field 'groupNickname'", TextView.class);
        target.groupCode = Utils.findRequiredViewAsType(source, R.id.group_code, "field 'groupCode'", TextView.class);
        target.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", TextView.class);
        target.layGroup = Utils.findRequiredViewAsType(source, R.id.lay_group, "field 'layGroup'", LinearLayout.class);
        // Field and listener share one lookup. The view is stored both on the activity and in
        // view7f080219, and those two references are cleared separately in unbind.
        view = Utils.findRequiredView(source, R.id.lay_group_header, "field 'layGroupHeader' and method 'onViewClicked'");
        target.layGroupHeader = Utils.castView(view, R.id.lay_group_header, "field 'layGroupHeader'", RelativeLayout.class);
        view7f080219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.groupNameNext = Utils.findRequiredViewAsType(source, R.id.group_name_next, "field 'groupNameNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        view7f08010e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_more, "field 'lookMore' and method 'onViewClicked'");
        target.lookMore = Utils.castView(view, R.id.look_more, "field 'lookMore'", TextView.class);
        view7f08029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_group_manage, "field 'layGroupManage' and method 'onViewClicked'");
        target.layGroupManage = Utils.castView(view, R.id.lay_group_manage, "field 'layGroupManage'", RelativeLayout.class);
        view7f08021b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_group_red, "field 'layGroupRed' and method 'onViewClicked'");
        target.layGroupRed = Utils.castView(view, R.id.lay_group_red, "field 'layGroupRed'", RelativeLayout.class);
        view7f08021f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_group_notice, "field 'layGroupNotice' and method 'onViewClicked'");
        target.layGroupNotice = Utils.castView(view, R.id.lay_group_notice, "field 'layGroupNotice'", RelativeLayout.class);
        view7f08021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a field only, so clicks on this container are not routed to onViewClicked
        // unless the activity sets its own listener.
        target.layDisturbRemind = Utils.findRequiredViewAsType(source, R.id.lay_disturb_remind, "field 'layDisturbRemind'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lay_clean, "field 'layClean' and method 'onViewClicked'");
        target.layClean = Utils.castView(view, R.id.lay_clean, "field 'layClean'", RelativeLayout.class);
        view7f080200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layNotice = Utils.findRequiredViewAsType(source, R.id.lay_notice, "field 'layNotice'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // These six views, from lay_group_name through lay_complaint, are click targets without
        // activity fields. Their only stored reference is the matching view field, which unbind
        // uses to detach them.
        view = Utils.findRequiredView(source, R.id.lay_group_name, "method 'onViewClicked'");
        view7f08021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_group_nickname, "method 'onViewClicked'");
        view7f08021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_group_code, "method 'onViewClicked'");
        view7f080218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_chat_record, "method 'onViewClicked'");
        view7f0801fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // clear_record and lay_clean both reach the same handler, so onViewClicked must
        // distinguish them by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.clear_record, "method 'onViewClicked'");
        view7f0800e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_complaint, "method 'onViewClicked'");
        view7f080204 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears target first so that a second call finds null and throws IllegalStateException
        // instead of repeating the cleanup on views already released.
        ChatInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all bound activity fields, including those that also have listeners. The activity
        // must not use any of them after unbind without checking for null.
        target.header = null;
        target.overhead = null;
        target.disturb = null;
        target.disturbRemind = null;
        target.clean = null;
        target.notice = null;
        target.userList = null;
        target.vip = null;
        target.groupName = null;
        target.groupNickname = null;
        target.groupCode = null;
        target.groupNotice = null;
        target.layGroup = null;
        target.layGroupHeader = null;
        target.groupNameNext = null;
        target.delete = null;
        target.lookMore = null;
        target.layGroupManage = null;
        target.layGroupRed = null;
        target.layGroupNotice = null;
        target.layDisturbRemind = null;
        target.layClean = null;
        target.layNotice = null;
        target.toolbarTitle = null;

        // Each listener's anonymous class holds the activity. Setting it to null and then dropping
        // the stored view leaves no path from the views back to the activity through this binding.
        view7f0802ed.setOnClickListener(null);
        view7f0802ed = null;
        view7f08011e.setOnClickListener(null);
        view7f08011e = null;
        view7f08011f.setOnClickListener(null);
        view7f08011f = null;
        view7f0802cb.setOnClickListener(null);
        view7f0802cb = null;
        view7f080219.setOnClickListener(null);
        view7f080219 = null;
        view7f08010e.setOnClickListener(null);
        view7f08010e = null;
        view7f08029a.setOnClickListener(null);
        view7f08029a = null;
        view7f08021b.setOnClickListener(null);
        view7f08021b = null;
        view7f08021f.setOnClickListener(null);
        view7f08021f = null;
        view7f08021e.setOnClickListener(null);
        view7f08021e = null;
        view7f080200.setOnClickListener(null);
        view7f080200 = null;
        view7f08021c.setOnClickListener(null);
        view7f08021c = null;
        view7f08021d.setOnClickListener(null);
        view7f08021d = null;
        view7f080218.setOnClickListener(null);
        view7f080218 = null;
        view7f0801fd.setOnClickListener(null);
        view7f0801fd = null;
        view7f0800e4.setOnClickListener(null);
        view7f0800e4 = null;
        // After the last pair this binding holds no views and no activity. Binding again needs a
        // new instance, because calling unbind again here throws.
        view7f080204.setOnClickListener(null);
        view7f080204 = null;
    }
}
