/*
 * Contract a screen implements so presenters can show or hide loading, report success, failure,
 * empty or session errors, show toasts, and post work to the UI thread.
 */
package com.team.jufou.base;

import android.content.Context;

public interface IBaseView{


    void showProgress(String msg);

    void showLoading();

    void dismissLoading();

    void onSuccess();

    void onError(String string);

    void onFailure(String uri, int statusCode);

    boolean onNetWorkError();

    boolean onWiFiError();

    Context getContext();

    void dismissProgress();

    void showToast(String msg);

    void showToast(String msg, int length);

    void onTokenError(String msg);

    void onDefendError(String msg);

    void post(Runnable runnable);

    void empty();
}
