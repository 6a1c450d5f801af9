/*
 * Binds contacts to item_contacts rows, showing the avatar, name, remark, unread badge, a label
 * and a pinyin section title. A row shows its pinyin title only when its pinyin differs from the
 * row before, so the list must be sorted by pinyin for the titles to group correctly. Taps on
 * lay_content go to the base adapter's child-click listener.
 */
package com.team.jufou.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.utils.ImageLoaderUtil;

/**
 * - 通讯录列表
 */
public class ContactsListAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    public ContactsListAdapter() {
        super(R.layout.item_contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {

        // 获取数组角标
        boolean isShow = true;
        // Position 0 always shows its title, and every later row compares itself with the entry
        // just before it. For pinyin A, A, B, titles show on rows 0 and 2 only.
        if (helper.getAdapterPosition() != 0) {
            String postDate = item.pinyin;
            String preDate = getData().get(helper.getAdapterPosition() - 1).pinyin;
            // 通过比较 判断是否显示
            if (postDate.equals(preDate)) { // 相等的话 隐藏
                isShow = false;
            }
        }

        // 加载头像
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead, helper.getView(R.id.header));

        // 其他
        helper.setGone(R.id.unread, TextUtils.equals(item.friendNickName, "新朋友") && !TextUtils.equals(item.num, "0"));
        helper.setGone(R.id.label, TextUtils.equals(item.friendNickName, "在线客服"));
        // setGone(id, true) shows the view and false hides it. An empty pinyin hides the title
        // even at the start of a group.
        helper.setGone(R.id.title, isShow && !TextUtils.isEmpty(item.pinyin));
        helper.setGone(R.id.mark, !TextUtils.isEmpty(item.friendName));
        helper.setText(R.id.title, item.pinyin)
                .setText(R.id.unread, item.num);
        // When a remark name exists, it becomes the main name and the nickname moves to the mark
        // line. Otherwise the nickname is the main name.
        if (!TextUtils.isEmpty(item.friendName)) {
            helper.setText(R.id.mark, "昵称：" + item.friendNickName);
            helper.setText(R.id.name, item.friendName);
        } else {
            helper.setText(R.id.name, item.friendNickName);
        }
        helper.addOnClickListener(R.id.lay_content);
    }

}
