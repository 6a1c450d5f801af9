/*
 * Connects CollectionDetailsActivity's annotated view fields and its menu click handler to views
 * under a given root, and undoes that in unbind.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class CollectionDetailsActivity_ViewBinding implements Unbinder {
    private CollectionDetailsActivity target;

    /**
     * Holds the menu view only so that unbind can detach its click listener.
     */
    private View view7f0802a3;

    public CollectionDetailsActivity_ViewBinding(CollectionDetailsActivity target) {
        // Without an explicit root, the activity's window decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectionDetailsActivity_ViewBinding(final CollectionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the root or the view has another type, so a
        // layout mismatch fails at bind time instead of leaving a null field.
        target.sourceName = Utils.findRequiredViewAsType(source, R.id.source_name, "field 'sourceName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
        view7f0802a3 = view;
        // Menu clicks go through a debouncing listener, which drops rapid repeat taps so that one
        // quick double tap does not open two pop-ups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CollectionDetailsActivity target = this.target;
        // Calling unbind twice throws. target is cleared first, so any later call hits this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sourceName = null;
        target.time = null;
        target.image = null;
        target.text = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;
    }
}
