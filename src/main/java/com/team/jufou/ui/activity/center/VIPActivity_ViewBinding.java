/*
 * Connects VIPActivity's five views to their layout ids and sends clicks on the retry view to
 * onViewClicked. unbind drops those references and the listener when the screen goes away.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class VIPActivity_ViewBinding implements Unbinder {
  private VIPActivity target;

  private View view2131230835;

  public VIPActivity_ViewBinding(VIPActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs;
    // findRequiredView fails if an id is absent.
    this(target, target.getWindow().getDecorView());
  }

  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.again, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener later.
    view2131230835 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VIPActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.img = null;
    target.tip = null;
    target.layEmpty = null;
    target.progress = null;

    view2131230835.setOnClickListener(null);
    view2131230835 = null;
  }
}
