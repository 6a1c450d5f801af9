/*
 * Binds the search screen's views into fields of a GoodsSearchActivity and routes seven clickable
 * views to its single onViewClicked handler, and unbind undoes all of it. The constructor looks up
 * each view by id inside a source view, casts it to the field's declared type and stores it on the
 * activity. The click views are also kept here so that unbind can detach their listeners. Bind on
 * the UI thread after the layout is inflated, and call unbind exactly once.
 */
package com.team.jufou.ui.activity.market;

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

import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind call checks this and throws.
   */
  private GoodsSearchActivity target;

  /**
   * This is the same View object as target.clear, held separately so that unbind can remove its
   * listener after the field is nulled.
   */
  private View clearClickView;

  /**
   * Click-only views have no activity field and are referenced only here, so without these fields
   * unbind could not remove their listeners.
   */
  private View imgSearchClickView;

  private View backClickView;

  private View deleteClickView;

  private View layAllClickView;

  private View layPriceClickView;

  private View shoppingCartClickView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException with the quoted description when the
    // id is missing from the layout. A layout change that drops a view therefore fails at bind
    // time rather than later as a null field.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    View view;
    // Looked up once as a plain View, so the same object serves as both the clear field and a
    // click target.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    clearClickView = view;
    // The debouncing listener drops a click that arrives too soon after another. All seven
    // listeners call the same onViewClicked, so that handler must switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.layHistory = Utils.findRequiredViewAsType(source, R.id.lay_history, "field 'layHistory'", LinearLayout.class);
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.imgAll = Utils.findRequiredViewAsType(source, R.id.img_all, "field 'imgAll'", ImageView.class);
    target.desPrice = Utils.findRequiredViewAsType(source, R.id.des_price, "field 'desPrice'", ImageView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    target.layClassify = Utils.findRequiredViewAsType(source, R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    // img_search and the ids after it are bound only for clicks, and no activity field receives
    // them.
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    imgSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onViewClicked'");
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_all, "method 'onViewClicked'");
    layAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_price, "method 'onViewClicked'");
    layPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
    shoppingCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the null check so the activity's fields can still be cleared after
    // this.target is released.
    GoodsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, and any later access to
    // these fields gets a NullPointerException.
    target.search = null;
    target.clear = null;
    target.goodsList = null;
    target.refresh = null;
    target.labels = null;
    target.layHistory = null;
    target.layTitle = null;
    target.tvAll = null;
    target.imgAll = null;
    target.desPrice = null;
    target.classifyList = null;
    target.layClassify = null;

    // Each listener is an anonymous class that captures target, so leaving it attached would keep
    // the activity reachable from its views.
    clearClickView.setOnClickListener(null);
    clearClickView = null;
    imgSearchClickView.setOnClickListener(null);
    imgSearchClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    layAllClickView.setOnClickListener(null);
    layAllClickView = null;
    layPriceClickView.setOnClickListener(null);
    layPriceClickView = null;
    shoppingCartClickView.setOnClickListener(null);
    shoppingCartClickView = null;
  }
}
