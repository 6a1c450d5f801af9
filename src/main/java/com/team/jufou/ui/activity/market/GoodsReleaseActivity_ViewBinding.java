/*
 * Connects GoodsReleaseActivity's widgets to its fields and sends clicks on six views to the
 * activity's single onViewClicked method, then undoes both in unbind. The constructor looks up
 * every view in the source tree, and a missing view or one of the wrong type stops binding with an
 * exception that quotes the description string passed alongside. Each clickable view is also kept
 * in a field of this binding so unbind can detach its listener later. Binding and unbinding are
 * meant to happen once each, and a second unbind throws.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.ScrollEditText;
import com.team.jufou.ui.widget.StateButton;

public class GoodsReleaseActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here marks the bindings as already cleared.
     */
    private GoodsReleaseActivity target;

    /**
     * Six fields keep every view that got a click listener. Four of them (lay_address, lay_price,
     * lay_classify, lay_price_content) have no activity field, so these references are the only
     * way unbind can reach them.
     */
    private View view7f08034a;
    private View view7f080241;
    private View view7f0801e7;
    private View view7f08023f;
    private View view7f0801ff;
    private View view7f080240;

    /**
     * Binds against the window's decor view, so the activity's layout must already be in the
     * window or the required lookups throw.
     */
    public GoodsReleaseActivity_ViewBinding(GoodsReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsReleaseActivity_ViewBinding(final GoodsReleaseActivity target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when the view is not found.
        view = Utils.findRequiredView(source, R.id.release, "field 'release' and method 'onViewClicked'");
        // castView throws if the found view is not a StateButton, so the layout type and the field
        // type must agree.
        target.release = Utils.castView(view, R.id.release, "field 'release'", StateButton.class);
        view7f08034a = view;
        // All six click listeners call the same target.onViewClicked, so the activity must tell
        // the views apart by id. The debouncing listener drops rapid repeated taps before they
        // reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that need a
        // field but no click handler.
        target.imageList = Utils.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
        target.imageContentList = Utils.findRequiredViewAsType(source, R.id.content_image_list, "field 'imageContentList'", RecyclerView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", EditText.class);
        target.goodsDes = Utils.findRequiredViewAsType(source, R.id.goods_des, "field 'goodsDes'", ScrollEditText.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.chosePrice = Utils.findRequiredViewAsType(source, R.id.chose_price, "field 'chosePrice'", TextView.class);
        target.stock = Utils.findRequiredViewAsType(source, R.id.stock, "field 'stock'", EditText.class);
        target.classify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'classify'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", EditText.class);
        target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.freeShipping = Utils.findRequiredViewAsType(source, R.id.free_shipping, "field 'freeShipping'", RadioButton.class);
        target.selfMention = Utils.findRequiredViewAsType(source, R.id.self_mention, "field 'selfMention'", RadioButton.class);
        // This view is both stored on the activity and made clickable, so its description names
        // both the field and the method.
        view = Utils.findRequiredView(source, R.id.lay_price_select, "field 'layPriceSelect' and method 'onViewClicked'");
        target.layPriceSelect = Utils.castView(view, R.id.lay_price_select, "field 'layPriceSelect'", LinearLayout.class);
        view7f080241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", CheckBox.class);
        // Click-only view: it is not stored on the activity, only in view7f0801e7 for later
        // cleanup.
        view = Utils.findRequiredView(source, R.id.lay_address, "method 'onViewClicked'");
        view7f0801e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_price, "method 'onViewClicked'");
        view7f08023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_classify, "method 'onViewClicked'");
        view7f0801ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_price_content, "method 'onViewClicked'");
        view7f080240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else, so a
        // second unbind hits the null check and throws.
        GoodsReleaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor so the activity drops its references to these
        // views.
        target.release = null;
        target.imageList = null;
        target.imageContentList = null;
        target.goodsName = null;
        target.goodsDes = null;
        target.num = null;
        target.address = null;
        target.chosePrice = null;
        target.stock = null;
        target.classify = null;
        target.price = null;
        target.cost = null;
        target.freight = null;
        target.radioGroup = null;
        target.freeShipping = null;
        target.selfMention = null;
        target.layPriceSelect = null;
        target.agreement = null;

        // Each listener is cleared before the reference is dropped. The anonymous listeners
        // capture target, so a view left with its listener would keep the activity reachable.
        view7f08034a.setOnClickListener(null);
        view7f08034a = null;
        view7f080241.setOnClickListener(null);
        view7f080241 = null;
        view7f0801e7.setOnClickListener(null);
        view7f0801e7 = null;
        view7f08023f.setOnClickListener(null);
        view7f08023f = null;
        view7f0801ff.setOnClickListener(null);
        view7f0801ff = null;
        view7f080240.setOnClickListener(null);
        view7f080240 = null;
    }
}
