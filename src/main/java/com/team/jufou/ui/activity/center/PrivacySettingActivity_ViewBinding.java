/*
 * Binds seven Switch views of PrivacySettingActivity into same-named fields and sends every click
 * to the single onViewClicked, which receives the clicked view so it can tell them apart. Each
 * switch is also kept in a private field so unbind can remove its listener. Binding happens in the
 * constructor; unbind may run only once and clears the fields before detaching the listeners.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own fields are cleared
   * separately.
   */
  private View phoneClick;

  private View accountClick;

  private View groupClick;

  private View codeClick;

  private View cardClick;

  private View verificationClick;

  private View detailsClick;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set.
   */
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(final PrivacySettingActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    // castView checks that the found view is a Switch before storing it, so a layout that uses
    // another widget type fails here at bind time.
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", Switch.class);
    phoneClick = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account, "field 'account' and method 'onViewClicked'");
    target.account = Utils.castView(view, R.id.account, "field 'account'", Switch.class);
    accountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'group' and method 'onViewClicked'");
    target.group = Utils.castView(view, R.id.group, "field 'group'", Switch.class);
    groupClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code, "field 'code' and method 'onViewClicked'");
    target.code = Utils.castView(view, R.id.code, "field 'code'", Switch.class);
    codeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card, "field 'card' and method 'onViewClicked'");
    target.card = Utils.castView(view, R.id.card, "field 'card'", Switch.class);
    cardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification, "field 'verification' and method 'onViewClicked'");
    target.verification = Utils.castView(view, R.id.verification, "field 'verification'", Switch.class);
    verificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", Switch.class);
    detailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.phone = null;
    target.account = null;
    target.group = null;
    target.code = null;
    target.card = null;
    target.verification = null;
    target.details = null;

    // Removing the listeners stops the views from calling back into the activity.
    phoneClick.setOnClickListener(null);
    phoneClick = null;
    accountClick.setOnClickListener(null);
    accountClick = null;
    groupClick.setOnClickListener(null);
    groupClick = null;
    codeClick.setOnClickListener(null);
    codeClick = null;
    cardClick.setOnClickListener(null);
    cardClick = null;
    verificationClick.setOnClickListener(null);
    verificationClick = null;
    detailsClick.setOnClickListener(null);
    detailsClick = null;
  }
}
