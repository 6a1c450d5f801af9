/*
 * Lists inactive group members with avatar and nickname, plus an optional checkbox for
 * multi-select. setShowCheck switches checkbox mode for every row by rebinding them all. When the
 * mode is on, a row tap toggles its box, and each box change reaches OnCheckedChangeListener with
 * the row position. Avatar taps go through the child-click listener.
 */
package com.team.jufou.ui.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.GroupMemberEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 群不活跃成员
 */
public class GroupInactiveAdapter extends BaseQuickAdapter<GroupMemberEntity, BaseViewHolder> {

    /**
     * Controls whether checkboxes show and whether row taps toggle them. It stays false until
     * setShowCheck(true).
     */
    private boolean isShowCheck = false;

    /**
     * - 多选 监听器
     */
    private GroupInactiveAdapter.OnCheckedChangeListener onCheckedChangeListener;

    public GroupInactiveAdapter() {
        super(R.layout.item_user);
    }

    /**
     * Calls notifyDataSetChanged, so every visible row rebinds with the new checkbox visibility.
     */
    public void setShowCheck(boolean showCheck) {
        this.isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberEntity item) {
        // 加载图片
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

        // 其他
        helper.setText(R.id.name, item.nickName);
        helper.setGone(R.id.checkbox, isShowCheck);
        // The listener is cleared before setChecked so that restoring item.isCheck on a recycled
        // view does not fire a callback for the previous row.
        helper.setOnCheckedChangeListener(R.id.checkbox, null);
        helper.setChecked(R.id.checkbox, item.isCheck);
        // item.isCheck is never written here. The host must store the new state from this
        // callback, or the box reverts to the old value on rebind.
        helper.setOnCheckedChangeListener(R.id.checkbox, (buttonView, isChecked) -> {
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckClick(helper.getAdapterPosition(), isChecked);
            }
        });
        // A row tap only flips the checkbox, and that change fires the listener above. Callers
        // therefore get exactly one callback per tap.
        helper.itemView.setOnClickListener(v -> {
            if (!isShowCheck) {
                return;
            }
            CheckBox checkBox = helper.getView(R.id.checkbox);
            helper.setChecked(R.id.checkbox, !checkBox.isChecked());
        });
        helper.addOnClickListener(R.id.lay_header);
    }

    /**
     * - CheckBox 选中接口
     */
    public interface OnCheckedChangeListener {
        void onCheckClick(int position, boolean isChecked);
    }

    /**
     * - 设置监听器
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

}
