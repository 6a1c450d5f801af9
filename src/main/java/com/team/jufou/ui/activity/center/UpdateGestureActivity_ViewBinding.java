/*
 * Connects UpdateGestureActivity's annotated view fields and its pay_pwd click handler to views in
 * the layout, and detaches them again on unbind.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ihsg.patternlocker.PatternIndicatorView;
import com.github.ihsg.patternlocker.PatternLockerView;
import com.team.jufou.R;

public class UpdateGestureActivity_ViewBinding implements Unbinder {
    private UpdateGestureActivity target;

    private View payPwdView;

    public UpdateGestureActivity_ViewBinding(UpdateGestureActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateGestureActivity_ViewBinding(final UpdateGestureActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or the view has another type; the field name is
        // included in the error message.
        target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", PatternIndicatorView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_view, "field 'lockView'", PatternLockerView.class);
        view = Utils.findRequiredView(source, R.id.pay_pwd, "method 'onViewClicked'");
        // Kept only so that unbind can remove the listener; the view has no field in the activity.
        payPwdView = view;
        // The debouncing listener filters out rapid repeated clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateGestureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.indicatorView = null;
        target.tip = null;
        target.lockView = null;
        payPwdView.setOnClickListener(null);
        payPwdView = null;
    }
}
