/*
 * Lets the user pick a friend from an alphabetically indexed, searchable list and turns the choice
 * into a CARD message. loadData reads an optional ContactsEntity extra, sets up the list, the side
 * index, the selection handler and the search watcher, and requests the friends.
 * onGetFriendListSuccess builds search keys and index letters, then sorts and shows the list. With
 * no extra, the picked friend's card is posted on EventBus and the screen closes. With an extra,
 * that contact's card is stored and sent to the picked friend through IMSClientBootstrap, and
 * ChatActivity is reopened for that session.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.ChoiceCardContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.ChoiceCardPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class ChoiceCardActivity extends BaseActivity<ChoiceCardPresenter> implements ChoiceCardContract.IChoiceCardView {

    /**
     * Letters shown on the WaveSideBar; "#" matches the bucket onGetFriendListSuccess assigns when
     * a friend has neither name.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Intent extra key for the contact whose card is to be sent.
     */
    public static final String CONTACTS = "Contacts";
    /**
     * Full sorted friend list; the adapter may hold a filtered subset, so positions in the
     * listeners refer to adapter data, not to this list.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;

    private ChoiceUserAdapter adapter;
    /**
     * Null when no CONTACTS extra was given; this decides between the EventBus path and the
     * direct-send path in the selection handler.
     */
    private ContactsEntity contactsEntity;

    @Override
    public int getResId() {
        return R.layout.activity_choice_card;
    }

    @Override
    public ChoiceCardPresenter initPresenter() {
        return new ChoiceCardPresenter(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        contactsEntity = (ContactsEntity) getIntent().getSerializableExtra(CONTACTS);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(false);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls so the first row whose pinyin equals the tapped letter sits at the top; a letter
        // with no rows does nothing. The scan runs over the adapter's current data, which is the
        // filtered list while a search is active.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)){
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i,0);
                    return;
                }
            }
        });
        getPresenter().getFriendList();
        adapter.setOnCheckedChangeListener((position, checked) -> {
            // The card describes contactsEntity when one was passed, otherwise the tapped friend;
            // it is kept both as the card field and as its Gson JSON in content.
            MessageInfo messageInfo = new MessageInfo();
            messageInfo.messageType = MessageInfo.MessageType.CARD;
            MessageInfo.CardBean cardBean = new MessageInfo.CardBean();
            if (contactsEntity == null) {
                cardBean.header = adapter.getData().get(position).friendHead;
                cardBean.nickname = adapter.getData().get(position).friendNickName;
                cardBean.userId = adapter.getData().get(position).friendUserId;
            } else {
                cardBean.header = contactsEntity.friendHead;
                cardBean.nickname = contactsEntity.friendNickName;
                cardBean.userId = contactsEntity.friendUserId;
            }
            messageInfo.card = cardBean;
            messageInfo.content = new Gson().toJson(cardBean);
            // Direct-send path: ChatActivity is finished first, then the single session with the
            // tapped friend is looked up with type 0, or created and inserted, and the message is
            // addressed from the signed-in user to that session's toId.
            if (contactsEntity != null) {
                MApplication.finishActivity(ChatActivity.class);
                SessionInfo info = LiteOrmDBUtil.getSessionInfo(adapter.getData().get(position).friendUserId, 0);
                if (info == null) {
                    info = new SessionInfo();
                    info.toId = adapter.getData().get(position).friendUserId;
                    info.header = adapter.getData().get(position).friendHead;
                    info.name = adapter.getData().get(position).friendNickName;
                    info.sessionType = SessionInfo.SINGLE;
                    info.latelyTime = System.currentTimeMillis();
                    info.latelyMessage = new Gson().toJson(info);
                    info.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(info);
                }
                UserEntity loginUser = LocalConfig.getInstance().getUserInfo();
                messageInfo.sessionId = info.id;
                messageInfo.header = loginUser.headImg;
                // The uuid is a random UUID with its hyphens removed, giving 32 hex characters.
                messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
                messageInfo.nickname = loginUser.nickName;
                messageInfo.sendState = MessageInfo.SendType.SENDING;
                messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                messageInfo.sendTime = System.currentTimeMillis();
                // fromId is parsed from the signed-in user's id, so a non-numeric id makes
                // parseLong throw before the message is stored or sent.
                messageInfo.fromId = Long.parseLong(loginUser.id);
                messageInfo.toId = info.toId;
                messageInfo.userId = loginUser.id;
                messageInfo.type = info.sessionType == SessionInfo.GROUP ? 1 : 0;
                // The message is stored with state SENDING. The session's latest-message fields
                // are then updated from it and insert is called on the session again, before the
                // message goes to IMSClientBootstrap.
                LiteOrmDBUtil.insert(messageInfo);
                info.latelyMessage = new Gson().toJson(messageInfo);
                info.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(info);
                IMSClientBootstrap.getInstance().sendMessage(messageInfo);
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", info);
                startActivity(intent);
            } else {
                // Nothing on this path stores or sends the message; it is only handed to EventBus
                // subscribers of MessageInfo.
                EventBus.getDefault().post(messageInfo);
            }
            finish();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    List<ContactsEntity> entities = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        if (editable.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey
                                    .toLowerCase().contains(search.getText().toString()
                                            .trim().toLowerCase())) {
                                entities.add(contactsEntities.get(i));
                            }
                        } else if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey
                                .toLowerCase().contains(search.getText().toString()
                                        .trim().toLowerCase())) {
                            entities.add(contactsEntities.get(i));
                        }
                    }
                    adapter.setNewData(entities);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    /**
     * Builds searchKey and searchOneKey from the nickname and friend name the same way the search
     * screen does. It sets pinyin from PinyinUtil.getPinYinFristHeadChar of the friend name, falls
     * back to the nickname, and uses "#" when both are empty.
     */
    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> contactsEntities) {
        for (ContactsEntity item : contactsEntities) {
            if (!TextUtils.isEmpty(item.friendNickName)) {
                item.searchKey = item.searchKey + item.friendNickName + PinyinUtil.getFirstSpell(item.friendNickName) +
                        PinyinUtil.getFullSpell(item.friendNickName);
                item.searchOneKey = item.searchOneKey + PinyinUtil.getFirstSpell(item.friendNickName);
            }
            if (!TextUtils.isEmpty(item.friendName)) {
                item.searchKey = item.searchKey + item.friendName + PinyinUtil.getFirstSpell(item.friendName) +
                        PinyinUtil.getFullSpell(item.friendName);
                item.searchOneKey = item.searchOneKey + PinyinUtil.getFirstSpell(item.friendName);
            }
            if (!TextUtils.isEmpty(item.friendName)) {
                item.pinyin = PinyinUtil.getPinYinFristHeadChar(item.friendName);
            } else if (!TextUtils.isEmpty(item.friendNickName)) {
                item.pinyin = PinyinUtil.getPinYinFristHeadChar(item.friendNickName);
            } else {
                item.pinyin = "#";
            }
        }
        // Entries with "#" sort after all others, and the rest sort by pinyin ignoring case; for
        // example "b", "#", "A" becomes "A", "b", "#".
        Collections.sort(contactsEntities, (arg0, arg1) -> {
            if (arg0.pinyin.equals("#") && !arg1.pinyin.equals("#")) {
                return 1;
            } else if (!arg0.pinyin.equals("#") && arg1.pinyin.equals("#")) {
                return -1;
            } else {
                return arg0.pinyin.compareToIgnoreCase(arg1.pinyin);
            }
        });
        // The sorted list replaces both the stored list and the adapter data, so a search typed
        // before this point shows unfiltered until the next edit.
        this.contactsEntities = contactsEntities;
        adapter.setNewData(contactsEntities);
    }
}
