/*
 * Lets the user pick contacts from their friend list and then creates a group chat with them.
 * loadData reads pre-checked user ids from the intent. It then wires the list adapter, letter side
 * bar, check listener and search box, and asks the presenter for friends. onGetFriendListSuccess
 * builds search keys and section letters, sorts the list and locks the pre-checked entries. The
 * checkedUser list of id strings is shared by the check listener, the confirm button and that
 * callback. Confirming sends checkedUser to the presenter, and onCreateGroupSuccess stores a local
 * group session if none exists and opens the chat screen.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.ChoiceUserContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.ChoiceUserPresenter;
import com.team.jufou.ui.adapter.ChoiceUserAdapter;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ChoiceUserActivity extends BaseActivity<ChoiceUserPresenter> implements ChoiceUserContract.IChoiceUserView {

    /**
     * Intent extra key for an ArrayList of user id strings that start out ticked and cannot be
     * unticked.
     */
    public final static String CHECKEDUSER = "checkedUser";

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.count)
    TextView count;

    @BindView(R.id.sure)
    TextView sure;

    @BindView(R.id.group_list)
    RecyclerView groupList;

    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    /**
     * 适配器
     */
    private ChoiceUserAdapter adapter;

    /**
     * 本地列表
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * 默认字母排序
     */
    private static final String[] DEFAULT_INDEX_ITEMS = {"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z", "#"};


    /**
     * Friend user ids as decimal strings. It holds the ids passed in through CHECKEDUSER and the
     * ones the user ticks, so its size drives the button label and it is the list createGroup
     * receives.
     */
    private ArrayList<String> checkedUser = new ArrayList<>();
    @Override
    public ChoiceUserPresenter initPresenter() {
        return new ChoiceUserPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_create_group;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Read before getFriendList is called so onGetFriendListSuccess can lock these ids; a
        // missing extra leaves an empty list instead of null.
        checkedUser = getIntent().getStringArrayListExtra(CHECKEDUSER);
        if(checkedUser == null){
            checkedUser = new ArrayList<>();
        }

        groupList.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);
        adapter.setShowCheck(true);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);
        // Scrolls to the first row whose pinyin letter equals the tapped index, which is the start
        // of that section because the list is sorted by letter. If no row has the letter, nothing
        // scrolls; during a search it looks only in the filtered data.
        wavesidebar.setOnSelectIndexItemListener(index -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(index)) {
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager());
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
        getPresenter().getFriendList();

        // Keeps the entity's isCheck and checkedUser in step, and remove(Object) matches by string
        // equality. Example: ticking friend 42 with an empty checkedUser adds "42", and the button
        // reads 确定(1) in the primary color.
        adapter.setOnCheckedChangeListener((pos, isCheck) -> {
            adapter.getData().get(pos).isCheck = isCheck;
            if(isCheck){
                checkedUser.add("" + adapter.getData().get(pos).friendUserId);
            } else {
                checkedUser.remove("" + adapter.getData().get(pos).friendUserId);
            }
            sure.setText("确定" + (checkedUser.size() > 0 ? ("(" + checkedUser.size() + ")") : ""));
            sure.setTextColor(getResources().getColor(checkedUser.size() > 0 ? R.color.colorPrimary : R.color.text_gray));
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
                // Empty text restores the full list kept in contactsEntities; otherwise a new
                // filtered list is built, so contactsEntities itself is never narrowed.
                if (s.length() > 0) {
                    List<ContactsEntity> list = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // A single non-Chinese character is matched only against searchOneKey,
                        // which is built from getFirstSpell alone, so one letter does not hit
                        // names that merely contain it in their full spelling. Longer or Chinese
                        // input is matched against searchKey, with the query trimmed and both
                        // sides lower-cased.
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey)
                                    && contactsEntities.get(i).searchOneKey.toLowerCase().contains(search.
                                    getText()
                                    .toString().trim()
                                    .toLowerCase())) {
                                list.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey)
                                    && contactsEntities.get(i).searchKey.toLowerCase().contains(search.getText()
                                    .toString().trim()
                                    .toLowerCase())) {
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

    @OnClick({R.id.sure})
    public void onViewClicked() {
        // Repeat taps inside the double-click window and an empty selection stop here; otherwise
        // the presenter creates the group and success arrives in onCreateGroupSuccess.
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        if(checkedUser.size() == 0){
            toast("请选择联系人");
            return;
        }
        getPresenter().createGroup(checkedUser);
    }

    @Override
    public void onGetFriendListSuccess(List<ContactsEntity> list) {
        // 生成搜索关键字和首字母
        for (ContactsEntity item : list) {
            // searchKey joins the raw text, getFirstSpell and getFullSpell of both nickname and
            // name, so a query can hit any of them; searchOneKey collects only the getFirstSpell
            // parts.
            if (!TextUtils.isEmpty(item.friendNickName)) {
                item.searchKey += item.friendNickName + PinyinUtil.getFirstSpell(item.friendNickName) +
                        PinyinUtil.getFullSpell(item.friendNickName);
                item.searchOneKey += PinyinUtil.getFirstSpell(item.friendNickName);
            }
            if (!TextUtils.isEmpty(item.friendName)) {
                item.searchKey += item.friendName + PinyinUtil.getFirstSpell(item.friendName) +
                        PinyinUtil.getFullSpell(item.friendName);
                item.searchOneKey += PinyinUtil.getFirstSpell(item.friendName);
            }
            // The section letter prefers friendName, falls back to friendNickName, and is "#" when
            // both are empty.
            if (!TextUtils.isEmpty(item.friendName)) {
                item.pinyin = PinyinUtil.getPinYinFristHeadChar(item.friendName);
            } else if (!TextUtils.isEmpty(item.friendNickName)) {
                item.pinyin = PinyinUtil.getPinYinFristHeadChar(item.friendNickName);
            } else {
                item.pinyin = "#";
            }
        }
        // 排序
        Collections.sort(list, (o1, o2) -> {
            //前面没有字母
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                // A "#" entry sorts after any lettered one, and two "#" entries compare equal, so
                // "#" rows form the last section.
                return 1;
                //后面没有字母
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });


        // Ids passed in are shown ticked with canCheck false so they cannot be deselected here.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < checkedUser.size(); j++) {
                if(TextUtils.equals(checkedUser.get(j), "" + list.get(i).friendUserId)){
                    list.get(i).canCheck = false;
                    list.get(i).isCheck = true;
                }
            }
        }

        sure.setText("创建(" + checkedUser.size() + ")");
        count.setText(list.size() + "位联系人");
        // Keeps the full sorted list so the search box can filter from it and restore it.
        contactsEntities = list;
        // 新建或者更新数据
        adapter.setNewData(list);
    }

    @Override
    public void onCreateGroupSuccess(GroupEntity entity) {
        // Looks up an existing local session for the new group id with the argument 1. Only when
        // none exists is a session with a "创建了群聊" text preview built and stored, and the group id
        // removed from the push tags.
        SessionInfo info = LiteOrmDBUtil.getSessionInfo(entity.id, 1);
        if (info == null) {
            info = new SessionInfo();
            info.toId = entity.id;
            info.name = entity.name;
            info.header = entity.headImg;
            info.sessionType = SessionInfo.GROUP;

            MessageInfo messageInfo = new MessageInfo();
            messageInfo.messageType = MessageInfo.MessageType.TEXT;
            MessageInfo.TextBean textBean = new MessageInfo.TextBean();
            textBean.content = "创建了群聊";
            messageInfo.text = textBean;
            // Gson serializes the text body into content and the whole message into latelyMessage,
            // so the session stores its preview as a JSON string.
            messageInfo.content = new Gson().toJson(textBean);
            messageInfo.nickname = LocalConfig.getInstance().getUserInfo().nickName;
            info.latelyMessage =  new Gson().toJson(messageInfo);
            info.latelyTime = System.currentTimeMillis();
            info.userId = LocalConfig.getInstance().getUserInfo().id;
            LiteOrmDBUtil.insert(info);

            Set<String> tags = new HashSet<>();
            tags.add(entity.id + "");
            // Removes the group id tag through JPush, using 1 as the request sequence.
            JPushInterface.deleteTags(this, 1, tags);
        }

        // Any open ChatActivity is finished first. The found or newly built session then goes to
        // the new chat as the "sessionInfo" extra, and this screen closes.
        MApplication.finishActivity(ChatActivity.class);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("sessionInfo", info);
        startActivity(intent);
        finish();
    }
}
