/*
 * Lets the user pick members of the group named by the groupId extra and submits them as barred
 * from grabbing red packets. initWidget wires the member list, alphabet side bar, check listener
 * and search box, then asks the presenter for members. onGetGroupMembersSuccess turns those
 * members into ContactsEntity rows with search keys and an index letter, sorts them and shows
 * them. Checked ids collect in checkedUser, the sure button sends them through addGroupNotRed, and
 * onAddGroupNotRedSuccess closes the screen.
 */
package com.team.jufou.ui.activity.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ProhibitRedContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.ProhibitRedPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 *
 * @Description: 禁止抢红包人员设置
 */
public class ProhibitRedActivity extends BaseActivity<ProhibitRedPresenter> implements ProhibitRedContract.IProhibitRedView {


    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    /**
     * Side-bar letters A to Z plus "#"; rows whose pinyin is "#" are sorted to the end of the
     * list.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    private ChoiceUserAdapter adapter;
    /**
     * Full, unfiltered member list; search results are filtered from it and an empty query
     * restores it.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * User ids kept as strings, so unchecking removes a row by String equality on the same id
     * text.
     */
    private List<String> checkedUser = new ArrayList<>();
    private long groupId;
    @Override
    public ProhibitRedPresenter initPresenter() {
        return new ProhibitRedPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Falls back to 0 if the extra is absent.
        groupId = getIntent().getLongExtra("groupId",0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls the first row whose pinyin equals the tapped letter to the top of the adapter's
        // current data, which may be a search result. For rows with pinyin A, A, C, D, tapping "C"
        // moves position 2 to offset 0. Nothing happens if no row matches.
        wavesidebar.setOnSelectIndexItemListener(item -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(item)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getPresenter().getGroupMembers(groupId);

        // position indexes the adapter's current data, so a check made while a search is active
        // still updates the same entity object that is shared with contactsEntities.
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(position).friendUserId +"");
            }else{
                checkedUser.remove(adapter.getData().get(position).friendUserId +"");
            }
            // The button label shows the count; three checked members give "确定(3)".
            sure.setText("确定("+checkedUser.size()+")");

        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A single non-Chinese character is matched against searchOneKey, which holds the
                // initials. Any longer query, or a Chinese one, is matched against searchKey. Both
                // comparisons trim the query and ignore case, so typing "z" finds members whose
                // initials contain z.
                if (s.length() > 0) {
                    List<ContactsEntity> contacts = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                contacts.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey)
                                    && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                contacts.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(contacts);
                } else {
                    // An empty box restores the full list.
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public void onAddGroupNotRedSuccess() {
        finish();
    }



    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Blocks submission with a toast when nobody is checked.
        if (checkedUser.size() <= 0){
            toast("请选择成员");
            return;
        }
        // On success the presenter reports back through onAddGroupNotRedSuccess.
        getPresenter().addGroupNotRed(groupId,checkedUser);
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data) {
        // Cleared first so that repeated results replace the list instead of adding to it.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean membersBean : data) {
            ContactsEntity entity = new ContactsEntity();
            entity.friendNickName = membersBean.nickName;
            entity.friendHead = membersBean.headImg;
            // Member ids must be numeric strings; Long.parseLong throws NumberFormatException
            // otherwise.
            entity.friendUserId = Long.parseLong(membersBean.userId);
            // Local remarks are read for each member; when several match the same user, the last
            // non-empty mark becomes friendName.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(membersBean.userId) && !TextUtils.isEmpty(mark.mark)) {
                        entity.friendName = mark.mark;
                    }
                }
            }
            // searchKey appends the name, its initials and its full spelling, nickname first and
            // then remark; searchOneKey appends the initials only.
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName);
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }

            // Index letter prefers the remark, then the nickname, and uses "#" when both are
            // empty.
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
            } else {
                entity.pinyin = "#";
            }

            contactsEntities.add(entity);
        }
        // Puts "#" after every letter and otherwise compares pinyin ignoring case, so "#", "b",
        // "A" sort as A, b, #.
        Collections.sort(contactsEntities, (o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            }
            return o1.pinyin.compareToIgnoreCase(o2.pinyin);
        });
        adapter.setNewData(contactsEntities);
    }


    @Override
    public int getResId() {
        return R.layout.activity_prohibit_red;
    }
}
