/*
 * Binds MembersSearchActivity's search box, clear button and member list to views under the
 * window's decor view. Clicks on clear and back go to onViewClicked, which switches on the view
 * id. unbind releases the fields and the listeners once; a second call throws
 * IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class MembersSearchActivity_ViewBinding implements Unbinder {
  private MembersSearchActivity target;

  /**
   * Kept so unbind can detach the listener on the clear view.
   */
  private View view7f0800e3;

  /**
   * Kept so unbind can detach the listener on the back view, which has no field on the activity.
   */
  private View view7f0800ac;

  @UiThread
  public MembersSearchActivity_ViewBinding(MembersSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersSearchActivity_ViewBinding(final MembersSearchActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // Found once, then both cast into target.clear and given the click listener.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every lookup is required, so a missing id or a view of another class fails while binding.
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so a repeat call hits the check above instead of nulling the
    // fields again.
    this.target = null;

    target.search = null;
    target.clear = null;
    target.userList = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
  }
}
