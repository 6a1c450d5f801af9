/*
 * Lists the members of one group in a six-column grid and opens a member's detail screen when
 * tapped. initWidget reads the GroupDetailsEntity extra and finishes at once if it is missing.
 * Otherwise it sets up the grid and the tap rules, then asks the presenter for the members.
 * onGetGroupMembersSuccess replaces a member's nickname with the user's own saved mark for that
 * member when there is one, then hands the list to the adapter. The search button passes the
 * loaded list on to a search screen, and an OK result reloads the members.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupMembersContract;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.GroupMembersPresenter;
import com.team.jufou.ui.adapter.GroupMembersAdapter;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.config.LocalConfig;

import java.io.Serializable;
import java.util.List;

public class GroupMembersActivity extends BaseActivity<GroupMembersPresenter> implements GroupMembersContract.IGroupMembersView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.user_list)
    RecyclerView userList;

    /**
     * Intent key for the entity, used both to read it here and to pass it on to the search screen.
     */
    public static final String GROUPENTITY = "groupEntity";
    private GroupMembersAdapter adapter;
    private GroupDetailsEntity groupEntity;

    @Override
    public GroupMembersPresenter initPresenter() {
        return new GroupMembersPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra(GROUPENTITY);
        // Returning here keeps the grid and the member request from being set up without an
        // entity.
        if (groupEntity == null) {
            toast("数据异常");
            finish();
            return;
        }

        userList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new GroupMembersAdapter();
        userList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps that DoubleClickUtils reports as repeated are ignored.
            if(DoubleClickUtils.isDouble()) return;
            // A plain member ("myJoin") may open a profile only when protection is off or the
            // tapped member is a friend.
            if(groupEntity.userType.equals("myJoin")) {
                if(!groupEntity.isProtect || this.adapter.getData().get(position).isFriend) {
                    // Tapping your own entry does nothing.
                    if(!TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        Intent intent = new Intent(this, DetailedInfoActivity.class);
                        intent.putExtra("firendId", Long.parseLong(this.adapter.getData().get(position).userId));
                        startActivity(intent);
                    }
                }
            } else {
                if(!TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                    Intent intent = new Intent(this, DetailedInfoActivity.class);
                    intent.putExtra("firendId", Long.parseLong(this.adapter.getData().get(position).userId));
                    // The group id is added only when the viewer is the creator, or is a manager
                    // tapping a plain member; in every other case the detail screen gets only the
                    // user id.
                    if(groupEntity.userType.equals("myCreate") || (groupEntity.userType.equals("myManager") && this.adapter.getData().get(position).userType.equals("myJoin"))) {
                        intent.putExtra("groupId", groupEntity.id+"");
                    }
                    startActivity(intent);
                }
            }
        });
        getPresenter().getGroupMembers(groupEntity.id);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_members;
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        Intent intent = new Intent(this, MembersSearchActivity.class);
        // Sends the list the adapter holds now, with any nickname replacements already applied.
        intent.putExtra("members", (Serializable) adapter.getData());
        intent.putExtra(GROUPENTITY, groupEntity);
        intent.putExtra("groupId", groupEntity.id+"");
        startActivity(intent);
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> data) {
        // The title count is the size of the list returned, before any change to nicknames.
        toolbarTitle.setText("群成员("+data.size()+")");
        // For each member, every saved mark whose userId equals the parsed member id and whose
        // text is not empty overwrites nickName, so with several matches the last one in the mark
        // list wins.
        for (int i = 0; i <data.size() ; i++) {
            List<UserMark> mark = LocalConfig.getInstance().getUserMark();
            if(mark != null && mark.size() > 0) {
                for(UserMark marked : mark) {
                    if(marked.userId == Long.parseLong(data.get(i).userId) && !TextUtils.isEmpty(marked.mark)) {
                        data.get(i).nickName = marked.mark;
                    }
                }
            }
        }
        adapter.setNewData(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a reload; the request code is not checked.
        if(resultCode == RESULT_OK) {
            getPresenter().getGroupMembers(groupEntity.id);
        }
    }
}
