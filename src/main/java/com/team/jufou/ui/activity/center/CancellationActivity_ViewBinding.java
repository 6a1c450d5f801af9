/*
 * Binds the agreement CheckBox into CancellationActivity and routes taps on the confirm button to
 * onViewClicked, passing the tapped view so the handler's id check matches. The tap passes through
 * a DebouncingOnClickListener, which ignores a tap that comes too soon after the previous one.
 * unbind reverses both and throws if called a second time.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class CancellationActivity_ViewBinding implements Unbinder {
    private CancellationActivity target;

    /**
     * Held only so unbind can remove the confirm button's listener.
     */
    private View view7f0803d4;

    @UiThread
    public CancellationActivity_ViewBinding(CancellationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
        this.target = target;

        View view;
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view7f0803d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the confirm button itself, so its id is R.id.sure.
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CancellationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.agreement = null;

        // Removing the listener lets the button drop its reference to the activity.
        view7f0803d4.setOnClickListener(null);
        view7f0803d4 = null;
    }
}
