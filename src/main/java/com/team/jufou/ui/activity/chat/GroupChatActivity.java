/*
 * Lists the user's groups, filters them locally as the search text changes, and opens a chat when
 * a group is tapped. The presenter's result arrives in onGetGroupListSuccess, which keeps the full
 * list in groupEntities and shows it. afterTextChanged filters that list into a new one, so the
 * full list is never changed and an empty query restores it. A tap reads the entity from the
 * adapter's current data, filtered or not, and creates a stored session the first time a group is
 * opened.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupChatContract;
import com.team.jufou.entity.GroupEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.GroupChatPresenter;
import com.team.jufou.ui.adapter.GroupAdapter;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class GroupChatActivity extends BaseActivity<GroupChatPresenter> implements GroupChatContract.IGroupChatView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.group_list)
    RecyclerView groupList;

    private GroupAdapter adapter;
    /**
     * Full, unfiltered list; it starts empty, so text typed before the load completes matches
     * nothing, and each load replaces it by reference.
     */
    private List<GroupEntity> groupEntities = new ArrayList<>();

    @Override
    public GroupChatPresenter initPresenter() {
        return new GroupChatPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_chat;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupAdapter();
        groupList.setAdapter(adapter);

        // Looks up the stored group session by group id; if none exists, one is built from the
        // tapped group's id, avatar and name, owned by the current user and stamped with the
        // current time, then inserted, so the chat screen always gets a session.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(adapter.getData().get(position).id, 1);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = adapter.getData().get(position).id;
                sessionInfo.header = adapter.getData().get(position).headImg;
                sessionInfo.name = adapter.getData().get(position).name;
                sessionInfo.sessionType = SessionInfo.GROUP;
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                sessionInfo.latelyTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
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
                // The clear button shows only while there is text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    List<GroupEntity> groupEntities1 = new ArrayList<>();
                    for (int i = 0; i < groupEntities.size(); i++) {
                        // Candidate text joins the name, its initials and its full spelling, so
                        // one query can hit any of the three.
                        String oneAllSpell = groupEntities.get(i).name + PinyinUtil.getFirstSpell(groupEntities.get(i).name) + PinyinUtil.getFullSpell(groupEntities.get(i).name);
                        String oneSpell = PinyinUtil.getFirstSpell(groupEntities.get(i).name);
                        // A single non-Chinese character is matched only against the initials,
                        // while longer or Chinese queries use the joined text; both compare
                        // case-insensitively with the trimmed query. The length check is on the
                        // untrimmed text, so a space followed by a letter has length 2 and goes to
                        // the joined branch.
                        if (GroupChatActivity.this.search.getText().length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if ((!TextUtils.isEmpty(oneSpell) && oneSpell.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))) {
                                groupEntities1.add(groupEntities.get(i));
                            }
                        } else {
                            if ((!TextUtils.isEmpty(oneAllSpell) && oneAllSpell.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))) {
                                groupEntities1.add(groupEntities.get(i));
                            }
                        }
                    }
                    // Shows a fresh list each time, so groupEntities keeps every group.
                    adapter.setNewData(groupEntities1);
                } else {
                    adapter.setNewData(groupEntities);
                }
            }
        });

        getPresenter().getGroupList();

        // Gives the adapter a view to show while its data is empty, before the load and when a
        // search matches nothing.
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView emptyImg = emptyView.findViewById(R.id.img);
        emptyImg.setBackgroundResource(R.mipmap.bg_empty_group);
        TextView emptyTip = emptyView.findViewById(R.id.tip);
        emptyTip.setText("暂无群聊");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void onGetGroupListSuccess(List<GroupEntity> groupEntities) {
        this.groupEntities = groupEntities;
        adapter.setNewData(groupEntities);
    }

    @OnClick(R.id.clear)
    public void onViewClicked() {
        search.setText("");
    }
}
