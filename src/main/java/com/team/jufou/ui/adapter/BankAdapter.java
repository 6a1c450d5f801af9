/*
 * Binds each saved bank card to an item_bank row: icon and watermark images, bank name, card
 * number and abbreviation, on a left-to-right gradient built from the card's two colors. Taps on
 * the delete view go to the adapter's child click listener.
 */
package com.team.jufou.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class BankAdapter extends BaseQuickAdapter<BankEntity, BaseViewHolder> {

    public BankAdapter() {
        super(R.layout.item_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankEntity item) {
        helper.addOnClickListener(R.id.delete);
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.bankIcon, (ImageView) helper.getView(R.id.header));
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.bankWatermark, (ImageView) helper.getView(R.id.water));
        helper.setText(R.id.name, item.bankName)
                .setText(R.id.bank_no, item.bankNo)
                .setText(R.id.des, item.abbreviation);

        //创建GradientDrawable
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(item.colorLeft), Color.parseColor(item.colorRight)});
        // The radius is in pixels, so the corner rounding looks different on screens of different
        // density.
        gradientDrawable.setCornerRadius(25);
        helper.getView(R.id.item).setBackground(gradientDrawable);
    }
}
