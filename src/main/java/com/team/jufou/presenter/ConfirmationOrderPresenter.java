/*
 * Backs an order-confirmation and payment screen, wrapping each server call in its own request.
 * The calls cover creating an order, reading addresses, balance and payment options, checking
 * friendship with a user, and several payment paths: balance with password, bank card with a code,
 * bank-card order and pay, and an Alipay H5 request. The presenter keeps no state, so values that
 * link steps, such as the String returned by doCreateOrder, come back through view callbacks and
 * must be passed in again by the caller. Calls go through four Retrofit interfaces, run on the io
 * scheduler and report on the Android main thread.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.ConfirmationOrderContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.GoodsDetailsEntity;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.GoodsDetailsModel;
import com.team.jufou.model.MyAddressModel;
import com.team.jufou.model.OpenWalletModel;
import com.team.jufou.model.PaymentModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmationOrderPresenter extends HttpPresenter<ConfirmationOrderContract.IConfirmationOrderView> implements ConfirmationOrderContract.IConfirmationOrderPresenter{

    public ConfirmationOrderPresenter(ConfirmationOrderContract.IConfirmationOrderView view) {
        super(view);
    }

    @Override
    public void doCreateOrder(int goodId, String addrId) {
        getRetrofit().create(GoodsDetailsModel.class).createOrder(goodId,addrId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The server's String result is handed to the view unchanged. Later calls
                        // such as doPayBalance or aliPayH5 take an orderId that the caller must
                        // supply itself.
                        getView().onCreateOrderSuccess(entity);
                    }

                    // As in every method of this presenter, failure only delegates to
                    // HttpSubscriber, and the view gets no callback of its own.
                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void doPayBalance(String orderId, String password) {
        // orderId and password are forwarded to the server as given. The resulting OrderEntity
        // goes to onPayBalanceSuccess.
        getRetrofit().create(GoodsDetailsModel.class).doPayBalance(orderId,password).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderEntity, HttpDataEntity<OrderEntity>>(this) {
                    @Override
                    public void onSuccess(OrderEntity entity) {
                        super.onSuccess(entity);
                        getView().onPayBalanceSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void getMyAddress() {
        // Addresses come from MyAddressModel, not GoodsDetailsModel. The whole list is passed on
        // without choosing a default.
        getRetrofit().create(MyAddressModel.class).getMyAddress().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AddressEntity>, HttpDataEntity<List<AddressEntity>>>(this) {
                    @Override
                    public void onSuccess(List<AddressEntity> entity) {
                        super.onSuccess(entity);
                        getView().onGetAddressSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void isFriend(long userId,GoodsDetailsEntity goodsDetailsEntity) {
        getRetrofit().create(GoodsDetailsModel.class).isFriend(userId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Boolean, HttpDataEntity<Boolean>>(this) {
                    @Override
                    public void onSuccess(Boolean entity) {
                        super.onSuccess(entity);
                        // goodsDetailsEntity is never sent to the server. The callback captures it
                        // and returns it next to the Boolean result, so the view does not have to
                        // hold it during the request.
                        getView().onIsFriendSuccess(entity,goodsDetailsEntity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void getPayList() {
        // Payment options arrive as a single PayListEntity and are forwarded as-is.
        getRetrofit().create(GoodsDetailsModel.class).getPayList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<PayListEntity, HttpDataEntity<PayListEntity>>(this) {
                    @Override
                    public void onSuccess(PayListEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetPayListSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void doGetBalance() {
        // The balance is read through OpenWalletModel, the only call in this presenter that uses
        // that interface.
        getRetrofit().create(OpenWalletModel.class).getBalance().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<BalanceEntity, HttpDataEntity<BalanceEntity>>(this) {
                    @Override
                    public void onSuccess(BalanceEntity entity) {
                        super.onSuccess(entity);
                        getView().onGetBalanceSuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void sendBankMsg(String bankCardId) {
        getRetrofit().create(GoodsDetailsModel.class).sendBankMsg(bankCardId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The response body is discarded, and the view learns only that the
                        // request succeeded. dealBankCardPay takes the same bankCardId plus a
                        // code.
                        getView().onSendBankMsgSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void dealBankCardPay(String orderId,String bankCardId,String code) {
        // This goes through PaymentModel rather than GoodsDetailsModel. All three arguments are
        // forwarded unchanged, and the OrderEntity result goes to onDealBankCardPaySuccess.
        getRetrofit().create(PaymentModel.class).dealBankCardPay(orderId,bankCardId,code).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<OrderEntity, HttpDataEntity<OrderEntity>>(this) {
                    @Override
                    public void onSuccess(OrderEntity entity) {
                        super.onSuccess(entity);
                        getView().onDealBankCardPaySuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void createBankCardOrder(String bankCardId, int goodsId) {
        // Takes the card id first and the goods id second, the reverse of doCreateOrder's
        // goods-first order. The String result is dropped, so no value from this call reaches the
        // view.
        getRetrofit().create(GoodsDetailsModel.class).createBankCardOrder(bankCardId,goodsId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onCreateBankCardOrderSuccess();
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void bankCardPay(String orderId, String bankCardId, int addrId) {
        // addrId is an int here, while doCreateOrder takes its address id as a String. The String
        // result is passed to onBankCardPaySuccess.
        getRetrofit().create(GoodsDetailsModel.class).bankCardPay(orderId,bankCardId,addrId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        getView().onBankCardPaySuccess(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }

    @Override
    public void aliPayH5(String orderId) {
        getRetrofit().create(PaymentModel.class).aliPayH5(orderId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<String, HttpDataEntity<String>>(this) {
                    @Override
                    public void onSuccess(String entity) {
                        super.onSuccess(entity);
                        // The String result from PaymentModel.aliPayH5 goes to the view unchanged;
                        // nothing is parsed here.
                        getView().onAliPayH5Success(entity);
                    }

                    @Override
                    public boolean onFailure(String errorInfo, int showType) {
                        return super.onFailure(errorInfo, showType);
                    }
                });
    }
}
