/*
 * Connects ShareGroupCodeDialog to its layout. The constructor looks up four views into the
 * dialog's fields and routes clicks on back, save and share to onViewClicked through debouncing
 * listeners. The clickable views are kept so unbind can remove their listeners. unbind also clears
 * the fields and works only once.
 */
package com.team.jufou.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ShareGroupCodeDialog_ViewBinding implements Unbinder {
  private ShareGroupCodeDialog target;

  /**
   * Clicked views are held only so unbind can detach their listeners.
   */
  private View view7f0800ac;

  private View view7f080364;

  private View view7f0803a4;

  public ShareGroupCodeDialog_ViewBinding(ShareGroupCodeDialog target) {
    // This form searches the whole decor view of the dialog's window.
    this(target, target.getWindow().getDecorView());
  }

  public ShareGroupCodeDialog_ViewBinding(final ShareGroupCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'imgCode'", ImageView.class);
    target.layCode = Utils.findRequiredViewAsType(source, R.id.lay_code, "field 'layCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800ac = view;
    // A debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    view7f080364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    view7f0803a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareGroupCodeDialog target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.nickname = null;
    target.imgCode = null;
    target.layCode = null;

    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
    view7f080364.setOnClickListener(null);
    view7f080364 = null;
    view7f0803a4.setOnClickListener(null);
    view7f0803a4 = null;
  }
}
