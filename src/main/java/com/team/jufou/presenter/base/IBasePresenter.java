/*
 * Declares a presenter's page hooks: attaching the view, an onCreate for a plain, Activity or
 * Fragment host, onDestroy with its isDestroy check, and the Context.
 */
package com.team.jufou.presenter.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.team.jufou.base.IBaseView;

/**
 * 功能：Presenter 的生命周期接口，BaseActivity / BaseFragment 创建页面时调用
 */
public interface IBasePresenter {

    void setBaseView(IBaseView baseView);

    boolean isDestroy();

    void onCreate();

    void onCreate(Activity activity);

    void onCreate(Fragment fragment);

    void onDestroy();

    Context getContext();
}
