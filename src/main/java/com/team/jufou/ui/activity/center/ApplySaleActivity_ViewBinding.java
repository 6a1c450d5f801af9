/*
 * Connects ApplySaleActivity's view fields and onViewClicked to the views of a layout, and later
 * releases them. The constructor finds and casts each required view from the source and stores it
 * in the activity. For type, reason and apply_sale, it also keeps the view and registers a
 * DebouncingOnClickListener that forwards to onViewClicked. The one-argument constructor uses the
 * window's decor view. unbind clears the fields and listeners and can succeed only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

@SuppressWarnings("ALL")
public class ApplySaleActivity_ViewBinding implements Unbinder {
    private ApplySaleActivity target;

    /**
     * Clicked views are kept here so unbind can remove their listeners.
     */
    private View view7f08043a;

    private View view7f080339;

    private View view7f080096;

    public ApplySaleActivity_ViewBinding(ApplySaleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplySaleActivity_ViewBinding(final ApplySaleActivity target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
        target.realPrice = Utils.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
        // type and reason are both fields and click targets, so one lookup fills the field and
        // gets the listener.
        view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
        target.type = Utils.castView(view, R.id.type, "field 'type'", TextView.class);
        view7f08043a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onViewClicked'");
        target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
        view7f080339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        // apply_sale is only a click target, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.apply_sale, "method 'onViewClicked'");
        view7f080096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ApplySaleActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.name = null;
        target.price = null;
        target.isNew = null;
        target.realPrice = null;
        target.type = null;
        target.reason = null;
        target.amount = null;
        target.content = null;

        // Removing the listeners stops the views from keeping the activity reachable after
        // unbinding.
        view7f08043a.setOnClickListener(null);
        view7f08043a = null;
        view7f080339.setOnClickListener(null);
        view7f080339 = null;
        view7f080096.setOnClickListener(null);
        view7f080096 = null;
    }
}
