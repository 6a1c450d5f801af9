/*
 * Base fragment that inflates getResId in onCreateView and then, in onViewCreated, binds views,
 * builds the presenter through initPresenter, and runs initWidget, which calls loadData. Like
 * BaseActivity it implements IBaseView, but most result callbacks are empty hooks for subclasses,
 * and it reports network errors as handled. Session-error dialogs end the IM client and finish
 * tracked activities. Activity launches are throttled by one shared timestamp, and onDestroyView
 * closes the dialog and releases the stored binding.
 */
package com.team.jufou.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.BasePresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.widget.MSDialogManager;
import com.team.jufou.ui.widget.ProgressDialog;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;
import java.util.Objects;

public abstract class BaseFragment<T> extends Fragment implements IBaseView {

    public View mView;

    private ProgressDialog progressDialog;
    private T presenter;
    private Unbinder unbinder;
    private long time;

    public abstract int getResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // against the container.
        mView = inflater.inflate(getResId(), null);
        return mView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound twice, here and in initializate; only the second binding's Unbinder is
        // kept and released in onDestroyView.
        ButterKnife.bind(this, mView);
        initializate();
        initWidget();


    }

    public void initializate() {
        this.presenter=  (T) initPresenter();

        if (presenter!=null){
            ((IBasePresenter)presenter).onCreate(this);
            ((IBasePresenter)presenter).setBaseView( this);
        }
        unbinder = ButterKnife.bind(this, getView());
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        // Relies on initializate having run from onViewCreated; without it unbinder is null and
        // this call throws.
        unbinder.unbind();
        super.onDestroyView();
    }


    public IBasePresenter initPresenter() {
        return new  BasePresenter<>(this);
    }

    public T  getPresenter() {
        return presenter;
    }

    public void initWidget() {
        loadData();
    }

    protected void toast(String size) {
        Toast.makeText(MApplication.context, size, Toast.LENGTH_SHORT).show();
    }

    public View getEmptyRoot() {
        return this.getView();
    }

    /**
     * A null or empty list calls empty(), anything else calls onSuccess(); both are hooks that do
     * nothing here.
     */
    public <M> void checkEmpty(List<M> list) {
        if (list == null || list.size() == 0) {
            empty();
        } else {
            onSuccess();
        }
    }


    @Override
    public void showProgress(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.show(msg);
        } else {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.show(msg);
        }
    }

    @Override
    public void showLoading() {
        showProgress("");
    }


    @Override
    public void dismissLoading() {
        dismissProgress();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(String string) {
    }

    @Override
    public void onFailure(String uri, int statusCode) {
    }

    @Override
    public boolean onNetWorkError() {
        // Returns true here, while BaseActivity returns false for the same check.
        return true;
    }

    @Override
    public boolean onWiFiError() {
        return false;
    }



    public void empty() {
    }

    public void dismissProgress() {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String msg, int length) {
        Toast.makeText(MApplication.context, msg, length).show();
    }


    @Override
    public void onTokenError(String msg) {
        final MSDialogManager manager = MSDialogManager.newInstance();
        manager.showDialog(getActivity(), msg, "", "确定", () -> {
            IMSClientBootstrap.getInstance().close();
            // requireNonNull throws if the fragment has been detached by the time the dialog is
            // confirmed.
            JPushInterface.cleanTags(Objects.requireNonNull(getActivity()), 0);
            LocalConfig.getInstance().setLogin(false);
            LocalConfig.getInstance().setUserInfo("");
            LocalConfig.getInstance().setToken("");
            MApplication.finishActivity();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        });
    }


    @Override
    public void onDefendError(String msg) {
        final MSDialogManager manager = MSDialogManager.newInstance();
        manager.showDialog(getActivity(), msg, "", "知道了", () -> {
            IMSClientBootstrap.getInstance().close();
            JPushInterface.cleanTags(MApplication.context, 0);
            MApplication.finishActivity();
        });
    }

    @Override
    public void post(Runnable runnable) {
        // Throws NullPointerException instead of posting when the fragment is not attached to an
        // activity.
        Objects.requireNonNull(getActivity()).runOnUiThread(runnable);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Both launch methods share time, which starts at 0. A launch at 10000 ms goes through,
        // one at 10300 is dropped silently since only 300 ms passed, and one at 10600 goes
        // through.
        if (System.currentTimeMillis() - time > 500) {
            time = System.currentTimeMillis();
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        if (System.currentTimeMillis() - time > 500) {
            time = System.currentTimeMillis();
            super.startActivity(intent);
        }
    }

    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
