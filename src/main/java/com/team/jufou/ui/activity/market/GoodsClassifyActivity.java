/*
 * Shows a two-level category picker in one RecyclerView and returns the chosen category to the
 * calling screen as an activity result. The presenter loads the first-level list and hands it to
 * onGetClassifySuccess, which fills the first adapter. A tap on a category with children swaps in
 * the second adapter on the same list. A tap on a leaf at either level puts provinceId,
 * secondCategoryId and the category name into the result intent and finishes.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GoodsClassifyContract;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.presenter.GoodsClassifyPresenter;
import com.team.jufou.ui.adapter.GoodsClassifyAdapter;
import com.team.jufou.ui.adapter.GoodsClassifySecondaryAdapter;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsClassifyActivity extends BaseActivity<GoodsClassifyPresenter>
  implements GoodsClassifyContract.IGoodsClassifyView {

    /**
     * Extra keys of the result intent; the caller reads the first-level id, the second-level id
     * and the display name under them.
     */
    public static final String PROVINCEID = "provinceId";
    public static final String SECONDCATEGORYID = "secondCategoryId";
    public static final String SECONDCATEGORY = "secondCategory";

    @BindView(R.id.classify_list) RecyclerView classifyList;

    private GoodsClassifyAdapter classifyAdapter;
    private GoodsClassifySecondaryAdapter classifySecondaryAdapter;//二级分类

    /*一级分类id*/
    private String provinceId;
    /*二级分类id*/
    private String secondCategoryId;
    /**
     * Name of the chosen second-level category, sent back under SECONDCATEGORY.
     */
    private String secondCategory;

    @Override
    public int getResId() {
        return R.layout.activity_goods_classify;
    }

    @Override
    public GoodsClassifyPresenter initPresenter() {
        return new GoodsClassifyPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        classifyList.setLayoutManager(new LinearLayoutManager(this));
        classifyAdapter = new GoodsClassifyAdapter();
        classifyAdapter.setOnItemClickListener((adapter, view, i) -> {
            // A null or empty subList counts as having no children and returns the category
            // directly.
            if (classifyAdapter.getData().get(i).subList != null &&  classifyAdapter.getData().get(i).subList.size() > 0) {//还有子类列表
                setTitle(classifyAdapter.getData().get(i).name);

                // Kept so that a later second-level tap can send it back together with the child's
                // id.
                provinceId = classifyAdapter.getData().get(i).id;

                classifySecondaryAdapter.setNewData(classifyAdapter.getData().get(i).subList);
                // Replacing the adapter reuses the same list view, so the first-level list is no
                // longer shown after this.
                classifyList.setAdapter(classifySecondaryAdapter);//点击以后更换二级菜单
            } else {//针对那些类别没有二级目录的
                provinceId = classifyAdapter.getData().get(i).id;
                // An empty string marks that no second-level category was chosen.
                secondCategoryId = "";
                Intent intent = new Intent();
                intent.putExtra(PROVINCEID, provinceId);
                intent.putExtra(SECONDCATEGORYID, secondCategoryId);
                intent.putExtra(SECONDCATEGORY, classifyAdapter.getData().get(i).name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        classifySecondaryAdapter = new GoodsClassifySecondaryAdapter();
        /**点击二级菜单 返回*/
        classifySecondaryAdapter.setOnItemClickListener((adapter, view, i) -> {
            secondCategoryId = classifySecondaryAdapter.getData().get(i).id;
            secondCategory = classifySecondaryAdapter.getData().get(i).name;
            Intent intent = new Intent();
            intent.putExtra(PROVINCEID, provinceId);
            intent.putExtra(SECONDCATEGORYID, secondCategoryId);
            intent.putExtra(SECONDCATEGORY, secondCategory);
            setResult(RESULT_OK, intent);
            finish();
        });

        // The first adapter is attached only once the presenter reports success, so the list stays
        // empty until then.
        getPresenter().getClassify();
    }

    @Override
    public void onGetClassifySuccess(List<GoodsClassifyEntity> entity) {
        classifyAdapter.setNewData(entity);
        classifyList.setAdapter(classifyAdapter);
    }


}
