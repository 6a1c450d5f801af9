/*
 * Shows a two-pane category browser: a list of first-level categories fetched by the presenter,
 * and a three-column grid of the selected category's subcategories. select keeps the selected
 * index, the isClick flags and the grid in step. Tapping a grid cell opens GoodsSearchActivity
 * with both the first-level id and the second-level id. The initial selection comes from the
 * classifyId extra once the data arrives.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GoodsClassifyContract;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.presenter.GoodsClassifyPresenter;
import com.team.jufou.ui.adapter.ClassifyAdapter;
import com.team.jufou.ui.adapter.ClassifyFirstAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类：左侧一级分类，右侧二级分类，点击二级分类进入商品列表；classifyId 为默认选中的一级分类
 */
public class ClassifyActivity extends BaseActivity<GoodsClassifyPresenter> implements GoodsClassifyContract.IGoodsClassifyView {
    public static final String CLASSIFYID = "classifyId";

    @BindView(R.id.first_list)
    RecyclerView firstList;
    @BindView(R.id.classify_list)
    RecyclerView classifyList;

    private ClassifyFirstAdapter firstAdapter;
    private ClassifyAdapter classifyAdapter;
    /**
     * Index into firstAdapter's data of the highlighted first-level category; the grid click reads
     * it to get the parent id.
     */
    private int selected = 0;

    @Override
    public GoodsClassifyPresenter initPresenter() {
        return new GoodsClassifyPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("分类");
        firstList.setLayoutManager(new LinearLayoutManager(this));
        firstAdapter = new ClassifyFirstAdapter();
        firstList.setAdapter(firstAdapter);
        // List clicks go through select, which also refreshes the subcategory grid.
        firstAdapter.setOnItemClickListener((adapter, view, position) -> select(position));

        classifyList.setLayoutManager(new GridLayoutManager(this, 3));
        classifyAdapter = new ClassifyAdapter();
        classifyList.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsSearchActivity.class);
            // Uses selected because position here belongs to the grid, not to the first-level
            // list.
            intent.putExtra(GoodsSearchActivity.FIRSTID, firstAdapter.getData().get(selected).id);
            intent.putExtra(GoodsSearchActivity.SECONDID, classifyAdapter.getData().get(position).id);
            startActivity(intent);
        });

        getPresenter().getClassify();
    }

    private void select(int position) {
        // Only one entry ends with isClick true; for example, clicking position 2 of 5 sets
        // indices 0, 1, 3 and 4 to false.
        selected = position;
        List<GoodsClassifyEntity> data = firstAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isClick = i == position;
        }
        firstAdapter.notifyDataSetChanged();
        List<GoodsClassifyEntity> subList = data.get(position).subList;
        // A null subList is replaced by an empty list, so the grid is cleared instead of keeping
        // the previous category's items.
        classifyAdapter.setNewData(subList == null ? new ArrayList<>() : subList);
    }

    @Override
    public void onGetClassifySuccess(List<GoodsClassifyEntity> classify) {
        // A null or empty result leaves both lists empty and makes no selection, so select never
        // runs on empty data.
        if (classify == null || classify.isEmpty()) {
            return;
        }
        firstAdapter.setNewData(classify);
        String classifyId = getIntent().getStringExtra(CLASSIFYID);
        int position = 0;
        for (int i = 0; i < classify.size(); i++) {
            // The loop does not stop at a match, so with duplicate ids the last one wins. A
            // classifyId matching index 3 selects index 3; with no extra or no match, position
            // stays 0.
            if (!TextUtils.isEmpty(classifyId) && TextUtils.equals(classifyId, classify.get(i).id)) {
                position = i;
            }
        }
        select(position);
    }
}
