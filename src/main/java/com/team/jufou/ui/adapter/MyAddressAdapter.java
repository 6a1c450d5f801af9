/*
 * Binds saved shipping addresses into item_address rows, with name, phone, a joined address line
 * and a default marker. An edit button is reported through the child click listener.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.AddressEntity;

public class MyAddressAdapter extends BaseQuickAdapter<AddressEntity, BaseViewHolder> {
    public MyAddressAdapter() {
        super(R.layout.item_address);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddressEntity item) {
        // Empty or null parts become "", so the text never reads "null". For example, province A,
        // no city, area C and street D show as "ACD".
        holder.setText(R.id.name, item.name)
                .setText(R.id.phone, item.mobile)
                .setText(R.id.address, (TextUtils.isEmpty(item.provinceName) ? "" : item.provinceName)
                        + (TextUtils.isEmpty(item.cityName) ? "" : item.cityName)
                        + (TextUtils.isEmpty(item.areaName) ? "" : item.areaName)
                        + (TextUtils.isEmpty(item.address) ? "" : item.address))
                .setGone(R.id.isDefault, item.isDefault);
        // Edit taps go to the host's child click listener together with the row position.
        holder.addOnClickListener(R.id.edit);
    }
}
