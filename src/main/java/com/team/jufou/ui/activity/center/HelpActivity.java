/*
 * Shows help entries that expand and collapse. initWidget sets up the list and adapter and asks
 * the presenter for data; onGetHelpListSuccess keeps the list, opens the first entry and hands the
 * list to the adapter. A child click flips that entry's isClick flag and redraws its row.
 */
package com.team.jufou.ui.activity.center;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.HelpContract;
import com.team.jufou.entity.HelpEntity;
import com.team.jufou.presenter.HelpPresenter;
import com.team.jufou.ui.adapter.HelpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 帮助
 */
public class HelpActivity extends BaseActivity<HelpPresenter> implements HelpContract.IHelpView {
    @BindView(R.id.help_list)
    RecyclerView helpList;
    private HelpAdapter adapter;

    /**
     * Starts empty and is replaced by the presenter's list; the click handler indexes this same
     * list that the adapter shows.
     */
    private List<HelpEntity> helpEntities = new ArrayList<>();
    @Override
    public HelpPresenter initPresenter() {
        return new HelpPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        helpList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HelpAdapter();
        helpList.setAdapter(adapter);
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Flips the entry's isClick flag; notifyItemChanged redraws only that row.
            helpEntities.get(position).isClick = !helpEntities.get(position).isClick;
            adapter.notifyItemChanged(position);
        });

        getPresenter().doGetHelpList();
    }

    @Override
    public void onGetHelpListSuccess(List<HelpEntity> helpEntities) {
        this.helpEntities = helpEntities;
        if (!this.helpEntities.isEmpty()) {
            // The first entry starts open; an empty list skips this so get(0) is never called on
            // it.
            this.helpEntities.get(0).isClick = true;
        }
        adapter.setNewData(helpEntities);
    }

    @Override
    public int getResId() {
        return R.layout.activity_help;
    }
}
