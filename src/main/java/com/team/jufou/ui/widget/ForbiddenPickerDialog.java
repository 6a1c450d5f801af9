/*
 * Bottom dialog with three non-cyclic wheels picking days 0–30, hours 0–23 and minutes 0–59.
 * show() displays the dialog first, so onCreate has found the wheels, then fills them and docks
 * the window full width at the bottom. Each wheel writes its chosen position into its own slot of
 * selected. The sure button hands the three slots to the listener. Every list starts at 0, so a
 * position is also the value.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.team.jufou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言时长选择：天、时、分
 */
public class ForbiddenPickerDialog extends Dialog {
    private static final int MAX_DAYS = 30;

    private WheelView days;
    private WheelView hour;
    private WheelView minute;
    /**
     * Slot 0 holds days, slot 1 hours and slot 2 minutes; each is the wheel position, which equals
     * the number shown.
     */
    private final int[] selected = new int[3];
    private OnChoseListener onChoseListener;

    public ForbiddenPickerDialog(Context context) {
        // Dialog_FullScreen theme; the window is then resized in show().
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forbidden_picker);
        days = findViewById(R.id.days);
        hour = findViewById(R.id.hour);
        minute = findViewById(R.id.minute);
        // Cancel closes without calling the listener.
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            if (onChoseListener != null) {
                onChoseListener.onChose(selected[0], selected[1], selected[2]);
            }
            dismiss();
        });
    }

    public void show(OnChoseListener onChoseListener) {
        // This must run before initWheel: the first show() runs onCreate, which assigns the days,
        // hour and minute fields.
        show();
        // The listener is read only when sure is clicked, so setting it after show() is still in
        // time.
        this.onChoseListener = onChoseListener;
        initWheel(days, 0, MAX_DAYS, "天");
        initWheel(hour, 1, 23, "时");
        initWheel(minute, 2, 59, "分");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initWheel(WheelView wheel, int index, int max, String unit) {
        List<String> items = new ArrayList<>();
        // The bound is inclusive, so max 23 gives 24 items, "0时" through "23时".
        for (int i = 0; i <= max; i++) {
            items.add(i + unit);
        }
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        // The index captured here ties the wheel to its slot; a later selection overwrites only
        // that slot.
        wheel.setOnItemSelectedListener(position -> selected[index] = position);
        // Each show resets the wheel and its slot to 0, so an earlier pick is not carried into a
        // new session; the slot is written directly instead of relying on a selection callback.
        wheel.setCurrentItem(0);
        selected[index] = 0;
    }

    public interface OnChoseListener {
        void onChose(int days, int hour, int minute);
    }
}
