/*
 * Wires SettingForbiddenActivity to its layout. It looks up the five check marks and the custom
 * label by ID and stores them in the activity's fields. It then routes clicks on the five rows and
 * the confirm button to the activity's single onViewClicked handler. The clicked views are kept so
 * that unbind can detach their listeners and clear every field; after that, the activity must not
 * touch those views.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;

public class SettingForbiddenActivity_ViewBinding implements Unbinder {
    /**
     * Set once in the constructor and nulled in unbind; a null value marks the bindings as already
     * cleared.
     */
    private SettingForbiddenActivity target;

    /**
     * Held only so that unbind can remove the click listener from each of these views.
     */
    private View viewLayOne;
    private View viewLayTwo;
    private View viewLayThere;
    private View viewLayFour;
    private View viewLayOther;
    private View viewSure;

    public SettingForbiddenActivity_ViewBinding(SettingForbiddenActivity target) {
        // Uses the window's decor view as the search root, so every bound ID must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public SettingForbiddenActivity_ViewBinding(SettingForbiddenActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
        // message names the field. A layout change therefore fails here instead of later with a
        // null.
        target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_one, "field 'imgOne'", ImageView.class);
        target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_two, "field 'imgTwo'", ImageView.class);
        target.imgThere = Utils.findRequiredViewAsType(source, R.id.img_there, "field 'imgThere'", ImageView.class);
        target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_four, "field 'imgFour'", ImageView.class);
        target.imgOther = Utils.findRequiredViewAsType(source, R.id.img_other, "field 'imgOther'", ImageView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_one, "method 'onViewClicked'");
        viewLayOne = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one. This keeps a quick double tap from running the same branch of onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_two, "method 'onViewClicked'");
        viewLayTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_there, "method 'onViewClicked'");
        viewLayThere = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_four, "method 'onViewClicked'");
        viewLayFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_other, "method 'onViewClicked'");
        viewLayOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The confirm button shares the same handler, and onViewClicked tells it apart by view ID.
        view = Utils.findRequiredView(source, R.id.sure, "method 'onViewClicked'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SettingForbiddenActivity target = this.target;
        // A second unbind call is rejected with an exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgOne = null;
        target.imgTwo = null;
        target.imgThere = null;
        target.imgFour = null;
        target.imgOther = null;
        target.tvOther = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        viewLayOne.setOnClickListener(null);
        viewLayOne = null;
        viewLayTwo.setOnClickListener(null);
        viewLayTwo = null;
        viewLayThere.setOnClickListener(null);
        viewLayThere = null;
        viewLayFour.setOnClickListener(null);
        viewLayFour = null;
        viewLayOther.setOnClickListener(null);
        viewLayOther = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
