/*
 * Lets the user pick which group members to remind and returns them to the caller as a list under
 * REMINDLIST. Members of the groupId passed in the intent are loaded through the presenter and
 * turned into a sorted, searchable list, as in the member search screen. The screen starts in
 * single-pick mode, where a tap returns that member at once. The sure button switches to
 * multi-pick mode, and a second press returns every checked member. The all button returns one
 * "everyone" entry instead and is shown only when the presenter reports canSelf; checkedUser is
 * the selection all these paths share.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ChoiceRemindContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.ChoiceRemindPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ChoiceRemindActivity extends BaseActivity<ChoiceRemindPresenter> implements ChoiceRemindContract.IChoiceRemindView {

    /**
     * Intent extra key under which the chosen ContactsEntity list is returned.
     */
    public static final String REMINDLIST="remindlist";

    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;


    private long groupId;

    private ChoiceUserAdapter adapter;

    private static final String[] DEFAULT_INDEX_ITEMS = {"A",
            "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    /**
     * Current selection; in multi-pick mode it holds the same objects as the list, in the order
     * they were checked.
     */
    private List<ContactsEntity> checkedUser=new ArrayList<>();

    /**
     * Chooses single-pick or multi-pick handling in the check-change callback; only the sure
     * button sets it to true.
     */
    private boolean isShowCheck=false;

    @Override
    public ChoiceRemindPresenter initPresenter() {
        return new ChoiceRemindPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra gives groupId 0, which is passed to the presenter as is.
        groupId=getIntent().getLongExtra("groupId",0);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(isShowCheck);
        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Jumps to the first row in the adapter's current data whose pinyin equals the touched
        // letter; with no match, the list stays where it is.
        wavesidebar.setOnSelectIndexItemListener(s -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(s)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        getPresenter().getGroupMembers(groupId);
        adapter.setOnCheckedChangeListener((position, isCheck) -> {
            if(isShowCheck){
                // The check is stored on the entity itself, and filtered lists hold the same
                // objects as contactsEntities, so a check survives changing or clearing the search
                // text.
                adapter.getData().get(position).isCheck=isCheck;
                if(isCheck)
                    checkedUser.add(adapter.getData().get(position));
                else
                    checkedUser.remove(adapter.getData().get(position));
                // The counter tracks the list size; for example, two checks followed by one
                // uncheck show 1.
                sure.setText("完成("+checkedUser.size()+")");
            }else {
                // single selection: return the tapped member right away
                checkedUser.clear();
                checkedUser.add(adapter.getData().get(position));
                Intent intent=new Intent();
                // ArrayList implements Serializable, so the cast holds; the caller reads the list
                // back under REMINDLIST.
                intent.putExtra(REMINDLIST, (Serializable) checkedUser);
                setResult(RESULT_OK,intent);
                finish();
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
                List<ContactsEntity> friends=new ArrayList<>();
                // A single non-Chinese character is matched against searchOneKey; longer or
                // Chinese input is matched against searchKey. Both are lower-cased substring tests
                // on the trimmed text.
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
        return R.layout.activity_chosice_remind;
    }

    @OnClick({R.id.sure, R.id.all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                // The button's own label works as the mode flag: while it still holds this initial
                // text, a press enters multi-pick mode; once it shows the count, a press returns
                // the selection.
                if(sure.getText().toString().equals("多选")) {
                    isShowCheck=true;
                    adapter.setShowCheck(true);
                    all.setVisibility(View.GONE);
                    sure.setText("完成(0)");
                }else {
                    Intent intent=new Intent();
                    // The selection can be empty if nothing was checked; it is still returned with
                    // RESULT_OK.
                    intent.putExtra(REMINDLIST, (Serializable) checkedUser);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.all:
                // user id -1 stands for "everyone"
                checkedUser.clear();
                // Any individual picks are dropped, and the result holds only this one entity,
                // with no head image or search keys.
                ContactsEntity contactsEntity=new ContactsEntity();
                contactsEntity.friendNickName="所有人";
                contactsEntity.friendUserId=-1;
                checkedUser.add(contactsEntity);
                Intent intent=new Intent();
                intent.putExtra(REMINDLIST, (Serializable) checkedUser);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> datas, boolean canSelf) {
        // Cleared first, so a repeated callback rebuilds the list instead of duplicating it.
        contactsEntities.clear();
        // canSelf from the presenter decides whether the all button can be used.
        all.setVisibility(canSelf?View.VISIBLE:View.GONE);
        for (GroupDetailsEntity.MembersBean datum : datas) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = datum.nickName;
            contactsEntity.friendHead = datum.headImg;
            // Long.parseLong throws NumberFormatException if a member's userId is not a decimal
            // number.
            contactsEntity.friendUserId = Long.parseLong(datum.userId);

            // A non-empty remark stored for this member becomes friendName; if several match, the
            // last non-empty one wins.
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

            // The nickname and the remark each add their text and both PinyinUtil spellings to
            // searchKey, and their getFirstSpell form to searchOneKey.
            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName) + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey = contactsEntity.searchKey + contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName) + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey = contactsEntity.searchOneKey + PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }
            // The index letter prefers the remark, then the nickname, then "#".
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
                // Entries of the same kind compare ignoring case, so "b", "#", "A" ends up as "A",
                // "b", "#".
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        }));
        // The adapter gets contactsEntities itself, the same list the search filter returns to on
        // empty text.
        adapter.setNewData(contactsEntities);
    }
}
