/*
 * Binds UpdatePwdActivity's three view fields and sends clicks on pwd_hide, forget and sure to its
 * single onViewClicked(View) handler, which picks its branch from the clicked view's id. unbind
 * nulls the fields and removes the listeners.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;

    private View pwdHideView;
    private View forgetView;
    private View sureView;

    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
        this.target = target;

        View view;
        target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        // pwd_hide is both a field and a click target, so it is found once as a plain View and
        // then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
        target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
        pwdHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so that the activity's switch on getId can choose the
                // action.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget, "method 'onViewClicked'");
        // forget and sure have no fields in the activity; their views are kept here only so unbind
        // can clear their listeners.
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdatePwdActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPwd = null;
        target.pwd = null;
        target.pwdHide = null;
        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener instances.
        pwdHideView.setOnClickListener(null);
        pwdHideView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
