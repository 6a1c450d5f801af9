/*
 * Runs the payment of one order. getPayList hides the keyboard, fetches the balance and payment
 * methods, and opens the pay-password dialog or the payment-method window depending on whether the
 * balance covers the price. From there the flow reaches a balance payment, a bank card payment or
 * an Alipay page. Every request goes through request, which works on the io scheduler, delivers on
 * the main thread and passes on only responses with status 0. Card and balance successes reach the
 * PayClickListener as paySuccess, and every network or server error as payFails.
 */
package com.team.jufou.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.PayListEntity;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.PaymentModel;
import com.team.jufou.ui.activity.market.BankPayActivity;
import com.team.jufou.ui.widget.PayTypePopWindow;
import com.team.jufou.ui.widget.PwdPopDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单支付（红包、转账、商品订单）：零钱余额支付调用 /app/trade/pay/dealPay，银行卡支付调用 dealBankCardPay，
 * 支付宝打开 aliPayH5 返回的支付页（BankPayActivity），与确认订单页相同。
 */
public class PaymentManager {

    private final Activity activity;
    private final String price;
    private final String orderNo;
    private final Window window;
    private final View view;
    /**
     * When no listener is set, paid and fail do nothing with the result.
     */
    private PayClickListener payClickListener;

    /**
     * @param price   支付金额
     * @param orderNo 订单号
     * @param window  弹出支付方式时所在的窗口
     * @param view    弹出支付方式时的锚点，支付前收起它的软键盘
     * @param isSelf  商品是否自提（余额支付不需要）
     * @param type    订单类型：2 商品 3 群红包 4 单人红包 5 转账（余额支付不需要）
     */
    public PaymentManager(Activity activity, String price, String orderNo, Window window, View view,
                          boolean isSelf, int type) {
        this.activity = activity;
        this.price = price;
        this.orderNo = orderNo;
        this.window = window;
        this.view = view;
    }

    public void setPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    /**
     * 获取零钱余额与支付方式，余额足够时弹出支付密码框，否则弹出支付方式选择
     */
    public void getPayList() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        request(HttpProxy.getInstance().create(PaymentModel.class).getPayList(), payList -> {
            if (toDouble(payList.balance) >= toDouble(price)) {
                showPwd(payList);
            } else {
                showPayType(payList);
            }
        });
    }

    private void showPwd(PayListEntity payList) {
        PwdPopDialog dialog = new PwdPopDialog(activity);
        // The password entered in the dialog starts the balance payment, and its resulting order
        // is passed to paid.
        dialog.setOnCodeClickListener(pwd -> request(
                HttpProxy.getInstance().create(PaymentModel.class).payBalance(orderNo, pwd), this::paid));
        // 点击“钱包(余额)”更换支付方式
        dialog.setOnChangeClickListener(() -> showPayType(payList));
        dialog.show(price, payList.balance);
    }

    private void showPayType(PayListEntity payList) {
        PayTypePopWindow popWindow = new PayTypePopWindow(activity);
        popWindow.setOnDialogClickListener((type, bank) -> {
            // Choice 1 goes back to the balance password dialog.
            if (type == 1) {
                showPwd(payList);
            } else if (type == 2) {//银行卡支付
                PwdPopDialog dialog = new PwdPopDialog(activity);
                // The card id is turned into a string and sent together with the password and the
                // order number.
                dialog.setOnCodeClickListener(pwd -> request(HttpProxy.getInstance().create(PaymentModel.class)
                        .dealBankCardPay(orderNo, pwd, "" + bank.id), this::paid));
                dialog.show(price);
            } else if (type == 4) {//支付宝支付
                // The data in a successful aliPayH5 response is the page handed to BankPayActivity
                // under "html", with payType 0 and the order number under "ordereNo"; this branch
                // never calls paid.
                request(HttpProxy.getInstance().create(PaymentModel.class).aliPayH5(orderNo), url -> {
                    Intent intent = new Intent(activity, BankPayActivity.class);
                    intent.putExtra("html", url);
                    intent.putExtra("payType", 0);
                    intent.putExtra("ordereNo", orderNo);
                    activity.startActivity(intent);
                });
            }
        });
        // The balance-covers-price flag is computed the same way as in getPayList.
        popWindow.show(view, window, payList, toDouble(payList.balance) >= toDouble(price), false);
    }

    private <T> void request(Observable<HttpDataEntity<T>> observable, OnData<T> onData) {
        // Work and unsubscription run on io, and results arrive on the main thread so that
        // callbacks can open dialogs and start activities.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<T>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing failures are all reported with one fixed message.
                        e.printStackTrace();
                        fail("网络请求失败，请稍后再试！");
                    }

                    @Override
                    public void onNext(HttpDataEntity<T> entity) {
                        // Status 0 counts as success. Any other status passes the server's message
                        // to payFails, and a null entity is reported as "数据错误".
                        if (entity != null && entity.status == 0) {
                            onData.onData(entity.data);
                        } else {
                            fail(entity == null ? "数据错误" : entity.message);
                        }
                    }
                });
    }

    private void paid(OrderEntity order) {
        if (payClickListener != null) {
            payClickListener.paySuccess(order);
        }
    }

    private void fail(String message) {
        if (payClickListener != null) {
            payClickListener.payFails(message);
        }
    }

    /**
     * Null, blank or non-numeric strings yield 0, because every exception from parseDouble is
     * caught.
     */
    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Receives the unwrapped data of a successful response.
     */
    private interface OnData<T> {
        void onData(T data);
    }

    public interface PayClickListener {
        void paySuccess(OrderEntity orderEntity);

        void payFails(String errMsg);
    }
}
