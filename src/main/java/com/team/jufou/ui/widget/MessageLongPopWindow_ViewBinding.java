/*
 * Connects the long-press popup's six action TextViews both to their fields and to the shared
 * onViewClicked handler, and binds popLayout as a field only. Each view is found with
 * findRequiredView and then checked as a TextView by castView, so a missing id or a wrong widget
 * type fails during binding rather than on first use. unbind nulls every target field and removes
 * each listener, and a second call throws.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class MessageLongPopWindow_ViewBinding implements Unbinder {
  private MessageLongPopWindow target;

  private View forwardView;

  private View copyView;

  private View collectionView;

  private View withdrawView;

  private View deleteView;

  private View choiceView;

  public MessageLongPopWindow_ViewBinding(final MessageLongPopWindow target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failure message shows what needed
    // this id.
    view = Utils.findRequiredView(source, R.id.forward, "field 'forward' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it to the popup's field.
    target.forward = Utils.castView(view, R.id.forward, "field 'forward'", TextView.class);
    forwardView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread resets it, so
    // a quick double tap runs one action, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'onViewClicked'");
    target.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice, "field 'choice' and method 'onViewClicked'");
    target.choice = Utils.castView(view, R.id.choice, "field 'choice'", TextView.class);
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // popLayout has no click handler, so it is fetched typed in one step and no view reference is
    // kept for unbind.
    target.popLayout = Utils.findRequiredViewAsType(source, R.id.pop_layout, "field 'popLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is kept so the popup's fields can still be cleared after this.target is reset.
    MessageLongPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the popup must not touch its views after dismiss, because dismiss is
    // where it calls unbind.
    target.forward = null;
    target.copy = null;
    target.collection = null;
    target.withdraw = null;
    target.delete = null;
    target.choice = null;
    target.popLayout = null;

    // Detaching each listener also drops that listener's captured reference to the popup.
    forwardView.setOnClickListener(null);
    forwardView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
  }
}
