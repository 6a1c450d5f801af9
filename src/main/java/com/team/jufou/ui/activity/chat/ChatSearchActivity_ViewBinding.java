/*
 * Binds ChatSearchActivity's annotated view fields and routes clicks on clear, lay_find and back
 * to its onViewClicked through ButterKnife's DebouncingOnClickListener. The constructor looks up
 * each view under the given root. unbind reverses this by nulling the activity's fields and
 * detaching the three listeners that this class's view fields keep hold of.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  /**
   * Keeps the clear view so unbind can remove its listener; the next two fields do the same for
   * lay_find and back.
   */
  private View view7f0800e3;

  private View view7f080210;

  private View view7f0800ac;

  @UiThread
  public ChatSearchActivity_ViewBinding(ChatSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the id is missing or has the wrong
    // type, instead of leaving a null.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    view7f0800e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tv_find, "field 'tvFind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_find, "field 'layFind' and method 'onViewClicked'");
    target.layFind = Utils.castView(view, R.id.lay_find, "field 'layFind'", LinearLayout.class);
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is bound only for clicks; it has no field on the activity.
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
    ChatSearchActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.clear = null;
    target.tvUser = null;
    target.userList = null;
    target.tvGroup = null;
    target.groupList = null;
    target.tvFind = null;
    target.layFind = null;

    view7f0800e3.setOnClickListener(null);
    view7f0800e3 = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
    view7f0800ac.setOnClickListener(null);
    view7f0800ac = null;
  }
}
