/*
 * Shows chat sessions in search results as an avatar plus a name, where the avatar depends on the
 * session type. Single sessions whose toId is -1 are checked first and given a fixed customer
 * header. Other sessions load a user avatar, a group avatar, or a system icon for type 2.
 */
package com.team.jufou.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.utils.ImageLoaderUtil;

public class ChatSearchChatAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {

    public ChatSearchChatAdapter() {
        super(R.layout.item_chat_search);
    }

    @Override
    protected void convert(BaseViewHolder holder, SessionInfo item) {
        ImageView img = holder.getView(R.id.header);
        // This check must come before the switch, or the session would fall into the SINGLE case
        // and try to load item.header.
        if (item.sessionType == SessionInfo.SINGLE && item.toId == -1L) {//客服
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_customer_header, img);
        } else {
            // A session type other than SINGLE, GROUP or 2 leaves the image view with whatever it
            // showed before.
            switch (item.sessionType) {
                case SessionInfo.SINGLE://个人
                    ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), item.header, img);
                    break;
                case SessionInfo.GROUP://群组
                    ImageLoaderUtil.loadImageGroup(holder.itemView.getContext(), item.header, img);
                    break;
                case 2://系统
                    ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.ic_system_message, img);
                    break;
            }
        }
        holder.setText(R.id.name, item.name);
    }
}
