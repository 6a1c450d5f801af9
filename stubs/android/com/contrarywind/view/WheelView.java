/*
 * Stand-in for WheelView (com.contrarywind.view): a scrolling vertical list of the adapter's items
 * with one selected. A tap on an item selects it and tells the OnItemSelectedListener;
 * setCurrentItem selects without telling it.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Extends ScrollView and adds one TextView per item, unlike the library's WheelView. That class is
 * a single View that draws its items itself on a rotating wheel, sized from its text size and line
 * spacing. Here the item height and the text sizes are fixed.
 */
public class WheelView extends ScrollView {
    private final LinearLayout list;
    private final int itemHeight;
    private OnItemSelectedListener listener;
    private int currentItem;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = Color.GRAY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        list.removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            Object item = adapter.getItem(i);
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            final int index = i;
            text.setOnClickListener(v -> {
                setCurrentItem(index);
                if (listener != null) listener.onItemSelected(index);
            });
            list.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i);
            text.setTextColor(i == currentItem ? textColorCenter : textColorOut);
            text.setTextSize(i == currentItem ? 18 : 15);
        }
        post(() -> scrollTo(0, Math.max(0, currentItem * itemHeight - (getHeight() - itemHeight) / 2)));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** The list does not wrap around; kept so callers can ask for it. */
    public void setCyclic(boolean cyclic) {
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        setCurrentItem(currentItem);
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        setCurrentItem(currentItem);
    }
}
