/*
 * Connects ChangeDetailsActivity to its layout. The constructor finds each required view by id,
 * stores it in the activity, and wires the back button, the title row and the type overlay to
 * onViewClicked. unbind clears the fields and listeners and may be called only once.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  private ChangeDetailsActivity target;

  /**
   * Click targets are kept so unbind can detach their listeners.
   */
  private View layClassifyView;

  private View backView;

  private View layTitleView;

  public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
    // Views are looked up from the window's decor view, so this must come after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    // The overlay is both a field and a click target, so it is fetched once and cast to
    // LinearLayout. Tapping it hides the type grid.
    view = Utils.findRequiredView(source, R.id.lay_classify, "field 'layClassify' and method 'onViewClicked'");
    target.layClassify = Utils.castView(view, R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    layClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title, "method 'onViewClicked'");
    layTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeDetailsActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recordList = null;
    target.classifyList = null;
    target.layClassify = null;
    target.refresh = null;
    target.arrow = null;

    // Removing the listeners stops taps from reaching an activity whose fields are now null.
    layClassifyView.setOnClickListener(null);
    layClassifyView = null;
    backView.setOnClickListener(null);
    backView = null;
    layTitleView.setOnClickListener(null);
    layTitleView = null;
  }
}
