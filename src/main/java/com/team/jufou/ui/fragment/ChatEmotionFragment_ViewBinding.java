/*
 * Uses ButterKnife to bind ChatEmotionFragment's indicator field and ViewPager field to views
 * inside the given source view. unbind nulls both fields and throws if it was already called.
 */
package com.team.jufou.ui.fragment;

import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.team.jufou.ui.widget.IndicatorView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChatEmotionFragment_ViewBinding implements Unbinder {
  private ChatEmotionFragment target;

  /**
   * The caller supplies the view tree that contains both ids; a missing id or a wrong view type
   * throws.
   */
  public ChatEmotionFragment_ViewBinding(ChatEmotionFragment target, View source) {
    this.target = target;
    target.fragmentChatGroup = Utils.findRequiredViewAsType(source, R.id.fragment_chat_group, "field 'fragmentChatGroup'", IndicatorView.class);
    target.fragmentChatVp = Utils.findRequiredViewAsType(source, R.id.fragment_chat_vp, "field 'fragmentChatVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChatEmotionFragment target = this.target;
    // Rejects a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentChatGroup = null;
    target.fragmentChatVp = null;
  }
}
