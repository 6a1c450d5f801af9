/*
 * Connects a ForwardDialog to its inflated views by assigning its four view fields and routing
 * cancel and sure clicks to its onViewClicked. unbind reverses both steps. The two View fields
 * keep the clickable views only so that unbind can detach their listeners.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ForwardDialog_ViewBinding implements Unbinder {
    private ForwardDialog target;

    private View view7f0800ca;
    private View view7f0803d4;

    public ForwardDialog_ViewBinding(ForwardDialog target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as it is when onCreate binds.
        this(target, target.getWindow().getDecorView());
    }

    public ForwardDialog_ViewBinding(final ForwardDialog target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
        view7f0800ca = view;
        // Both buttons call the same onViewClicked, which tells them apart by view id, and the
        // debouncing listener filters out rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        view7f0803d4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForwardDialog target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.name = null;
        target.tvContent = null;
        target.image = null;

        view7f0800ca.setOnClickListener(null);
        view7f0800ca = null;
        view7f0803d4.setOnClickListener(null);
        view7f0803d4 = null;
    }
}
