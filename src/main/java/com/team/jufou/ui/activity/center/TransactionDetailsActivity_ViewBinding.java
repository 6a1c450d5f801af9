/*
 * Connects TransactionDetailsActivity's annotated fields to views found under a root view. It
 * sends taps on the details and copy views to onViewClicked, which tells them apart by view id.
 * Each lookup is required and typed, so a missing id or a wrong view class throws at bind time
 * rather than later. unbind reverses every field assignment and detaches both listeners.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    private TransactionDetailsActivity target;

    /**
     * Holds the details view so unbind can remove its click listener.
     */
    private View view7f080119;

    /**
     * Holds the copy view for the same reason. Copy has no field in the activity, so this is its
     * only reference here.
     */
    private View view7f080103;

    /**
     * Uses the decor view as the root so lookups span the whole window.
     */
    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
        target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
        // details is needed both as a field and as a click source, so it is found once, cast to
        // TextView, and kept.
        view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
        target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
        view7f080119 = view;
        // Debounced listener: repeat taps in the same frame are dropped before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.payTypeText = Utils.findRequiredViewAsType(source, R.id.payTypeText, "field 'payTypeText'", TextView.class);
        target.layPayType = Utils.findRequiredViewAsType(source, R.id.lay_pay_type, "field 'layPayType'", LinearLayout.class);
        // Copy is bound only to the click method, so it needs no cast.
        view = Utils.findRequiredView(source, R.id.copy, "method 'onViewClicked'");
        view7f080103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TransactionDetailsActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.price = null;
        target.type = null;
        target.time = null;
        target.order = null;
        target.balance = null;
        target.remark = null;
        target.details = null;
        target.payTypeText = null;
        target.layPayType = null;

        // Detaching the listeners drops the anonymous listeners' hold on the activity.
        view7f080119.setOnClickListener(null);
        view7f080119 = null;
        view7f080103.setOnClickListener(null);
        view7f080103 = null;
    }
}
