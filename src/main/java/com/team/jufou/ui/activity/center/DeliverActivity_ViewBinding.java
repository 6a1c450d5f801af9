/*
 * Connects DeliverActivity's annotated fields and its single onViewClicked handler to views under
 * a given root, and reverses that in unbind. Views that are only fields are found and cast in one
 * step. The three views that are both fields and click targets are found once, cast into their
 * field and given a listener. The scan and deliver views are only click targets, so they are kept
 * solely in the view fields for later detaching. Every listener passes the clicked view through,
 * which lets the activity tell the five apart by id.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class DeliverActivity_ViewBinding implements Unbinder {
    private DeliverActivity target;

    /**
     * These five fields hold the clickable views so unbind can remove their listeners. Each is set
     * once in the constructor.
     */
    private View view7f080293;
    private View view7f0802ca;
    private View view7f080291;
    private View view7f080368;
    private View view7f08010f;

    public DeliverActivity_ViewBinding(DeliverActivity target) {
        // Defaults the search root to the window decor view, which holds the layout only once the
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public DeliverActivity_ViewBinding(final DeliverActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type. The
        // description string names the field in the error message.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.isNew = Utils.findRequiredViewAsType(source, R.id.isNew, "field 'isNew'", TextView.class);
        target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
        target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
        target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
        // The view is found as a plain View first because the same instance is both cast into the
        // field and given a listener. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.logistics_deliver, "field 'logisticsDeliver' and method 'onViewClicked'");
        target.logisticsDeliver = Utils.castView(view, R.id.logistics_deliver, "field 'logisticsDeliver'", TextView.class);
        view7f080293 = view;
        // The debouncing wrapper drops rapid repeat clicks before onViewClicked sees them, so one
        // fast double tap on deliver does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_logistics, "field 'notLogistics' and method 'onViewClicked'");
        target.notLogistics = Utils.castView(view, R.id.not_logistics, "field 'notLogistics'", TextView.class);
        view7f0802ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view both shows the picked company and, when tapped, makes the activity fetch the
        // company list.
        view = Utils.findRequiredView(source, R.id.logistics, "field 'logistics' and method 'onViewClicked'");
        target.logistics = Utils.castView(view, R.id.logistics, "field 'logistics'", TextView.class);
        view7f080291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tracking number field and the logistics layout take no clicks, so they are looked up
        // and cast directly.
        target.logisticsCode = Utils.findRequiredViewAsType(source, R.id.logistics_code, "field 'logisticsCode'", EditText.class);
        target.layLogistics = Utils.findRequiredViewAsType(source, R.id.lay_logistics, "field 'layLogistics'", LinearLayout.class);
        // Scan has no field in the activity. Only the listener is attached, and the view is kept
        // here for unbind.
        view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
        view7f080368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Deliver is also click-only. Its taps run the validation and the presenter call in
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.deliver, "method 'onViewClicked'");
        view7f08010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeliverActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields releases the activity's references to the views in this layout.
        target.header = null;
        target.name = null;
        target.price = null;
        target.isNew = null;
        target.receiveName = null;
        target.receivePhone = null;
        target.receiveAddress = null;
        target.logisticsDeliver = null;
        target.notLogistics = null;
        target.logistics = null;
        target.logisticsCode = null;
        target.layLogistics = null;

        // Each listener is removed before its view field is cleared, so the anonymous listeners
        // stop referencing the activity.
        view7f080293.setOnClickListener(null);
        view7f080293 = null;
        view7f0802ca.setOnClickListener(null);
        view7f0802ca = null;
        view7f080291.setOnClickListener(null);
        view7f080291 = null;
        view7f080368.setOnClickListener(null);
        view7f080368 = null;
        view7f08010f.setOnClickListener(null);
        view7f08010f = null;
    }
}
