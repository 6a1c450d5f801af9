/*
 * Binds ChatRecordActivity's search box, member button and record list from the decor view. It
 * sends clicks on the member, trade, card and goods views to onViewClicked, which switches on the
 * view id. The member view is both a field and a click target, so it is looked up once, cast to
 * TextView and kept. unbind clears the three fields and then detaches all four listeners; it may
 * run only once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChatRecordActivity_ViewBinding implements Unbinder {
  private ChatRecordActivity target;

  /**
   * The clickable views are held only so unbind can remove their listeners.
   */
  private View memberView;

  private View tradeView;

  private View cardView;

  private View goodsView;

  public ChatRecordActivity_ViewBinding(ChatRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatRecordActivity_ViewBinding(final ChatRecordActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.member, "field 'member' and method 'onViewClicked'");
    target.member = Utils.castView(view, R.id.member, "field 'member'", TextView.class);
    memberView = view;
    // Each listener calls the same handler and passes it the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    // trade, card and goods have no activity fields; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.trade, "method 'onViewClicked'");
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods, "method 'onViewClicked'");
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatRecordActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.member = null;
    target.recordList = null;

    memberView.setOnClickListener(null);
    memberView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
  }
}
