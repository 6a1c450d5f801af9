/*
 * Shows one red packet's details: the sender's avatar and name, the message, the amount the viewer
 * got, a status tip and the claim records. The entity arrives either serialized in the redDetails
 * extra or, when that extra is absent, from the presenter using the redId and orderNo extras; both
 * routes end in initData. initData branches first on whether targetType is "group", then on
 * whether the viewer owns the packet and on redStatus, to set visibility and the tip text.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.RedPacketDetailsContract;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.presenter.RedPacketDetailsPresenter;
import com.team.jufou.ui.activity.center.RedStatisticsActivity;
import com.team.jufou.ui.adapter.RedPacketDetailsAdapter;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;

import java.text.DecimalFormat;

/**
 *
 * @Description: 红包详情
 */
public class RedPacketDetailsActivity extends BaseActivity<RedPacketDetailsPresenter> implements RedPacketDetailsContract.IRedPacketDetailsView {


    /**
     * Intent extra keys that callers use to pass the packet id, order number or a ready-made
     * RedDetailsEntity.
     */
    public static final String REDID = "redId";
    public static final String ORDERNO = "orderNo";
    public static final String REDDETAILS = "redDetails";
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.spell)
    ImageView spell;
    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;
    @BindView(R.id.lay_amount)
    LinearLayout layAmount;
    private String redId;
    private String orderNo;
    private RedPacketDetailsAdapter adapter;
    private RedDetailsEntity redDetailsEntity;

    @Override
    public RedPacketDetailsPresenter initPresenter() {
        return new RedPacketDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        redId = getIntent().getStringExtra(REDID);
        orderNo = getIntent().getStringExtra(ORDERNO);
        // Makes the status bar translucent over the header image, with layTitle as the view to
        // offset.
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        userList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedPacketDetailsAdapter();
        userList.setAdapter(adapter);
        redDetailsEntity = (RedDetailsEntity) getIntent().getSerializableExtra(REDDETAILS);
        // A passed entity avoids the presenter request entirely.
        if (redDetailsEntity != null) {
            initData();
        } else {
            getPresenter().doGetRedDetails(redId, orderNo);
        }
    }

    private void initData() {
        // The "0.00" pattern always gives two decimals: 5 becomes "5.00" and 0.456 becomes "0.46".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String totalPrice = decimalFormat.format(redDetailsEntity.redTotalPrice);
        String gainPrice = decimalFormat.format(redDetailsEntity.gainPrice);
        String grabPrice = decimalFormat.format(redDetailsEntity.grabPrice);
        ImageLoaderUtil.loadImageUser(this, redDetailsEntity.headImg, header);
        title.setText(redDetailsEntity.nickName + "的红包");
        content.setText(redDetailsEntity.orderName);
        if (TextUtils.equals(redDetailsEntity.targetType, "group")) {
            // The spell marker shows only for the "random" redType.
            spell.setVisibility(redDetailsEntity.redType.equals("random") ? View.VISIBLE : View.GONE);
            // The amount row appears only when isGain, showing grabPrice.
            if (redDetailsEntity.isGain) {
                layAmount.setVisibility(View.VISIBLE);
                amount.setText(grabPrice);
            } else {
                layAmount.setVisibility(View.GONE);
            }
            String tipStr = "";
            // Owners get a tip that depends on redStatus; any status other than the three listed
            // leaves the tip empty.
            if (redDetailsEntity.isRedOwner) {
                switch (redDetailsEntity.redStatus) {
                    case "YJS":
                        // With gainNum 0, redNum 5 and total 10, this reads "该红包已过期。5个红包共10.00元";
                        // with gainNum 2 and gainPrice 3, it reads "该红包已过期。已领取2/5个，共3.00/10.00元".
                        tipStr = "该红包已过期。" + (redDetailsEntity.gainNum == 0 ? (redDetailsEntity.redNum + "个红包共" + totalPrice + "元") : ("已领取" + redDetailsEntity.gainNum + "/" + redDetailsEntity.redNum + "个，共" + gainPrice + "/" + totalPrice + "元"));
                        break;
                    case "YQG":
                        // useTime is turned into text by Utils.secondFormat.
                        tipStr = redDetailsEntity.redNum + "个红包共" + totalPrice + "元，" + Utils.secondFormat(redDetailsEntity.useTime) + "被抢光";
                        break;
                    case "QHB":
                        tipStr = "已领取" + redDetailsEntity.gainNum + "/" + redDetailsEntity.redNum + "个，共" + gainPrice + "/" + totalPrice + "元";
                        break;
                    default:
                        break;
                }
            } else {
                // Non-owners see counts only, never the totals.
                if (redDetailsEntity.redStatus.equals("YQG")) {
                    tipStr = redDetailsEntity.redNum + "个红包，" +
                            Utils.secondFormat(redDetailsEntity.useTime) +
                            "被抢光";
                } else {
                    tipStr = "已领取" + redDetailsEntity.gainNum + "/" + redDetailsEntity.redNum + "个";
                }
            }
            tip.setText(tipStr);
        } else {
            // For any targetType other than "group", the spell marker is hidden.
            spell.setVisibility(View.GONE);
            if (redDetailsEntity.isRedOwner) {
                layAmount.setVisibility(View.GONE);
                if (redDetailsEntity.redStatus.equals("YQG")) {
                    tip.setText("1个红包共" + totalPrice + "元");
                    adapter.setNewData(redDetailsEntity.records);
                } else {
                    tip.setText("红包金额" + totalPrice + "元，等待对方领取");
                }
            } else {
                // A non-owner sees only their amount, and the tip view is hidden.
                layAmount.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
                amount.setText(grabPrice);
            }
        }
        // The record list is filled in every branch.
        adapter.setNewData(redDetailsEntity.records);
    }

    @OnClick({R.id.back, R.id.menu})
    public void onViewClicked(View view) {
        // back closes the screen, and menu opens RedStatisticsActivity without passing any extras.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.menu:
                startActivity(new Intent(this, RedStatisticsActivity.class));
                break;
        }
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @Override
    public void onGetRedDetailsSuccess(RedDetailsEntity data) {
        // Replaces any earlier entity and renders the screen again through the same initData path.
        redDetailsEntity = data;
        initData();
    }

    @Override
    public int getResId() {
        return R.layout.activity_red_packet_details;
    }
}
