/*
 * Binds ChoiceCardActivity's search box, group list and WaveSideBar from the decor view into its
 * fields, failing at bind time if any view is missing or of another type. No click handlers are
 * bound. unbind clears the three fields and throws if it is called a second time.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.gjiazhe.wavesidebar.WaveSideBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class ChoiceCardActivity_ViewBinding implements Unbinder {
  private ChoiceCardActivity target;

  public ChoiceCardActivity_ViewBinding(ChoiceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * This target needs no final because no listener captures it.
   */
  public ChoiceCardActivity_ViewBinding(ChoiceCardActivity target, View source) {
    this.target = target;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;
  }
}
