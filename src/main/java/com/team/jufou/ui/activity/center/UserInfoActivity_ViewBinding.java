/*
 * Connects UserInfoActivity to its layout. It looks up the eight annotated views under a root
 * view, stores them in the activity's fields, and gives each of the nine rows a debounced click
 * listener that forwards to onViewClicked. The clickable views are also kept here, so that unbind
 * can detach their listeners and drop every reference. The lay_id view is used both as the layId
 * field and as a click target.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value means the bindings have already
     * been cleared.
     */
    private UserInfoActivity target;

    /**
     * One field per clickable row, kept only so unbind can remove that row's listener.
     */
    private View view7f080224;
    private View view7f080220;
    private View view7f080231;
    private View view7f080278;
    private View view7f08023d;
    private View view7f080202;
    private View view7f08024a;
    private View view7f080260;
    private View view7f0801f4;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's view tree.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, naming the field
        // or method in the message.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.id = Utils.findRequiredViewAsType(source, R.id.id, "field 'id'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
        // A single view object backs both the layId field and its click handler; the activity
        // later adds its long-click listener to this same view.
        view = Utils.findRequiredView(source, R.id.lay_id, "field 'layId' and method 'onViewClicked'");
        target.layId = Utils.castView(view, R.id.lay_id, "field 'layId'", RelativeLayout.class);
        view7f080224 = view;
        // Each debounced listener drops extra taps that come in quick succession, so a double tap
        // does not open two dialogs or screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_header, "method 'onViewClicked'");
        view7f080220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_nickname, "method 'onViewClicked'");
        view7f080231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_wechat, "method 'onViewClicked'");
        view7f080278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_phone, "method 'onViewClicked'");
        view7f08023d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_code, "method 'onViewClicked'");
        view7f080202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_receive_address, "method 'onViewClicked'");
        view7f08024a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_sex, "method 'onViewClicked'");
        view7f080260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_birthday, "method 'onViewClicked'");
        view7f0801f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call to unbind throws; clearing target first is what makes that repeat call
        // detectable.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it holds no layout views after unbinding.
        target.header = null;
        target.nickname = null;
        target.wechat = null;
        target.phone = null;
        target.id = null;
        target.sex = null;
        target.birthday = null;
        target.layId = null;

        // Each kept row has its listener removed before the field is nulled, because this field is
        // the only handle this class has on that row.
        view7f080224.setOnClickListener(null);
        view7f080224 = null;
        view7f080220.setOnClickListener(null);
        view7f080220 = null;
        view7f080231.setOnClickListener(null);
        view7f080231 = null;
        view7f080278.setOnClickListener(null);
        view7f080278 = null;
        view7f08023d.setOnClickListener(null);
        view7f08023d = null;
        view7f080202.setOnClickListener(null);
        view7f080202 = null;
        view7f08024a.setOnClickListener(null);
        view7f08024a = null;
        view7f080260.setOnClickListener(null);
        view7f080260 = null;
        view7f0801f4.setOnClickListener(null);
        view7f0801f4 = null;
    }
}
