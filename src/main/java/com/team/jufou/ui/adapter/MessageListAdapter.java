/*
 * Renders the conversation list, one swipeable row per session, with avatar, title, preview, time,
 * unread badge and pin state. The host registers two callbacks. One is for a tap on the row body.
 * The other is for the pin and delete buttons in the swipe menu. Both get the bound session, and
 * the menu callback also gets the adapter position and the tapped view.
 */
package com.team.jufou.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.team.jufou.R;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.TimeUtils;
import com.team.jufou.utils.Utils;

public class MessageListAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {

    /**
     * This nested listener has the same simple name as the base adapter's one. It is fired only
     * from the content view, not by the base item click mechanism.
     */
    private MessageListAdapter.OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(SessionInfo info);
    }

    private OnSwipeMenuClickListener onSwipeMenuClickListener;

    public interface OnSwipeMenuClickListener {
        void onMenuClick(SessionInfo sessionInfo, int index, View v);
    }

    public MessageListAdapter() {
        super(R.layout.item_message_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, SessionInfo item) {
        ImageView header = holder.getView(R.id.header);
        // A single chat whose toId is -1 always gets the bundled customer avatar, whatever its
        // header field holds.
        if (item.sessionType == SessionInfo.SINGLE && item.toId == -1) {
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_customer_header, header);
        } else {
            switch (item.sessionType) {
                case SessionInfo.SINGLE://用户聊天
                    ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.header, header);
                    break;
                case SessionInfo.GROUP://群聊
                    ImageLoaderUtil.loadImageGroup(holder.itemView.getContext(), item.header, header);
                    break;
                // Type 2 is a system notice: a fixed icon here and the system preview text below.
                case 2://系统通知
                    ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_system_message, header);
                    break;
            }
        }
        // The preview is parsed as HTML. The badge caps at "99+", so 150 unread shows "99+" and 5
        // shows "5". The pin button reads as unpin whenever overheadTime is above zero.
        holder.setText(R.id.title, item.name)
                .setText(R.id.message, Html.fromHtml(item.sessionType == 2 ? Utils.getSysMessageContent(item) : Utils.getMessageContent(item)))
                .setText(R.id.time, TimeUtils.format(item.latelyTime, false))
                .setText(R.id.unread, item.unReadNum > 99 ? "99+" : item.unReadNum + "")
                .setText(R.id.top, item.overheadTime > 0 ? "取消置顶" : "置顶");
        // A full badge shows only when the session is not muted and has unread items. A muted
        // session with unread items gets the red dot instead.
        holder.setGone(R.id.unread, !item.undisturb && item.unReadNum > 0);
        holder.setGone(R.id.red, item.undisturb && item.unReadNum > 0);
        holder.setGone(R.id.undisturb, item.undisturb);
        // The label appears only when the title equals the customer service name exactly.
        holder.setGone(R.id.label, TextUtils.equals(item.name, "在线客服"));
        // Pinned rows, those with overheadTime above zero, get a gray background, and all others
        // get white.
        holder.setBackgroundColor(R.id.swipemenu, holder.itemView.getResources().getColor(item.overheadTime > 0 ? R.color.gray_f0 : R.color.white));

        EasySwipeMenuLayout swipemenu = holder.getView(R.id.swipemenu);
        // Listeners are set again on every bind so they capture the current item. Each one closes
        // the swipe menu before reporting, so the row is back in its rest state.
        holder.getView(R.id.top).setOnClickListener((View view) ->{
            swipemenu.resetStatus();
            if (null != onSwipeMenuClickListener) {
                onSwipeMenuClickListener.onMenuClick(item, holder.getAdapterPosition(), view);
            }
        });
        // Delete shares the pin callback, so the listener must tell the two apart by the view it
        // receives.
        holder.getView(R.id.delete).setOnClickListener((View view) ->{
            swipemenu.resetStatus();
            if (null != onSwipeMenuClickListener) {
                onSwipeMenuClickListener.onMenuClick(item, holder.getAdapterPosition(), view);
            }
        });
        holder.getView(R.id.content).setOnClickListener((View view) -> {
            if (null != onItemClickListener) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Overloads the base adapter's setter with this class's own listener type, so passing a base
     * listener reaches the other method.
     */
    public void setOnItemClickListener(MessageListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }
}
