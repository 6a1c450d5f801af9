/*
 * Shows a group chat's members in a letter-indexed list with live search, and opens a member's
 * detail screen when a row is tapped. initWidget reads the session from the intent, sets up the
 * list, the side index bar and the search box, then asks the presenter for the members of the
 * session's toId. The presenter answers through onGetGroupMembersSuccess, which turns each member
 * into a ContactsEntity with search keys and an index letter, sorts them and fills the adapter.
 * contactsEntities holds the full sorted list; the search box filters it and restores it.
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
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ChoiceMemberSearchContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.ChoiceMemberSearchPresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChoiceMemberSearchActivity extends BaseActivity<ChoiceMemberSearchPresenter> implements ChoiceMemberSearchContract.IChoiceMemberSearchView {
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;


    private ChoiceUserAdapter adapter;

    private SessionInfo sessionInfo;

    /**
     * Letters shown on the side bar; "#" comes last, matching the sort that puts "#" entries at
     * the end.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A",
            "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    /**
     * Full sorted member list; the adapter may show a filtered subset, but every search filters
     * from this list.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @Override
    public IBasePresenter initPresenter() {
        return new ChoiceMemberSearchPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Must be read before getGroupMembers below, which dereferences sessionInfo.toId; a
        // missing extra fails there with a NullPointerException.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        // Check boxes are hidden, so the check-change callback below works as a plain tap handler.
        adapter.setShowCheck(false);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls so the first row whose pinyin equals the touched letter sits at the top; if no
        // row has that letter, nothing moves. It scans the adapter's current data, so while a
        // filter is active it only finds filtered rows.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(s)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getPresenter().getGroupMembers(sessionInfo.toId);



        // position indexes the adapter's current data, which may be the filtered list, so the user
        // id is read from adapter.getData() and not from contactsEntities.
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            Intent intent=new Intent(this, MemberSearchActivity.class);
            intent.putExtra("sessionInfo",sessionInfo);
            intent.putExtra("userId",adapter.getData().get(position).friendUserId);
            startActivity(intent);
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
                List<ContactsEntity> friends=new ArrayList<>();
                // Any non-empty text filters; the query is trimmed and lower-cased and tested as a
                // substring of the lower-cased key. Example: typing "Z" keeps only entries whose
                // searchOneKey contains "z", while typing "zh" tests searchKey instead.
                if(editable.length()>0){
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // a single non-Chinese character only matches the initials
                        if(editable.length()==1&&!PinyinUtil.isChinese(search.getText().toString())){
                            if(!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey)&&contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                                friends.add(contactsEntities.get(i));
                        }else {
                            if(!TextUtils.isEmpty(contactsEntities.get(i).searchKey)&&contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                                friends.add(contactsEntities.get(i));
                        }
                    }
                    adapter.setNewData(friends);
                }
                else {
                    // Empty text puts the full sorted list back.
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }


    @Override
    public int getResId() {
        return R.layout.activity_choice_member_search;
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> datas) {
        // Cleared first, so a repeated success callback replaces the list rather than appending
        // duplicates.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean datum : datas) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = datum.nickName;
            contactsEntity.friendHead = datum.headImg;
            // Long.parseLong throws NumberFormatException if a member's userId is not a decimal
            // number.
            contactsEntity.friendUserId = Long.parseLong(datum.userId);

            // Looks up the locally stored remarks; a non-empty remark for this member becomes
            // friendName, and if several match, the last non-empty one wins.
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();

            if (userMarks != null && userMarks.size() > 0) {
                for (UserMark userMark : userMarks) {
                    if (userMark.userId == Long.parseLong(datum.userId)) {
                        if (!TextUtils.isEmpty(userMark.mark)) {
                            contactsEntity.friendName = userMark.mark;
                        }
                    }
                }
            }

            // searchKey joins each name with its getFirstSpell and getFullSpell forms for longer
            // queries; searchOneKey keeps only the getFirstSpell form for one-letter queries. The
            // nickname and the remark both contribute when present.
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }
            // The index letter prefers the remark over the nickname and falls back to "#" when
            // both are empty.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
            contactsEntities.add(contactsEntity);
        }

        // "#" entries sort after all letters
        Collections.sort(contactsEntities, ((o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                // Two "#" entries, or two letter entries, compare ignoring case; for example "b",
                // "#", "A" sorts to "A", "b", "#".
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        }));
        adapter.setNewData(contactsEntities);
    }
}
