/*
 * Lets the user pick where to forward the message passed in the intent, from recent sessions read
 * from the local database and from friends and groups fetched by the presenter and filtered by the
 * search box. Tapping a row of any list finds or creates a local SessionInfo in the shared
 * sessionInfo field and shows ForwardDialog. On confirm, the same session goes to forwardMyself, a
 * group first goes through getGroupDetails, and anything else goes straight to forward. Group
 * checks run in onGetGroupDetailsSuccess, which reads sessionInfo later, so that field must still
 * hold the tapped target when the async reply arrives. forward builds a new message whose payload
 * copyContent picks by the type extra, stores it and the session, sends it through
 * IMSClientBootstrap and closes the screen.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.ForwardContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.ForwardPresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.adapter.ChatSearchChatAdapter;
import com.team.jufou.ui.adapter.ChatSearchGroupAdapter;
import com.team.jufou.ui.adapter.ChatSearchUserAdapter;
import com.team.jufou.ui.widget.ForwardDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ForwardActivity extends BaseActivity<ForwardPresenter> implements ForwardContract.IForwardView {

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
     * Recent sessions of the current user, loaded once in initWidget and never refreshed while the
     * screen is open.
     */
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    /**
     * Starts empty and is replaced by onGetFriendListSuccess, so a search typed before the
     * presenter answers finds no friends.
     */
    private List<ContactsEntity> contactsEntity = new ArrayList<>();
    /**
     * Starts empty until onGetGroupListSuccess delivers the groups.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();

    private ChatSearchChatAdapter chatAdapter;
    private ChatSearchUserAdapter userAdapter;
    private ChatSearchGroupAdapter groupAdapter;

    /**
     * Forward target: set by every row click and read later by forward and the async group-details
     * callback, so a second click before that reply overwrites it.
     */
    private SessionInfo sessionInfo;
    /**
     * Message being forwarded, taken from the MESSAGEINFO extra; the confirm handlers read its
     * sessionId without a null check, so callers must always supply it.
     */
    private MessageInfo messageInfo;

    /**
     * Selects the payload copyContent copies (0 image, 1 text, 2 H5); defaults to 0 when the extra
     * is absent, and 2 also makes forward reopen the chat screen.
     */
    private int type = 0;
    /**
     * Intent extra keys that callers use to pass the content kind and the message.
     */
    public static final String TYPE = "type";
    public static final String MESSAGEINFO = "messageinfo";

    @Override
    public IBasePresenter initPresenter() {
        return new ForwardPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_forward;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Read before any click can happen, because every dialog and copyContent depend on type.
        type = getIntent().getIntExtra(TYPE, 0);
        messageInfo = (MessageInfo) getIntent().getSerializableExtra(MESSAGEINFO);
        // Registered before userAdapter and groupAdapter exist; this works only because text
        // changes come after initWidget has created them.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Non-empty text hides recent chats and shows filtered friends and groups. Empty
                // text brings the recent chats back and clears both result lists with their
                // headers.
                if (s.length() > 0) {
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
        sessionInfos = LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatSearchChatAdapter();
        chatList.setAdapter(chatAdapter);
        // The recent-chats header is shown only when at least one session exists.
        tvChat.setVisibility(sessionInfos.size() <= 0 ? View.GONE : View.VISIBLE);
        chatAdapter.setNewData(sessionInfos);
        chatAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Re-reads the stored session by toId and sessionType so the dialog and forward work
            // on the database record, including its id.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(chatAdapter.getData().get(position).toId, chatAdapter.getData().get(position).sessionType);
            ForwardDialog dialog = new ForwardDialog(ForwardActivity.this);
            dialog.setOnDialogClickListener(() -> {
                // A target equal to the message's own session is not stored or sent but handed to
                // forwardMyself.
                if (sessionInfo.id == messageInfo.sessionId) {
                    forwardMyself();
                } else {
                    // Group targets first ask the presenter for group details; the forward then
                    // happens only if onGetGroupDetailsSuccess allows it.
                    if (sessionInfo.sessionType == SessionInfo.GROUP) {
                        getPresenter().getGroupDetails(sessionInfo.toId);
                    } else {
                        forward();
                    }
                }
            });
            dialog.show(sessionInfo, messageInfo, type);
        });
        userList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Friends are looked up with session type 0; if none exists, a single-chat session is
            // built from the friend's id, head and nickname and stored before the dialog opens, so
            // it stays whether or not the user confirms.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(userAdapter.getData().get(position).friendUserId, 0);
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
            ForwardDialog dialog = new ForwardDialog(ForwardActivity.this);
            dialog.setOnDialogClickListener(() -> {
                if (sessionInfo.id == messageInfo.sessionId) {
                    forwardMyself();
                } else {
                    if (sessionInfo.sessionType == SessionInfo.GROUP) {
                        getPresenter().getGroupDetails(sessionInfo.toId);
                    } else {
                        forward();
                    }
                }
            });
            dialog.show(sessionInfo, messageInfo, type);
        });
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Groups are looked up with session type 1 and, as with friends, a group session is
            // created and stored when none exists.
            sessionInfo = LiteOrmDBUtil.getSessionInfo(groupAdapter.getData().get(position).id, 1);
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
            ForwardDialog dialog = new ForwardDialog(ForwardActivity.this);
            dialog.setOnDialogClickListener(() -> {
                if (sessionInfo.id == messageInfo.sessionId) {
                    forwardMyself();
                } else {
                    if (sessionInfo.sessionType == SessionInfo.GROUP) {
                        getPresenter().getGroupDetails(sessionInfo.toId);
                    } else {
                        forward();
                    }
                }
            });
            dialog.show(sessionInfo, messageInfo, type);
        });
        // Both requests are asynchronous; their results arrive in onGetFriendListSuccess and
        // onGetGroupListSuccess.
        getPresenter().getFriendList();
        getPresenter().getGroupList();
    }

    /**
     * Left empty; the screen never searches for new friends.
     */
    @Override
    public void onSearchFriendSuccess(AddFriendEntity addFriendEntity) {

    }

    /**
     * Sends a copy of the message to sessionInfo. Without a network connection it only shows a
     * toast and stores nothing.
     */
    private void forward() {
        if (!NetworkUtils.isConnected(this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        MessageInfo info = new MessageInfo();

        UserEntity userInfo = LocalConfig.getInstance().getUserInfo();
        info.sessionId = sessionInfo.id;
        info.header = userInfo.headImg;
        info.nickname = userInfo.nickName;
        // A random UUID with its dashes removed gives a 32-character hex id.
        info.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // The local record is marked sent before sendMessage is called; no reply from the server
        // is awaited here.
        info.sendState = MessageInfo.SendType.SUCCESS;
        info.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        info.readTime = System.currentTimeMillis();
        // The user id is stored as a string and parsed here, so a non-numeric id throws
        // NumberFormatException before anything is saved.
        info.fromId = Long.parseLong(userInfo.id);
        info.toId = sessionInfo.toId;
        info.userId = LocalConfig.getInstance().getUserInfo().id;
        // The message type follows the session: 1 for a group, 0 for anything else.
        info.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
        copyContent(info);
        LiteOrmDBUtil.insert(info);
        // The session's latest message is the JSON of this new message, and its time is set to now
        // before the session is written back.
        sessionInfo.latelyMessage = new Gson().toJson(info);
        sessionInfo.latelyTime = System.currentTimeMillis();
        LiteOrmDBUtil.insert(sessionInfo);
        IMSClientBootstrap.getInstance().sendMessage(info);
        // When type is 2, any open ChatActivity is closed and a new one is opened on the target
        // session; otherwise a toast confirms the send. The forward screen closes either way.
        if (type == 2) {
            MApplication.finishActivity(ChatActivity.class);
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {
            toast("消息已发送");
        }
        finish();
    }

    /**
     * Handles a forward into the session the message came from: the copy holds only what
     * copyContent fills (no session, uuid or time) and is posted on the default EventBus for its
     * MessageInfo subscribers; nothing is stored or sent.
     */
    private void forwardMyself() {
        if (!NetworkUtils.isConnected(this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        MessageInfo info = new MessageInfo();
        copyContent(info);
        EventBus.getDefault().post(info);
        finish();
    }

    /**
     * Fills info's message type and content from the forwarded message, by the kind of forward.
     */
    private void copyContent(MessageInfo info) {
        // A type other than 0, 1 or 2 leaves messageType and content unset. Each case reads the
        // matching field of messageInfo (text, image or h5Bean), which must not be null for that
        // type, and content always holds the JSON of the new bean.
        switch (type) {
            case 1:
                info.messageType = MessageInfo.MessageType.TEXT;
                MessageInfo.TextBean textBean = new MessageInfo.TextBean();
                textBean.content = messageInfo.text.content;
                info.text = textBean;
                info.content = new Gson().toJson(textBean);
                break;
            case 0:
                info.messageType = MessageInfo.MessageType.IMAGE;
                MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                imageBean.imageUrl = messageInfo.image.imageUrl;
                imageBean.width = messageInfo.image.width;
                imageBean.height = messageInfo.image.height;
                imageBean.isQr = messageInfo.image.isQr;
                info.image = imageBean;
                info.content = new Gson().toJson(imageBean);
                break;
            case 2:
                info.messageType = MessageInfo.MessageType.H5;
                MessageInfo.H5Bean h5Bean = new MessageInfo.H5Bean();
                h5Bean.content = messageInfo.h5Bean.content;
                h5Bean.url = messageInfo.h5Bean.url;
                info.h5Bean = h5Bean;
                info.content = new Gson().toJson(h5Bean);
                break;
        }
    }


    /**
     * Rebuilds both result lists from scratch on every text change, matching case-insensitively
     * against the trimmed query.
     */
    private void searchChat() {
        List<ContactsEntity> contacts = new ArrayList<>();
        for (int i = 0; i < contactsEntity.size(); i++) {
            // A one-character non-Chinese query such as "z" is matched only against searchOneKey
            // (name initials). Longer or Chinese queries use searchKey, which holds names plus
            // initials and full spellings. A single space has length 1 but trims to empty, and an
            // empty string is contained in every non-empty key.
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchOneKey) && contactsEntity.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                    contacts.add(contactsEntity.get(i));
                }
            } else {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchKey) && contactsEntity.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                    contacts.add(contactsEntity.get(i));
                }
            }
        }
        // Headers are shown only when their list has results.
        tvUser.setVisibility(contacts.size() > 0 ? View.VISIBLE : View.GONE);
        userAdapter.setNewData(contacts);
        List<GroupEntity> groups = new ArrayList<>();
        for (int i = 0; i < groupEntities.size(); i++) {
            // Group keys are not cached: both are rebuilt from the group name on every search,
            // following the friend-key layout.
            String key = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
            String oneKey = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(oneKey) && oneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                    groups.add(groupEntities.get(i));
                }
            } else {
                if (!TextUtils.isEmpty(key) && key.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                    groups.add(groupEntities.get(i));
                }
            }
        }
        tvGroup.setVisibility(groups.size() > 0 ? View.VISIBLE : View.GONE);
        groupAdapter.setNewData(groups);
    }

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity) {
        if (!NetworkUtils.isConnected(this)) {
            toast("网络连接不可用，请稍后再试！");
            return;
        }
        // A group-wide mute blocks only users whose userType is "myJoin"; a positive countDown
        // blocks any user.
        if (groupDetailsEntity != null && groupDetailsEntity.isForbidden && groupDetailsEntity.userType.equals("myJoin")) {
            toast("全员禁言，无法发送消息");
            return;
        }
        if (groupDetailsEntity != null && groupDetailsEntity.countDown > 0) {
            toast("已被禁言，无法发送消息");
            return;
        }
        // With ad filtering on, a "myJoin" user may not forward text that Utils.isHttpUrl accepts
        // or an image flagged as QR. These checks read the original messageType, not the type
        // extra.
        if (groupDetailsEntity != null && sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.TEXT && Utils.isHttpUrl(messageInfo.text.content) && groupDetailsEntity.isAdFilter) {
            Toast.makeText(MApplication.context, "不支持的消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (groupDetailsEntity != null && sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.IMAGE && messageInfo.image.isQr && groupDetailsEntity.isAdFilter) {
            Toast.makeText(MApplication.context, "不支持的消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reaching here means no rule blocked the forward, and sessionInfo still names the group
        // clicked earlier.
        forward();

    }

    /**
     * Builds the search keys for each friend by appending the nickname and the friend name, each
     * followed by its initials and full spelling; a friend with both gets both.
     */
    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> contactsEntity) {
        for (int i = 0; i < contactsEntity.size(); i++) {
            if (!TextUtils.isEmpty(contactsEntity.get(i).friendNickName)) {
                // Appends with += to whatever the entity already holds, and searchOneKey gets only
                // the initials used by one-letter queries.
                contactsEntity.get(i).searchKey += contactsEntity.get(i).friendNickName + PinyinUtil.getFirstSpell(contactsEntity.get(i).friendNickName) + PinyinUtil.getFullSpell(contactsEntity.get(i).friendNickName);
                contactsEntity.get(i).searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.get(i).friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.get(i).friendName)) {
                contactsEntity.get(i).searchKey += contactsEntity.get(i).friendName + PinyinUtil.getFirstSpell(contactsEntity.get(i).friendName) + PinyinUtil.getFullSpell(contactsEntity.get(i).friendName);
                contactsEntity.get(i).searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.get(i).friendName);
            }
        }
        // Replaces the list, so results appear on the next text change rather than at once.
        this.contactsEntity = contactsEntity;
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        // Replaces the list; groups already shown stay until the next text change.
        this.groupEntities = groupEntities;
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        // Setting empty text triggers the watcher's empty branch, which restores recent chats and
        // clears the results.
        search.setText("");
    }
}
