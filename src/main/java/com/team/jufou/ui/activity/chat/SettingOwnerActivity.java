/*
 * Shows a group's members as an alphabetised, searchable list and transfers group ownership to the
 * member the user taps. The group ID comes from the intent. initWidget sets up the list, the side
 * index and the search box, then asks the presenter for the members. onGetGroupMembersSuccess
 * turns each member into a ContactsEntity with a local remark, search keys and an index letter,
 * then sorts them into contactsEntities, which the search filter reads. Tapping a row asks for
 * confirmation and calls the presenter's transfer; on success, both this screen and
 * GroupManageActivity are closed.
 */
package com.team.jufou.ui.activity.chat;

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
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.SettingOwnerContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.SettingOwnerPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class SettingOwnerActivity extends BaseActivity<SettingOwnerPresenter> implements SettingOwnerContract.ISettingOwnerView {

    private ChoiceUserAdapter adapter;
    private long groupId;
    /**
     * Full, unfiltered member list. The search box filters from it and restores it when the box is
     * emptied.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;

    @Override
    public int getResId() {
        return R.layout.activity_setting_owner;
    }

    @Override
    public SettingOwnerPresenter initPresenter() {
        return new SettingOwnerPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Defaults to 0 when the extra is absent, and that 0 is still sent to the presenter.
        groupId = getIntent().getLongExtra("groupId", 0);

        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(false);

        //添加右侧的索引条
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        //监听右侧索引条的滑动回调
        wavesidebar.setOnSelectIndexItemListener(index -> {
            // Scans whatever list the adapter currently shows, which may be the search-filtered
            // one, and jumps to the first entry whose index letter equals the tapped one. If
            // nothing matches, the list does not scroll.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    //定位到selectItem项目并且让其顶置
                    Objects.requireNonNull((LinearLayoutManager) groupList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        getPresenter().getGroupMembers(groupId);

        //转让
        adapter.setOnCheckedChangeListener((i, bool) -> {
            TipDialog tipDialog = new TipDialog(SettingOwnerActivity.this);
            // The transfer request runs only when the dialog's confirm action fires, and the user
            // ID is sent as a string.
            tipDialog.setOnDialogClickListener(() -> getPresenter().transferGroup(groupId, adapter.getData().get(i).friendUserId + ""));
            tipDialog.show("提示", "确定将群主身份转让给\"" + adapter.getData().get(i).friendNickName + "\" ？", "取消", "确定");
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
                if (editable.length() > 0) {
                    List<ContactsEntity> userShowBeanList = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // A single non-Chinese character is matched against searchOneKey, which
                        // holds initials. Anything longer, or Chinese, is matched against
                        // searchKey. For example, typing "z" finds members whose initials contain
                        // z, while "zh" is looked up in the combined name-and-spelling key.
                        if (editable.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            // The query is trimmed and both sides are lowercased, so matching is
                            // case-insensitive containment.
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                userShowBeanList.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                userShowBeanList.add(contactsEntities.get(i));
                            }
                        }
                    }
                    // Each keystroke builds a new list, leaving contactsEntities untouched.
                    adapter.setNewData(userShowBeanList);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    /**
     * The 27 side-bar labels. The "#" label lines up with members who have neither remark nor
     * nickname, since they get "#" as their index letter.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @Override
    public void onTransferGroupSuccess() {
        // Ownership has changed, so the management screen behind this one is closed as well.
        MApplication.finishActivity(GroupManageActivity.class);
        finish();
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data) {
        // Cleared first, so a repeated member load replaces the list instead of appending to it.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean userShowBean : data) {
            ContactsEntity userShow = new ContactsEntity();
            userShow.friendNickName = userShowBean.nickName;
            userShow.friendHead = userShowBean.headImg;
            // userId arrives as a string and must be numeric; otherwise parseLong throws and the
            // whole list fails to load.
            userShow.friendUserId = Long.parseLong(userShowBean.userId);

            List<UserMark> markList = LocalConfig.getInstance().getUserMark();
            if (markList != null && markList.size() > 0) {
                // If several marks share this user ID, the last non-empty one wins.
                for (UserMark userMark : markList) {
                    if (userMark.userId == Long.parseLong(userShowBean.userId) && !TextUtils.isEmpty(userMark.mark)) {
                        userShow.friendName = userMark.mark;
                    }
                }
            }

            if (!TextUtils.isEmpty(userShow.friendNickName)) {
                // searchKey concatenates the nickname, its initials and its full spelling, then
                // the same three for the remark, so one containment check covers every form.
                userShow.searchKey += userShow.friendNickName + PinyinUtil.getFirstSpell(userShow.friendNickName) + PinyinUtil.getFullSpell(userShow.friendNickName);
                userShow.searchOneKey += PinyinUtil.getFirstSpell(userShow.friendNickName);
            }
            if (!TextUtils.isEmpty(userShow.friendName)) {
                userShow.searchKey += userShow.friendName + PinyinUtil.getFirstSpell(userShow.friendName) + PinyinUtil.getFullSpell(userShow.friendName);
                userShow.searchOneKey += PinyinUtil.getFirstSpell(userShow.friendName);
            }
            // The index letter comes from the remark when one is set, otherwise from the nickname,
            // otherwise it is "#".
            if (!TextUtils.isEmpty(userShow.friendName)) {
                userShow.pinyin = PinyinUtil.getPinYinFristHeadChar(userShow.friendName);
            } else {
                if (!TextUtils.isEmpty(userShow.friendNickName)) {
                    userShow.pinyin = PinyinUtil.getPinYinFristHeadChar(userShow.friendNickName);
                } else {
                    userShow.pinyin = "#";
                }
            }
            contactsEntities.add(userShow);
        }
        // Entries with "#" sort after all others, and the rest sort by letter ignoring case, so
        // "b", "#", "A" becomes "A", "b", "#".
        Collections.sort(contactsEntities, (lhs, rhs) -> {
            if (lhs.pinyin.equals("#") && !rhs.pinyin.equals("#")) {
                return 1;
            } else if (!lhs.pinyin.equals("#") && rhs.pinyin.equals("#")) {
                return -1;
            } else {
                return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
            }
        });
        adapter.setNewData(contactsEntities);
    }
}
