/*
 * Filters a group's member list, passed in through the intent, as the user types, and opens a
 * member's profile when a row is tapped. On every edit, the text watcher rebuilds the result list
 * from membersBeans. The item click uses the group's userType and the member's flags to decide
 * whether to open DetailedInfoActivity and whether to pass the group id. The back and clear
 * buttons go through onViewClicked.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.ui.adapter.MembersSearchAdapter;
import com.team.jufou.utils.PinyinUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class MembersSearchActivity extends BaseActivity {

    /**
     * Intent key for the serialized member list.
     */
    public static final String MEMBERS = "members";
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.user_list)
    RecyclerView userList;

    private MembersSearchAdapter adapter;

    private List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
    private GroupDetailsEntity groupEntity;

    @Override
    public int getResId() {
        return R.layout.activity_members_search;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // An unchecked cast of the serialized extra; the list is never changed here and is the
        // source for every filter pass.
        membersBeans = (List<GroupDetailsEntity.MembersBean>) getIntent().getSerializableExtra(MEMBERS);
        groupEntity = (GroupDetailsEntity) getIntent().getSerializableExtra("groupEntity");

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // clear is visible only while the box holds text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    List<GroupDetailsEntity.MembersBean> notices = new ArrayList<>();
                    for (int i = 0; i < membersBeans.size(); i++) {
                        // The match string joins the nickname with both PinyinUtil spellings, so
                        // the typed text can hit any of the three parts.
                        String spellMerge = membersBeans.get(i).nickName + PinyinUtil.getFirstSpell(membersBeans.get(i).nickName) + PinyinUtil.getFullSpell(membersBeans.get(i).nickName);
                        String firstl = PinyinUtil.getFirstSpell(membersBeans.get(i).nickName);
                        // A single non-Chinese character is matched only against the getFirstSpell
                        // result, not against the full name.
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(firstl) && (firstl.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))) {
                                notices.add(membersBeans.get(i));
                            }
                        } else {
                            // Longer input, or a single Chinese character, is trimmed and matched
                            // case-insensitively against the combined string.
                            if (!TextUtils.isEmpty(spellMerge) && (spellMerge.toLowerCase().contains(search.getText().toString().trim().toLowerCase()))) {
                                notices.add(membersBeans.get(i));
                            }
                        }
                    }

                    // Each edit replaces the adapter data with a new result list; empty input
                    // shows an empty list, not all members.
                    adapter.setNewData(notices);
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
            }
        });
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MembersSearchAdapter();
        userList.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // In a "myJoin" group, a tap does nothing when the group is protected or the member is
            // the current user, and the member is also not a friend and is "myJoin". Otherwise the
            // profile opens without a group id.
            if (TextUtils.equals(groupEntity.userType, "myJoin")) {
                if (groupEntity.isProtect || TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                    if (!this.adapter.getData().get(position).isFriend && this.adapter.getData().get(position).userType.equals("myJoin")) {
                        return;
                    }
                }

                Intent intent = new Intent(this, DetailedInfoActivity.class);
                intent.putExtra("firendId", Long.parseLong(this.adapter.getData().get(position).userId));
                startActivity(intent);
            } else {
                // In any other group, tapping one's own row does nothing.
                if (TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                    return;
                }
                Intent intent = new Intent(this, DetailedInfoActivity.class);
                intent.putExtra("firendId", Long.parseLong(this.adapter.getData().get(position).userId));
                // The group id is passed only in "myCreate" groups, or in "myManager" groups when
                // the tapped member is "myJoin".
                if (groupEntity.userType.equals("myCreate") || (groupEntity.userType.equals("myManager") && this.adapter.getData().get(position).userType.equals("myJoin"))) {
                    intent.putExtra("groupId", groupEntity.id + "");
                }
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.back, R.id.clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear:
                // Setting empty text fires the watcher, which hides clear and empties the result
                // list.
                search.setText("");
                break;
        }
    }
}
