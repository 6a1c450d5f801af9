/*
 * Binds friend requests into swipeable rows of item_add_friend, showing either an add button or a
 * result label depending on the request status. Row taps and the swipe menu's delete button go to
 * the adapter's own two listener interfaces, while the add button uses the base adapter's
 * child-click listener. Click handlers are attached on every bind and read the listener fields
 * only at click time, so listeners set after the list is shown still receive clicks.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.team.jufou.R;
import com.team.jufou.entity.NewFriendEntity;
import com.team.jufou.utils.ImageLoaderUtil;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendEntity, BaseViewHolder>
{

    /**
     * Uses this class's own interface, separate from the base adapter's item-click listener type,
     * and receives the bound entity rather than a position.
     */
    private NewFriendAdapter.OnItemClickListener       onItemClickListener;
    private NewFriendAdapter.OnSwipeMenuClickListener onSwipeMenuClickListener;

    public NewFriendAdapter()
    {
        super(R.layout.item_add_friend);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewFriendEntity item)
    {
        final EasySwipeMenuLayout view = helper.getView(R.id.swipemenu);
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));

        helper.setText(R.id.title, item.nickName)
              .setText(R.id.content, item.content);
        // Status 0 shows the add button; status 1 shows the agreed label, and any other value
        // shows the expired label.
        helper.setGone(R.id.add, item.status == 0);
        helper.setGone(R.id.added, item.status != 0);
        helper.setText(R.id.added, item.status == 1 ? "已同意" : "已过期");
        helper.getView(R.id.lay_content).setOnClickListener(v -> {
            if (onItemClickListener != null)
            {
                onItemClickListener.onItemClick(item);
            }
        });
        helper.getView(R.id.delete).setOnClickListener(v -> {
            // Closes the swipe menu before reporting the delete, so the row does not stay swiped
            // open.
            view.resetStatus();
            if (onSwipeMenuClickListener != null)
            {
                onSwipeMenuClickListener.onMenuClick(item);
            }
        });
        helper.addOnClickListener(R.id.add);
    }

    public void setOnItemClickListener(NewFriendAdapter.OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener)
    {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    public interface OnItemClickListener
    {
        void onItemClick(NewFriendEntity entity);
    }

    public interface OnSwipeMenuClickListener
    {
        void onMenuClick(NewFriendEntity entity);
    }
}
