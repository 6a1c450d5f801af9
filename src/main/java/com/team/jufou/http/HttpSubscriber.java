/*
 * Base Rx subscriber for responses wrapped in HttpDataEntity: onNext treats status 0 as success
 * and passes data to onSuccess, and any other status goes to onError(message, status). That method
 * runs the subclass hook onFailure and then onInterceptFailure, toasting the message only if
 * neither reports it handled. Thrown errors are sorted into network failures and data errors, and
 * view calls are mostly guarded by isAvailable so a destroyed presenter's view is left alone. A
 * non-empty title shows a progress dialog on start, which onNext and onError dismiss.
 */
package com.team.jufou.http;

import android.text.TextUtils;
import android.widget.Toast;

import com.team.jufou.base.IBaseView;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.presenter.BasePresenter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class HttpSubscriber<R, T extends HttpDataEntity<R>> extends Subscriber<T> {
    /**
     * Status codes recognised by onInterceptFailure; ERROR_COMMON also marks local data errors.
     */
    public static final int ERROR_COMMON = -1;
    public static final int ERROR_TOKEN = 1;
    public static final int ERROR_DEFEND = 2;
    public static final int ERROR_ALERT = 30000;
    private BasePresenter basePresenter;
    private IBaseView iBaseView;
    private String title = "";

    /**
     * Reads the view from presenter at once, so presenter must not be null here, unlike the titled
     * constructor.
     */
    public HttpSubscriber(BasePresenter presenter) {
        this.basePresenter = presenter;
        this.iBaseView = presenter.getBaseView();
    }

    public HttpSubscriber(BasePresenter presenter, String title) {
        this.iBaseView = presenter != null ? presenter.getBaseView() : null;
        this.basePresenter = presenter;
        this.title = title;
    }

    @Override
    public void onCompleted() {

    }

    public void onStart() {
        super.onStart();
        if (isAvailable() && !TextUtils.isEmpty(title)) {
            showProgressDialog();
        }
    }

    public boolean onFailure(String message, int code) {
        return false;
    }

    /**
     * Timeout, connection, unknown-host, HTTP and NullPointerException errors count as network
     * failures; anything else becomes a data error with ERROR_COMMON, which onInterceptFailure
     * toasts.
     */
    public void onError(Throwable e) {
        e.printStackTrace();
        dismissProgressDialog();
        if (e instanceof TimeoutException) {
            stopFinalizerWatchdog();
        }
        if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof HttpException
                || e instanceof UnknownHostException || e instanceof NullPointerException) {
            onNetWorkError();
        } else {
            this.onError("数据错误", ERROR_COMMON);
        }


    }

    public void dismissProgressDialog() {
        if (isAvailable()) {
            iBaseView.dismissProgress();
        }
    }

    public void showProgressDialog() {
        try {
            if (isAvailable() && !TextUtils.isEmpty(title)) {
                iBaseView.showProgress(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onCancel() {
        if (!isUnsubscribed()) {

            this.unsubscribe();
        }
    }

    public void onWiFiError() {
        iBaseView.onWiFiError();
        onCancel();
    }

    /**
     * Reports code 500, which falls to the default branch of onInterceptFailure: the view's
     * onError receives the message and, since that branch returns false, it is toasted unless
     * onFailure returned true.
     */
    public void onNetWorkError() {
        if (isAvailable() && !iBaseView.onNetWorkError()) {
            iBaseView.showToast("网络请求失败，请稍后再试！", Toast.LENGTH_SHORT);
        }
        this.onError("网络请求失败，请稍后再试！", 500);
    }


    // Stops the finalizer watchdog so a slow finalizer does not crash the app with a TimeoutException
    public void stopFinalizerWatchdog() {
        try {
            // Reflects on a platform-internal daemon class; any failure is only printed, so the
            // call is best effort.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object object = field.get(null);
            method.invoke(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True only while a view and presenter exist and the presenter is not destroyed.
     */
    private boolean isAvailable() {
        return (iBaseView != null && basePresenter != null && !basePresenter.isDestroy());
    }


    @Override
    public void onNext(T dataWrapper) {
        dismissProgressDialog();
        try {
            if (dataWrapper == null) {
                showToast("数据错误");
                return;
            }

            if (dataWrapper.status == 0) {

                onSuccess(dataWrapper.data);
            } else {
                onError(dataWrapper.message, dataWrapper.status);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both hooks always run because their results are taken before the check, so
     * onInterceptFailure's view callbacks fire even when onFailure returns true.
     */
    public void onError(String msg, int code) {
        boolean isOk = onFailure(msg, code);
        boolean isIntercept = onInterceptFailure(msg, code);
        if (isOk || isIntercept) {
            return;
        }
        showToast(msg);
    }

    /**
     * The base version reacts only to ArrayList data: a non-empty list goes to onGetListSuccess,
     * an empty one shows the view's empty state; other data types need an override.
     */
    public void onSuccess(R data) {
        if (data != null && data instanceof ArrayList) {
            if (((ArrayList) data).size() > 0) {
                onGetListSuccess(data);
            } else {
                onGetListNo();
            }
        }
    }


    public void onGetListNo() {
        if (isAvailable()) {
            iBaseView.empty();
        }
    }

    public void onGetListSuccess(R data) {

    }

    /**
     * Returns true for ERROR_COMMON, ERROR_TOKEN, ERROR_DEFEND and ERROR_ALERT so the caller adds
     * no toast; any other code goes to the view's onError and returns false.
     */
    public boolean onInterceptFailure(String msg, int code) {
        switch (code) {
            case ERROR_COMMON:
                showToast(msg);
                return true;
            case ERROR_TOKEN:
                if (isAvailable()) {
                    iBaseView.onTokenError(msg);
                }
                return true;
            case ERROR_DEFEND:
                if (isAvailable()) {
                    iBaseView.onDefendError(msg);
                }
                return true;
            case ERROR_ALERT:
                iBaseView.onFailure(msg, code);
                return true;
            default:
                if (isAvailable()) {
                    iBaseView.onError(msg);
                }
                return false;
        }
    }

    public void showToast(String msg) {
        if (isAvailable()) {
            iBaseView.showToast(msg);
        }
    }
}
