/*
 * Binds the password-setting screen's views to its activity and routes its taps. The one-argument
 * constructor searches the whole window, and the two-argument one fills the password field and
 * hide toggle and sends taps on the toggle and the confirm view to the activity's onViewClicked.
 * unbind may run only once and undoes both the fields and the listeners.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SettingPwdActivity_ViewBinding implements Unbinder {
    private SettingPwdActivity target;

    private View view7f08032b;

    private View view7f0803d4;

    /**
     * Searching from the decor view covers all window content, so every required id must exist in
     * the activity's layout or the lookup throws.
     */
    public SettingPwdActivity_ViewBinding(SettingPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
        this.target = target;

        View view;
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        // pwd_hide is both a field and a click source, so it is found once, cast, and kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.pwd_hide, "field 'pwdHide' and method 'onViewClicked'");
        target.pwdHide = Utils.castView(view, R.id.pwd_hide, "field 'pwdHide'", ImageView.class);
        view7f08032b = view;
        // Debounced listener: a second tap in the same frame is dropped, so onViewClicked does not
        // run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm view has no field in the activity, so it is looked up without a cast and
        // only its listener is set.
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
        SettingPwdActivity target = this.target;
        // A second unbind throws; nulling target first marks the binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pwd = null;
        target.pwdHide = null;

        view7f08032b.setOnClickListener(null);
        view7f08032b = null;
        view7f0803d4.setOnClickListener(null);
        view7f0803d4 = null;
    }
}
