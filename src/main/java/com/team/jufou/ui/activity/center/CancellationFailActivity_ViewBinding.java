/*
 * Binds the group TextView into CancellationFailActivity and makes it a debounced click target
 * that calls onViewClicked with the tapped view. The same view serves as both field and click
 * target, so it is found once and then cast. unbind clears the field, removes the listener and
 * throws if called a second time.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class CancellationFailActivity_ViewBinding implements Unbinder {
    private CancellationFailActivity target;

    private View view7f080182;

    @UiThread
    public CancellationFailActivity_ViewBinding(CancellationFailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancellationFailActivity_ViewBinding(final CancellationFailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so an error about a missing id
        // mentions both uses.
        view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onViewClicked'");
        // castView throws if the view found is not a TextView.
        target.group = Utils.castView(view, R.id.group, "field 'group'", TextView.class);
        view7f080182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancellationFailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.group = null;

        // Detaching the listener stops the view from keeping the activity reachable after unbind.
        view7f080182.setOnClickListener(null);
        view7f080182 = null;
    }
}
