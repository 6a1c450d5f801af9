/*
 * Shows the forbidden members of one group next to a switch for the group-wide forbidden setting.
 * initWidget reads the group id and initial switch state from the intent and sets up the list with
 * an empty-state view. onResume then asks the presenter for the members, so the list reloads each
 * time the screen returns, for example after ChoiceForbiddenActivity. Tapping a row's child view
 * asks to remove that member, and each successful removal reloads the list. The switch sends its
 * new state, and the presenter's confirmation sets it to the returned value.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ForbiddenContract;
import com.team.jufou.entity.ForbiddenEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.ForbiddenPresenter;
import com.team.jufou.ui.adapter.ForbiddenAdapter;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;

public class ForbiddenActivity extends BaseActivity<ForbiddenPresenter> implements ForbiddenContract.IForbiddenView {


    @BindView(R.id.forbidden)
    Switch forbidden;
    @BindView(R.id.forbidden_list)
    RecyclerView forbiddenList;

    private long groupId;
    /**
     * Extra key for the initial switch state, read as a boolean that defaults to false; the group
     * id travels under the literal key "groupId".
     */
    public static final String ISFORBIDDEN = "isForbidden";
    private ForbiddenAdapter adapter;

    @Override
    public ForbiddenPresenter initPresenter() {
        return new ForbiddenPresenter(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getForbiddenList(groupId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A missing extra leaves groupId at 0, and that value is then sent with every presenter
        // call.
        groupId = getIntent().getLongExtra("groupId", 0);
        boolean isForbidden = getIntent().getBooleanExtra(ISFORBIDDEN, false);
        forbidden.setChecked(isForbidden);
        forbiddenList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForbiddenAdapter();
        forbiddenList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // position indexes the adapter's current data, so the user removed is the one shown in
            // that row at the time of the tap.
            getPresenter().removeForbidden(groupId, adapter.getData().get(position).userId);
        });
        //设置空布局
        setEmpty();
    }

    private void setEmpty() {
        //空白页面
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = view.findViewById(R.id.img);
        imageView.setBackgroundResource(R.mipmap.bg_empty_inactive);
        TextView tip = view.findViewById(R.id.tip);
        tip.setText("暂无成员");
        adapter.setEmptyView(view);
    }

    @Override
    public int getResId() {
        return R.layout.activity_forbidden;
    }


    @OnClick({R.id.add, R.id.forbidden})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                Intent intent = new Intent(ForbiddenActivity.this, ChoiceForbiddenActivity.class);
                intent.putExtra("groupId", groupId);
                startActivity(intent);
                break;
            case R.id.forbidden:
                // A Switch flips its checked state before the click is delivered, so isChecked()
                // here already holds the requested new value.
                getPresenter().setGroupForbidden(groupId, forbidden.isChecked());
                break;
        }
    }


    @Override
    public void onGetForbiddenListSuccess(List<ForbiddenEntity> data) {
        // Replaces each entry's name with the locally stored mark for the same user when that mark
        // is non-empty, and the last matching mark wins. For example, an entry with userId "42"
        // and a stored mark "Ann" for user 42 is shown as "Ann". Each userId must be a decimal
        // string, since Long.parseLong throws otherwise.
        for (int i = 0; i < data.size(); i++) {
            List<UserMark> userMarkList = LocalConfig.getInstance().getUserMark();
            if (userMarkList != null && userMarkList.size() > 0) {
                for (UserMark userMark : userMarkList) {
                    if ((userMark.userId == Long.parseLong(data.get(i).userId)) &&
                            (!TextUtils.isEmpty(userMark.mark))) {
                        data.get(i).name = userMark.mark;
                    }
                }
            }
        }
        adapter.setNewData(data);
    }


    @Override
    public void onSetGroupForbiddenSuccess(boolean isForbidden) {
        forbidden.setChecked(isForbidden);
    }

    @Override
    public void onRemoveForbiddenSuccess() {
        getPresenter().getForbiddenList(groupId);
    }
}
