/*
 * Shows the account record list page by page, filtered by a trade type picked from a grid that
 * drops down under the title. The page and type fields are shared by the pull-to-refresh,
 * load-more and filter callbacks, which all call doGetRecord. The reply either replaces or appends
 * rows, depending on page. The type list from doGetTypeList fills the grid and also supplies a
 * record's type text before its details open.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ChangeDetailsContract;
import com.team.jufou.entity.ChangeClassifyEntity;
import com.team.jufou.entity.ChangeDetailsEntity;
import com.team.jufou.presenter.ChangeDetailsPresenter;
import com.team.jufou.ui.adapter.ChangeClassifyAdapter;
import com.team.jufou.ui.adapter.ChangeDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：账户明细
 */
public class ChangeDetailsActivity extends BaseActivity<ChangeDetailsPresenter> implements ChangeDetailsContract.IChangeDetailsView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.classify_list)
    RecyclerView classifyList;
    @BindView(R.id.lay_classify)
    LinearLayout layClassify;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ChangeDetailsAdapter detailsAdapter;
    private ChangeClassifyAdapter classifyAdapter;
    private List<ChangeClassifyEntity> classifyEntities = new ArrayList<>();
    /**
     * Page of the current request, starting at 1. Refresh and filter changes reset it, and
     * load-more raises it.
     */
    private int page = 1;
    /**
     * Current type key. The empty value matches the "all" entry added to the type list.
     */
    private String type = "";

    @Override
    public ChangeDetailsPresenter initPresenter() {
        return new ChangeDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        recordList.setLayoutManager(new LinearLayoutManager(this));
        detailsAdapter = new ChangeDetailsAdapter();
        recordList.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Finds the type text whose key equals the record's tradeType. A later match
            // overwrites an earlier one, and with no match the record's type is left as it was.
            ChangeDetailsEntity.RecordsBean recordsBean = detailsAdapter.getData().get(position);
            for (int i = 0; i < classifyEntities.size(); i++) {
                if(TextUtils.equals(classifyEntities.get(i).key,recordsBean.tradeType)){
                    recordsBean.type = classifyEntities.get(i).text;
                }
            }
            Intent intent = new Intent(ChangeDetailsActivity.this, TransactionDetailsActivity.class);
            // The record, with its type text now set, is handed over whole as an extra.
            intent.putExtra("recordsBean", recordsBean);
            startActivity(intent);
        });

        // Types are shown three to a row.
        classifyList.setLayoutManager(new GridLayoutManager(this, 3));
        classifyAdapter = new ChangeClassifyAdapter();
        classifyList.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            type = classifyAdapter.getData().get(position).key;
            title.setText(classifyAdapter.getData().get(position).text);
            layClassify.setVisibility(View.GONE);
            arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
            // Changing the filter starts again from page 1, so the reply replaces the list instead
            // of appending to it.
            page=1;
            getPresenter().doGetRecord(page,classifyAdapter.getData().get(position).key);
        });

        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetRecord(page, type);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and onGetRecordSuccess reads it to decide
            // between appending and replacing.
            page++;
            getPresenter().doGetRecord(page, type);
        });

        // Types and the first page are requested together. Records can arrive before the type
        // list, which is why type labels are looked up only on click.
        getPresenter().doGetTypeList();
        getPresenter().doGetRecord(page, type);

        setEmpty();
    }

    @OnClick({R.id.back, R.id.lay_title, R.id.lay_classify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_title:
                layClassify.setVisibility(View.VISIBLE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            case R.id.lay_classify:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
        }
    }

    @Override
    public void onGetTypeListSuccess(List<ChangeClassifyEntity> changeClassifyEntities) {
        // The stored list is the same object that gets the "all" entry at index 0, so the click
        // lookup also sees the empty key mapping to the "all" text.
        classifyEntities = changeClassifyEntities;
        ChangeClassifyEntity entity=new ChangeClassifyEntity();
        entity.key="";
        entity.text="全部";
        changeClassifyEntities.add(0,entity);
        classifyAdapter.setNewData(changeClassifyEntities);
    }

    @Override
    public void onGetRecordSuccess(ChangeDetailsEntity changeDetailsEntity) {
        if (page == 1) {
            detailsAdapter.setNewData(changeDetailsEntity.records);
            refresh.finishRefresh();
        } else {
            detailsAdapter.addData(changeDetailsEntity.records);
            refresh.finishLoadMore();
        }
        // More pages exist while total is greater than page times size. With total 25 and size 10,
        // more remain after page 2 (25 > 20) and none after page 3 (25 ≤ 30).
        if (changeDetailsEntity.total <= page * changeDetailsEntity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    private void setEmpty() {
        // Inflated without a parent, so full-size layout params are set by hand. The adapter shows
        // this view when there are no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_change);
        TextView tip = emptyView.findViewById(R.id.tip);
        tip.setText("暂无明细");
        detailsAdapter.setEmptyView(emptyView);
    }


    @Override
    public int getResId() {
        return R.layout.activity_change_details;
    }
}
