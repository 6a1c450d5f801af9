/*
 * Connects BankActivity's list field and add-button handler to the inflated views, and undoes both
 * on unbind. The one-argument constructor searches the window's decor view. Taps on the add button
 * go through ButterKnife's DebouncingOnClickListener, which drops a tap that follows the previous
 * one too closely, before onViewClicked runs.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class BankActivity_ViewBinding implements Unbinder {
    private BankActivity target;

    /**
     * Kept only so unbind can detach the add button's listener.
     */
    private View view7f080069;

    @UiThread
    public BankActivity_ViewBinding(BankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankActivity_ViewBinding(final BankActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the layout has no view with this id or the view has the
        // wrong type.
        target.bankList = Utils.findRequiredViewAsType(source, R.id.bank_list, "field 'bankList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
        view7f080069 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bankList = null;

        view7f080069.setOnClickListener(null);
        view7f080069 = null;
    }
}
