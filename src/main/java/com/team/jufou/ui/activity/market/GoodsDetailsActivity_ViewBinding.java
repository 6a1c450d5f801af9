/*
 * Connects GoodsDetailsActivity's view fields and click handlers to the views of its layout, and
 * later undoes that connection. The constructor finds each required view under the given root,
 * casts it into the matching activity field and attaches a debouncing click listener. unbind nulls
 * those fields, detaches the listeners and drops the target, and it can succeed only once.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.EnhanceWebView;

/**
 * Keeps every clickable view in its own field, so unbind can detach the listeners even on views
 * that have no field on the activity.
 */
public class GoodsDetailsActivity_ViewBinding implements Unbinder {
    private GoodsDetailsActivity target;

    private View backView;
    private View shareView;
    private View shopView;
    private View customerView;
    private View shopCarView;
    private View addShopCarView;
    private View buyView;
    private View editView;
    private View managerView;
    private View againView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is missing from the layout and names the field in
        // the message, instead of leaving the field null.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", EnhanceWebView.class);
        View view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks on any of these views until a re-enable
        // posted after the current click has run, so a quick double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
        target.layMyself = Utils.findRequiredViewAsType(source, R.id.lay_myself, "field 'layMyself'", LinearLayout.class);
        target.layBuy = Utils.findRequiredViewAsType(source, R.id.lay_buy, "field 'layBuy'", LinearLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'", LinearLayout.class);
        // Views that only carry a click handler are found and kept here but not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.shop, "method 'onViewClicked'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer, "method 'onViewClicked'");
        customerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shop_car, "method 'onViewClicked'");
        shopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_shop_car, "method 'onViewClicked'");
        addShopCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy, "method 'onViewClicked'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit, "method 'onViewClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.manager, "method 'onViewClicked'");
        managerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.again, "method 'onViewClicked'");
        againView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The retry button calls the no-argument onViewClicked, which reloads the WebView;
                // every other button calls the View-taking switch.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailsActivity target = this.target;
        // The first call clears target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields releases its view references, and detaching the listeners
        // below stops the views from holding the activity through them.
        target.webView = null;
        target.back = null;
        target.title = null;
        target.share = null;
        target.layTitle = null;
        target.layMyself = null;
        target.layBuy = null;
        target.img = null;
        target.tip = null;
        target.layEmpty = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        customerView.setOnClickListener(null);
        customerView = null;
        shopCarView.setOnClickListener(null);
        shopCarView = null;
        addShopCarView.setOnClickListener(null);
        addShopCarView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        editView.setOnClickListener(null);
        editView = null;
        managerView.setOnClickListener(null);
        managerView = null;
        againView.setOnClickListener(null);
        againView = null;
    }
}
