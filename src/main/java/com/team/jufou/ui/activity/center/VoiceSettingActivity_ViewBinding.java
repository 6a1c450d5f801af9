/*
 * Binds the three image views of VoiceSettingActivity from a root view. It also gives three layout
 * rows debounced click listeners that pass the tapped view to the activity's onViewClicked, which
 * tells the rows apart by id. The rows are kept in fields only so that unbind can detach their
 * listeners and clear every reference set here. Unbind may run only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class VoiceSettingActivity_ViewBinding implements Unbinder {
  private VoiceSettingActivity target;

  private View view7f0901fa;

  private View view7f0901fb;

  private View view7f0901fc;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public VoiceSettingActivity_ViewBinding(VoiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VoiceSettingActivity_ViewBinding(final VoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    target.imgVoiceOne = Utils.findRequiredViewAsType(source, R.id.img_voice_one, "field 'imgVoiceOne'", ImageView.class);
    target.imgVoiceTwo = Utils.findRequiredViewAsType(source, R.id.img_voice_two, "field 'imgVoiceTwo'", ImageView.class);
    target.imgVoiceThere = Utils.findRequiredViewAsType(source, R.id.img_voice_there, "field 'imgVoiceThere'", ImageView.class);
    // findRequiredView throws if the id is absent, naming the method in the message. The row gets
    // no field on the activity, only a listener.
    view = Utils.findRequiredView(source, R.id.lay_voice_one, "method 'onViewClicked'");
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice_two, "method 'onViewClicked'");
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_voice_there, "method 'onViewClicked'");
    view7f0901fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceSettingActivity target = this.target;
    // A second unbind call fails here instead of passing silently, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgVoiceOne = null;
    target.imgVoiceTwo = null;
    target.imgVoiceThere = null;

    // Detaching each listener drops the anonymous class that holds the activity, so the view no
    // longer refers to it.
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
  }
}
