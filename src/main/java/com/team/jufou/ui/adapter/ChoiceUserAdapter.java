/*
 * Lists contacts for picking, with pinyin section titles and optional checkboxes. A title is shown
 * at the first item of each pinyin run, so the data has to be grouped by pinyin. setShowCheck
 * switches checkbox visibility for all rows at once. Rows with canCheck false show a fixed checked
 * or unchecked image taken from isCheck, and clicking them forces the checkbox back to unchecked
 * without telling the listener. Selectable rows report the position and the new state, and the
 * listener owner has to keep isCheck up to date.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class ChoiceUserAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    private OnCheckedChangeListener onCheckedChangeListener;

    private boolean isShowCheck = false;

    public ChoiceUserAdapter() {
        super(R.layout.item_create_group);
    }

    /**
     * Rebinds every row so that the new checkbox visibility takes effect.
     */
    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {
        // For pinyin A, A, B, titles appear at positions 0 and 2; the lookup uses the row's
        // adapter position as an index into getData().
        boolean isTitleShow = helper.getAdapterPosition() == 0 ? true : !item.pinyin.equals(getData().get(helper.getAdapterPosition() - 1).pinyin);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead, helper.getView(R.id.header));
        helper.setGone(R.id.checkbox, isShowCheck);
        helper.setGone(R.id.title, isTitleShow);
        helper.setGone(R.id.mark, !TextUtils.isEmpty(item.friendName));
        helper.setText(R.id.title, item.pinyin);
        helper.setChecked(R.id.checkbox, item.isCheck);
        if (!TextUtils.isEmpty(item.friendName)) {
            helper.setText(R.id.mark, "昵称：" + item.friendNickName);
            helper.setText(R.id.name, item.friendName);
        } else {
            helper.setText(R.id.name, item.friendNickName);
        }
        // Locked rows get a static checked or unchecked image that follows isCheck; selectable
        // rows use the check_box drawable.
        if (!item.canCheck) {
            ((CheckBox) helper.getView(R.id.checkbox)).setButtonDrawable(item.isCheck ? R.mipmap.ic_checked : R.mipmap.ic_checked_not);
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setButtonDrawable(R.drawable.check_box);
        }
        helper.setOnClickListener(R.id.checkbox, v -> {
            // The click has already toggled the CheckBox, so it is reset to false here and the
            // listener is not called.
            if (!item.canCheck) {
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(false);
            } else {
                if (null != onCheckedChangeListener)
                    onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(), ((CheckBox) helper.getView(R.id.checkbox)).isChecked());
            }
        });
        helper.itemView.setOnClickListener(v -> {
            if (!item.canCheck) {
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(false);
            } else {
                // Row clicks do not toggle the checkbox on their own, so it is flipped here before
                // its state is reported.
                helper.setChecked(R.id.checkbox, !((CheckBox) helper.getView(R.id.checkbox)).isChecked());
                if (null != onCheckedChangeListener)
                    onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(), ((CheckBox) helper.getView(R.id.checkbox)).isChecked());
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckClick(int position, boolean isCheck);
    }
}
