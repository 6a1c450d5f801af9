/*
 * Full-screen dialog with a titled wheel for choosing one string from a list; the choice is
 * returned through OnChoseListener when the user confirms. The layout is set and bound in
 * onCreate, which show() triggers, so the public show method calls show() before it touches any
 * view. The reported value starts at the preselected entry and then follows the wheel.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.team.jufou.R;

import java.util.List;

public class SinglePickerDialog extends Dialog {
    @BindView(R.id.wheel)
    WheelView wheel;
    @BindView(R.id.title)
    TextView title;
    private OnChoseListener onChoseListener;
    /**
     * Value reported on confirm: it starts as the preselected entry and is updated as the wheel
     * moves.
     */
    private String select;

    public SinglePickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_picker);
        ButterKnife.bind(this);
    }

    /**
     * The list must not be empty, because list.get(selectIndex) reads index 0 even when nothing
     * matches.
     */
    public void show(String t, List<String> list, String select, OnChoseListener onChoseListener) {
        show();
        title.setText(t);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(list));
        wheel.setOnItemSelectedListener(index -> this.select = list.get(index));
        int selectIndex = 0;
        // The loop doesn't stop at a match, so with duplicates the last one wins, and no match
        // leaves index 0. For example, select b in [a, b, b] gives index 2. TextUtils.equals also
        // lets a null select match a null entry.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(select, list.get(i))) {
                selectIndex = i;
            }
        }
        wheel.setCurrentItem(selectIndex);
        // Set here so that confirming without scrolling returns the preselected entry.
        this.select = list.get(selectIndex);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Window is pinned to the bottom and spans the full screen.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        this.onChoseListener = onChoseListener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                if (onChoseListener != null) {
                    // Without a listener, confirming only closes the dialog.
                    onChoseListener.onChose(select);
                }
                dismiss();
                break;
        }
    }

    public interface OnChoseListener {
        void onChose(String value);
    }
}
