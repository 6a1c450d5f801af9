/*
 * Base presenter for network-backed screens; it holds the Retrofit instance that subclasses build
 * their services from.
 */
package com.team.jufou.presenter;

import com.team.jufou.http.HttpProxy;
import com.team.jufou.presenter.base.IHttpPresenter;

import retrofit2.Retrofit;

/**
 * 支持网络请求的基类
 **/

public class HttpPresenter<T> extends BasePresenter<T> implements IHttpPresenter {

    public Retrofit retrofit;

    public HttpPresenter(T view) {
        super(view);
        // useCache runs inside this constructor, so an override is called before the subclass's
        // own fields are set and must not depend on them.
        if (useCache()) {
            retrofit = HttpProxy.getInstance().getRetrofit();
        } else {
            retrofit = HttpProxy.newInstance(false).getRetrofit();
        }
    }

    /**
     * 是否支持客户端缓存,默认为true，支持,重写此方法返回false，不支持缓存
     */
    public boolean useCache() {
        return true;
    }

    /**
     * 获取网络请求
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 请求失败，空方法，不抽象
     */
    @Override
    public void onError() {

    }
}
