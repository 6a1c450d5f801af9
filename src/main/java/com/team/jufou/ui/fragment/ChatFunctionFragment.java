/*
 * Shows the grid of extra chat actions (red packet, transfer, goods, business card, collection)
 * under the input bar for one session. The session comes from the fragment arguments. initWidget
 * wires the four-column grid and tap handling, then asks the presenter for feature switches, and
 * onGetSwitchSuccess rebuilds the menu from those switches and the session type. An
 * UpdateMenuEvent on EventBus triggers the same fetch again, and taps are reported to the host
 * through OnItemClickListener before each action is dispatched.
 */
package com.team.jufou.ui.fragment;

import android.content.Intent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.team.jufou.R;
import com.team.jufou.base.BaseFragment;
import com.team.jufou.contract.ChatFunctionContract;
import com.team.jufou.entity.ChatMenuEntity;
import com.team.jufou.entity.ChatSwitchEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.event.UpdateMenuEvent;
import com.team.jufou.presenter.ChatFunctionPresenter;
import com.team.jufou.ui.activity.center.MyCollectionActivity;
import com.team.jufou.ui.activity.chat.ChoiceCardActivity;
import com.team.jufou.ui.activity.chat.ChoiceGoodsActivity;
import com.team.jufou.ui.activity.chat.TransferActivity;
import com.team.jufou.ui.adapter.ChatMenuAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFunctionFragment extends BaseFragment<ChatFunctionPresenter> implements ChatFunctionContract.IChatFunctionView {
    @BindView(R.id.menu_list)
    RecyclerView menuList;
    /**
     * Reused across refreshes; onGetSwitchSuccess clears it before refilling.
     */
    private List<ChatMenuEntity> menuEntities = new ArrayList<>();
    private ChatMenuAdapter menuAdapter;
    /**
     * Host callback; when null, tap actions still run but the host is not notified.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Read from the arguments in getResId; used to choose the menu entries and passed to the
     * transfer and collection screens.
     */
    private SessionInfo sessionInfo;

    @Override
    public int getResId() {
        // The arguments must hold a SessionInfo under the key sessionInfo; if there is no
        // arguments bundle, this line throws NullPointerException.
        sessionInfo = (SessionInfo) getArguments().getSerializable("sessionInfo");
        return R.layout.fragment_chat_function;
    }

    @Override
    public ChatFunctionPresenter initPresenter() {
        return new ChatFunctionPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered here and unregistered in onDestroy, so refresh events are received between
        // these two points.
        EventBus.getDefault().register(this);
        menuList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        menuAdapter = new ChatMenuAdapter();
        menuList.setAdapter(menuAdapter);
        // The grid's height is known only after layout; the listener removes itself on the first
        // pass so the adapter receives the measured height once.
        menuList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                menuList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                menuAdapter.setHeight(menuList.getHeight());
            }
        });
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                // onClick fires for every tapped item, before the specific action below.
                onItemClickListener.onClick();
            }
            switch (menuAdapter.getData().get(position).chatMenu) {
                case REMIND://提醒
                    // A reminder is not sent here; a MessageInfo carrying only the REMIND type is
                    // posted on EventBus for whichever subscriber listens for MessageInfo.
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.messageType = MessageInfo.MessageType.REMIND;
                    EventBus.getDefault().post(messageInfo);
                    break;
                case REDPACKET://红包
                    // The red packet flow is handed to the host through onRedClick; without a
                    // listener this tap has no effect.
                    if (onItemClickListener != null) {
                        onItemClickListener.onRedClick();
                    }
                    break;
                case TRANSFER://转账
                    Intent transferIntent = new Intent(getActivity(), TransferActivity.class);
                    transferIntent.putExtra("sessionInfo", sessionInfo);
                    startActivity(transferIntent);
                    break;
                case GOODS://商品
                    startActivity(new Intent(getActivity(), ChoiceGoodsActivity.class));
                    break;
                case CARD://名片
                    startActivity(new Intent(getActivity(), ChoiceCardActivity.class));
                    break;
                case COLLECTION://收藏
                    Intent collectionIntent = new Intent(getContext(), MyCollectionActivity.class);
                    collectionIntent.putExtra("sessionInfo", sessionInfo);
                    startActivity(collectionIntent);
                    break;
                default:
                    break;
            }
        });
        // The menu stays empty until the presenter reports back through onGetSwitchSuccess.
        getPresenter().getSwitch();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(UpdateMenuEvent event) {
        // Guards against an update event arriving while there is no presenter.
        if (getPresenter()!=null){
            getPresenter().getSwitch();
        }
    }

    @Override
    public void onGetSwitchSuccess(ChatSwitchEntity entity) {
        // Clearing first makes each refresh rebuild the menu instead of appending duplicates.
        menuEntities.clear();
        // A session with toId -1 gets goods and card; a group gets an optional red packet and
        // goods; a one-to-one chat gets an optional red packet and transfer plus goods and card.
        // For example, a one-to-one chat with personalRed true and personalTransfer false shows
        // red packet, goods, card and collection, filling one row of the four-column grid.
        if (sessionInfo.toId == -1L) {//toId为-1的会话
            ChatMenuEntity menu = new ChatMenuEntity();
            menu.chatMenu = ChatMenuEntity.ChatMenu.GOODS;
            menu.header = R.mipmap.icon_chat_goods;
            menu.title = "商品";
            menuEntities.add(menu);
            ChatMenuEntity menu2 = new ChatMenuEntity();
            menu2.chatMenu = ChatMenuEntity.ChatMenu.CARD;
            menu2.header = R.mipmap.icon_chat_card;
            menu2.title = "名片";
            menuEntities.add(menu2);
        } else if (sessionInfo.sessionType == SessionInfo.GROUP) {//群聊
            // In groups the red packet entry appears only when the groupRed switch is on.
            if (entity.groupRed) {
                ChatMenuEntity menu = new ChatMenuEntity();
                menu.chatMenu = ChatMenuEntity.ChatMenu.REDPACKET;
                menu.header = R.mipmap.icon_chat_red;
                menu.title = "红包";
                menuEntities.add(menu);
            }
            ChatMenuEntity menu3 = new ChatMenuEntity();
            menu3.chatMenu = ChatMenuEntity.ChatMenu.GOODS;
            menu3.header = R.mipmap.icon_chat_goods;
            menu3.title = "商品";
            menuEntities.add(menu3);
        } else {//单聊
            if (entity.personalRed) {
                ChatMenuEntity menu = new ChatMenuEntity();
                menu.chatMenu = ChatMenuEntity.ChatMenu.REDPACKET;
                menu.header = R.mipmap.icon_chat_red;
                menu.title = "红包";
                menuEntities.add(menu);
            }
            if (entity.personalTransfer) {
                ChatMenuEntity menu = new ChatMenuEntity();
                menu.chatMenu = ChatMenuEntity.ChatMenu.TRANSFER;
                menu.header = R.mipmap.icon_chat_transfer;
                menu.title = "转账";
                menuEntities.add(menu);
            }
            ChatMenuEntity menu3 = new ChatMenuEntity();
            menu3.chatMenu = ChatMenuEntity.ChatMenu.GOODS;
            menu3.header = R.mipmap.icon_chat_goods;
            menu3.title = "商品";
            menuEntities.add(menu3);
            ChatMenuEntity menu2 = new ChatMenuEntity();
            menu2.chatMenu = ChatMenuEntity.ChatMenu.CARD;
            menu2.header = R.mipmap.icon_chat_card;
            menu2.title = "名片";
            menuEntities.add(menu2);

        }
        // Collection is appended after every branch, so it always ends the menu.
        ChatMenuEntity menu = new ChatMenuEntity();
        menu.chatMenu = ChatMenuEntity.ChatMenu.COLLECTION;
        menu.header = R.mipmap.icon_chat_collection;
        menu.title = "收藏";
        menuEntities.add(menu);
        menuAdapter.setNewData(menuEntities);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters to match the registration in initWidget; the cache cleanup after it needs
        // the fragment still attached to an activity, since requireNonNull throws otherwise.
        EventBus.getDefault().unregister(this);
        //清除多余图片
        PictureFileUtils.deleteAllCacheDirFile(Objects.requireNonNull(getActivity()));
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onClick is called for every menu tap, and onRedClick in addition for the red packet item.
     */
    public interface OnItemClickListener {
        void onClick();

        void onRedClick();
    }
}
