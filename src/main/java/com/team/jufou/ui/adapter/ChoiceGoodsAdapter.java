package com.team.jufou.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ChoiceGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    private OnCheckedChangeListener onCheckedChangeListener;

    public ChoiceGoodsAdapter() {
        super(R.layout.item_choice_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsEntity item) {
        ImageView img = holder.getView(R.id.goods_header);
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.firstImg, img);
        holder.setText(R.id.goods_name, item.goodsName)
                .setText(R.id.goods_price, "¥" + item.goodsPrice);
        // Clicks on the update button go to the library's item child click listener, not to
        // OnCheckedChangeListener.
        holder.addOnClickListener(R.id.update);
        CheckBox checkBox = holder.getView(R.id.checkbox);
        checkBox.setChecked(item.isCheck);
        // A CheckBox flips its own state before onClick runs, so isChecked() already gives the new
        // state.
        checkBox.setOnClickListener(v -> {
            if (null != onCheckedChangeListener)
                onCheckedChangeListener.onCheckClick(holder.getAdapterPosition(), checkBox.isChecked());
        });
        // The row itself does not toggle the checkbox, so it flips it by hand before reporting.
        holder.itemView.setOnClickListener(v -> {
            checkBox.setChecked(!checkBox.isChecked());
            // getAdapterPosition is read when the click happens, not when the row is bound, so it
            // follows later moves.
            if (null != onCheckedChangeListener)
                onCheckedChangeListener.onCheckClick(holder.getAdapterPosition(), checkBox.isChecked());
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckClick(int position, boolean isCheck);
    }
}
