/*
 * Shows one money transfer's state and lets the current user accept it, return it or open the
 * wallet. initWidget reads the transfer id from the intent and asks the presenter for details. The
 * presenter answers through onGetTransferDetailsSuccess, which picks the icon, status text,
 * timestamps and visible controls from the status string and from whether the signed-in user is
 * the sender. Accepting and returning also go through the presenter. On success the activity posts
 * a TransferStatusEvent (code 1 or 2) on the default EventBus and closes.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.TransferDetailsContract;
import com.team.jufou.entity.TransferDetailsEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.event.TransferStatusEvent;
import com.team.jufou.presenter.TransferDetailsPresenter;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.ui.widget.StateButton;
import com.team.jufou.utils.config.LocalConfig;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class TransferDetailsActivity extends BaseActivity<TransferDetailsPresenter> implements TransferDetailsContract.ITransferDetailsView {

    /**
     * Intent extra key whose long value is the transfer id.
     */
    public static final String TRANSFERID = "transferId";

    @BindView(R.id.img_status)
    ImageView  imgStatus;
    @BindView(R.id.tv_status)
    TextView   tvStatus;
    @BindView(R.id.amount)
    TextView   amount;
    @BindView(R.id.tip)
    TextView   tip;
    @BindView(R.id.sure)
    StateButton  sure;
    @BindView(R.id.tv_return)
    TextView   tvReturn;
    @BindView(R.id.look_money)
    TextView   lookMoney;
    @BindView(R.id.lay_return)
    LinearLayout layReturn;
    @BindView(R.id.lay_return_tip)
    LinearLayout layReturnTip;
    @BindView(R.id.bt_return)
    TextView   btReturn;
    @BindView(R.id.transfer_time)
    TextView   transferTime;
    @BindView(R.id.return_time)
    TextView   returnTime;
    @BindView(R.id.collection_time)
    TextView   collectionTime;

    /**
     * Id taken from the intent in initWidget; every presenter call from this screen sends this
     * value.
     */
    private long transferId;

    @Override
    public int getResId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    public TransferDetailsPresenter initPresenter() {
        return new TransferDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // getLongExtra returns 0 when the extra is absent, so 0 means no id was passed. The screen
        // then only shows a toast and closes.
        transferId = getIntent().getLongExtra(TRANSFERID, 0);
        if (transferId == 0) {
            toast("数据异常");
            finish();
            return;
        }

        getPresenter().doGetTransferDetails(transferId);
    }

    /**
     * The binding class sends clicks on all three views here with the clicked view, and its id
     * selects the action.
     */
    @OnClick({R.id.sure, R.id.look_money, R.id.bt_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure:
                getPresenter().doConfirmTransfer(transferId);
                break;
            case R.id.look_money:
                startActivity(new Intent(this, WalletActivity.class));
                break;
            case R.id.bt_return:
                getPresenter().doGiveBackTransfer(transferId);
                break;
        }
    }

    @Override
    public void onGetTransferDetailsSuccess(TransferDetailsEntity entity) {


        // The role split compares entity.userId with the locally stored user's id; when they are
        // equal, the current user is the sender.
        UserEntity userInfo = LocalConfig.getInstance().getUserInfo();
        // The "0.00" pattern always prints two decimals, e.g. 5 becomes "5.00" and 0.5 becomes
        // "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String price = decimalFormat.format(entity.price);
        // Only these four status strings change the layout; any other status leaves every view as
        // inflated.
        switch (entity.status) {
            // Pending transfer. The sender sees whose confirmation is awaited and has no confirm
            // button. The receiver branch does not touch sure, so it keeps its layout visibility,
            // and bt_return is shown so the receiver can send the money back.
            case "receivable":
                if (entity.userId.equals(userInfo.id)) { //转账人
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_confirmed);

                    tvStatus.setText("待" + entity.transferNickName + "确认收款");
                    amount.setText("¥" + price);
                    sure.setVisibility(View.GONE);
                    tip.setText("1天内朋友未确认，将退还给你。");
                    btReturn.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                } else { //收款人
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_confirmed);
                    tvStatus.setText("待确认收款");
                    amount.setText("¥" + price);
                    tip.setText("1天内朋友未确认，将退还给对方。");
                    btReturn.setVisibility(View.VISIBLE);
                    transferTime.setText("转账时间：" + entity.createTime);
                }
                break;

            // Received. Both roles hide sure and the return tip row and show the receive time in
            // returnTime.
            case "receivables":  //已收款
                if (entity.userId.equals(userInfo.id)) { //转账人
                    imgStatus.setBackgroundResource(R.mipmap.ic_success);
                    tvStatus.setText(entity.transferNickName + "已收到钱");
                    amount.setText("¥" + price);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    returnTime.setText("收款时间：" + entity.receiveTime);
                    returnTime.setVisibility(View.VISIBLE);

                } else {
                    imgStatus.setBackgroundResource(R.mipmap.ic_success);
                    tvStatus.setText("已收款");
                    amount.setText("¥" + price);
                    // Only the receiver's view shows layReturn, and its tvReturn text is set to
                    // empty.
                    layReturn.setVisibility(View.VISIBLE);
                    tvReturn.setText("");
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    returnTime.setText("收款时间：" + entity.receiveTime);
                    returnTime.setVisibility(View.VISIBLE);
                }
                break;

            // Refunded. The refund time goes into collectionTime, not returnTime, which stays at
            // its layout visibility.
            case "refundAlready": //已退还
                if (entity.userId.equals(userInfo.id)) { //转账人
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_return);
                    tvStatus.setText(entity.transferNickName + "已退还");
                    amount.setText("¥" + price);
                    layReturn.setVisibility(View.VISIBLE);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.refundTime);
                    collectionTime.setVisibility(View.VISIBLE);
                } else {
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_return);
                    tvStatus.setText("已退还");
                    amount.setText("¥" + price);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.refundTime);
                    collectionTime.setVisibility(View.VISIBLE);
                }
                break;

            // Expired. The timeout icon is shown with expireTime as the return time, and the
            // sender sees the same "returned" wording as in the refund case.
            case "timeOut":
                if (entity.userId.equals(userInfo.id)) { //转账人
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_timeout);
                    tvStatus.setText(entity.transferNickName + "已退还");
                    amount.setText("¥" + price);
                    layReturn.setVisibility(View.VISIBLE);
                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.expireTime);
                    collectionTime.setVisibility(View.VISIBLE);
                } else {
                    imgStatus.setBackgroundResource(R.mipmap.ic_transfer_details_timeout);
                    tvStatus.setText("已过期");
                    amount.setText("¥" + price);

                    sure.setVisibility(View.GONE);
                    layReturnTip.setVisibility(View.GONE);
                    transferTime.setText("转账时间：" + entity.createTime);
                    collectionTime.setText("退还时间：" + entity.expireTime);
                    collectionTime.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onConfirmTransferSuccess() {
        // Code 1 is posted with transferId for accepted transfers; finish closes the screen so the
        // stale pending state is not left showing.
        EventBus.getDefault().post(new TransferStatusEvent(transferId, 1));
        finish();
    }

    @Override
    public void onGiveBackTransferSuccess() {
        // Code 2 marks the transfer as returned.
        EventBus.getDefault().post(new TransferStatusEvent(transferId, 2));
        finish();
    }
}
