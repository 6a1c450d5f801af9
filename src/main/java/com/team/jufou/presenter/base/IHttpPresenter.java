package com.team.jufou.presenter.base;

/**
 * 功能：支持网络请求的 Presenter 接口
 */
public interface IHttpPresenter extends IBasePresenter {

    /**
     * 请求失败
     */
    void onError();
}
