/*
 * Wires ShopDetailsActivity's fields and click handlers to the views of its layout. The
 * constructor looks up each id in a root view, casts it to the field's type and fails if a view is
 * missing. It routes clicks on contacts and again to onViewClicked. unbind reverses this once, and
 * afterwards the activity's view fields are null.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  private ShopDetailsActivity target;

  /**
   * Kept so that unbind can detach the contacts click listener.
   */
  private View view2131230968;

  /**
   * Kept so that unbind can detach the again button's listener.
   */
  private View view2131230835;

  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Uses the activity window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'onViewClicked'");
    target.contacts = Utils.castView(view, R.id.contacts, "field 'contacts'", ImageView.class);
    view2131230968 = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.again, "method 'onViewClicked'");
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.contacts = null;
    target.img = null;
    target.tip = null;
    target.layEmpty = null;

    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
