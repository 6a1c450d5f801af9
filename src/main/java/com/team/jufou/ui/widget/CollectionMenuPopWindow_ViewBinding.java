/*
 * Binds CollectionMenuPopWindow's save and divider fields and sends clicks on save, send, delete
 * and cancel to its onViewClicked. The constructor keeps each clickable view so that unbind can
 * detach its listener later. unbind also sets the two popup fields to null and throws if called a
 * second time.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class CollectionMenuPopWindow_ViewBinding implements Unbinder {
  private CollectionMenuPopWindow target;

  private View saveView;

  private View sendView;

  private View deleteView;

  private View cancelView;

  public CollectionMenuPopWindow_ViewBinding(final CollectionMenuPopWindow target, View source) {
    this.target = target;

    View view;
    // divider is only needed as a plain View, so it is looked up without a type cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // save is both a field and a click source, so it is found once and then cast to TextView for
    // the field.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // send, delete and cancel only handle clicks and set no field on the popup.
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied before it is cleared, so the popup's fields can still be set to null below.
    CollectionMenuPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.save = null;

    // Removing the listeners stops later clicks from reaching the popup once it is unbound.
    saveView.setOnClickListener(null);
    saveView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
