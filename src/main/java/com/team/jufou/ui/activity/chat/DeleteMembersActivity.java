/*
 * Lists a group's members with search and an A–Z side index and lets the user tick members to
 * remove. The presenter fetches members for the groupId passed in the intent;
 * onGetGroupMembersSuccess turns them into ContactsEntity rows, applies stored remarks, builds
 * search keys, sorts and shows them. Ticks are kept in checkedUser as id strings, and the confirm
 * button sends them to the presenter, finishing with RESULT_OK once removal succeeds.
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
import com.team.jufou.contract.DeleteMembersContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.DeleteMembersPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DeleteMembersActivity extends BaseActivity<DeleteMembersPresenter> implements DeleteMembersContract.IDeleteMembersView {
    /**
     * Intent extra key for whether the current user owns the group; it decides which rows can be
     * ticked.
     */
    public static final String ISOWNER = "isOwner";
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;

    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    private ChoiceUserAdapter adapter;
    private long groupId;
    /**
     * Ids as strings in tick order, later joined with commas for the delete request.
     */
    private List<String> checkedUser = new ArrayList<>();
    private boolean isOwner = false;

    @Override
    public DeleteMembersPresenter initPresenter() {
        return new DeleteMembersPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_delete_members;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Missing extras give groupId 0 and a non-owner view.
        groupId = getIntent().getLongExtra("groupId", 0);
        isOwner = getIntent().getBooleanExtra(ISOWNER, false);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }

        });
        // Fetched right away; rows appear once onGetGroupMembersSuccess runs.
        getPresenter().getGroupMembers(groupId);
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            // The tick is stored on the entity as well, so it survives filtering and rebinding;
            // remove uses String equality, taking out the first matching id.
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(position).friendUserId + "");
            } else {
                checkedUser.remove(adapter.getData().get(position).friendUserId + "");
            }
            sure.setText("删除(" + checkedUser.size() + ")");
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
                // Same matching as the contacts screen: one non-Chinese character checks
                // searchOneKey, anything longer or Chinese checks searchKey, both lower-cased.
                if (s.length() > 0) {
                    List<ContactsEntity> entities = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
                                entities.add(contactsEntities.get(i));
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))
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

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // At least one member must be ticked before any request goes out.
        if (checkedUser.size() <= 0) {
            toast("请选择成员");
            return;
        }
        StringBuilder userIds = new StringBuilder();
        // Joins ids with commas and no trailing comma: ["12", "34"] becomes "12,34".
        for (int i = 0; i < checkedUser.size(); i++) {
            userIds.append(checkedUser.get(i));
            if (i < checkedUser.size() - 1)
                userIds.append(",");
        }
        getPresenter().deleteMembers(groupId, userIds.toString());
    }

    @Override
    public void onDeleteMembersSuccess() {
        toast("删除成功");
        // RESULT_OK tells the caller that membership changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> memberDTO) {
        // Reset before rebuilding, so a repeated callback does not add the same members twice.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean item : memberDTO) {
            ContactsEntity entity = new ContactsEntity();
            entity.friendNickName = item.nickName;
            entity.friendHead = item.headImg;
            // userId must be a numeric string or parseLong throws.
            entity.friendUserId = Long.parseLong(item.userId);
            // An owner may tick everyone except entries of type "myCreate"; anyone else may tick
            // only "myJoin" entries.
            entity.canCheck = isOwner ? !item.userType.equals("myCreate") : item.userType.equals("myJoin");
            // Remarks saved by ContactsActivity are applied as friendName; if several entries
            // share an id, the last one with a non-empty mark wins.
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks != null && userMarks.size() > 0) {
                for (UserMark userMark : userMarks) {
                    if (userMark.userId == Long.parseLong(item.userId)) {
                        if (!TextUtils.isEmpty(userMark.mark))
                            entity.friendName = userMark.mark;
                    }
                }
            }
            if (!TextUtils.isEmpty(entity.friendNickName)) {
                entity.searchKey += (entity.friendNickName + PinyinUtil.getFirstSpell(entity.friendNickName) + PinyinUtil.getFullSpell(entity.friendNickName));
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendNickName);
            }
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.searchKey += (entity.friendName + PinyinUtil.getFirstSpell(entity.friendName) + PinyinUtil.getFullSpell(entity.friendName));
                entity.searchOneKey += PinyinUtil.getFirstSpell(entity.friendName);
            }
            // Section letter prefers the remark, then the nickname, else "#"; the sort below needs
            // it non-null.
            if (!TextUtils.isEmpty(entity.friendName)) {
                entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendName);
            } else {
                if (!TextUtils.isEmpty(entity.friendNickName)) {
                    entity.pinyin = PinyinUtil.getPinYinFristHeadChar(entity.friendNickName);
                } else {
                    entity.pinyin = "#";
                }
            }
            contactsEntities.add(entity);
        }
        // Same order as the contacts screen: "#" last, others compared case-insensitively.
        Collections.sort(contactsEntities, (entity1, entity2) -> {
            if (entity1.pinyin.equals("#") && !entity2.pinyin.equals("#"))
                return 1;
            else if (!entity1.pinyin.equals("#") && entity2.pinyin.equals("#"))
                return -1;
            else
                return entity1.pinyin.compareToIgnoreCase(entity2.pinyin);
        });
        count.setText(contactsEntities.size() + "位群成员");
        adapter.setNewData(contactsEntities);
    }
}
