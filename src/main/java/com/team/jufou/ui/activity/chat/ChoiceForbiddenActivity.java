/*
 * Lets the user pick group members to mute. initWidget sets up the member list, the search box and
 * the check listener, then asks the presenter for the members, and onGetGroupMembersSuccess turns
 * them into ContactsEntity rows with remark names, search keys and sort letters. Checked user IDs
 * collect in checkedUser as strings, and the confirm button opens SettingForbiddenActivity to
 * choose a duration. When that screen returns RESULT_OK, onActivityResult sends the group ID, the
 * joined IDs and the duration to the presenter, and onForbiddenSuccess closes the screen.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ChoiceForbiddenContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.ChoiceForbiddenPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择要禁言的群成员，再由 SettingForbiddenActivity 选择禁言时长
 */
public class ChoiceForbiddenActivity extends BaseActivity<ChoiceForbiddenPresenter> implements ChoiceForbiddenContract.IChoiceForbiddenView {
    /**
     * Request code that ties the SettingForbiddenActivity result back to onActivityResult.
     */
    private static final int REQUEST_TIME = 100;

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.sure)
    TextView sure;

    private ChoiceUserAdapter adapter;
    private long groupId;
    /**
     * Full member list built from the server reply; each search query filters a fresh copy of
     * matches from it, so it stays the source for every query.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * IDs of checked members as decimal strings, in the order they were checked; joined with
     * commas for the mute request.
     */
    private List<String> checkedUser = new ArrayList<>();

    @Override
    public ChoiceForbiddenPresenter initPresenter() {
        return new ChoiceForbiddenPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_forbidden;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("选择禁言成员");
        // Group whose members are loaded and muted; 0 if the extra is missing.
        groupId = getIntent().getLongExtra("groupId", 0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            // Writes the flag onto the entity itself, so a member stays checked when search
            // filtering rebuilds the list from the same objects.
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(position).friendUserId + "");
            } else {
                checkedUser.remove(adapter.getData().get(position).friendUserId + "");
            }
            // The button label shows the count; e.g. two checked members give 确定(2).
            sure.setText("确定(" + checkedUser.size() + ")");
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
                // An empty or blank query gives key "", which every search key contains, so
                // clearing the box restores the full list.
                String key = s.toString().trim().toLowerCase();
                List<ContactsEntity> contacts = new ArrayList<>();
                for (ContactsEntity entity : contactsEntities) {
                    // Matches against the nickname, the remark and their full pinyin spellings,
                    // ignoring case, so typing part of a spelling also finds the member.
                    if (entity.searchKey.toLowerCase().contains(key)) contacts.add(entity);
                }
                adapter.setNewData(contacts);
            }
        });
        getPresenter().getGroupMembers(groupId);
    }

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Confirm shows only a toast until at least one member is checked.
        if (checkedUser.size() <= 0) {
            toast("请选择成员");
            return;
        }
        startActivityForResult(new Intent(this, SettingForbiddenActivity.class), REQUEST_TIME);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result carrying data sends the request; a cancelled duration screen
        // leaves the selection as it is.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK && data != null) {
            // Checked IDs "12" and "34" become "12,34"; the duration falls back to 600 when the
            // result lacks the extra.
            getPresenter().addForbidden(groupId, TextUtils.join(",", checkedUser),
                    data.getIntExtra(SettingForbiddenActivity.TIME, 10 * 60));
        }
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data) {
        // Cleared first so that a repeated load replaces the members instead of appending them.
        contactsEntities.clear();
        List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
        for (GroupDetailsEntity.MembersBean bean : data) {
            ContactsEntity entity = new ContactsEntity();
            entity.friendNickName = bean.nickName;
            entity.friendHead = bean.headImg;
            // Long.parseLong throws NumberFormatException for a non-numeric userId, which stops
            // the conversion.
            entity.friendUserId = Long.parseLong(bean.userId);
            if (userMarks != null) {
                // The loop doesn't stop at a match, so if several local marks share the user ID,
                // the last non-empty one becomes the remark.
                for (UserMark mark : userMarks) {
                    if (mark.userId == entity.friendUserId && !TextUtils.isEmpty(mark.mark)) {
                        entity.friendName = mark.mark;
                    }
                }
            }
            // Display name used for sorting: the remark if set, else the nickname.
            String name = TextUtils.isEmpty(entity.friendName) ? entity.friendNickName : entity.friendName;
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += entity.friendNickName + PinyinUtil.getFullSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += entity.friendName + PinyinUtil.getFullSpell(entity.friendName);
            }
            // Members with no name at all get "#"; all others get the first pinyin letter of the
            // display name.
            entity.pinyin = TextUtils.isEmpty(name) ? "#" : PinyinUtil.getPinYinFristHeadChar(name);
            contactsEntities.add(entity);
        }
        // "#" entries go last and the rest sort by letter, ignoring case; e.g. "b", "#", "A" sort
        // to "A", "b", "#".
        Collections.sort(contactsEntities, (o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) return 1;
            if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) return -1;
            return o1.pinyin.compareToIgnoreCase(o2.pinyin);
        });
        adapter.setNewData(contactsEntities);
    }

    @Override
    public void onForbiddenSuccess() {
        toast("禁言成功");
        finish();
    }
}
