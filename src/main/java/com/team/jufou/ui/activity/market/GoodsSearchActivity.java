/*
 * Screen for searching goods by keyword, category and price order, with a paged list that supports
 * pull-to-refresh and load-more, plus a saved search history. The activity's fields page, firstId,
 * secondId, asc and desc form the current query, and every load passes them to the presenter's
 * doGetGoodsList. Results come back in onGetGoodsListSuccess, which replaces or appends depending
 * on page. Categories come back in onGetClassifySuccess. Keyboard show and hide events switch
 * between the history panel and the title bar plus list.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GoodsSearchContract;
import com.team.jufou.entity.GoodsClassifyEntity;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.GoodsListEntity;
import com.team.jufou.presenter.GoodsSearchPresenter;
import com.team.jufou.ui.adapter.GoodsAdapter;
import com.team.jufou.ui.adapter.SearchClassifyAdapter;
import com.team.jufou.utils.SoftKeyBoardListener;
import com.team.jufou.utils.config.LocalConfig;

import java.util.Collections;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity<GoodsSearchPresenter> implements GoodsSearchContract.IGoodsSearchView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.classify_list)
    RecyclerView classifyList;
    @BindView(R.id.lay_classify)
    LinearLayout layClassify;
    @BindView(R.id.lay_title)
    LinearLayout layTitle;
    @BindView(R.id.lay_history)
    LinearLayout layHistory;

    private GoodsAdapter adapter;
    private SearchClassifyAdapter classifyAdapter;

    /**
     * One-based page of the current query. Every new query resets it to 1 before the request,
     * because onGetGoodsListSuccess uses page == 1 to decide between replacing and appending.
     */
    private int page = 1;
    /**
     * When true, the screen opens focused on the search box with the keyboard shown instead of
     * loading the list at once.
     */
    private boolean isSearch;

    public static final String ISSEARCH = "isSearch";

    /**
     * Category filters, where empty means no filter. initWidget overwrites them from the intent,
     * so they become null if the extras are absent. The checks use TextUtils.isEmpty, which treats
     * null and "" alike.
     */
    private String firstId = "", secondId = "";
    public static final String FIRSTID = "firstId";
    public static final String SECONDID = "secondId";

    /**
     * Sort field names. The code keeps at most one of the two non-empty, and both empty means no
     * price ordering.
     */
    private String asc = "";
    private String desc = "";

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.img_all)
    ImageView imgAll;
    @BindView(R.id.des_price)
    ImageView desPrice;

    @Override
    public int getResId() {
        return R.layout.activity_goods_search;
    }

    @Override
    public GoodsSearchPresenter initPresenter() {
        return new GoodsSearchPresenter( this );
    }

    /**
     * The first keyboard show or hide after opening only clears this flag instead of switching
     * panels. A show still switches to history when both category ids are set.
     */
    private boolean isFirst = true;

    @Override
    public void initWidget() {
        super.initWidget();

        // Falls back to isSearch's current value, false, when the extra is missing.
        isSearch = getIntent().getBooleanExtra( ISSEARCH, isSearch );
        firstId = getIntent().getStringExtra( FIRSTID );
        secondId = getIntent().getStringExtra( SECONDID );

        search.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled. Editor actions that arrive without a KeyEvent
                // return false and keep their default behaviour. ACTION_DOWN is consumed without
                // searching, so each press searches once, on ACTION_UP.
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        hideInput();
                        layHistory.setVisibility( View.GONE );
                        layTitle.setVisibility( View.VISIBLE );
                        goodsList.setVisibility( View.VISIBLE );
                        // A keyword search drops any category filter but keeps the current price
                        // order.
                        firstId = "";
                        secondId = "";
                        // Clears the old results before the request so they are not shown beside
                        // the new ones.
                        adapter.setNewData( null );
                        page = 1;
                        // The request is sent even for an empty keyword. Only saving to history is
                        // skipped when the keyword is empty.
                        getPresenter().doGetGoodsList(  page, search.getText().toString().trim(), firstId, secondId, asc, desc );
                        if (TextUtils.isEmpty( search.getText().toString().trim() )) {
                            return true;
                        }
                        LocalConfig.getInstance().addSearchKey( search.getText().toString().trim() );
                    }
                    return true;
                } else {
                    return false;
                }
            }

        } );


        search.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds text.
                if (s.length() > 0) {
                    clear.setVisibility( View.VISIBLE );
                } else {
                    clear.setVisibility( View.GONE );
                }
            }
        } );


        SoftKeyBoardListener.setListener( this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Showing the keyboard swaps the list for the history panel and reloads the saved
                // keys.
                if ((!TextUtils.isEmpty( firstId ) && !TextUtils.isEmpty( secondId )) || !isFirst) {
                    layHistory.setVisibility( View.VISIBLE );
                    layTitle.setVisibility( View.GONE );
                    goodsList.setVisibility( View.GONE );

                    initHistorySearch();
                } else {
                    isFirst = false;
                }
            }

            @Override
            public void keyBoardHide() {
                if (isFirst) {
                    isFirst = false;
                } else {
                    // Hiding the keyboard brings back the title bar and list, except on the first
                    // event, as isFirst describes.
                    layHistory.setVisibility( View.GONE );
                    layTitle.setVisibility( View.VISIBLE );
                    goodsList.setVisibility( View.VISIBLE );
                }
            }
        } );


        goodsList.setLayoutManager( new LinearLayoutManager( this ) );
        adapter = new GoodsAdapter();
        goodsList.setAdapter( adapter );
        adapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent( GoodsSearchActivity.this, GoodsDetailsActivity.class );
                // Each adapter item is cast to GoodsEntity, and its id is passed to the details
                // screen under "goodsId".
                intent.putExtra( "goodsId", ((GoodsEntity) (adapter.getData().get( position ))).id );
                startActivity( intent );
            }
        } );
        adapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        } );


        classifyList.setLayoutManager( new GridLayoutManager( this, 3 ) );
        classifyAdapter = new SearchClassifyAdapter();
        classifyList.setAdapter( classifyAdapter );
        // Picking a category shows its name, closes the panel, resets the price sort and its
        // arrow, and filters by that category alone. The entry prepended in onGetClassifySuccess
        // has id "", so picking it removes the category filter.
        classifyAdapter.setOnItemClickListener( (adapter, view, position) -> {

            tvAll.setText( classifyAdapter.getData().get( position ).name );
            layClassify.setVisibility( View.GONE );
            imgAll.setBackgroundResource( R.mipmap.ic_des_down );

            asc = "";
            desc = "";
            firstId = classifyAdapter.getData().get( position ).id;
            secondId = "";
            this.adapter.setNewData( null );
            page = 1;
            // Unlike the Enter key and search icon paths, the keyword is sent here untrimmed.
            getPresenter().doGetGoodsList(  page, search.getText().toString(), firstId, secondId, asc, desc );

        } );


        refresh.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1. Load-more increments page before the
                // request, so the response is treated as an append.
                page = 1;
                getPresenter().doGetGoodsList(  page, search.getText().toString(), firstId, secondId, asc, desc );
            }
        } );
        refresh.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getPresenter().doGetGoodsList(  page, search.getText().toString(), firstId, secondId, asc, desc );
            }
        } );

        // Search mode opens the keyboard; otherwise the list loads right away
        if (isSearch) {
            // Showing the keyboard here fires keyBoardShow while isFirst is true, which only
            // clears the flag, so the list panel stays unless both category ids were passed in.
            search.postDelayed( () -> {
                search.setFocusable( true );
                search.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
                if (inputManager != null) {
                    inputManager.showSoftInput( search, 0 );
                }
            }, 500 );
        } else {
            // autoRefresh triggers the refresh listener, which loads page 1 with the intent's
            // category filters.
            refresh.autoRefresh();
        }

        // Categories are requested in both modes so the category panel and its label can be
        // filled.
        getPresenter().getClassify();

        setEmpty();

    }

    private void setEmpty() {
        // The layout is inflated without a parent, so the fill-parent layout params are set
        // explicitly. The adapter shows this view whenever its data is empty.
        View inflate = getLayoutInflater().inflate( R.layout.layout_empty, null );
        inflate.setLayoutParams( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
        ImageView img = inflate.findViewById( R.id.img );
        img.setBackgroundResource( R.mipmap.bg_empty_release );
        TextView tip = inflate.findViewById( R.id.tip );
        tip.setText( "暂无商品" );
        adapter.setEmptyView( inflate );
    }


    private void initHistorySearch() {
        // Keys are shown in the reverse of the order LocalConfig returns them.
        List<String> keys = LocalConfig.getInstance().getSearchKey();
        Collections.reverse( keys );
        if (keys.size() > 0) {
            layHistory.setVisibility( View.VISIBLE );
            labels.setLabels( keys );
            // Tapping a history label removes that key from storage and searches with it. Unlike
            // the Enter key and search icon paths, it is not added back here.
            labels.setOnLabelClickListener( (label, data, position) -> {
                hideInput();
                LocalConfig.getInstance().removeSearchKey( data.toString() );
                search.setText( data.toString() );
                search.setSelection( search.getText().length() );

                layHistory.setVisibility( View.GONE );
                layTitle.setVisibility( View.VISIBLE );
                goodsList.setVisibility( View.VISIBLE );
                firstId = "";
                secondId = "";
                adapter.setNewData( null );
                page = 1;
                getPresenter().doGetGoodsList(  page, search.getText().toString(), firstId, secondId, asc, desc );
            } );
        } else {
            layHistory.setVisibility( View.GONE );
        }
    }


    private void hideInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow( search.getWindowToken(), 0 );
        }
    }


    @OnClick({R.id.back, R.id.img_search, R.id.clear, R.id.delete, R.id.lay_all, R.id.lay_price, R.id.des_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_search:
                hideInput();
                layHistory.setVisibility( View.GONE );
                layTitle.setVisibility( View.VISIBLE );
                goodsList.setVisibility( View.VISIBLE );
                firstId = "";
                secondId = "";
                adapter.setNewData( null );
                page = 1;
                getPresenter().doGetGoodsList( page, search.getText().toString().trim(), firstId, secondId, asc, desc );
                if (TextUtils.isEmpty( search.getText().toString().trim() )) {
                    return;
                }
                LocalConfig.getInstance().addSearchKey( search.getText().toString().trim() );
                break;
            case R.id.clear:
                // Setting empty text fires afterTextChanged, which hides the clear button.
                hideInput();

                search.setText( "" );
                break;
            case R.id.delete:
                // Deletes the whole search history, not a single key.
                LocalConfig.getInstance().clearSearchKey();
                layHistory.setVisibility( View.GONE );
                break;
            case R.id.lay_all:
                // Resets the price arrow icon, although asc and desc keep their values. The
                // category arrow then follows the panel's new visibility.
                desPrice.setBackgroundResource( R.mipmap.ic_des_default );
                if (layClassify.getVisibility() == View.GONE) {
                    layClassify.setVisibility( View.VISIBLE );
                } else {
                    layClassify.setVisibility( View.GONE );
                }
                imgAll.setBackgroundResource( layClassify.getVisibility() == View.GONE ? R.mipmap.ic_des_down : R.mipmap.ic_des_up );
                break;
            case R.id.lay_price:

                // Price-sort cycle: with no sort or an ascending sort, the first two branches both
                // switch to descending, and a descending sort switches to ascending. For example,
                // the first tap sets desc to goods_price, the second sets asc to goods_price, and
                // the third sets desc again.
                if (TextUtils.isEmpty( asc ) && TextUtils.isEmpty( desc )) {
                    asc = "";
                    desc = "goods_price";
                    desPrice.setBackgroundResource( R.mipmap.ic_des_down );
                } else if (TextUtils.isEmpty( desc )) {
                    asc = "";
                    desc = "goods_price";
                    desPrice.setBackgroundResource( R.mipmap.ic_des_down );
                } else {
                    asc = "goods_price";
                    desc = "";
                    desPrice.setBackgroundResource( R.mipmap.ic_des_up );
                }
                adapter.setNewData( null );
                page = 1;
                getPresenter().doGetGoodsList( page, search.getText().toString(), firstId, secondId, asc, desc );
                break;
            // This id is listed in @OnClick but does nothing.
            case R.id.des_price:

                break;
        }
    }

    @Override
    public void onGetGoodsListSuccess(GoodsListEntity data) {
        // Page 1 ends the refresh animation and replaces the list. Later pages end load-more and
        // append.
        if (page == 1) {
            refresh.finishRefresh();
            adapter.setNewData( data.records );
        } else {
            refresh.finishLoadMore();
            adapter.addData( data.records );
        }

        // For example, with total 45 and size 20, page 2 gives 40 < 45, so more can load, and page
        // 3 gives 60 ≥ 45, so load-more stops. A total of 0 stops it at once.
        if (data.total <= page * data.size) {
            refresh.setNoMoreData( true );
        } else {
            refresh.setNoMoreData( false );
        }

    }

    @Override
    public void onGetClassifySuccess(List<GoodsClassifyEntity> list) {
        // When the screen was opened with a firstId, the "all" label is replaced by that
        // category's name. This runs before the blank entry is prepended.
        if (!TextUtils.isEmpty( firstId )) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals( list.get( i ).id, firstId )) {
                    tvAll.setText( list.get( i ).name );
                }
            }
        }

        // Builds an entry with id "" and puts it at the front of the received list, so position 0
        // in the grid always means no category filter.
        GoodsClassifyEntity all = new GoodsClassifyEntity();
        all.id = "";
        all.name = "全部商品";
        list.add( 0, all );

        classifyAdapter.setNewData( list );

    }
}
