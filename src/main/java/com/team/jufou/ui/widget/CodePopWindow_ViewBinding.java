/*
 * Binds CodePopWindow's views by resource id and sends clicks on the resend and close views to its
 * onViewClicked. The constructor fills the target's fields and keeps the two clickable views.
 * unbind sets those fields to null, detaches both listeners and can run only once.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class CodePopWindow_ViewBinding implements Unbinder {
  private CodePopWindow target;

  private View againView;

  private View closeView;

  public CodePopWindow_ViewBinding(final CodePopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that error.
    target.code1 = Utils.findRequiredViewAsType(source, R.id.code1, "field 'code1'", TextView.class);
    target.code2 = Utils.findRequiredViewAsType(source, R.id.code2, "field 'code2'", TextView.class);
    target.code3 = Utils.findRequiredViewAsType(source, R.id.code3, "field 'code3'", TextView.class);
    target.code4 = Utils.findRequiredViewAsType(source, R.id.code4, "field 'code4'", TextView.class);
    // again is both a field and a click source, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.again, "field 'again' and method 'onViewClicked'");
    target.again = Utils.castView(view, R.id.again, "field 'again'", TextView.class);
    againView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyView = Utils.findRequiredViewAsType(source, R.id.keyView, "field 'keyView'", CustomNumKeyView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodePopWindow target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.code1 = null;
    target.code2 = null;
    target.code3 = null;
    target.code4 = null;
    target.again = null;
    target.keyView = null;

    againView.setOnClickListener(null);
    againView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
