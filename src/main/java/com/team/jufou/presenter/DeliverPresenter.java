/*
 * Drives order-shipping requests: loading an order's details, loading a list of logistics entries,
 * and marking an order delivered, either plainly or with a logistics company and id. Every method
 * builds a DeliverModel Retrofit service and runs the call on the io scheduler. It observes the
 * reply on the Android main thread and hands the HttpDataEntity-wrapped reply to an HttpSubscriber
 * bound to this presenter. On success each handler calls the base onSuccess and then one view
 * callback; on failure it returns whatever the base onFailure returns. The presenter holds no
 * state of its own, so each call stands alone and the calls may come in any order.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.DeliverContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.LogisticsEntity;
import com.team.jufou.entity.OrderDetailsEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.DeliverModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeliverPresenter extends HttpPresenter<DeliverContract.IDeliverView> implements DeliverContract.IDeliverPresenter {

    public DeliverPresenter(DeliverContract.IDeliverView view) {
        super(view);
    }

    @Override
    public void doGetOrderDetails(String outTradeNo) {
        // The order lookup is keyed by outTradeNo, while the two delivery calls below take payNo,
        // so callers must pass the matching identifier for each.
        getRetrofit().create(DeliverModel.class)
                .getOrderDetails(outTradeNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderDetailsEntity, HttpDataEntity<OrderDetailsEntity>>(this) {
                    @Override
                    public void onSuccess(OrderDetailsEntity orderDetailsEntity) {
                        super.onSuccess(orderDetailsEntity);
                        getView().onGetOrderDetailsSuccess(orderDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    /**
     * Plain delivery and logistics delivery both end in onGetDeliverySuccess, so the view cannot
     * tell from the callback which of the two requests completed.
     */
    @Override
    public void doDelivery(String payNo) {
        getRetrofit().create(DeliverModel.class)
                .delivery(payNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onGetDeliverySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doDeliveryLogistics(String payNo, String logisticsCompany, String logisticsId) {
        // logisticsCompany and logisticsId are forwarded to the model untouched, and no null or
        // empty check is made here.
        getRetrofit().create(DeliverModel.class)
                .deliveryLogistics(payNo, logisticsCompany, logisticsId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        getView().onGetDeliverySuccess();
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }

    @Override
    public void doGetLogistics() {
        // The fixed argument "logisticsCompany" is sent on every call. The method takes no
        // parameters, so each call makes the same query.
        getRetrofit().create(DeliverModel.class)
                .getLogistics("logisticsCompany")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<LogisticsEntity>, HttpDataEntity<List<LogisticsEntity>>>(this) {
                    @Override
                    public void onSuccess(List<LogisticsEntity> data) {
                        super.onSuccess(data);
                        // The list arrives as parsed by the base subscriber and reaches the view
                        // as is, with no filtering or sorting.
                        getView().onGetLogisticsSuccess(data);
                    }

                    @Override
                    public boolean onFailure(String message, int code) {
                        return super.onFailure(message, code);
                    }
                });
    }
}
