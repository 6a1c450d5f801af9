/*
 * Lets the user pick a chat, friend or group and send a goods item into that conversation. Recent
 * sessions are read from the local database when the screen is built. Friends and groups arrive
 * later through the presenter callbacks and are shown only as search results. Typing swaps the
 * recent-chat list for filtered friend and group lists. Tapping any row resolves or creates a
 * SessionInfo, shows a confirmation dialog, opens ChatActivity for that session and, 500 ms later,
 * posts the goods message on EventBus as a sticky event and closes this screen.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.SearchContactsContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.SearchContactsPresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.adapter.ChatSearchChatAdapter;
import com.team.jufou.ui.adapter.ChatSearchGroupAdapter;
import com.team.jufou.ui.adapter.ChatSearchUserAdapter;
import com.team.jufou.ui.widget.ShareGoodsDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShareGoodsActivity extends BaseActivity<SearchContactsPresenter> implements SearchContactsContract.ISearchContactsView {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.clear)
    ImageView clear;
    /**
     * Recent sessions of the logged-in user; replaced in initWidget and also read by
     * onGetGroupListSuccess to drop groups that already appear here.
     */
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    private ChatSearchChatAdapter chatAdapter;
    private ChatSearchUserAdapter userAdapter;
    private ChatSearchGroupAdapter groupAdapter;
    /**
     * Friends from the last onGetFriendListSuccess, with search keys already built; it stays empty
     * until that callback runs, so earlier searches find no friends.
     */
    private List<ContactsEntity> contactsEntity = new ArrayList<>();//用户列表哦
    private List<GroupEntity> groupEntities = new ArrayList<>();//群列表
    /**
     * Goods item handed in by the caller; read once in initWidget and shared by every confirmation
     * dialog and by sendGoods.
     */
    private GoodsDetailsEntity detailsEntity;//商品详情

    @Override
    public IBasePresenter initPresenter() {
        return new SearchContactsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_share_goods;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The extra key is spelled "goodsDeatils" and must match what the caller puts.
        detailsEntity = (GoodsDetailsEntity) getIntent().getSerializableExtra("goodsDeatils");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence c, int i, int i1, int i2) {

            }

            // With text present, friend and group matches are refreshed and recent chats hidden.
            // With empty text, recent chats come back and both result lists and their headers are
            // cleared, which returns the screen to its start state.
            @Override
            public void afterTextChanged(Editable editable) {
                clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                if (editable.length() > 0) {
                    searchChat();
                    tvChat.setVisibility(View.GONE);
                    chatList.setVisibility(View.GONE);
                } else {
                    tvChat.setVisibility(View.VISIBLE);
                    chatList.setVisibility(View.VISIBLE);
                    tvUser.setVisibility(View.GONE);
                    userAdapter.setNewData(null);
                    tvGroup.setVisibility(View.GONE);
                    groupAdapter.setNewData(null);
                }
            }
        });
        //最近聊天
        sessionInfos = LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatSearchChatAdapter();
        chatList.setAdapter(chatAdapter);
        tvChat.setVisibility(sessionInfos.size() > 0 ? View.VISIBLE : View.GONE);
        chatAdapter.setNewData(sessionInfos);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reloads the session from the database by the row's toId and sessionType, so the
            // dialog and ChatActivity get the stored record rather than the adapter's row object.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(chatAdapter.getData().get(position).toId, chatAdapter.getData().get(position).sessionType);
            ShareGoodsDialog dialog = new ShareGoodsDialog(ShareGoodsActivity.this);
            // On confirm, any open ChatActivity is finished through MApplication and a new one is
            // started for this session, then the goods are sent after 500 ms. They are posted as a
            // sticky event, so a ChatActivity that registers only after that delay still gets
            // them.
            dialog.setOnDialogClickListener(() -> {
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(ShareGoodsActivity.this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                search.postDelayed(() -> {
                    sendGoods();
                }, 500);
            });
            dialog.show(sessionInfo,detailsEntity);
        });
        //好友
        userList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Friend chats use sessionType 0. If no session exists yet, one is built from the
            // friend's id, head and nickname, stamped with the current time and inserted, so the
            // friend then has a stored session.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(userAdapter.getData().get(position).friendUserId, 0);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = userAdapter.getData().get(position).friendUserId;
                sessionInfo.header = userAdapter.getData().get(position).friendHead;
                sessionInfo.name = userAdapter.getData().get(position).friendNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            ShareGoodsDialog dialog = new ShareGoodsDialog(ShareGoodsActivity.this);
            // The lambda needs an effectively final copy because sessionInfo may have been
            // reassigned above.
            SessionInfo finalSessionInfo = sessionInfo;
            dialog.setOnDialogClickListener(() -> {
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(ShareGoodsActivity.this, ChatActivity.class);
                intent.putExtra("sessionInfo", finalSessionInfo);
                startActivity(intent);
                search.postDelayed(() -> {
                    sendGoods();
                }, 500);
            });
            dialog.show(sessionInfo,detailsEntity);
        });
        //群
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // This works the same as the friend case but with sessionType 1 and the group's id,
            // head image and name.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(groupAdapter.getData().get(position).id, 1);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = groupAdapter.getData().get(position).id;
                sessionInfo.header = groupAdapter.getData().get(position).headImg;
                sessionInfo.name = groupAdapter.getData().get(position).name;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            ShareGoodsDialog dialog = new ShareGoodsDialog(ShareGoodsActivity.this);
            SessionInfo finalSessionInfo = sessionInfo;
            dialog.setOnDialogClickListener(() -> {
                MApplication.finishActivity(ChatActivity.class);
                Intent intent = new Intent(ShareGoodsActivity.this, ChatActivity.class);
                intent.putExtra("sessionInfo", finalSessionInfo);
                startActivity(intent);
                search.postDelayed(() -> {
                    sendGoods();
                }, 500);
            });
            dialog.show(sessionInfo,detailsEntity);
        });
        // Both lists arrive asynchronously through onGetFriendListSuccess and
        // onGetGroupListSuccess.
        getPresenter().getFriendList();
        getPresenter().getGroupList();
    }

    /**
     * Builds a message of messageType 7 from detailsEntity's id, first image, name and price. The
     * bean is kept both as an object and as its Gson JSON in content. The message is posted as a
     * sticky event on the default EventBus and this screen finishes, leaving the ChatActivity
     * started earlier in front.
     */
    private void sendGoods() {
        MessageInfo info = new MessageInfo();
        info.messageType = MessageInfo.MessageType.GOODS;
        MessageInfo.GoodsBean bean = new MessageInfo.GoodsBean();
        bean.goodsId = detailsEntity.id;
        bean.imageUrl = detailsEntity.firstImg;
        bean.title = detailsEntity.goodsName;
        bean.price = detailsEntity.goodsPrice;
        info.goods = bean;
        info.content = new Gson().toJson(bean);
        EventBus.getDefault().postSticky(info);
        finish();
    }

    /**
     * Rebuilds both result lists from scratch on each text change. Lists that load after the last
     * keystroke appear only once the text changes again.
     */
    private void searchChat() {
        List<ContactsEntity> contactsEntities = new ArrayList<>();
        for (int i = 0; i < contactsEntity.size(); i++) {
            // A single non-Chinese character is matched against searchOneKey, which holds only
            // initials, so typing "z" finds friends whose initials contain z. Longer input, or one
            // Chinese character, is matched against searchKey, which holds the names plus their
            // initials and full spelling. Both sides are lowercased and the query is trimmed, but
            // this length check uses the untrimmed text.
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchOneKey) && contactsEntity.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                    contactsEntities.add(contactsEntity.get(i));
            } else {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchKey) && contactsEntity.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                    contactsEntities.add(contactsEntity.get(i));
            }
        }
        tvUser.setVisibility(contactsEntities.size() > 0 ? View.VISIBLE : View.GONE);
        userAdapter.setNewData(contactsEntities);

        List<GroupEntity> groupEntityList = new ArrayList<>();
        for (int i = 0; i < groupEntities.size(); i++) {
            // Groups match only on a case-sensitive substring of their name, with no spelling
            // keys.
            if (groupEntities.get(i).name.contains(search.getText().toString().trim()))
                groupEntityList.add(groupEntities.get(i));
        }
        tvGroup.setVisibility(groupEntityList.size() > 0 ? View.VISIBLE : View.GONE);
        groupAdapter.setNewData(groupEntityList);
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity friendEntity) {

    }

    /**
     * For each friend, the nickname and friendName, each followed by its initials and full
     * spelling from PinyinUtil, are appended to searchKey, while only the initials go to
     * searchOneKey. Empty names are skipped. The list is changed in place and then kept as the
     * search source.
     */
    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> friendList) {
        for (int i = 0; i < friendList.size(); i++) {
            if (!TextUtils.isEmpty(friendList.get(i).friendNickName)) {
                friendList.get(i).searchKey += friendList.get(i).friendNickName + PinyinUtil.getFirstSpell(friendList.get(i).friendNickName) + PinyinUtil.getFullSpell(friendList.get(i).friendNickName);
                friendList.get(i).searchOneKey += PinyinUtil.getFirstSpell(friendList.get(i).friendNickName);
            }
            if (!TextUtils.isEmpty(friendList.get(i).friendName)) {
                friendList.get(i).searchKey += friendList.get(i).friendName + PinyinUtil.getFirstSpell(friendList.get(i).friendName) + PinyinUtil.getFullSpell(friendList.get(i).friendName);
                friendList.get(i).searchOneKey += PinyinUtil.getFirstSpell(friendList.get(i).friendName);
            }
        }
        this.contactsEntity = friendList;
    }

    /**
     * Keeps the presenter's list whole as the search source, so every group stays in group
     * results; the recent-chat list is hidden while searching.
     */
    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupList) {
        this.groupEntities = groupList;
    }


    /**
     * Emptying the box fires afterTextChanged, which restores the recent-chat view.
     */
    @OnClick(R.id.clear)
    public void onViewClicked() {
        search.setText("");
    }
}
