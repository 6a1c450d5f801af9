/*
 * Binds RequestAddressActivity's two display fields and two input fields to views under a root
 * view. It also routes clicks from the three preset rows and the confirm button to onViewClicked.
 * The clickable views have no activity field; each is kept here only so unbind can remove its
 * listener. unbind clears the target and every stored view, and a second call throws.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class RequestAddressActivity_ViewBinding implements Unbinder {
  private RequestAddressActivity target;

  private View view7f080213;

  private View view7f080263;

  private View view7f080264;

  private View view7f0803d4;

  public RequestAddressActivity_ViewBinding(RequestAddressActivity target) {
    // The decor view is the search root, so the activity's content must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public RequestAddressActivity_ViewBinding(final RequestAddressActivity target, View source) {
    this.target = target;

    View view;
    target.oldAddress = Utils.findRequiredViewAsType(source, R.id.old_address, "field 'oldAddress'", TextView.class);
    target.oldImAddress = Utils.findRequiredViewAsType(source, R.id.old_im_address, "field 'oldImAddress'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.imAddress = Utils.findRequiredViewAsType(source, R.id.im_address, "field 'imAddress'", EditText.class);
    // Looked up only to attach the click listener, so the error message names the method and no
    // field.
    view = Utils.findRequiredView(source, R.id.lay_formal_dress, "method 'onViewClicked'");
    view7f080213 = view;
    // Debouncing drops a second tap that arrives before the first is handled, so one press runs
    // onViewClicked and its teardown only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_test_clothes, "method 'onViewClicked'");
    view7f080263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_test_clothes_two, "method 'onViewClicked'");
    view7f080264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
    view7f0803d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RequestAddressActivity target = this.target;
    // Calling unbind after the bindings are cleared throws instead of failing later on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldAddress = null;
    target.oldImAddress = null;
    target.address = null;
    target.imAddress = null;

    // Detaching each listener releases that listener's reference to the activity.
    view7f080213.setOnClickListener(null);
    view7f080213 = null;
    view7f080263.setOnClickListener(null);
    view7f080263 = null;
    view7f080264.setOnClickListener(null);
    view7f080264 = null;
    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
  }
}
