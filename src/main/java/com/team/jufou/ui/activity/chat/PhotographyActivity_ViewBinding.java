/*
 * Looks up the required JCameraView with id jcameraview in the given root view and assigns it to
 * the activity's field. unbind nulls that field and the activity reference, so a second call
 * throws IllegalStateException.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.team.jufou.R;

public class PhotographyActivity_ViewBinding implements Unbinder {
  private PhotographyActivity target;

  public PhotographyActivity_ViewBinding(PhotographyActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public PhotographyActivity_ViewBinding(PhotographyActivity target, View source) {
    this.target = target;

    target.jCameraView = Utils.findRequiredViewAsType(source, R.id.jcameraview, "field 'jCameraView'", JCameraView.class);
  }

  @Override
  public void unbind() {
    PhotographyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCameraView = null;
  }
}
