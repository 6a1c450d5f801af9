/*
 * Lists bank cards to choose from, each row showing the bank logo, the name with the card number
 * in brackets, and a checked or unchecked image taken from item.isCheck.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ChoseBankAdapter extends BaseQuickAdapter<BankEntity, BaseViewHolder> {

    public ChoseBankAdapter() {
        super(R.layout.item_bank_chose);
    }

    @Override
    protected void convert(BaseViewHolder holder, BankEntity item) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item.bankLogo, holder.getView(R.id.img));
        // For example, a bank name "X" and bankNo "1234" display as "X(1234)".
        holder.setText(R.id.bank_name, item.bankName + "(" + item.bankNo + ")");
        // The selection mark is set as a background resource and follows isCheck whenever the row
        // is rebound.
        holder.setBackgroundRes(R.id.check, item.isCheck ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }
}
