/*
 * Lets the user mark one order as shipped; the order number arrives as the orderNo intent extra.
 * initWidget asks the presenter for the order details, and the success callback fills the goods
 * and address views and stores the entity that the deliver button requires. Two tabs switch
 * between shipping through a logistics company, which needs a picked company and a tracking
 * number, and shipping without one. The company list is fetched when the logistics field is
 * tapped. The picked name is later matched back to its key before the presenter sends the
 * delivery.
 */
package com.team.jufou.ui.activity.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.DeliverContract;
import com.team.jufou.entity.LogisticsEntity;
import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.presenter.DeliverPresenter;
import com.team.jufou.ui.widget.SinglePickerDialog;
import com.team.jufou.utils.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class DeliverActivity extends BaseActivity<DeliverPresenter> implements
        DeliverContract.IDeliverView {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.isNew)
    TextView isNew;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.logistics_deliver)
    TextView logisticsDeliver;
    @BindView(R.id.not_logistics)
    TextView notLogistics;
    @BindView(R.id.logistics)
    TextView logistics;
    @BindView(R.id.logistics_code)
    EditText logisticsCode;
    @BindView(R.id.lay_logistics)
    LinearLayout layLogistics;

    /**
     * True for the logistics tab, which is the starting mode. On deliver it chooses between
     * doDeliveryLogistics and doDelivery.
     */
    private boolean isLogistics = true;
    /**
     * Display names shown in the picker. The list is rebuilt from logisticsEntity each time a
     * company list arrives.
     */
    private List<String> logisticsNames = new ArrayList<>();
    /**
     * Stays null until the order details load, and deliver taps are ignored until then.
     */
    private OrderDetailsEntity orderDetailsEntity;
    private String orderNo;
    /**
     * First entry of the last fetched list. Its children map display names to the keys passed to
     * the presenter.
     */
    private LogisticsEntity logisticsEntity;

    @Override
    public DeliverPresenter initPresenter() {
        return new DeliverPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        orderNo = getIntent().getStringExtra("orderNo");
        getPresenter().doGetOrderDetails(orderNo);
    }

    @Override
    public int getResId() {
        return R.layout.activity_deliver;
    }

    @OnClick({R.id.logistics_deliver, R.id.not_logistics, R.id.scan, R.id.deliver, R.id.logistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logistics_deliver:
                // Tab styling is swapped by hand. The active tab gets white text on the accent
                // colour, and the other gets black text on white.
                logisticsDeliver.setTextColor(getResources().getColor(R.color.white));
                logisticsDeliver.setBackgroundResource(R.color.colorAccent);
                notLogistics.setTextColor(getResources().getColor(R.color.text_black));
                notLogistics.setBackgroundResource(R.color.white);
                layLogistics.setVisibility(View.VISIBLE);
                isLogistics = true;
                break;
            case R.id.not_logistics:
                logisticsDeliver.setTextColor(getResources().getColor(R.color.text_black));
                logisticsDeliver.setBackgroundResource(R.color.white);
                notLogistics.setTextColor(getResources().getColor(R.color.white));
                notLogistics.setBackgroundResource(R.color.colorAccent);
                // Hiding the logistics inputs does not clear them. Only isLogistics decides which
                // presenter call runs.
                layLogistics.setVisibility(View.GONE);
                isLogistics = false;
                break;
            case R.id.deliver:
                if (orderDetailsEntity == null) {
                    return;
                }
                // In logistics mode, both the picked company text and the tracking number must be
                // non-empty. Each failure shows its own toast and sends nothing.
                if (isLogistics) {
                    if (TextUtils.isEmpty(logistics.getText().toString())) {
                        toast("请选择物流");
                        return;
                    }
                    if (TextUtils.isEmpty(logisticsCode.getText().toString())) {
                        toast("请输入物流单号");
                        return;
                    }
                    // look up the key of the selected logistics company
                    String key = "";
                    // The loop does not stop at a match, so if names repeat, the last matching
                    // child's key wins. If nothing matches, key stays empty.
                    for (int i = 0; i < logisticsEntity.children.size(); i++) {
                        if (TextUtils.equals(logisticsEntity.children.get(i).name, logistics.getText().toString())) {
                            key = logisticsEntity.children.get(i).key;
                        }
                    }
                    // An empty key means the displayed name is not in the current list, so the
                    // user is asked to pick again.
                    if (TextUtils.isEmpty(key)) {
                        toast("物流信息出错，请重新选择物流");
                        return;
                    }
                    // Both delivery paths send the order id from orderVo, not the orderNo the
                    // screen was opened with.
                    getPresenter().doDeliveryLogistics(orderDetailsEntity.orderVo.id, key, logisticsCode.getText().toString());
                } else {
                    getPresenter().doDelivery(orderDetailsEntity.orderVo.id);
                }
                break;
            case R.id.logistics:
                // The list is fetched on every tap. The picker opens from onGetLogisticsSuccess
                // once the list arrives.
                getPresenter().doGetLogistics();
                break;
        }
    }

    @Override
    public void onGetOrderDetailsSuccess(OrderDetailsEntity data) {
        orderDetailsEntity = data;
        ImageLoaderUtil.loadImageRound(this, data.orderVo.orderGoods.firstImg, header);
        name.setText(data.orderVo.orderGoods.goodsName);
        // The price is the ¥ sign followed by realPayPrice unchanged; for example, 25.5 is shown
        // as ¥25.5.
        price.setText("¥" + data.orderVo.realPayPrice);
        isNew.setVisibility(data.orderVo.orderGoods.isNew ? View.VISIBLE : View.GONE);
        receiveName.setText(data.orderAddress.name);
        receivePhone.setText(data.orderAddress.mobile);
        // The address parts are joined with no separator. For example, province A, city B, area C
        // and street D become ABCD.
        receiveAddress.setText(data.orderAddress.provinceName + data.orderAddress.cityName + data.orderAddress.areaName + data.orderAddress.address);
    }

    @Override
    public void onGetDeliverySuccess() {
        toast("发货成功");
        finish();
    }

    @Override
    public void onGetLogisticsSuccess(List<LogisticsEntity> datas) {
        // Only the first group in the response is used. Its children supply both the picker names
        // and, later, the keys used on deliver.
        logisticsEntity = datas.get(0);
        logisticsNames.clear();
        for (int i = 0; i < logisticsEntity.children.size(); i++) {
            logisticsNames.add(logisticsEntity.children.get(i).name);
        }

        // The picker starts on the current text, so reopening it keeps the earlier pick. The
        // chosen name is written into the logistics view, which deliver later matches against the
        // children.
        new SinglePickerDialog(this).show("请选择物流", logisticsNames, logistics.getText().toString(), s -> logistics.setText(s));
    }
}
