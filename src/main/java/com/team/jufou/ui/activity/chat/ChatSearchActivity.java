/*
 * Searches the signed-in user's friends and groups locally as the user types, then opens a chat
 * from a result or runs a remote friend search for the typed text. initWidget wires up the search
 * box, the two result lists and their click handlers, then asks the presenter for the friend and
 * group lists. The presenter answers through the ISearchContactsView callbacks, which store the
 * lists in fields that searchChat filters on each edit. Tapping a result reuses the stored
 * SessionInfo for that peer, or inserts a new one, before starting ChatActivity. Tapping the find
 * row hands the text to the presenter, whose reply arrives in onSearchFriendSuccess.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.SearchContactsContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.SearchContactsPresenter;
import com.team.jufou.ui.adapter.ChatSearchGroupAdapter;
import com.team.jufou.ui.adapter.ChatSearchUserAdapter;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class ChatSearchActivity extends BaseActivity<SearchContactsPresenter> implements SearchContactsContract.ISearchContactsView {

    /**
     * Friends with search keys built in onGetFriendListSuccess; the list is empty until that
     * callback runs, so edits made earlier match no users.
     */
    private List<ContactsEntity> contactsEntity = new ArrayList<>();
    /**
     * Groups as delivered by onGetGroupListSuccess; their search keys are not stored but rebuilt
     * from the group name on every search.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.tv_find)
    TextView tvFind;
    @BindView(R.id.lay_find)
    LinearLayout layFind;

    /**
     * Both adapters are assigned later in initWidget than the text watcher is registered, and the
     * watcher dereferences them when the text becomes empty.
     */
    private ChatSearchUserAdapter userAdapter;
    private ChatSearchGroupAdapter groupAdapter;

    @Override
    public SearchContactsPresenter initPresenter() {
        return new SearchContactsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_chat_search;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //定时器，当前页面一渲染就弹出软键盘
        search.postDelayed(() -> {
            search.setFocusable(true);
            search.requestFocus();
            InputMethodManager inputManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(search, 0);
            }
        }, 500);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; clicking it calls setText(""),
                // which comes back through this method and takes the empty branch below.
                if (editable.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
                // Non-empty text refilters both lists and mirrors the raw text into the find row,
                // whose click sends that text to the remote search; empty text hides both headers,
                // empties both adapters and hides the find row.
                if (editable.length() > 0) {
                    searchChat();
                    layFind.setVisibility(View.VISIBLE);
                    tvFind.setText(search.getText().toString());
                }else{
                    tvUser.setVisibility(View.GONE);
                    tvGroup.setVisibility(View.GONE);
                    userAdapter.setNewData(new ArrayList<>());
                    groupAdapter.setNewData(new ArrayList<>());
                    layFind.setVisibility(View.GONE);
                    tvFind.setText("");
                }
            }
        });

        userList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new ChatSearchUserAdapter();
        userList.setAdapter(userAdapter);
        // Single chats are looked up with session type 0. On a miss, a SINGLE session is built
        // from the tapped friend, stamped with the current time and the signed-in user's id, and
        // inserted so later lookups find it. This path closes the search screen after starting
        // ChatActivity.
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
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
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
            finish();
        });

        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatSearchGroupAdapter();
        groupList.setAdapter(groupAdapter);
        // Same flow for groups, using type 1 and the group's id, head image and name; this handler
        // starts ChatActivity but leaves the search screen open.
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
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
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        });
        // Both requests are issued after the adapters exist; the results arrive through
        // onGetFriendListSuccess and onGetGroupListSuccess.
        getPresenter().getFriendList();
        getPresenter().getGroupList();
    }

    /**
     * Filters the stored friends and groups against the current text, pushes the matches into the
     * adapters, and shows each header only when its list is non-empty. A one-character query that
     * PinyinUtil.isChinese rejects is matched only against the short key; longer or Chinese input
     * is matched against the full key. Both sides are lower-cased and the query is trimmed. For
     * example, typing "w" checks searchOneKey, while "wa" checks searchKey.
     */
    private void searchChat() {
        List<ContactsEntity> entities = new ArrayList<>();
        for (int i = 0; i < contactsEntity.size(); i++) {
           if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntity.get(i).searchOneKey) && contactsEntity.get(i).searchOneKey
                        .toLowerCase().contains(search.getText().toString()
                                .trim().toLowerCase())) {
                    entities.add(contactsEntity.get(i));
                }
            } else if (!TextUtils.isEmpty(contactsEntity.get(i).searchKey) && contactsEntity.get(i).searchKey
                   .toLowerCase().contains(search.getText().toString()
                           .trim().toLowerCase())) {
                entities.add(contactsEntity.get(i));
            }
        }
        tvUser.setVisibility(entities.size() > 0 ? View.VISIBLE : View.GONE);
        userAdapter.setNewData(entities);

        List<GroupEntity> entities1 = new ArrayList<>();
        for (int i = 0; i < groupEntities.size(); i++) {
            // For each group, the full key joins the name with its getFirstSpell and getFullSpell
            // forms, and the short key is getFirstSpell alone, so groups follow the same
            // one-character rule as friends.
            String searchKey = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) +
                    PinyinUtil.getFullSpell(groupEntities.get(i).name);
            String searchOneKey = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(searchOneKey) && searchOneKey
                        .toLowerCase().contains(search.getText().toString()
                                .trim().toLowerCase())) {
                    entities1.add(groupEntities.get(i));
                }
            } else if (!TextUtils.isEmpty(searchKey) && searchKey
                    .toLowerCase().contains(search.getText().toString()
                            .trim().toLowerCase())) {
                entities1.add(groupEntities.get(i));
            }
        }

        tvGroup.setVisibility(entities1.size() > 0 ? View.VISIBLE : View.GONE);
        groupAdapter.setNewData(entities1);
    }

    @OnClick({R.id.clear, R.id.back,R.id.lay_find})
    public void onViewClicked(View view) {
        // clear empties the text, which runs the watcher's reset branch; back closes the screen;
        // lay_find sends the text shown in tvFind, which is the last non-empty text typed.
        switch (view.getId()) {
            case R.id.clear:
                search.setText("");
                break;
            case R.id.back:
                finish();
                break;
            case R.id.lay_find:
                getPresenter().doSearchFriend(tvFind.getText().toString());
                break;
        }
    }

    /**
     * Appends each non-empty nickname and friend name, followed by its getFirstSpell and
     * getFullSpell forms, to the item's searchKey, and appends their getFirstSpell forms to
     * searchOneKey, then replaces the stored list. The results are not pushed to the adapter here;
     * they take effect at the next edit of the search text.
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
        }
        contactsEntity = contactsEntities;
    }

    /**
     * Stores the groups as they arrive; their search keys are computed later, in searchChat.
     */
    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        this.groupEntities = groupEntities;
    }

    /**
     * A null result shows a toast. A result with a non-empty friendId opens DetailedInfoActivity
     * with the entity's id parsed as a long under "firendId", so that id must be numeric or
     * parseLong throws. Otherwise SearchDetailsActivity receives the add type and the whole
     * entity.
     */
    @Override
    public void onSearchFriendSuccess(AddFriendEntity addFriendEntity) {
        if (addFriendEntity == null) {
            toast("没有找到相关结果");
        } else {
            if (!TextUtils.isEmpty(addFriendEntity.friendId)) {
                Intent intent = new Intent(this, DetailedInfoActivity.class);
                intent.putExtra("firendId", Long.parseLong(addFriendEntity.id));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SearchDetailsActivity.class);
                intent.putExtra("addType", addFriendEntity.friendAddType);
                intent.putExtra("userInfo", addFriendEntity);
                startActivity(intent);
            }
        }
    }
}
