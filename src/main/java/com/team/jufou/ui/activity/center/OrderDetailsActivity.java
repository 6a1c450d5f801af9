/*
 * Shows one order's details to either its buyer or its seller, and offers the actions that fit the
 * order's state. initWidget reads the order number from the launching intent, sets up the
 * logistics list and asks the presenter for the details; onResume asks again whenever that number
 * is non-empty. The presenter answers through onGetOrderDetailsSuccess, which stores the entity
 * and rebuilds the status texts, buttons, prices, address and logistics from it. The click handler
 * and onIsFriendSuccess read that stored entity to find the other party. The refund,
 * refund-approval and receipt actions are confirmed in a dialog before the presenter is called,
 * and each success callback shows a toast and closes the screen.
 */
package com.team.jufou.ui.activity.center;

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

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.OrderDetailsContract;
import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.OrderDetailsPresenter;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.adapter.OrderLogisticsAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsContract.IOrderDetailsView {

    @BindView(R.id.order_status)
    TextView tvOrderStatus;
    @BindView(R.id.order_status_tip)
    TextView tvOrderStatusTip;
    @BindView(R.id.auto_confirm_time)
    TextView autoConfirmTime;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.logistics)
    TextView logistics;
    @BindView(R.id.lay_receive)
    LinearLayout layReceive;
    @BindView(R.id.lay_deliver)
    LinearLayout layDeliver;
    @BindView(R.id.deliver_time)
    TextView deliverTime;
    @BindView(R.id.lay_finish)
    LinearLayout layFinish;
    @BindView(R.id.finish_time)
    TextView finishTime;
    @BindView(R.id.lay_close)
    LinearLayout layClose;
    @BindView(R.id.close_time)
    TextView closeTime;
    @BindView(R.id.logistics_list)
    RecyclerView logisticsList;
    @BindView(R.id.logistics_price)
    TextView logisticsPrice;
    @BindView(R.id.goods_header)
    ImageView goodsHeader;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.isNew)
    TextView isNew;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_total_price)
    TextView goodsTotalPrice;
    @BindView(R.id.lay_refund_price)
    RelativeLayout layRefundPrice;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.nickname_tip)
    TextView nicknameTip;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.deliver)
    TextView deliver;
    @BindView(R.id.apply_refund)
    TextView applyRefund;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.apply_sale)
    TextView applySale;
    @BindView(R.id.lay_logistics)
    LinearLayout layLogistics;

    /**
     * Intent extra key that initWidget reads the order number from; the screens started from here
     * get their order number under the same literal key.
     */
    public static final String ORDERNO = "orderNo";
    /**
     * Order number from the intent. It is used to fetch the details, to apply for or approve a
     * refund, to start delivery, and as the displayed order number. It stays null if the extra is
     * absent, and onResume then skips the fetch.
     */
    private String orderNoStr;
    private OrderLogisticsAdapter adapter;
    /**
     * Latest details from the presenter, null until the first successful fetch; the contact click
     * checks for null before using it.
     */
    private OrderDetailsEntity orderDetailsEntity;

    /**
     * Routes the bottom-bar and contact clicks. Applying for a refund, approving a refund and
     * confirming receipt build a TipDialog whose listener makes the presenter call, so nothing is
     * sent until the dialog fires that listener.
     */
    @OnClick({R.id.apply_refund, R.id.sure, R.id.apply_sale, R.id.contact, R.id.refund, R.id.deliver})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_refund:
                TipDialog tipDialog1 = new TipDialog(this);
                tipDialog1.setOnDialogClickListener(() -> getPresenter().doApplyRefund(orderNoStr));
                tipDialog1.show("提示", "确定要申请退款吗？", "取消", "确定");
                break;
            case R.id.sure:
                TipDialog tipDialog = new TipDialog(this);
                // Confirming receipt sends the order's id from the fetched entity, while the two
                // refund actions send the order number string.
                tipDialog.setOnDialogClickListener(() -> getPresenter().doConfirmReceipt(orderDetailsEntity.orderVo.id));
                tipDialog.show("提示", "确认收货后，资金将结算给卖家\n请确认是否已收到货？", "取消", "确定");
                break;
            case R.id.apply_sale:
                Intent intent = new Intent(this, ApplySaleActivity.class);
                // The after-sale screen gets the order number taken from the entity, while the
                // deliver screen below gets the one from the intent.
                intent.putExtra("orderNo", orderDetailsEntity.orderVo.orderNo);
                startActivity(intent);
                break;
            case R.id.contact:
                if (orderDetailsEntity != null) {
                    // The other party is the buyer when the current user is the seller, and the
                    // seller otherwise; the presenter's answer arrives in onIsFriendSuccess.
                    getPresenter().isFriend(orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId : orderDetailsEntity.orderVo.sellerId);
                }
                break;
            case R.id.refund:
                TipDialog tipDialog2 = new TipDialog(this);
                tipDialog2.setOnDialogClickListener(() -> getPresenter().doAuditRefund(orderNoStr));
                tipDialog2.show("提示", "确定要同意退款吗？", "取消", "确定");
                break;
            case R.id.deliver:
                Intent intent1 = new Intent(this, DeliverActivity.class);
                intent1.putExtra("orderNo", orderNoStr);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        orderNoStr = getIntent().getStringExtra(ORDERNO);
        logisticsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderLogisticsAdapter();
        logisticsList.setAdapter(adapter);

        // First load of the details. The result is rendered in onGetOrderDetailsSuccess.
        getPresenter().doGetOrderDetails(orderNoStr);
    }

    @Override
    public int getResId() {
        return R.layout.activity_order_details;
    }

    @Override
    public OrderDetailsPresenter initPresenter() {
        return new OrderDetailsPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so coming back from the deliver or after-sale screen
        // shows the order's new state.
        if(!TextUtils.isEmpty(orderNoStr)){
            getPresenter().doGetOrderDetails(orderNoStr);
        }
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity) {
        this.orderDetailsEntity = orderDetailsEntity;
        // Every status-dependent button, the bottom bar and the countdown are hidden first,
        // because this method runs again on each resume. Without this reset, a button shown for an
        // earlier status would stay visible. Each status case below shows only what it needs.
        autoConfirmTime.setVisibility(View.GONE);
        refund.setVisibility(View.GONE);
        deliver.setVisibility(View.GONE);
        applyRefund.setVisibility(View.GONE);
        applySale.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        layBottom.setVisibility(View.GONE);
        String orderStatus;
        String tip0 = "";
        // Maps the server's status code to a title and a tip. Any code not listed leaves both
        // empty. For example, "dsh" seen by the buyer gives the awaiting-receipt title and the tip
        // that the seller has shipped.
        switch (orderDetailsEntity.orderVo.orderStatus){
            case "wzf":
                orderStatus = "未支付";
                tip0 = "等待买家支付";
                break;
            case "ddgb":
                orderStatus = "订单作废";
                tip0 = "订单已作废";
                break;
            case "dfh":
                orderStatus = "待发货";
                tip0 = orderDetailsEntity.isSeller ? "买家已付款，等待发货" : "已付款，等待卖家发货";
                // While the order awaits shipping, the seller gets agree-to-refund and deliver.
                // The buyer gets apply-for-refund unless the refund status is "newCreate" or
                // "success". In that case the button and the whole bottom bar are hidden again, so
                // a buyer with a pending refund sees no bottom bar.
                if (orderDetailsEntity.isSeller){
                    refund.setVisibility(View.VISIBLE);
                    deliver.setVisibility(View.VISIBLE);
                    layBottom.setVisibility(View.VISIBLE);
                } else {
                    applyRefund.setVisibility(View.VISIBLE);
                    layBottom.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "newCreate") || TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "success")){
                        applyRefund.setVisibility(View.GONE);
                        layBottom.setVisibility(View.GONE);
                    }
                }
                // The logistics section is hidden because nothing has shipped yet.
                layLogistics.setVisibility(View.GONE);
                break;
            case "dsh":
                orderStatus = orderDetailsEntity.isSeller ? "已发货" : "待收货";
                tip0 = orderDetailsEntity.isSeller ? "等待买家收货": "卖家已发货，待确认收货";
                // Only the buyer gets actions after shipping. After-sale is hidden while a refund
                // is "newCreate" or "success", but confirm-receipt stays.
                if (!orderDetailsEntity.isSeller){
                    layBottom.setVisibility(View.VISIBLE);
                    applySale.setVisibility(View.VISIBLE);
                    sure.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "newCreate") || TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "success")){
                        applySale.setVisibility(View.GONE);
                    }
                }
                layDeliver.setVisibility(View.VISIBLE);
                deliverTime.setText(orderDetailsEntity.orderVo.deliveryTime);
                // The auto-confirm countdown shows for both roles unless a refund is "newCreate";
                // the server's autoConfirmTime text is placed between the two fixed phrases as
                // given.
                if (!TextUtils.equals(orderDetailsEntity.orderVo.refundStatus, "newCreate")){
                    autoConfirmTime.setText("还剩" + orderDetailsEntity.autoConfirmTime + "自动确认");
                    autoConfirmTime.setVisibility(View.VISIBLE);
                }
                break;
            case "jygb":
                orderStatus = "订单关闭";
                // Full or partial refund is decided by comparing the two price strings as text.
                // For example, refundPrice "30.00" against realPayPrice "100.00" gives the
                // partial-refund tip.
                tip0 = TextUtils.equals(orderDetailsEntity.orderVo.refundPrice, orderDetailsEntity.orderVo.realPayPrice) ? "已全额退款" : "已部分退款";
                layRefundPrice.setVisibility(View.VISIBLE);
                refundPrice.setText("¥" + orderDetailsEntity.orderVo.refundPrice);
                layClose.setVisibility(View.VISIBLE);
                closeTime.setText(orderDetailsEntity.orderVo.refundSuccessTime);
                break;
            case "jycg":
                orderStatus = "交易成功";
                // A completed trade with a non-empty refund price is shown as partly refunded,
                // with the refund row visible.
                if (!TextUtils.isEmpty(orderDetailsEntity.orderVo.refundPrice)) {
                    tip0 = "部分退款，交易已完成";
                    layRefundPrice.setVisibility(View.VISIBLE);
                    refundPrice.setText("¥" + orderDetailsEntity.orderVo.refundPrice);
                } else {
                    tip0 = "交易已完成";
                }
                layDeliver.setVisibility(View.VISIBLE);
                deliverTime.setText(orderDetailsEntity.orderVo.deliveryTime);
                layFinish.setVisibility(View.VISIBLE);
                finishTime.setText(orderDetailsEntity.orderVo.completeTime);
                break;
            default:
                orderStatus = "";
                tip0 = "";
        }
        tvOrderStatus.setText(orderStatus);
        tvOrderStatusTip.setText(tip0);

        // The contact button and the nickname label name the other party: the buyer for a seller,
        // the seller for a buyer.
        contact.setText(orderDetailsEntity.isSeller ? "联系买家" : "联系卖家");
        nicknameTip.setText(orderDetailsEntity.isSeller ? "买家昵称：" : "卖家昵称：");
        // Self-pickup hides the receiver block and shows the no-logistics text. Other delivery
        // types show the same text when no company is given. The tracking list is filled only when
        // a company name exists.
        if (TextUtils.equals(orderDetailsEntity.orderVo.deliveryType, "self")){
            layReceive.setVisibility(View.GONE);
            logistics.setText("无需物流/自提");
        } else {
            if (TextUtils.isEmpty(orderDetailsEntity.companyName)){
                logistics.setText("无需物流/自提");
            } else {
                logistics.setText(orderDetailsEntity.companyName + "（" + orderDetailsEntity.logisticsNo + "）");
                adapter.setNewData(orderDetailsEntity.logisticsInfoList);
            }
        }
        // Sets the shipping fee text by delivery type; a type not listed leaves the fee text as it
        // was.
        switch (orderDetailsEntity.orderVo.deliveryType){
            case "self":
                logisticsPrice.setText("自提");
                break;
            case "noFree":
                logisticsPrice.setText("¥" + orderDetailsEntity.orderVo.logisticsPrice);
                break;
            case "free":
                logisticsPrice.setText("包邮");
                break;
        }

        // Goods header, name, price and the "new" tag come from the single orderGoods item. The
        // total line repeats that item's price, and the paid line shows realPayPrice.
        ImageLoaderUtil.loadImageRound(this, orderDetailsEntity.orderVo.orderGoods.firstImg, goodsHeader);
        goodsName.setText(orderDetailsEntity.orderVo.orderGoods.goodsName);
        goodsPrice.setText("¥" + orderDetailsEntity.orderVo.orderGoods.goodsPrice);
        isNew.setVisibility(orderDetailsEntity.orderVo.orderGoods.isNew ? View.VISIBLE : View.GONE);
        goodsTotalPrice.setText("¥" + orderDetailsEntity.orderVo.orderGoods.goodsPrice);
        realPrice.setText("¥" + orderDetailsEntity.orderVo.realPayPrice);

        // Receiver fields are written only when an address is present. Province, city, area and
        // street are joined with no separators.
        if (orderDetailsEntity.orderAddress != null){
            receiveName.setText(orderDetailsEntity.orderAddress.name);
            receivePhone.setText(orderDetailsEntity.orderAddress.mobile);
            receiveAddress.setText(orderDetailsEntity.orderAddress.provinceName
                    + orderDetailsEntity.orderAddress.cityName
                    + orderDetailsEntity.orderAddress.areaName
                    + orderDetailsEntity.orderAddress.address);
        }

        // Shows the other party's nickname. The order number shown is the one from the intent, not
        // one from the entity.
        nickname.setText(orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerNickName : orderDetailsEntity.orderVo.sellerNickName);
        orderNo.setText(orderNoStr);
        payTime.setText(orderDetailsEntity.orderVo.payTime);
    }

    /**
     * Approving a refund, applying for one and confirming receipt all end this screen after a
     * toast, so the list it was opened from can show the new state.
     */
    @Override
    public void onAuditRefundSuccess() {
        toast("退款成功");
        finish();
    }

    @Override
    public void onApplyRefundSuccess() {
        toast("申请退款成功");
        finish();
    }

    @Override
    public void onConfirmReceiptSuccess() {
        toast("确认收货成功");
        finish();
    }

    /**
     * Called with the presenter's friendship check for the other party. A friend opens the chat
     * through a stored single-chat session, and a non-friend opens the profile screen with add
     * type "market".
     */
    @Override
    public void onIsFriendSuccess(boolean isFriend) {
        if (isFriend){
            // Looks up a stored session for the other party's id, passing 0 as the second
            // argument. Only when none is found is a new single session built from the order's
            // buyer or seller fields and inserted, so a repeat contact reuses the stored row.
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId : orderDetailsEntity.orderVo.sellerId, 0);
            if (sessionInfo == null){
                sessionInfo = new SessionInfo();
                sessionInfo.toId = orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId : orderDetailsEntity.orderVo.sellerId;
                sessionInfo.header = orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerHeadImg : orderDetailsEntity.orderVo.sellerHeadImg;
                sessionInfo.name = orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerNickName : orderDetailsEntity.orderVo.sellerNickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                // The new session is tied to the logged-in user read from LocalConfig, and
                // latelyTime is set to the current time in milliseconds.
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            // Passes the other party's id under the key "firendId" as spelled, together with the
            // market add type.
            intent.putExtra("firendId", orderDetailsEntity.isSeller ? orderDetailsEntity.orderVo.buyerId : orderDetailsEntity.orderVo.sellerId);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }

}
