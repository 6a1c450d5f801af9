/*
 * Binds UnLockSettingActivity's two switches and its update row to views under a root, and routes
 * a tap on any of the three to onViewClicked, which tells them apart by id. Each view is both a
 * field and a click source, so it is found once, cast to its type, and kept for unbind. unbind may
 * run only once; it nulls the fields and detaches the three listeners.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class UnLockSettingActivity_ViewBinding implements Unbinder {
    private UnLockSettingActivity target;

    /**
     * Kept so unbind can detach the fingerprint switch's listener.
     */
    private View view7f08015d;

    /**
     * Kept so unbind can detach the gesture switch's listener.
     */
    private View view7f080173;

    /**
     * Kept so unbind can detach the update row's listener.
     */
    private View view7f080270;

    /**
     * Using the decor view as the root lets lookups reach every view in the window.
     */
    public UnLockSettingActivity_ViewBinding(UnLockSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnLockSettingActivity_ViewBinding(final UnLockSettingActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view that is not a Switch throws here, at bind time.
        view = Utils.findRequiredView(source, R.id.fingerprint, "field 'fingerprint' and method 'onViewClicked'");
        target.fingerprint = Utils.castView(view, R.id.fingerprint, "field 'fingerprint'", Switch.class);
        view7f08015d = view;
        // Debounced: a second tap in the same frame is dropped. The Switch has already toggled
        // when this runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.gesture, "field 'gesture' and method 'onViewClicked'");
        target.gesture = Utils.castView(view, R.id.gesture, "field 'gesture'", Switch.class);
        view7f080173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_update, "field 'layUpdate' and method 'onViewClicked'");
        target.layUpdate = Utils.castView(view, R.id.lay_update, "field 'layUpdate'", RelativeLayout.class);
        view7f080270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UnLockSettingActivity target = this.target;
        // A repeat call throws, because target was nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fingerprint = null;
        target.gesture = null;
        target.layUpdate = null;

        view7f08015d.setOnClickListener(null);
        view7f08015d = null;
        view7f080173.setOnClickListener(null);
        view7f080173 = null;
        view7f080270.setOnClickListener(null);
        view7f080270 = null;
    }
}
