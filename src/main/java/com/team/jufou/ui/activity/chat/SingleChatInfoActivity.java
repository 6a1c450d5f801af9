/*
 * Shows the settings screen for a one-to-one chat passed in as the "sessionInfo" extra: pinning,
 * do-not-disturb, screenshot notice, scheduled clearing, clearing the history, the chat record and
 * complaints. initWidget reads the session and its locally stored do-not-disturb row, sets the
 * switches, builds a six-column member grid and asks the presenter for the friend's details.
 * onGetSingleDetailsSuccess then fills the grid and the remaining controls. Taps on the switches
 * and rows go through onViewClicked, which writes local changes through LiteOrmDBUtil and sends
 * server-side settings to the presenter, whose success callbacks update the view or the stored
 * session.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.SingleChatInfoContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.DisturbInfo;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.event.SocrllMsgEvent;
import com.team.jufou.presenter.SingleChatInfoPresenter;
import com.team.jufou.ui.adapter.GroupUserAdapter;
import com.team.jufou.ui.widget.ScheduledClearWindow;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SingleChatInfoActivity extends BaseActivity<SingleChatInfoPresenter> implements SingleChatInfoContract.ISingleChatInfoView {

    @BindView(R.id.user_list)
    RecyclerView userList;//成员名片列表
    @BindView(R.id.overhead)
    Switch overhead;     //置顶开关
    @BindView(R.id.disturb)
    Switch disturb;     //消息免打扰
    @BindView(R.id.clean)
    TextView clean;//定时清除
    @BindView(R.id.notice)
    Switch notice;
    private GroupUserAdapter adapter;
    /**
     * Backs the grid: the friend's card followed by one empty MembersBean that fills the final
     * cell; the click handler treats that last position as the add-member entry.
     */
    private List<GroupDetailsEntity.MembersBean> membersBeans=new ArrayList<>();
    private SessionInfo sessionInfo;
    /**
     * Set only in onGetSingleDetailsSuccess; until then the disturb and notice taps skip the
     * server update because friendUserId is not yet known.
     */
    private ContactsEntity contactsEntity;
    /**
     * Locally stored do-not-disturb row for this peer and session type; null when none exists, and
     * kept in step with the disturb switch in onViewClicked.
     */
    private DisturbInfo disturbInfo;

    @Override
    public int getResId() {
        return R.layout.activity_single_chat_info;
    }

    @Override
    public SingleChatInfoPresenter initPresenter() {
        return new SingleChatInfoPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // Without a session nothing is set up: the grid gets no adapter and no presenter request
        // is made.
        if(sessionInfo==null){
            return;
        }
         disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId,sessionInfo.sessionType);
        // A positive overheadTime means pinned; zero or less means not pinned.
        overhead.setChecked(sessionInfo.overheadTime>0);
        disturb.setChecked(sessionInfo.undisturb);
        userList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new GroupUserAdapter(false);
        userList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The last cell is the placeholder added after the friend's card, so it opens
            // ChoiceUserActivity with the friend pre-checked; any other cell opens that member's
            // details, parsing the string userId back to a long.
            if (position==this.adapter.getItemCount()-1){
                List<String> checkUsers=new ArrayList<>();
                checkUsers.add(""+sessionInfo.toId);
                Intent intent=new Intent(this,ChoiceUserActivity.class);
                intent.putStringArrayListExtra("checkedUser",(ArrayList<String>)checkUsers);
                startActivity(intent);
            }else{
                Intent intent=new Intent(this,DetailedInfoActivity.class);
                intent.putExtra("firendId",Long.parseLong(this.adapter.getData().get(position).userId));
                startActivity(intent);
            }

        });
        getPresenter().getSingleDetails(sessionInfo.toId);
    }

    @Override
    public void onGetSingleDetailsSuccess(ContactsEntity entity) {
        this.contactsEntity=entity;
        // Re-applies the switch states from sessionInfo, then shows the server's clear interval,
        // the screenshot flag and the friend as the single member card.
        overhead.setChecked(sessionInfo.overheadTime>0);
        disturb.setChecked(sessionInfo.undisturb);
        clean.setText(Utils.second2String(entity.cleanTime));
        notice.setChecked(entity.screenshot);
        GroupDetailsEntity.MembersBean membersBean=new GroupDetailsEntity.MembersBean();
        membersBean.headImg=entity.friendHead;
        membersBean.nickName=entity.friendNickName;
        membersBean.sex=entity.sex;
        membersBean.userId=""+entity.userId;
        membersBean.userType="myJoin";
        membersBeans.add(membersBean);
        // Empty bean appended last so the adapter draws a trailing cell; the click handler relies
        // on it being the last position.
        membersBeans.add(new GroupDetailsEntity.MembersBean());
        adapter.setNewData(membersBeans);
    }

    @Override
    public void onSetSingleSwitchSuccess(String type,boolean setting) {
        // Only the screenshot flag is written back into its switch; the disturb switch already
        // shows the user's tap.
        if (type.equals("isScreenshot")){
            notice.setChecked(setting);
        }
    }

    @Override
    public void onSetSingleCleanTimeSuccess(int secend) {
       // Stores the confirmed interval on the session and saves it locally.
       sessionInfo.clearTime= secend;
        LiteOrmDBUtil.insert(sessionInfo);
    }

    @OnClick({R.id.lay_chat_record, R.id.overhead, R.id.disturb, R.id.lay_clean,R.id.notice,R.id.clear_record,R.id.lay_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.overhead: //置顶聊天
                // Toggles pinning: an overheadTime of 0 becomes the current millis (pinned), and
                // any positive value becomes 0 (unpinned); the Switch has already flipped on the
                // tap.
                sessionInfo.overheadTime=sessionInfo.overheadTime<=0?System.currentTimeMillis():0;
                LiteOrmDBUtil.insert(sessionInfo);
                break;
            case R.id.disturb: //消息免打扰
                sessionInfo.undisturb=disturb.isChecked();
                LiteOrmDBUtil.insert(sessionInfo);
                // Three cases: switching on with no row inserts a new one; switching on with a row
                // updates it (disturbInfo is non-null here because the first test failed while the
                // switch is checked); switching off deletes any row and clears the field.
                if (disturbInfo==null && disturb.isChecked()){
                    disturbInfo=new DisturbInfo();
                    disturbInfo.sessionType=sessionInfo.sessionType;
                    disturbInfo.toId=sessionInfo.toId;
                    disturbInfo.userId=sessionInfo.userId;
                    disturbInfo.undisturb=true;
                    LiteOrmDBUtil.insert(disturbInfo);
                }else {
                    if (disturb.isChecked()){
                        disturbInfo.undisturb=true;
                        LiteOrmDBUtil.update(disturbInfo);
                    }else if (disturbInfo!=null) {
                        LiteOrmDBUtil.deleteDisturbById(disturbInfo.id);
                        disturbInfo=null;
                    }

                }
                // The server update needs friendUserId, so it is skipped until the details have
                // loaded.
                if (contactsEntity!=null) {
                    getPresenter().setSetSingleSwitch(contactsEntity.friendUserId,"isDisturb",disturb.isChecked());
                }
                break;
            case R.id.notice:
                if (contactsEntity!=null) {
                    getPresenter().setSetSingleSwitch(contactsEntity.friendUserId,"isScreenshot",notice.isChecked());
                }
                break;
            case R.id.lay_clean:
                ScheduledClearWindow window=new ScheduledClearWindow(this);
                // The chosen value is sent to the presenter and shown at once via
                // Utils.second2String; the session's clearTime changes only when
                // onSetSingleCleanTimeSuccess confirms it.
                window.setOnSelectedClickListener(date -> {
                    getPresenter().setSingleCleanTime(sessionInfo.toId,date);
                    clean.setText(Utils.second2String(date));
                });
                window.show(clean.getText().toString(),view,getWindow());
                break;
            case R.id.clear_record:
                TipDialog dialog = new TipDialog(this);
                // Runs only on confirm: empties the session's preview text, saves the session,
                // deletes its stored messages by session id, then posts SocrllMsgEvent(0) on the
                // default EventBus for its subscribers.
                dialog.setOnDialogClickListener(()->{
                    sessionInfo.latelyMessage="";
                    LiteOrmDBUtil.insert(sessionInfo);
                    LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                    dialog.dismiss();
                    toast("已清空聊天记录");
                    EventBus.getDefault().post(new SocrllMsgEvent(0));
                });
                dialog.show("提示","是否清空聊天记录", "取消", "确定");
                break;
            case R.id.lay_chat_record:
                // Asks MApplication to finish ChatRecordActivity before starting a new one with
                // this session and isShowMoney set to true.
                MApplication.finishActivity(ChatRecordActivity.class);
                Intent recrod = new Intent(this, ChatRecordActivity.class);
                recrod.putExtra("sessionInfo", sessionInfo);
                recrod.putExtra("isShowMoney",true);
                startActivity(recrod);
                break;
            case R.id.lay_complaint:
                Intent copmlant = new Intent(this, ComplaintActivity.class);
                copmlant.putExtra("sessionInfo", sessionInfo);
                startActivity(copmlant);
                break;
        }
    }


}
