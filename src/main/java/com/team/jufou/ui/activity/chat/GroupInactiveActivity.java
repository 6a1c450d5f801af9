/*
 * Shows a group's members split into three lists by the day count that TimeUtils.isBeforeDay
 * returns for each member's createTime, and lets the user select members and remove them from the
 * group. initWidget wires the three adapters and asks the presenter for the members, and
 * onGetActiveUserListSuccess sorts the result into the lists and toggles the empty view. The
 * visibility of the cancel button doubles as the edit-mode flag. The edit button either enters
 * edit mode or, while cancel is shown, confirms deletion of the ids collected in checkedUser.
 * After a successful delete, cancelEdit resets the selection and the members are fetched again.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GroupInactiveContract;
import com.team.jufou.entity.GroupMemberEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.presenter.GroupInactivePresenter;
import com.team.jufou.ui.adapter.GroupInactiveAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.TimeUtils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 不活跃用户
 */
public class GroupInactiveActivity extends BaseActivity<GroupInactivePresenter> implements GroupInactiveContract.IGroupInactiveView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.day_choice)
    TextView dayChoice;
    @BindView(R.id.day_list)
    RecyclerView dayList;
    @BindView(R.id.lay_day)
    LinearLayout layDay;
    @BindView(R.id.week_choice)
    TextView weekChoice;
    @BindView(R.id.week_list)
    RecyclerView weekList;
    @BindView(R.id.lay_week)
    LinearLayout layWeek;
    @BindView(R.id.month_choice)
    TextView monthChoice;
    @BindView(R.id.month_list)
    RecyclerView monthList;
    @BindView(R.id.month_day)
    LinearLayout monthDay;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;


    /**
     * Each adapter is given its own list below, and the listener positions index straight into
     * that list, so each list must stay in step with its adapter's data.
     */
    private GroupInactiveAdapter dayAdapter, weekAdapter, monthAdapter;
    private List<GroupMemberEntity> dayEntities = new ArrayList<>();
    private List<GroupMemberEntity> weekEntities = new ArrayList<>();
    private List<GroupMemberEntity> monthEntities = new ArrayList<>();
    /**
     * User ids, as strings, of the ticked members across all three lists; its size is the count
     * shown on the edit button, and its contents are what gets sent for deletion.
     */
    private List<String> checkedUser = new ArrayList<>();
    /**
     * Read from the launching Intent; it is 0 when the extra is missing.
     */
    private long groupId;

    @Override
    public int getResId() {
        return R.layout.activity_group_inactive;
    }

    @Override
    public GroupInactivePresenter initPresenter() {
        return new GroupInactivePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);

        img.setBackgroundResource(R.mipmap.bg_empty_inactive);
        tip.setText("暂无成员");

        dayList.setLayoutManager(new LinearLayoutManager(this));
        dayAdapter = new GroupInactiveAdapter();
        dayList.setAdapter(dayAdapter);
        dayAdapter.setNewData(dayEntities);
        // Keeps checkedUser in step with each tick; List.remove drops only the first matching id
        // string. The count label is refreshed only in edit mode, that is while cancel is visible.
        dayAdapter.setOnCheckedChangeListener((position, isChecked) -> {
            if (isChecked) {
                checkedUser.add("" + dayEntities.get(position).userId);
            } else {
                checkedUser.remove("" + dayEntities.get(position).userId);
            }
            if (cancel.getVisibility() == View.VISIBLE) {
                edit.setText("删除(" + checkedUser.size() + ")");
            }
        });
        dayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps on the signed-in user's own row do nothing. Other rows open
            // DetailedInfoActivity with the member id and with the group id passed as a String.
            if (TextUtils.equals(LocalConfig.getInstance().getUserInfo().id, dayEntities.get(position).userId + "")) {
                return;
            }
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", dayEntities.get(position).userId);
            intent.putExtra("groupId", "" + groupId);
            startActivity(intent);
        });

        // Same wiring as the day list, but reading weekEntities, so positions here index the week
        // list.
        weekList.setLayoutManager(new LinearLayoutManager(this));
        weekAdapter = new GroupInactiveAdapter();
        weekList.setAdapter(weekAdapter);
        weekAdapter.setNewData(weekEntities);
        weekAdapter.setOnCheckedChangeListener((position, isChecked) -> {
            if (isChecked) {
                checkedUser.add("" + weekEntities.get(position).userId);
            } else {
                checkedUser.remove("" + weekEntities.get(position).userId);
            }
            if (cancel.getVisibility() == View.VISIBLE) {
                edit.setText("删除(" + checkedUser.size() + ")");
            }
        });
        weekAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (TextUtils.equals(LocalConfig.getInstance().getUserInfo().id, weekEntities.get(position).userId + "")) {
                return;
            }
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", weekEntities.get(position).userId);
            intent.putExtra("groupId", "" + groupId);
            startActivity(intent);
        });

        // Same wiring again, with positions indexing monthEntities.
        monthList.setLayoutManager(new LinearLayoutManager(this));
        monthAdapter = new GroupInactiveAdapter();
        monthList.setAdapter(monthAdapter);
        monthAdapter.setNewData(monthEntities);
        monthAdapter.setOnCheckedChangeListener((position, isChecked) -> {
            if (isChecked) {
                checkedUser.add("" + monthEntities.get(position).userId);
            } else {
                checkedUser.remove("" + monthEntities.get(position).userId);
            }
            if (cancel.getVisibility() == View.VISIBLE) {
                edit.setText("删除(" + checkedUser.size() + ")");
            }
        });
        monthAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (TextUtils.equals(LocalConfig.getInstance().getUserInfo().id, monthEntities.get(position).userId + "")) {
                return;
            }
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", monthEntities.get(position).userId);
            intent.putExtra("groupId", "" + groupId);
            startActivity(intent);
        });

        // Loads the members; the result arrives in onGetActiveUserListSuccess.
        getPresenter().getActiveUserList(groupId);
    }


    @OnClick({R.id.back, R.id.cancel, R.id.edit, R.id.day_choice, R.id.week_choice, R.id.month_choice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancel:
                cancelEdit();
                break;
            case R.id.edit:
                // Cancel is visible only in edit mode, so this branch is the delete action and the
                // else branch enters edit mode. An empty selection stops with a toast before any
                // dialog is shown.
                if (cancel.getVisibility() == View.VISIBLE) {
                    if (checkedUser.size() == 0) {
                        toast("请选择想要移除的成员");
                        return;
                    }
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(() -> {
                        // Joins the selected ids with commas, e.g. ["12", "34"] becomes "12,34",
                        // with no trailing comma.
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < checkedUser.size(); i++) {
                            ids.append(checkedUser.get(i));
                            if (i < checkedUser.size() - 1) {
                                ids.append(",");
                            }
                        }
                        // Runs only when the dialog's confirm action fires. The ids are read at
                        // that moment, not when the dialog was opened.
                        getPresenter().deleteMembers(groupId, ids.toString());
                    });
                    tipDialog.show("提示", "确认将所选成员从本群中移除？", "取消", "确定");
                } else {
                    // Enters edit mode: hides back, shows cancel and the three select-all toggles,
                    // turns on check boxes in every adapter, and starts the count at 0.
                    edit.setText("删除(0)");
                    back.setVisibility(View.GONE);
                    cancel.setVisibility(View.VISIBLE);
                    dayAdapter.setShowCheck(true);
                    dayChoice.setVisibility(View.VISIBLE);
                    weekAdapter.setShowCheck(true);
                    weekChoice.setVisibility(View.VISIBLE);
                    monthAdapter.setShowCheck(true);
                    monthChoice.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.day_choice:
                choiceAll(dayEntities, dayAdapter, dayChoice);
                break;
            case R.id.week_choice:
                choiceAll(weekEntities, weekAdapter, weekChoice);
                break;
            case R.id.month_choice:
                choiceAll(monthEntities, monthAdapter, monthChoice);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetActiveUserListSuccess(List<GroupMemberEntity> entities) {
        // An empty result hides the edit button.
        if (entities.size() == 0) {
            edit.setVisibility(View.GONE);
        }
        for (int i = 0; i < entities.size(); i++) {
            //更新本地名称
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks != null && userMarks.size() > 0) {
                for (UserMark userMark : userMarks) {
                    if (userMark.userId == entities.get(i).userId) {
                        if (!TextUtils.isEmpty(userMark.mark)) {
                            entities.get(i).nickName = userMark.mark;
                        }
                    }
                }
            }
        }
        // Cleared and refilled on every load, including the reload after a delete.
        dayEntities.clear();
        weekEntities.clear();
        monthEntities.clear();
        for (int i = 0; i < entities.size(); i++) {
            // Sorted by the returned day count: 3 to 6 goes to the day list, 7 to 30 to the week
            // list, and everything else goes to the month list, including values below 3. For
            // example, 5 goes to day, 10 to week, 40 to month and 1 to month.
            int day = TimeUtils.isBeforeDay(entities.get(i).createTime);
            if (day >= 3 && day < 7) {
                dayEntities.add(entities.get(i));
            } else if (day >= 7 && day < 31) {
                weekEntities.add(entities.get(i));
            } else {
                monthEntities.add(entities.get(i));
            }
        }
        // Each section is hidden when its list is empty.
        layDay.setVisibility(dayEntities.size() == 0 ? View.GONE : View.VISIBLE);
        dayAdapter.setNewData(dayEntities);

        layWeek.setVisibility(weekEntities.size() == 0 ? View.GONE : View.VISIBLE);
        weekAdapter.setNewData(weekEntities);

        monthDay.setVisibility(monthEntities.size() == 0 ? View.GONE : View.VISIBLE);
        monthAdapter.setNewData(monthEntities);

        // The empty view shows only when all three lists are empty.
        if (dayEntities.size() == 0 && weekEntities.size() == 0 && monthEntities.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDeleteMembersSuccess() {
        toast("删除成功");
        // Leaves edit mode before reloading, so no ids of removed members stay in checkedUser.
        cancelEdit();
        getPresenter().getActiveUserList(groupId);
    }

    /**
     * 全选或取消一个列表：勾选状态跟随按钮文字，已选成员与删除按钮的计数一并更新
     */
    private void choiceAll(List<GroupMemberEntity> entities, GroupInactiveAdapter adapter, TextView choice) {
        // The toggle's label decides the action: while it reads 全选, every row is ticked; otherwise
        // every row is cleared. Each id is removed before being re-added, so pressing select-all
        // after ticking rows by hand still leaves one entry per member.
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).isCheck = choice.getText().equals("全选");
            checkedUser.remove("" + entities.get(i).userId);
            if (entities.get(i).isCheck) {
                checkedUser.add("" + entities.get(i).userId);
            }
        }
        adapter.setNewData(entities);
        // The count covers all three lists, not just this one.
        edit.setText("删除(" + checkedUser.size() + ")");
        // The label is flipped only after the loop, because the loop reads the old label.
        if (choice.getText().equals("全选")) {
            choice.setText("取消");
        } else {
            choice.setText("全选");
        }
    }

    private void cancelEdit() {
        // Leaves edit mode: clears checkedUser, unticks every entity in all three lists and hides
        // the check boxes and select-all toggles. It also resets each toggle's label, so the next
        // select-all ticks rows again.
        edit.setText("编辑");
        back.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.GONE);
        checkedUser.clear();
        dayAdapter.setShowCheck(false);
        for (int i = 0; i < dayEntities.size(); i++) {
            dayEntities.get(i).isCheck = false;
        }
        dayAdapter.setNewData(dayEntities);
        dayChoice.setVisibility(View.GONE);
        dayChoice.setText("全选");
        weekAdapter.setShowCheck(false);
        for (int i = 0; i < weekEntities.size(); i++) {
            weekEntities.get(i).isCheck = false;
        }
        weekAdapter.setNewData(weekEntities);
        weekChoice.setVisibility(View.GONE);
        weekChoice.setText("全选");
        monthAdapter.setShowCheck(false);
        for (int i = 0; i < monthEntities.size(); i++) {
            monthEntities.get(i).isCheck = false;
        }
        monthAdapter.setNewData(monthEntities);
        monthChoice.setVisibility(View.GONE);
        monthChoice.setText("全选");
    }
}
