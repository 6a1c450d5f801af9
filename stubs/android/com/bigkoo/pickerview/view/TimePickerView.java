/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view): a bottom dialog
 * with a title bar (cancel, title, confirm) and one WheelView per date field the builder's type
 * asks for. Confirming hands the chosen date, kept inside the range, to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] firstValues = new int[FIELDS.length];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        // With no range set, this stub spans 100 years on either side of now, whereas the
        // library's wheels default to the years 1900 to 2100.
        Calendar start = options.startDate != null ? options.startDate : yearsFromNow(-100);
        Calendar end = options.endDate != null ? options.endDate : yearsFromNow(100);
        Calendar date = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance(), start, end);

        // By default the library shows the picker inside the activity's own view and uses a dialog
        // only when asked to. This stub always uses a Dialog.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button("取消", options.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = button(options.titleText, options.titleColor);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.titleSize);
        TextView submit = button("确定", options.submitColor);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) options.listener.onTimeSelect(selected(start, end, date).getTime(), v);
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(options.context);
        int height = (int) (200 * options.context.getResources().getDisplayMetrics().density);
        for (int f = 0; f < FIELDS.length; f++) {
            if (f >= options.type.length || !options.type[f]) continue;
            int first = f == 0 ? start.get(Calendar.YEAR) : f == 1 || f == 2 ? 1 : 0;
            // The day wheel always lists 1 to 31 whatever the month, unlike the library, which
            // trims it to the month's length. selected() then pulls a day such as 31 in a 30-day
            // month back to 30.
            int last = f == 0 ? end.get(Calendar.YEAR) : new int[]{0, 12, 31, 23, 59, 59}[f];
            List<String> items = new ArrayList<>();
            for (int value = first; value <= last; value++) items.add(value + UNITS[f]);
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(options.cyclic);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            int current = date.get(FIELDS[f]) + (f == 1 ? 1 : 0);
            wheel.setCurrentItem(current - first);
            wheels[f] = wheel;
            firstValues[f] = first;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(wheelRow);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }

    /** The wheels' values over the initial date (for fields without a wheel), kept inside the range. */
    private Calendar selected(Calendar start, Calendar end, Calendar initial) {
        Calendar result = (Calendar) initial.clone();
        result.set(Calendar.DAY_OF_MONTH, 1);
        int day = initial.get(Calendar.DAY_OF_MONTH);
        for (int f = 0; f < FIELDS.length; f++) {
            if (wheels[f] == null) continue;
            int value = firstValues[f] + wheels[f].getCurrentItem();
            if (f == 2) day = value;
            else result.set(FIELDS[f], f == 1 ? value - 1 : value);
        }
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(result, start, end);
    }

    private static Calendar clamp(Calendar date, Calendar start, Calendar end) {
        if (date.before(start)) return (Calendar) start.clone();
        if (date.after(end)) return (Calendar) end.clone();
        return date;
    }

    private static Calendar yearsFromNow(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return calendar;
    }
}
