/*
 * Bottom popup with a wheel of thirteen fixed time choices. show() moves the wheel to the entry
 * whose text equals the given string, dims the host window and slides the popup in from the
 * bottom; turning the wheel updates the selected text. Pressing sure converts that text to seconds
 * and passes the number to the listener. Every close path goes through dismiss(), which restores
 * the window and releases the bindings. show() must come before dismiss(), because dismiss() uses
 * the Window that show() stores.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.team.jufou.R;

import java.util.ArrayList;
import java.util.List;

public class ScheduledClearWindow extends PopupWindow {

    @BindView(R.id.wheel)
    WheelView wheel;

    /**
     * Labels shown on the wheel; the switch in onViewClicked must list each one to give it a
     * seconds value.
     */
    private List<String> mOptionsItems;
    /**
     * Currently selected label, kept in step with the wheel by its listener and by show().
     */
    private String time;
    private OnSelectedClickListener onSelectedClickListener;
    private Unbinder unbinder;

    public ScheduledClearWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_scheduled_clean, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim_style);
        // Needs the bind above, because it configures the bound wheel.
        initWeight(context);
    }

    private void initWeight(Context context) {
        mOptionsItems = new ArrayList<>();
        mOptionsItems.add("关闭");
        mOptionsItems.add("10秒");
        mOptionsItems.add("30秒");
        mOptionsItems.add("1分钟");
        mOptionsItems.add("5分钟");
        mOptionsItems.add("10分钟");
        mOptionsItems.add("30分钟");
        mOptionsItems.add("1小时");
        mOptionsItems.add("12小时");
        mOptionsItems.add("24小时");
        mOptionsItems.add("36小时");
        mOptionsItems.add("48小时");
        mOptionsItems.add("72小时");

        wheel.setTextColorCenter(context.getResources().getColor(R.color.text_red));
        wheel.setTextColorOut(context.getResources().getColor(R.color.text_black));
        wheel.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        // index is the wheel position and is used directly as an index into mOptionsItems.
        wheel.setOnItemSelectedListener(index -> {
            time = mOptionsItems.get(index);
        });
        wheel.setCurrentItem(0);
        // Set directly so time has a value even before the wheel is turned.
        time = mOptionsItems.get(0);
    }

    private Window window;

    public void show(String res, View view, Window window) {
        this.window = window;
        int position = 0;
        // The loop has no break, so with duplicate labels the last match wins; a res that matches
        // no label, including null, selects index 0.
        for (int i=0; i<mOptionsItems.size(); i++){
            if (TextUtils.equals(mOptionsItems.get(i), res)){
                position = i;
            }
        }
        wheel.setCurrentItem(position);
        time = mOptionsItems.get(position);

        // Dims the host window to 0.6 while the popup shows; dismiss() restores it.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                if (onSelectedClickListener!=null){
                    int number = 0;
                    // Converts the label to seconds: "12小时" gives 12*60*60 = 43200, "5分钟" gives
                    // 300, and "关闭" gives 0; a label not listed stays 0.
                    switch (time){
                        case "关闭": number = 0; break;
                        case "10秒": number = 10; break;
                        case "30秒": number = 30; break;
                        case "1分钟": number = 60; break;
                        case "5分钟": number = 5 * 60; break;
                        case "10分钟": number = 10 * 60; break;
                        case "30分钟": number = 30 * 60; break;
                        case "1小时": number = 60 * 60; break;
                        case "12小时": number = 12 * 60 * 60; break;
                        case "24小时": number = 24 * 60 * 60; break;
                        case "36小时": number = 36 * 60 * 60; break;
                        case "48小时": number = 48 * 60 * 60; break;
                        case "72小时": number = 72 * 60 * 60; break;
                    }
                    // Called only when a listener is set; dismiss() follows either way.
                    onSelectedClickListener.onSelectedClick(number);
                }
                dismiss();
                break;
        }
    }

    public interface OnSelectedClickListener{
        void onSelectedClick(int res);
    }

    public void setOnSelectedClickListener(OnSelectedClickListener onSelectedClickListener) {
        this.onSelectedClickListener = onSelectedClickListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the dimming from show() and relies on the window stored there.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        // The guard keeps a repeated dismiss() from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
