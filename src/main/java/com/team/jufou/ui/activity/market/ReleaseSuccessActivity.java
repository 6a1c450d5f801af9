/*
 * Confirms a newly released goods item, rendering its image, name, price and new-item tag from a
 * GoodsEntity passed in the Intent. The isReturn extra sets the return button's label. It also
 * decides whether pressing that button posts a MainPageEvent before the screen closes. The other
 * buttons either close the screen or open the item's detail page.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.event.MainPageEvent;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.ImageLoaderUtil;

import org.greenrobot.eventbus.EventBus;

public class ReleaseSuccessActivity extends BaseActivity {

    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.isNew)
    TextView isNew;
    @BindView(R.id.return_market)
    TextView returnMarket;

    public static final String GOODINFO = "GoodInfo";
    public static final String ISRETURN = "isReturn";

    private GoodsEntity goodsEntity;
    private boolean isReturn;


    @Override
    public int getResId() {
        return R.layout.activity_release_success;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        goodsEntity = (GoodsEntity) getIntent().getSerializableExtra(GOODINFO);
        isReturn = getIntent().getBooleanExtra(ISRETURN,false);
        if (goodsEntity == null) {
            // Without an entity there is nothing to show, so the screen closes at once.
            finish();
            return;
        }
        ImageLoaderUtil.loadLocalImage(this, goodsEntity.firstImg, goodsImg);
        goodsName.setText(goodsEntity.goodsName);
        // A goodsPrice of 30 renders as ¥30元.
        price.setText("¥" + goodsEntity.goodsPrice + "元");
        // Uses GONE rather than INVISIBLE, so the tag takes no space when isNew is false.
        isNew.setVisibility(goodsEntity.isNew ? View.VISIBLE : View.GONE);

        returnMarket.setText(isReturn ? "返回" : "返回市集" );

    }

    @OnClick({R.id.details, R.id.back, R.id.return_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.details:
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                Intent goodsDetailsIntent = new Intent(this, GoodsDetailsActivity.class);
                // Passes the entity's id under the key goodsId.
                goodsDetailsIntent.putExtra("goodsId", goodsEntity.id);
                startActivity(goodsDetailsIntent);

                break;
            case R.id.return_market:
                if (!isReturn) {
                    // Posted on the default EventBus only when isReturn is false, and any
                    // subscriber registered there receives it before this activity finishes.
                    EventBus.getDefault().post(new MainPageEvent(0));
                }
                finish();
                break;
        }

    }
}
