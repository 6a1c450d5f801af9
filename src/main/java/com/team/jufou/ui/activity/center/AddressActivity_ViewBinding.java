/*
 * Connects AddressActivity's view fields and its onViewClicked handler to the views of a layout,
 * and later disconnects them. The constructor finds each required view in the source view, casts
 * it to the field's type and stores it in the activity. For delete, clear, save and lay_address,
 * it also registers a DebouncingOnClickListener that forwards to onViewClicked. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses all of this and can
 * succeed only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

@SuppressWarnings("ALL")
public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    /**
     * Clicked views are kept here so unbind can remove their listeners.
     */
    private View view7f08010e;

    private View view7f0800e3;

    private View view7f080364;

    private View view7f0801e7;

    public AddressActivity_ViewBinding(AddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredView throws, naming the field and method, when an id is missing from the
     * source, so a layout without one of these ids fails at bind time.
     */
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        view7f08010e = view;
        // The debouncing listener ignores a click that follows too closely after the previous one,
        // so a quick double tap on save or delete reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
        target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
        view7f0800e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", EditText.class);
        target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", Switch.class);
        // save and lay_address have no activity field; only their View is kept, for removing the
        // listener later.
        view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        view7f080364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
        view7f0801e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields and removing the listeners drops the references between
        // the views and the activity once unbinding is done.
        target.delete = null;
        target.name = null;
        target.phone = null;
        target.clear = null;
        target.address = null;
        target.details = null;
        target.isDefault = null;

        view7f08010e.setOnClickListener(null);
        view7f08010e = null;
        view7f0800e3.setOnClickListener(null);
        view7f0800e3 = null;
        view7f080364.setOnClickListener(null);
        view7f080364 = null;
        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
    }
}
