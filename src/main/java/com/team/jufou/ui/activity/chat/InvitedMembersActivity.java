/*
 * Lists the user's friends so some of them can be invited into a group, whose id comes from the
 * intent. The presenter loads the friend list. `onGetFriendListSuccess` builds each entry's search
 * keys and index letter, sorts the list, and keeps it as the full list. Checkbox changes add or
 * remove friend ids in `checkedUser` and update the count on the confirm button. The search box
 * filters the full list, and the side bar jumps to a letter. Confirming sends the group id and the
 * checked ids to the presenter; on success the screen returns `RESULT_OK` and closes.
 */
package com.team.jufou.ui.activity.chat;

import android.app.Activity;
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
import com.team.jufou.contract.InvitedMembersContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.presenter.InvitedMembersPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class InvitedMembersActivity extends BaseActivity<InvitedMembersPresenter> implements InvitedMembersContract.IInvitedMembersView {

    /**
     * Side-bar letters, with "#" last for entries whose index letter is "#"; the sort below also
     * puts those entries last.
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    @Override
    public int getResId() {
        return R.layout.activity_invited_members;
    }

    @Override
    public InvitedMembersPresenter initPresenter() {
        return new InvitedMembersPresenter(this);
    }

    private long groupId;

    @Override
    public void initWidget() {
        super.initWidget();
        // Defaults to 0 when the extra is absent; the same id is used both to load friends and to
        // send invitations.
        groupId = getIntent().getLongExtra("groupId", 0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scans the shown data for the first entry whose index letter equals the tapped letter and
        // scrolls it to the top; if no entry has that letter, nothing scrolls.
        wavesidebar.setOnSelectIndexItemListener(right -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(right)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        getPresenter().getFriendList(groupId);

        // Selections are kept as friend ids converted to strings; a check adds the id, an uncheck
        // removes it, and the confirm label shows the current count, e.g. two checks and one
        // uncheck show "确定(1)".
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            adapter.getData().get(position).isCheck = isCheck;
            if (isCheck) {
                checkedUser.add(adapter.getData().get(position).friendUserId + "");
            } else {
                checkedUser.remove(adapter.getData().get(position).friendUserId + "");
            }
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
            public void afterTextChanged(Editable editable) {
                // An empty box restores the full list. One non-Chinese character is matched
                // against `searchOneKey`, which holds the initials; anything longer, or Chinese,
                // is matched against `searchKey`. Both checks ignore case and use the trimmed
                // query, so "z" matches any entry whose initials contain z.
                if (editable.length() > 0) {
                    List<ContactsEntity> list = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        if (editable.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey) && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                list.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey) && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText().toString().trim().toLowerCase())) {
                                list.add(contactsEntities.get(i));
                            }
                        }
                    }
                    adapter.setNewData(list);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    /**
     * The unfiltered list; searches always filter this list, not the adapter's current data.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    @BindView(R.id.sure)
    TextView sure;
    private ChoiceUserAdapter adapter;
    private List<String> checkedUser = new ArrayList<>();

    @OnClick(R.id.sure)
    public void onViewClicked() {
        // The request is sent only when at least one friend is checked.
        if (checkedUser.size() <= 0) {
            toast("请选择好友");
            return;
        }

        getPresenter().invitedMembers(groupId, checkedUser);
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> list) {
        // Appends each non-empty name to the existing keys: `searchKey` gets the raw text, its
        // initials and its full pinyin, and `searchOneKey` gets the initials only.
        for (ContactsEntity contactsEntity : list) {
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }

            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }

            // The index letter comes from `friendName` when present, then from the nickname, and
            // is "#" when both are empty.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }
        }
        // Entries marked "#" sort after all others; the rest sort by letter ignoring case, e.g. B,
        // #, a becomes a, B, #.
        Collections.sort(list, (entity1, entity2) -> {
            if (entity1.pinyin.equals("#") && !entity2.pinyin.equals("#")) {
                return 1;
            } else if (!entity1.pinyin.equals("#") && entity2.pinyin.equals("#")) {
                return -1;
            } else {
                return entity1.pinyin.compareToIgnoreCase(entity2.pinyin);
            }
        });
        contactsEntities = list;
        count.setText(list.size() + "位联系人");
        adapter.setNewData(list);
    }

    @Override
    public void onInvitedMembersSuccess() {
        toast("邀请已发送");
        // Tells the calling screen that invitations were sent.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
