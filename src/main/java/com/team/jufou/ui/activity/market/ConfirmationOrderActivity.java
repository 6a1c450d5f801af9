/*
 * Drives the checkout screen for one market item: it shows the goods, seller, delivery mode and
 * total, then creates an order and pays it. initWidget reads the goods from the intent, computes
 * realPrice and asks the presenter for the buyer's payment options and addresses. Presenter
 * callbacks fill in the address and pick a default payType. The confirm button validates and calls
 * doCreateOrder. onCreateOrderSuccess then branches on payType to a balance password dialog, a
 * bank card password dialog or an Alipay H5 page. Fields such as payType, realPrice, bankEntity,
 * orderNo and isBankPay carry state between these callbacks and the activity lifecycle.
 */
package com.team.jufou.ui.activity.market;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ConfirmationOrderContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.ConfirmationOrderPresenter;
import com.team.jufou.ui.activity.center.AddBankActivity;
import com.team.jufou.ui.activity.center.AddressActivity;
import com.team.jufou.ui.activity.center.MyAddressActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.activity.center.RechargeActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.widget.BankCodeDialog;
import com.team.jufou.ui.widget.PayTypePopWindow;
import com.team.jufou.ui.widget.PwdPopDialog;
import com.team.jufou.ui.widget.StateButton;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.math.BigDecimal;
import java.util.List;

public class ConfirmationOrderActivity extends BaseActivity<ConfirmationOrderPresenter> implements ConfirmationOrderContract.IConfirmationOrderView {
    /**
     * Intent extra key for the GoodsDetailsEntity; initWidget finishes the screen when this extra
     * is absent.
     */
    public final static String GOODSDEATILS = "goodsDeatils";
    public final static String ADDRESSENTITY = "addressEntity";
    /**
     * Intent extra key that controls whether the contact-seller icon is shown; a missing extra
     * defaults to visible.
     */
    public final static String SHOWCHAT = "showChat";
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.contact)
    ImageView contact;
    @BindView(R.id.shop_header)
    ImageView shopHeader;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.goods_header)
    ImageView goodsHeader;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.delivery_way)
    TextView deliveryWay;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.sure)
    StateButton sure;
    @BindView(R.id.lay_payment)
    RelativeLayout layPayment;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.not_balance)
    TextView notBalance;
    @BindView(R.id.lay_add_bank)
    RelativeLayout layAddBank;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lay_address_content)
    LinearLayout layAddressContent;

    private GoodsDetailsEntity detailsEntity;
    private AddressEntity addressEntity;
    private BalanceEntity balanceEntity;
    private PayListEntity payListEntity;
    /**
     * Amount to pay. It is the goods price plus logistics price only when deliveryType is
     * "noFree", otherwise the goods price alone; the balance is compared against it to choose a
     * payment method.
     */
    private double realPrice;
    /**
     * Request codes that tell the address chooser result apart from the add-address result in
     * onActivityResult.
     */
    private final int REQUEST_ADDRESS_CHOOSE = 16;
    private final int REQUEST_ADDRESS_ADD = 17;
    /**
     * Selected payment method: 0 none available, 1 balance, 2 the bound card held in bankEntity, 3
     * bank card with SMS, 4 Alipay H5. It is set by the pay-list and balance callbacks and by the
     * payment type popup.
     */
    private int payType = 0;
    /**
     * Order number from onCreateOrderSuccess, reused by the pay requests, the SMS request and the
     * Alipay page.
     */
    private String orderNo;
    /**
     * True while a resend of the bank SMS code is pending; showCodePop then restarts the existing
     * dialog's timer instead of building a new dialog.
     */
    private boolean isAgain = false;
    private BankCodeDialog codePopWindow;
    private CountDownTimer countDownTimer;
    private BankEntity bankEntity;
    /**
     * One-shot flag that makes the next onResume skip reloading the pay list. It is set when
     * returning from the address screens and after onBankCardPaySuccess.
     */
    private boolean isBankPay = false;
    /**
     * Forwarded to PaySuccessActivity only on the bank card payment path.
     */
    private boolean isReturn;
    private boolean showChat;
    private int bankId;//银行id

    @Override
    public ConfirmationOrderPresenter initPresenter() {
        return new ConfirmationOrderPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the payment options each time the screen comes back to the foreground, unless
        // the previous step asked to skip it.
        if (!isBankPay) {
            getPresenter().getPayList();
        }

        // Cleared unconditionally so the skip covers exactly one resume.
        isBankPay = false;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        detailsEntity = (GoodsDetailsEntity) getIntent().getSerializableExtra(GOODSDEATILS);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        showChat = getIntent().getBooleanExtra(SHOWCHAT, true);
        // Set before the null check below, so it runs even when the screen is about to finish.
        contact.setVisibility(showChat ? View.VISIBLE : View.GONE);
        // Without goods data nothing below can be filled; the return keeps the following
        // dereferences from running after finish().
        if (detailsEntity == null) {
            toast("数据异常");
            finish();
            return;
        }
        // "self" means self pickup: the address block is hidden and the confirm handler does not
        // require an address. Any other type shows the address block; "free" is labelled as free
        // shipping and every other value as express with logisticsPrice.
        if (detailsEntity.deliveryType.equals("self")) {
            tip.setVisibility(View.VISIBLE);
            layAddress.setVisibility(View.GONE);
            deliveryWay.setText("自提");

        } else {
            tip.setVisibility(View.GONE);
            layAddress.setVisibility(View.VISIBLE);
            deliveryWay.setText(detailsEntity.deliveryType.equals("free") ? "包邮" : "快递 " + detailsEntity.logisticsPrice + "元");
        }
        ImageLoaderUtil.loadImageUser(this, detailsEntity.sellUser.headImg, shopHeader);
        ImageLoaderUtil.loadImageRound(this, detailsEntity.firstImg, goodsHeader);
        shopName.setText(detailsEntity.sellUser.nickName);
        goodsName.setText(detailsEntity.goodsName);
        goodsPrice.setText("¥" + detailsEntity.goodsPrice);
        label.setVisibility(detailsEntity.isNew ? View.VISIBLE : View.GONE);
        // Example: goodsPrice "10.5" and logisticsPrice "6" give 16.5 under "noFree", but 10.5
        // under "free" or "self".
        realPrice = detailsEntity.deliveryType.equals("noFree") ? (Double.parseDouble(detailsEntity.goodsPrice) + Double.parseDouble(detailsEntity.logisticsPrice)) : Double.parseDouble(detailsEntity.goodsPrice);
        // BigDecimal from the double, rounded half-up to two places; 16.5 is shown as "16.50" on
        // both the total label and the button.
        BigDecimal b = new BigDecimal(realPrice);
        payPrice.setText("¥" + b.setScale(2, BigDecimal.ROUND_HALF_UP) + "元");
        sure.setText("确认支付 ¥" + b.setScale(2, BigDecimal.ROUND_HALF_UP));
        // Results arrive in onGetPayListSuccess and onGetAddressSuccess.
        getPresenter().getPayList();
        getPresenter().getMyAddress();
    }

    @OnClick({R.id.lay_address, R.id.contact, R.id.lay_add_bank, R.id.sure, R.id.lay_payment, R.id.recharge})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.contact://联系卖家
                // The presenter answers in onIsFriendSuccess, which opens either a chat or the
                // seller's profile.
                getPresenter().isFriend(detailsEntity.sellUser.id, detailsEntity);
                break;
            case R.id.lay_add_bank://添加银行卡
                startActivity(new Intent(this, AddBankActivity.class));
                break;
            case R.id.lay_address://添加地址、收货地址
                // With an address already set, opens the address list in choice mode; otherwise
                // opens the add-address screen. Both return through onActivityResult.
                if (addressEntity != null) {
                    intent = new Intent(this, MyAddressActivity.class);
                    intent.putExtra("isChoice", true);
                    startActivityForResult(intent, REQUEST_ADDRESS_CHOOSE);
                } else {
                    intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("isChoice", true);
                    startActivityForResult(intent, REQUEST_ADDRESS_ADD);

                }
                break;

            case R.id.lay_payment://支付方式

                // The popup reports the chosen type and, for type 2, the card. Each case updates
                // payType, the icon and the title; only type 2 replaces bankEntity.
                PayTypePopWindow window = new PayTypePopWindow(ConfirmationOrderActivity.this);
                window.setOnDialogClickListener((type, entity) -> {
                    switch (type) {
                        case 1:
                            payType = 1;
                            img.setImageResource(R.mipmap.ic_change);
                            title.setText("零钱(余额¥" + payListEntity.balance + ")");
                            break;
                        case 2:
                            payType = 2;
                            ImageLoaderUtil.loadLocalImage(this, entity.bankLogo, img);
                            title.setText(entity.bankName + "(" + entity.bankNo + ")");
                            bankEntity = entity;
                            break;
                        case 3:
                            payType = 3;
                            img.setImageResource(R.mipmap.ic_bank_deflut);
                            title.setText("银行卡支付");
                            break;
                        case 4:
                            payType = 4;
                            img.setImageResource(R.mipmap.ic_alipay);
                            title.setText("支付宝支付");
                            break;
                    }

                });
                // Dereferences payListEntity, so the pay list must have loaded before this row is
                // tapped. The flag tells the popup whether the balance covers realPrice.
                window.show(layAddBank, getWindow(), payListEntity, Double.parseDouble(payListEntity.balance) >= realPrice,false);

                break;
            case R.id.sure:
                // Ignores rapid repeat taps so one click cannot create two orders.
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                // payType is 0 only when onGetPayListSuccess found no usable method.
                if (payType == 0) {
                    toast("余额不足");
                    return;
                }
                // Delivery orders need an address; pickup orders send an empty string as the
                // address id.
                if (!detailsEntity.deliveryType.equals("self") && addressEntity == null) {
                    toast("请选择收货地址");
                    return;
                }
                // The progress indicator is dismissed in onCreateOrderSuccess.
                showProgress("正在发起支付，请稍等");
                getPresenter().doCreateOrder(detailsEntity.id, addressEntity == null ? "" : addressEntity.id);
                break;
            case R.id.recharge://充值
                // After confirmation it checks, in order, a bound bank card, then an opened
                // wallet, and only then opens RechargeActivity. This relies on balanceEntity
                // having been set by onGetBalanceSuccess.
                TipDialog dialog = new TipDialog(ConfirmationOrderActivity.this);
                dialog.setOnDialogClickListener(() -> {

                    if (!balanceEntity.isBindCard) {//绑定银行卡
                        TipDialog dialog1 = new TipDialog(ConfirmationOrderActivity.this);
                        dialog1.setOnDialogClickListener(() -> {
                            startActivity(new Intent(ConfirmationOrderActivity.this, AddBankActivity.class));
                            dialog1.dismiss();
                        });
                        dialog1.show("提示", "请先添加银行卡", "暂不", "立即添加");
                        return;
                    }

                    if (!balanceEntity.isPayWallet) {//开钱包
                        TipDialog dialog1 = new TipDialog(ConfirmationOrderActivity.this);
                        dialog1.setOnDialogClickListener(() -> {
                            startActivity(new Intent(ConfirmationOrderActivity.this, OpenWalletActivity.class));
                        });
                        dialog1.show("提示", "请先开通钱包功能", "暂不", "立即开通");
                        return;

                    }

                    startActivity(new Intent(ConfirmationOrderActivity.this, RechargeActivity.class));
                });
                dialog.show("提示", "零钱余额不足、请先充值", "取消", "充值");

                break;


        }
    }


    @Override
    public void onCreateOrderSuccess(String orderNo) {
        // Kept in the field because the pay calls below and the SMS and Alipay callbacks use it
        // later.
        this.orderNo = orderNo;
        dismissProgress();
        switch (payType) {

            case 0://暂无操作

                break;
            case 1://球零钱支付
                // Balance payment: the dialog shows realPrice as a plain double string, so 16.5
                // appears as "16.5". The entered password goes to doPayBalance, and success
                // arrives in onPayBalanceSuccess.
                PwdPopDialog dialog = new PwdPopDialog(ConfirmationOrderActivity.this);
                dialog.show("" + realPrice);
                dialog.setOnCodeClickListener(code -> {
                    getPresenter().doPayBalance(orderNo, code);
                });
                break;
            case 2://银行卡支付
                // Card payment uses the id of the card in bankEntity; success arrives in
                // onDealBankCardPaySuccess.
                PwdPopDialog dialog1 = new PwdPopDialog(ConfirmationOrderActivity.this);
                dialog1.show("" + realPrice);
                dialog1.setOnCodeClickListener(code -> {
                    showProgress("发起支付中...");
                    getPresenter().dealBankCardPay(orderNo, code,"" +bankEntity.id);
                });

                break;

            case 3://银行卡短信验证支付

                break;
            case 4://支付宝支付
                // Requests the H5 payment URL, which is handled by onAliPayH5Success.
                getPresenter().aliPayH5(orderNo);


                break;

        }

    }

    /**
     * Called after each successful SMS send. The first call builds the dialog for
     * bankEntity.mobile. When a resend was requested through againClick, it restarts the timer
     * that againClick stored and clears isAgain instead of creating another dialog.
     */
    private void showCodePop() {
        if (isAgain && codePopWindow != null) {
            countDownTimer.start();
            isAgain = false;
            return;
        }
        codePopWindow = new BankCodeDialog(ConfirmationOrderActivity.this);
        codePopWindow.setOnCodeClickListener(new BankCodeDialog.OnCodeClickListener() {
            @Override
            public void againClick(TextView time, CountDownTimer countDownTimer) {
                // Guards against a second resend request while one is still pending.
                if (!isAgain) {
                    isAgain = true;
                    ConfirmationOrderActivity.this.countDownTimer = countDownTimer;
                    getPresenter().sendBankMsg(orderNo);
                }

            }

            @Override
            public void finishClick(String code) {
                showProgress("支付中，请稍等");
                // Dropping the reference makes the next showCodePop build a fresh dialog.
                codePopWindow.dismiss();
                codePopWindow = null;
            }
        });
        codePopWindow.show(true, bankEntity.mobile);
    }

    @Override
    public void onPayBalanceSuccess(OrderEntity orderEntity) {
        // Opens the result screen and finishes, so back navigation does not return to an already
        // paid order.
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("orderEntity", orderEntity);
        startActivity(intent);
        finish();

    }

    @Override
    public void onGetAddressSuccess(List<AddressEntity> list) {
        // An empty or null list leaves the address section and addressEntity unchanged.
        if (list == null || list.size() <= 0) {
            return;
        } else {
            // If several entries are flagged default, the last one wins. An address chosen earlier
            // stays in place unless a default exists, because the first-entry fallback below only
            // applies when addressEntity is null.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isDefault) {
                    addressEntity = list.get(i);
                }
            }
        }
        if (addressEntity == null) {
            addressEntity = list.get(0);
        }

        addAddress.setVisibility(View.GONE);
        layAddressContent.setVisibility(View.VISIBLE);
        receiveName.setText(addressEntity.name);
        receivePhone.setText(addressEntity.mobile);
        // Null or empty parts are skipped; for example, province "A", city null, area "B" and
        // address "C" give "ABC".
        String address = (TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName)
                + (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName)
                + (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName)
                + (TextUtils.isEmpty(addressEntity.address) ? "" : addressEntity.address);
        receiveAddress.setText(address);
    }

    @Override
    public void onIsFriendSuccess(boolean isFirend, GoodsDetailsEntity entity) {
        // For a friend, it reuses the stored single-chat session with the seller or creates and
        // inserts a new one before opening the chat. For a non-friend, it opens the seller's
        // profile with addType "market".
        if (isFirend) {
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(entity.sellUser.id, 0);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = entity.sellUser.id;
                sessionInfo.header = entity.sellUser.headImg;
                sessionInfo.name = entity.sellUser.nickName;
                sessionInfo.sessionType = SessionInfo.SINGLE;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", entity.sellUser.id);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity entity) {
        balanceEntity = entity;
        // Both branches set payType to 1. When the balance is short, the branch greys the icon,
        // shows the recharge link and makes the confirm button unclickable.
        if (Double.parseDouble(entity.balance) >= realPrice) {//零钱余额充足
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + entity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + entity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            payType = 1;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

        }
    }

    @Override
    public void onGetPayListSuccess(PayListEntity entity) {
        payListEntity = entity;
        // Chooses the default method in priority order: balance if it covers realPrice, otherwise
        // Alipay H5 if enabled, otherwise the first bound card, otherwise none. Example: balance
        // "5.00", realPrice 16.5 and aliPayH5 true give payType 4.
        if (Double.parseDouble(entity.balance) >= realPrice) {//零钱余额充足
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + entity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));

        } else if (entity.aliPayH5){//支付宝
            layPayment.setVisibility(View.VISIBLE);
            layAddBank.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.ic_alipay);
            title.setText("支付宝支付");
            payType = 4;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));

            // Preselects the first card so that bankEntity is set even while Alipay is the
            // default.
            if (entity.bankList != null && entity.bankList.size() > 0) {
                bankEntity = entity.bankList.get(0);
            }
        }else if (entity.bankList != null && entity.bankList.size() > 0) {//有银行卡
            layPayment.setVisibility(View.VISIBLE);
            layAddBank.setVisibility(View.GONE);
            ImageLoaderUtil.loadLocalImage(this, entity.bankList.get(0).bankLogo, img);
            title.setText(entity.bankList.get(0).bankName + "(" + entity.bankList.get(0).bankNo + ")");
            payType = 2;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
            bankEntity = entity.bankList.get(0);
        } else {//没有钱包、没有绑定银行卡，显示添加银行卡按钮，无法选择支付方式

            // With no method, payType 0 makes the confirm handler stop with a toast, and the
            // add-card row is shown instead of the payment row.
            payType = 0;
            layPayment.setVisibility(View.GONE);
            layAddBank.setVisibility(View.VISIBLE);
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }

    }


    @Override
    public void onCreateBankCardOrderSuccess() {
        // Only dismisses the progress indicator; no navigation happens here.
        dismissProgress();

    }

    @Override
    public void onSendBankMsgSuccess() {

        // Shows the SMS code dialog, or restarts its countdown on a resend.
        showCodePop();
    }

    @Override
    public void onDealBankCardPaySuccess(OrderEntity entity) {
        // Unlike the balance path, this path also forwards isReturn to the result screen.
        dismissProgress();
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("orderEntity", entity);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBankCardPaySuccess(String url) {
        // Skips the pay list reload on the next resume.
        isBankPay = true;
        dismissLoading();
    }

    @Override
    public void onAliPayH5Success(String url) {//支付页面
        // Opens the web payment page with the URL under "html" and the order number under
        // "ordereNo". This screen is not finished, so returning to it triggers onResume again.
        Intent intent = new Intent(this, BankPayActivity.class);
        intent.putExtra("html", url);
        intent.putExtra("payType", 0);
        intent.putExtra("ordereNo", orderNo);
        startActivity(intent);
    }


    @Override
    public int getResId() {
        // Layout inflated for this screen.
        return R.layout.activity_confirmation_order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the address screens, including a cancel, suppresses the next pay list
        // reload in onResume.
        if (requestCode == REQUEST_ADDRESS_CHOOSE || requestCode == REQUEST_ADDRESS_ADD) {
            isBankPay = true;
        }
        // A chosen address is shown directly from the returned extra.
        if (requestCode == REQUEST_ADDRESS_CHOOSE && resultCode == RESULT_OK) {
            addressEntity = (AddressEntity) data.getSerializableExtra("addressEntity");
            if (addressEntity != null) {
                addAddress.setVisibility(View.GONE);
                layAddressContent.setVisibility(View.VISIBLE);
                receiveName.setText(addressEntity.name);
                receivePhone.setText(addressEntity.mobile);
                receiveAddress.setText(addressEntity.provinceName + addressEntity.cityName + addressEntity.areaName + addressEntity.address);
            }
        } else if (requestCode == REQUEST_ADDRESS_ADD && resultCode == RESULT_OK) {
            // A newly added address is not returned directly; the list is fetched again and
            // onGetAddressSuccess selects the default entry.
            getPresenter().getMyAddress();
        }

    }


}
