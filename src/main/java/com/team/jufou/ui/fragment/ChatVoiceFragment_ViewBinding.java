/*
 * ButterKnife-style view binding for ChatVoiceFragment. The constructor looks up each view by id
 * in the inflated source and stores it in the fragment's fields: ten left and ten right animation
 * views, their two LinearLayout containers, two TextViews and two ImageViews. unbind() clears
 * every one of those fields and can run only once per binding. No click listeners are attached
 * here, so only field references are held.
 */
package com.team.jufou.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChatVoiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it both as the fragment to clear and
   * as the already-unbound flag.
   */
  private ChatVoiceFragment target;

  @UiThread
  public ChatVoiceFragment_ViewBinding(ChatVoiceFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source; the quoted string names the field
    // in that error message. The ten left views are stored as plain View, with no cast.
    target.animLeft1 = Utils.findRequiredView(source, R.id.anim_left1, "field 'animLeft1'");
    target.animLeft2 = Utils.findRequiredView(source, R.id.anim_left2, "field 'animLeft2'");
    target.animLeft3 = Utils.findRequiredView(source, R.id.anim_left3, "field 'animLeft3'");
    target.animLeft4 = Utils.findRequiredView(source, R.id.anim_left4, "field 'animLeft4'");
    target.animLeft5 = Utils.findRequiredView(source, R.id.anim_left5, "field 'animLeft5'");
    target.animLeft6 = Utils.findRequiredView(source, R.id.anim_left6, "field 'animLeft6'");
    target.animLeft7 = Utils.findRequiredView(source, R.id.anim_left7, "field 'animLeft7'");
    target.animLeft8 = Utils.findRequiredView(source, R.id.anim_left8, "field 'animLeft8'");
    target.animLeft9 = Utils.findRequiredView(source, R.id.anim_left9, "field 'animLeft9'");
    target.animLeft10 = Utils.findRequiredView(source, R.id.anim_left10, "field 'animLeft10'");
    // findRequiredViewAsType also casts the view, so a layout whose lay_anim_left is not a
    // LinearLayout fails here at bind time rather than later on use.
    target.layAnimLeft = Utils.findRequiredViewAsType(source, R.id.lay_anim_left, "field 'layAnimLeft'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The layout id is time but the field is tvTime; the quoted string names the field, not the
    // id.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.animRight1 = Utils.findRequiredView(source, R.id.anim_right1, "field 'animRight1'");
    target.animRight2 = Utils.findRequiredView(source, R.id.anim_right2, "field 'animRight2'");
    target.animRight3 = Utils.findRequiredView(source, R.id.anim_right3, "field 'animRight3'");
    target.animRight4 = Utils.findRequiredView(source, R.id.anim_right4, "field 'animRight4'");
    target.animRight5 = Utils.findRequiredView(source, R.id.anim_right5, "field 'animRight5'");
    target.animRight6 = Utils.findRequiredView(source, R.id.anim_right6, "field 'animRight6'");
    target.animRight7 = Utils.findRequiredView(source, R.id.anim_right7, "field 'animRight7'");
    target.animRight8 = Utils.findRequiredView(source, R.id.anim_right8, "field 'animRight8'");
    target.animRight9 = Utils.findRequiredView(source, R.id.anim_right9, "field 'animRight9'");
    target.animRight10 = Utils.findRequiredView(source, R.id.anim_right10, "field 'animRight10'");
    target.layAnimRight = Utils.findRequiredViewAsType(source, R.id.lay_anim_right, "field 'layAnimRight'", LinearLayout.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVoiceFragment target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped first, so any later unbind() hits the guard above even
    // though the fields below are cleared afterwards.
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without keeping those views
    // reachable; fragment code that reads these fields after unbind sees null.
    target.animLeft1 = null;
    target.animLeft2 = null;
    target.animLeft3 = null;
    target.animLeft4 = null;
    target.animLeft5 = null;
    target.animLeft6 = null;
    target.animLeft7 = null;
    target.animLeft8 = null;
    target.animLeft9 = null;
    target.animLeft10 = null;
    target.layAnimLeft = null;
    target.tip = null;
    target.tvTime = null;
    target.animRight1 = null;
    target.animRight2 = null;
    target.animRight3 = null;
    target.animRight4 = null;
    target.animRight5 = null;
    target.animRight6 = null;
    target.animRight7 = null;
    target.animRight8 = null;
    target.animRight9 = null;
    target.animRight10 = null;
    target.layAnimRight = null;
    target.voice = null;
    target.delete = null;
  }
}
