/*
 * Shows the friend list with an A–Z side index, live search and pull-to-refresh, plus buttons to
 * other chat screens. The presenter's onGetFriendListSuccess builds search keys and a section
 * letter per contact, saves a remark table to LocalConfig, sorts the list and makes it the master
 * list. The search watcher filters from that master list into the adapter, and the side index
 * scrolls within whatever the adapter currently shows.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ContactsContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.ContactsPresenter;
import com.team.jufou.ui.adapter.ContactsListAdapter;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ContactsActivity extends BaseActivity<ContactsPresenter> implements ContactsContract.IContactsView {
    /**
     * "#" is last to match the sort in onGetFriendListSuccess, which places "#" contacts after all
     * lettered ones.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @BindView(R.id.unread)
    TextView unread;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.contacts_list)
    RecyclerView contactsList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ContactsListAdapter adapter;

    /**
     * Sorted result of the last fetch; search always filters from here, and an emptied search box
     * puts it back.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * Set in initWidget, so onResume never calls the presenter before the views and adapter exist.
     */
    private boolean isInit = false;

    @Override
    public ContactsPresenter initPresenter() {
        return new ContactsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInit) {
            // Skipped while text is in the search box, since a fetch ends in setNewData with the
            // full list and would replace the filtered rows.
            if (TextUtils.isEmpty(search.getText().toString())) {
                getPresenter().getFriendList();
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isInit = true;
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ContactsListAdapter();
        contactsList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            // this.adapter is used because the lambda's first parameter is also named adapter;
            // position indexes the shown, possibly filtered, rows.
            intent.putExtra("firendId", this.adapter.getData().get(position).friendUserId);
            startActivity(intent);
        });
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls the first shown row whose pinyin equals the letter to the top; the sort makes
        // that row the start of its section. With rows A, A, M, Z, choosing "M" goes to position
        // 2; a letter with no rows does nothing.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(contactsList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }

        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text refilters from scratch; empty text restores the master list without a
                // fetch.
                if (editable.length() > 0) {
                    searchContacts();
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
        // Pull-down refetches everything; onGetFriendListSuccess stops the spinner.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> getPresenter().getFriendList());
        setEmpty();
    }

    private void setEmpty() {
        // With no parent given, no layout params are supplied, so they are set by hand to fill the
        // area.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_contacts);
        ((TextView) view.findViewById(R.id.tip)).setText("暂无联系人");
        adapter.setEmptyView(view);
    }

    private void searchContacts() {
        List<ContactsEntity> entities = new ArrayList<>();
        for (int i = 0; i < contactsEntities.size(); i++) {
            // One non-Chinese character is matched only against searchOneKey, which holds
            // getFirstSpell results; anything else is matched against searchKey, which also holds
            // the names and getFullSpell results. Both sides are lower-cased, so if searchOneKey
            // is "ZS", typing "z" matches.
            if (search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                    entities.add(contactsEntities.get(i));
            } else {
                if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                    entities.add(contactsEntities.get(i));
            }

        }
        adapter.setNewData(entities);
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> contactsEntities, String unRead) {
        refresh.finishRefresh();
        // unRead must be an integer string or parseInt throws; at zero or below the badge is
        // hidden.
        unread.setVisibility(Integer.parseInt(unRead) > 0 ? View.VISIBLE : View.GONE);
        unread.setText(unRead);
        List<UserMark> userMarks = new ArrayList<>();
        for (ContactsEntity entity : contactsEntities) {
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += (entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName));
                entity.searchOneKey = PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += (entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName));
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }
            // Section letter prefers friendName, then friendNickName, else "#"; the sort and side
            // index need it non-null.
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else {
                if (!TextUtils.isEmpty(entity.friendNickName)) {
                    entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
                } else {
                    entity.pinyin = "#";
                }
            }

            // Records id, friendName as mark, nickname and avatar; DeleteMembersActivity reads
            // this table back through getUserMark.
            UserMark userMark = new UserMark();
            userMark.userId = entity.friendUserId;
            userMark.mark = entity.friendName;
            userMark.nickName = entity.friendNickName;
            userMark.header = entity.friendHead;
            userMarks.add(userMark);
        }
        // Overwritten with this fetch's friends as JSON on every successful fetch.
        LocalConfig.getInstance().setUserMark(new Gson().toJson(userMarks));
        // Sorts in place: "#" after any letter, the rest case-insensitively, so pinyin [#, b, A]
        // becomes [A, b, #].
        Collections.sort(contactsEntities, (entity1, entity2) -> {
            if (entity1.pinyin.equals("#") && !entity2.pinyin.equals("#"))
                return 1;
            else if (!entity1.pinyin.equals("#") && entity2.pinyin.equals("#"))
                return -1;
            else
                return entity1.pinyin.compareToIgnoreCase(entity2.pinyin);
        });
        // The incoming list itself becomes the master list; text already in the search box is not
        // reapplied here.
        this.contactsEntities = contactsEntities;
        adapter.setNewData(contactsEntities);
    }

    @OnClick({R.id.add, R.id.back, R.id.new_friend, R.id.customer, R.id.group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
            case R.id.back:
                finish();
                break;
            case R.id.new_friend:
                startActivity(new Intent(this, NewFriendActivity.class));
                break;
            case R.id.group:
                startActivity(new Intent(this, GroupChatActivity.class));
                break;
            case R.id.customer:
                // Looks up a stored session with -1L and 0, the values written to toId and
                // sessionType below; if none exists one is built with the current user and time
                // and inserted, so later taps reuse it.
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1L, 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1L;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = SessionInfo.SINGLE;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                startActivity(intent);
                break;
        }
    }
}
