/*
 * Butter Knife binding for AuthenticationActivity. It assigns the seven bound views from the given
 * root and routes clicks on the verify button to onViewClicked through a debouncing listener. The
 * verify button is both a field and a click target, so it is looked up once and then cast to
 * StateButton. unbind nulls every field, removes the listener and throws if called a second time.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.StateButton;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Holds the verify button so unbind can still detach its listener after the activity's own field
   * has been nulled.
   */
  private View view7f080371;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.editCard = Utils.findRequiredViewAsType(source, R.id.edit_card, "field 'editCard'", EditText.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth, "field 'auth' and method 'onViewClicked'");
    // castView checks the found view against StateButton, so a layout using another class fails at
    // bind time.
    target.auth = Utils.castView(view, R.id.auth, "field 'auth'", StateButton.class);
    view7f080371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layName = Utils.findRequiredViewAsType(source, R.id.lay_name, "field 'layName'", LinearLayout.class);
    target.layAuth = Utils.findRequiredViewAsType(source, R.id.lay_auth, "field 'layAuth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the guard above instead of
    // touching cleared views.
    this.target = null;

    target.editName = null;
    target.name = null;
    target.editCard = null;
    target.card = null;
    target.auth = null;
    target.layName = null;
    target.layAuth = null;

    view7f080371.setOnClickListener(null);
    view7f080371 = null;
  }
}
