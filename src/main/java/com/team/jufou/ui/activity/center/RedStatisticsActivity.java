/*
 * Shows a user's red-packet totals and a paged record list for either the "received" or "send"
 * side, asking RedStatisticsPresenter for both and rendering its two callbacks. userRedType and
 * page are the shared state that every request and both callbacks read, so the tab handler,
 * pull-to-refresh and load-more each reset or advance page before calling getUserReds.
 * onGetUserRedsSuccess replaces the list on page 1 and appends otherwise, then tells the refresh
 * layout whether more pages remain. Tapping a record opens RedPacketDetailsActivity with that
 * record's id.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.RedStatisticsContract;
import com.team.jufou.entity.UserMark;
import com.team.jufou.entity.UserRedCountEntity;
import com.team.jufou.entity.UserRedRecordEntity;
import com.team.jufou.presenter.RedStatisticsPresenter;
import com.team.jufou.ui.activity.chat.RedPacketDetailsActivity;
import com.team.jufou.ui.adapter.RedStatisticsAdapter;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;

/**
 * 功能： 红包统计详情
 */
public class RedStatisticsActivity extends BaseActivity<RedStatisticsPresenter> implements RedStatisticsContract.IRedStatisticsView {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.receive)
    TextView tvReceive;
    @BindView(R.id.send)
    TextView tvSend;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private RedStatisticsAdapter adapter;

    /**
     * Either "received" or "send"; it is passed to the presenter and the adapter, and it picks the
     * header wording in onGetUserRedCountSuccess.
     */
    private String userRedType="received";//当前用户红包统计类型

    /**
     * One-based page of the record list; onGetUserRedsSuccess treats page 1 as a fresh list.
     */
    private int page = 1;

    @Override
    public int getResId() {
        return R.layout.activity_red_statistics;
    }

    @Override
    public RedStatisticsPresenter initPresenter() {
        return new RedStatisticsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter=new RedStatisticsAdapter();
        recordList.setAdapter(adapter);
        // The adapter is given the same type so its rows match the current tab.
        adapter.setUserRedType(userRedType);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent(this, RedPacketDetailsActivity.class);
            // Uses this.adapter because the lambda's first parameter, also named adapter, hides
            // the field.
            intent.putExtra("redId",this.adapter.getData().get(position).id);
            startActivity(intent);
        });
        refresh.setOnLoadMoreListener((layout) -> {
            // The page is advanced before the request so the later callback sees the new page
            // number and appends.
            page++;
            getPresenter().getUserReds(page,userRedType);
        });

        refresh.setOnRefreshListener((layout) -> {
            // Resetting to page 1 makes the callback replace the list instead of appending; the
            // totals are reloaded as well.
            page =1;
            getPresenter().getUserReds(page,userRedType);
            getPresenter().getUserRedCount(userRedType);
        });

        // Initial load of page 1 and the totals for the default "received" type.
        getPresenter().getUserReds(page,userRedType);
        getPresenter().getUserRedCount(userRedType);

        setEmpty();
    }

    /**
     * Builds the placeholder that the adapter shows while it has no rows, sized to fill the whole
     * list area.
     */
    private void setEmpty() {
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_change);
        ((TextView) view.findViewById(R.id.tip)).setText("暂无明细");
        adapter.setEmptyView(view);
    }

    /**
     * Swaps the highlight between the two labels, stores the new type, passes it to the adapter,
     * and reloads page 1 and the totals.
     */
    @OnClick({R.id.receive, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.receive://收到
                tvReceive.setTextColor(getResources().getColor(R.color.text_black));
                tvReceive.setBackgroundResource(R.drawable.round_white);
                tvSend.setTextColor(getResources().getColor(R.color.text_gray));
                tvSend.setBackgroundResource(R.color.transparent);
                userRedType="received";
                adapter.setUserRedType(userRedType);
                page=1;
                getPresenter().getUserReds(page,userRedType);
                getPresenter().getUserRedCount(userRedType);
                break;
            case R.id.send://已发送
                tvReceive.setTextColor(getResources().getColor(R.color.text_gray));
                tvReceive.setBackgroundResource(R.color.transparent);
                tvSend.setTextColor(getResources().getColor(R.color.text_black));
                tvSend.setBackgroundResource(R.drawable.round_white);
                userRedType="send";
                adapter.setUserRedType(userRedType);
                page=1;
                getPresenter().getUserReds(page,userRedType);
                getPresenter().getUserRedCount(userRedType);
                break;
        }
    }

    @Override
    public void onGetUserRedCountSuccess(UserRedCountEntity data) {
        ImageLoaderUtil.loadImageUser(this,data.headImg,header);
        // The suffix follows userRedType at the moment the reply arrives, not the type that was
        // current when the request was sent.
        title.setText(data.nickName+(userRedType.equals("received")?"共收到":"共发出"));
        amount.setText(data.redTotalPrice+"元");
        num.setText((userRedType.equals("received")?"收到红包总数":"发出红包总数")+data.redNum+"个");
    }

    @Override
    public void onGetUserRedsSuccess(UserRedRecordEntity data) {
        //备注名匹配
        for (int i=0;i<data.records.size();i++){
            // For each record, a locally stored remark whose userId equals redOwnerId and is
            // non-empty replaces nickName; if several remarks match, the last one wins.
            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks!=null&&userMarks.size()>0){
                for (UserMark userMark : userMarks) {
                    if (userMark.userId==data.records.get(i).redOwnerId&&!TextUtils.isEmpty(userMark.mark)){
                        data.records.get(i).nickName = userMark.mark;
                    }
                }
            }
        }
        // The page number decides both replace versus append and which spinner is stopped.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData(data.records);
        } else {
            refresh.finishLoadMore();
            adapter.addData(data.records);
        }
        // Paging stops once total is at most page times size; for example, total 25 with size 10
        // stops on page 3 (25 <= 30) but not on page 2 (25 <= 20 is false).
        if (data.total <= page * data.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }
}
