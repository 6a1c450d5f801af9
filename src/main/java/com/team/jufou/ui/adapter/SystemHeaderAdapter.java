/*
 * Binds each header entry of a system notice to a single text row, applying its text, optional
 * color, alignment code and bold flag; SystemMessageAdapter creates one of these for each system
 * message it renders.
 */
package com.team.jufou.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belletor.im.bean.IMMessageEntity;
import com.team.jufou.R;

/**
 * @explain系统通知标题
 */
public class SystemHeaderAdapter extends BaseQuickAdapter<IMMessageEntity.SNBean.HeadBean, BaseViewHolder> {

    public SystemHeaderAdapter() {
        super(R.layout.item_text);

    }

    @Override
    protected void convert(BaseViewHolder helper, IMMessageEntity.SNBean.HeadBean item) {
        TextView textView = helper.getView(R.id.text);
        textView.setText(item.v);
        // An empty or null color string falls back to a fixed default color, so a recycled row
        // never keeps a previous entry's color.
        if (!TextUtils.isEmpty(item.co)) {
            textView.setTextColor(Color.parseColor(item.co));
        } else {
            textView.setTextColor(Color.parseColor("#494949"));
        }
        // Alignment codes 1, 2 and 3 map to start, center and end; any other value sets no
        // gravity, so the view keeps the gravity it already had.
        switch (item.c) {
            case 1:
                textView.setGravity(Gravity.START);
                break;
            case 2:
                textView.setGravity(Gravity.CENTER);
                break;
            case 3:
                textView.setGravity(Gravity.END);
                break;
        }
        // Bold is applied through the paint's fake-bold flag, and is set to false again for
        // non-bold entries.
        textView.getPaint().setFakeBoldText(item.b);

    }
}
