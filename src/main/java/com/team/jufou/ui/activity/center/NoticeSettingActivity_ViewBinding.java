/*
 * Binds NoticeSettingActivity's four switches and its sound label to views found in the given
 * root. Clicks on the message sound row go to onViewClicked through a debouncing listener. The row
 * view is kept only so unbind can detach that listener; unbind clears every field and may run only
 * once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class NoticeSettingActivity_ViewBinding implements Unbinder {
  private NoticeSettingActivity target;

  private View view7f08022a;

  public NoticeSettingActivity_ViewBinding(NoticeSettingActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeSettingActivity_ViewBinding(final NoticeSettingActivity target, View source) {
    this.target = target;

    View view;
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", Switch.class);
    target.noticeDetails = Utils.findRequiredViewAsType(source, R.id.notice_details, "field 'noticeDetails'", Switch.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", Switch.class);
    target.shock = Utils.findRequiredViewAsType(source, R.id.shock, "field 'shock'", Switch.class);
    target.messageVoice = Utils.findRequiredViewAsType(source, R.id.message_voice, "field 'messageVoice'", TextView.class);
    // The row is looked up only to attach its click listener; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.lay_message_voice, "method 'onViewClicked'");
    view7f08022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeSettingActivity target = this.target;
    // target is set to null on the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice = null;
    target.noticeDetails = null;
    target.voice = null;
    target.shock = null;
    target.messageVoice = null;

    // Detaching the listener drops the row's reference back to the activity.
    view7f08022a.setOnClickListener(null);
    view7f08022a = null;
  }
}
