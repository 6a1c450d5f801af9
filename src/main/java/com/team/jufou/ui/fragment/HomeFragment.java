/*
 * Home tab of the app, built on BaseFragment with a HomePresenter in an MVP pair: initWidget wires
 * the views and fires the first requests, and the presenter reports back through the HomeContract
 * callbacks at the bottom. A header view holding a banner and a two-column menu grid is attached
 * to the goods RecyclerView, so everything scrolls as one list. Pull-to-refresh reloads both the
 * header data and page 1 of goods, while load-more asks for the next page. The page field is
 * shared between the request side and onGetHomePageSuccess, which uses it to choose between
 * replacing and appending. Scroll distance drives the title bar and status bar colours.
 */
package com.team.jufou.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.team.jufou.R;
import com.team.jufou.base.BaseFragment;
import com.team.jufou.contract.HomeContract;
import com.team.jufou.entity.HomeEntity;
import com.team.jufou.entity.HomePageEntity;
import com.team.jufou.presenter.HomePresenter;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.activity.market.GoodsSearchActivity;
import com.team.jufou.ui.activity.market.ShopCarActivity;
import com.team.jufou.ui.adapter.BannerImageAdapter;
import com.team.jufou.ui.adapter.HomeGoodsAdapter;
import com.team.jufou.ui.adapter.HomeMenuAdapter;
import com.team.jufou.utils.RouteUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IHomeView {

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;

    @BindView(R.id.goods_list)
    RecyclerView goodsList;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private Banner banner;
    private BannerImageAdapter bannerImageAdapter;
    private HomeMenuAdapter menuAdapter;

    /**
     * False until initWidget runs; setUserVisibleHint can be called before the views exist, and
     * changeTitle would then touch a null layTitle.
     */
    private boolean isInit = false;
    /**
     * RecyclerView reports only deltas, so the total offset is summed here; scrolling down 30 then
     * 40 gives 70, which is past the 50 threshold in changeTitle.
     */
    private int scrollY = 0;

    /**
     * The same list object is handed to BannerImageAdapter and refilled in place by
     * onGetHomeDataSuccess.
     */
    private List<HomeEntity.HomeAdBean> bannerImages = new ArrayList<>();

    /**
     * One-based goods page number. Refresh resets it to 1, load-more increments it before the
     * request, and the success callback reads it to decide between replace and append.
     */
    private int page = 1;
    private HomeGoodsAdapter goodsAdapter;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Inflated with no parent because it is handed to the adapter as a header view below
        // instead of being attached to a layout.
        View headerView = LinearLayout.inflate(getActivity(), R.layout.layout_home_header, null);
        banner = headerView.findViewById(R.id.banner);
        RecyclerView menuList = headerView.findViewById(R.id.menu_list);

        isInit = true;
        menuList.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        menuAdapter = new HomeMenuAdapter();
        menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            RouteUtils.route(getActivity(), menuAdapter.getData().get(position));
        });

        goodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;
                changeTitle(scrollY);
            }
        });
        goodsAdapter = new HomeGoodsAdapter();
        // Adding the header makes the banner and menu the first row of goodsList, so they scroll
        // away together with the goods.
        goodsAdapter.addHeaderView(headerView);
        goodsList.setAdapter(goodsAdapter);

        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsAdapter.getData().get(position).id);
            startActivity(intent);
        });

        // Child clicks come from views with ids more and shopping_cart inside the adapter's rows;
        // any other child id is ignored.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.more:
                    startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                    break;
                case R.id.shopping_cart:
                    startActivity(new Intent(getActivity(), ShopCarActivity.class));
                    break;
                default:
                    break;
            }
        });

        // The adapter starts with the still-empty shared list; banner items appear only after
        // onGetHomeDataSuccess fills it.
        bannerImageAdapter = new BannerImageAdapter(bannerImages);
        banner.setAdapter(bannerImageAdapter)
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener(new OnBannerListener<HomeEntity.HomeAdBean>() {
                    @Override
                    public void OnBannerClick(HomeEntity.HomeAdBean data, int position) {
                        RouteUtils.route(getActivity(), data);
                    }

                    @Override
                    public void onBannerChanged(int position) {

                    }
                });
        // Refresh reloads the header data and resets to page 1 before requesting it, so the
        // success callback sees page == 1 and replaces the list.
        refresh.setOnRefreshListener(refreshlayout -> {
            getPresenter().getHomeData();
            page = 1;
            getPresenter().getHomePage(page);
        });
        // Incremented before the request so the callback sees page > 1 and appends.
        refresh.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getPresenter().getHomePage(page);
        });

        // Initial load fires three independent requests: header data, the first goods page and the
        // app settings.
        getPresenter().getHomeData();
        getPresenter().getHomePage(page);
        getPresenter().getAppSetting();
    }

    /**
     * Wired by HomeFragment_ViewBinding. The search entry opens GoodsSearchActivity with isSearch
     * set to true, whereas the in-list more button opens it without that extra.
     */
    @OnClick({R.id.lay_search, R.id.shopping_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_search:
                Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                intent.putExtra("isSearch", true);
                startActivity(intent);
                break;
            case R.id.shopping_cart:
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
                break;
        }
    }

    /**
     * Banner auto-play follows the fragment's started state: it runs from onStart to onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.start();
    }


    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    /**
     * Status bar styling is applied to the whole activity, so when this tab becomes visible again
     * its look is recomputed from the saved scroll offset.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            changeTitle(scrollY);
        }
    }

    /**
     * Takes the accumulated offset: at 50 or less the title is transparent and the status bar
     * translucent over the header; above 50 both switch to solid colours.
     */
    private void changeTitle(int scrollY) {
        if (scrollY <= 50) {
            //滚动距离不超过50时，标题透明
            layTitle.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.transparent));
            StatusBarUtil.setTranslucentForImageView(getActivity(), 0, layTitle);
        } else {
            layTitle.setBackgroundColor(Objects.requireNonNull(getActivity()).getResources().getColor(R.color.colorPrimary));
            StatusBarUtil.setColor(getActivity(), 0xff06bfa7, 0);
        }
    }

    @Override
    public void onGetHomeDataSuccess(HomeEntity data) {
        // Header data arrives with a pull-to-refresh, so the refresh indicator is closed here; the
        // shared banner list is cleared and refilled before the adapter is told about it.
        refresh.finishRefresh();
        bannerImages.clear();
        bannerImages.addAll(data.headAdList);
        bannerImageAdapter.setDatas(bannerImages);

        menuAdapter.setNewData(data.menuList);
    }

    @Override
    public void onGetHomeDataFaile() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void onGetHomePageSuccess(HomePageEntity data) {
        if (page == 1) {
            refresh.finishRefresh();
            goodsAdapter.setNewData(data.records);
        } else {
            refresh.finishLoadMore();
            goodsAdapter.addData(data.records);
        }
        // Ends paging once the pages loaded cover the total: with total 25 and size 10, page 2
        // gives 25 <= 20, false, so more can load; page 3 gives 25 <= 30, so no more data.
        if (data.total <= page * data.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }
}
