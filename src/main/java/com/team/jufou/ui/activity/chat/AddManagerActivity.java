/*
 * Lets the user pick group members to make managers. initWidget reads the group id, current
 * manager count and limit from the intent, sets up a checkable member list with a letter side bar,
 * and requests the members. onGetGroupMembersSuccess turns each member into a ContactsEntity with
 * an optional remark name, search keys and an index letter, sorts them and shows them. Typing
 * filters that full list; check changes update checkedUser within the manager limit. The confirm
 * button sends the checked ids comma-joined to addManager, and success closes the page.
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
import com.team.jufou.contract.AddManagerContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.AddManagerPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 添加管理员界面
 */
public class AddManagerActivity extends BaseActivity<AddManagerPresenter> implements AddManagerContract.IAddManagerView {

    /**
     * Side bar letters: A to Z plus "#"; a tap only scrolls if some entity's pinyin equals the
     * tapped string exactly.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;

    private ChoiceUserAdapter adapter;
    public static final String MANGERNUM = "mangerNum";
    private long groupId;
    /**
     * Managers the group already has, read from the MANGERNUM extra; 0 when absent.
     */
    private int mangerNum;
    /**
     * Upper limit on managers, 5 when the extra is absent.
     */
    private int maxManager;
    // 数据总合
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * friendUserId strings of the members checked now, in the order they were checked, which is
     * the order sent to the server.
     */
    private List<String> checkedUser = new ArrayList<>();


    @Override
    public int getResId() {
        return R.layout.activity_add_manager;
    }

    @Override
    public AddManagerPresenter initPresenter() {
        return new AddManagerPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        mangerNum = getIntent().getIntExtra(MANGERNUM, 0);
        maxManager = getIntent().getIntExtra("maxManager", 5);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);
        //绑定快速索引
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scans the rows currently shown, which may be a filtered subset, and scrolls the first
        // row with that index letter to the top; no match leaves the list where it is.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                //如果存在当前索引则跳转
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        //获取群成员
        getPresenter().getGroupMembers(groupId);

        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            // Counts existing managers, members already checked and the one being checked. With
            // maxManager 5 and mangerNum 3: one checked gives 1+3+1=5, allowed; two checked gives
            // 6, rejected, the box is reset and the list redrawn. Unchecking always takes the else
            // branch.
            if ((checkedUser.size() + mangerNum + 1 > maxManager) && isChecked) {
                toast("管理员不能超过" + maxManager + "个");
                adapter.getData().get(position).isCheck = false;
                adapter.notifyDataSetChanged();
            } else {
                adapter.getData().get(position).isCheck = isChecked;
                if (isChecked) {
                    checkedUser.add(adapter.getData().get(position).friendUserId + "");
                } else {
                    // Removes the first equal id string, which undoes the add made when this row
                    // was checked.
                    checkedUser.remove(adapter.getData().get(position).friendUserId + "");
                }
                // Button label shows the selection count, e.g. "确定(2)".
                sure.setText("确定(" + checkedUser.size() + ")");
            }
        });


        //搜索框监听
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters the full member list, not the shown rows. One non-Chinese character is
                // matched against searchOneKey (initials only); anything longer, or Chinese,
                // against searchKey. Matching is a case-insensitive contains on the trimmed text,
                // so "Z" matches initials containing "z", and a lone space trims to "" and matches
                // every entity with a non-empty key. Check marks live on the entities, so they
                // survive filtering.
                if (s.length() > 0) {
                    List<ContactsEntity> data = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                data.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                data.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(data);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }


    @OnClick(R.id.sure)
    public void onViewClicked() {
        // Joins the ids with commas and no trailing comma, e.g. ["101", "205"] becomes "101,205".
        if (checkedUser.size() > 0) {
            StringBuilder userId = new StringBuilder();
            for (int i = 0; i < checkedUser.size(); i++) {
                userId.append(checkedUser.get(i));
                if (i < checkedUser.size() - 1) {
                    userId.append(",");
                }
            }
            //添加群管理员
            getPresenter().addManager(groupId, userId.toString());
        } else {
            toast("请选择成员");
        }
    }

    /**
     * 添加管理成功
     */
    @Override
    public void onAddManagerSuccess() {
        finish();
    }

    /**
     * 群成员获取成功
     */
    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> members) {
        // Cleared first so a repeated callback rebuilds the list instead of adding duplicates.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean bean : members) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = bean.nickName;
            contactsEntity.friendHead = bean.headImg;
            // userId must be numeric; Long.parseLong throws otherwise.
            contactsEntity.friendUserId = Long.parseLong(bean.userId);
            //查找有没有备注信息
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            // Every stored remark is checked; if several match this user, the last non-empty one
            // becomes friendName.
            if (userMark != null && userMark.size() > 0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(bean.userId)) {
                        if (!TextUtils.isEmpty(mark.mark)) {
                            contactsEntity.friendName = mark.mark;
                        }
                    }
                }
            }
            //生成搜索标签
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                // searchKey collects the nickname, its initials and its full pinyin, while
                // searchOneKey collects only the initials; the remark name is appended the same
                // way below, so both names can be searched.
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }
            // The index letter comes from the remark name first, then the nickname, and falls back
            // to "#" when neither exists.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
            contactsEntities.add(contactsEntity);
        }
        //排序
        Collections.sort(contactsEntities, (o1, o2) -> {
            // "#" entries sort last and the rest compare case-insensitively, e.g. "B", "#", "a"
            // sort to "a", "B", "#".
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) return 1;
            if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) return -1;
            return o1.pinyin.compareToIgnoreCase(o2.pinyin);
        });
        adapter.setNewData(contactsEntities);
    }
}
