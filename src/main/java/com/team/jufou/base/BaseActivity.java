/*
 * Base activity that builds its screen in a fixed order: the layout from getResId, registration
 * with MApplication, optional EventBus registration, a light status bar, then ButterKnife binding,
 * presenter creation and loadData, and finally the toolbar. It implements IBaseView, so presenters
 * drive one reusable progress dialog, toasts on the application context, and session-error dialogs
 * that close the IM client and clear push tags. The network observer is attached only between
 * onResume and onPause, and onDestroy undoes registration, the dialog, EventBus and the presenter.
 */
package com.team.jufou.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.team.jufou.R;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.BasePresenter;
import com.team.jufou.presenter.base.IBasePresenter;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.widget.MSDialogManager;
import com.team.jufou.ui.widget.ProgressDialog;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetStateChangeObserver;
import com.team.jufou.utils.network.NetStateChangeReceiver;
import com.team.jufou.utils.network.NetworkType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T> extends AppCompatActivity implements IBaseView, NetStateChangeObserver {
    /**
     * Reused while it is showing; otherwise showProgress replaces it with a new one, and onDestroy
     * sets it to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Set by initWidget from initPresenter through an unchecked cast to T, so an override must
     * return an object of T's type or code using getPresenter fails.
     */
    private T presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initWidget, since ButterKnife and the toolbar lookups
        // search this content view.
        setContentView(getResId());
        if (getApplication() instanceof MApplication) {
            MApplication.addActivity(this);
        }
        // The unregister call in onDestroy uses isRegisterEvent again, so an override must return
        // the same value both times.
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        if (isStatusBarDarkMode()) {
            StatusBarUtil.setColor(this, Color.WHITE, 0);
            StatusBarUtil.setLightMode(this);
        }

        // Exceptions here are only printed, so a failure in binding or presenter setup leaves the
        // activity open without loadData or the toolbar.
        try {
            initWidget();
            initToolBar();
        } catch (Exception e) {
            e. printStackTrace();
        }

    }

    private void initToolBar() {

        // Skipped when the layout has no R.id.toolbar; when present, its back arrow finishes this
        // activity.
        if (findViewById(R.id.toolbar)!=null){
            Toolbar toolbar= findViewById(R.id.toolbar);
            //替换原来的actionBar
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                //图标
                toolbar.setNavigationIcon(R.mipmap.ic_back);
//则在toolbar初始化完毕之后执行
                toolbar.setNavigationOnClickListener(v -> finish());
            }
        }
        // The default title display is turned off above, so the activity title is copied into
        // toolbar_title when the layout has one.
        if (findViewById(R.id.toolbar_title)!=null){
            TextView toolbarTitle=findViewById(R.id.toolbar_title);
            toolbarTitle.setText(getTitle());
        }
    }

    /**
     * 是否需要注册eventbus，并在activity销毁时注销
     * 默认不需要
     *
     * @return 是否需要
     */
    public boolean isRegisterEvent() {
        return false;
    }

    public abstract int getResId();


    public IBasePresenter initPresenter() {
        return new BasePresenter<>(this);
    }

    public T getPresenter() {
        return presenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void initWidget() {
        ButterKnife.bind(this);
        // Views are bound before the presenter exists, and loadData runs last, after the presenter
        // has received onCreate and setBaseView.
        presenter= (T) initPresenter();
        if (presenter!=null){
            ((IBasePresenter)presenter).onCreate(this);
            ((IBasePresenter)presenter).setBaseView(this);
        }
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so network toasts appear only while this activity is
        // in the foreground.
        NetStateChangeReceiver.registerObserver(this);

    }


    public void toast(String sting) {
        Toast.makeText(MApplication.context, sting, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String msg) {
        // A dialog that is already showing just gets the new message; otherwise a fresh dialog is
        // created against this activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.show(msg);
        } else {
            progressDialog = new ProgressDialog(this);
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

    public void showProgress() {
        showProgress("");
    }

    @Override
    public void onSuccess() {
        dismiss();
    }

    @Override
    public void onError(String string) {

    }

    @Override
    public void onFailure(String uri, int statusCode) {
        dismiss();
    }

    @Override
    public boolean onNetWorkError() {
        return false;
    }

    @Override
    public boolean onWiFiError() {
        return false;
    }

    @Override
    public Context getContext() {
        // Returns the application context, not this activity, so it cannot host dialogs.
        return this.getApplicationContext();
    }

    @Override
    public void dismissProgress() {
        dismiss();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(MApplication.context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showToast(String msg, int length) {
        Toast.makeText(MApplication.context, msg, length).show();
    }

    @Override
    public void onNetDisconnected() {
        toast("当前无可用网络，请检查网路后重试！");
    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        toast("网络已连接"+networkType.toString());
    }


    @Override
    public void onTokenError(String msg) {

        final MSDialogManager manager = MSDialogManager.newInstance();
        // On confirm, the IM connection closes, push tags are cleared, the stored login flag, user
        // info and token are emptied, every activity tracked by MApplication is finished, and
        // LoginActivity starts.
        manager.showDialog(this, msg, "", "确定", () -> {

            IMSClientBootstrap.getInstance().close();
            JPushInterface.cleanTags(this, 0);
            LocalConfig.getInstance().setLogin(false);
            LocalConfig.getInstance().setUserInfo("");
            LocalConfig.getInstance().setToken("");
            MApplication.finishActivity();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        });

    }


    @Override
    public void onDefendError(String msg) {
        final MSDialogManager manager = MSDialogManager.newInstance();
        // Unlike onTokenError, the stored login data stays and no login screen is opened.
        manager.showDialog(this, msg, "", "知道了", () -> {
            MApplication.finishActivity();
            IMSClientBootstrap.getInstance().close();
            JPushInterface.cleanTags(MApplication.context, 0);
        });
    }

    @Override
    public void empty() {

    }

    @Override
    public void post(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void dismiss() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    public void loadData() {

    }

    /**
     * 是否需要隐藏键盘
     *
     * @return 是否需要
     */
    public boolean isNeedHideInput() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Keyboard hiding is decided only on ACTION_DOWN; other events go straight to the window
        // and, if it does not consume them, to onTouchEvent.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // hindInput only runs with an EditText, because isShouldHideInput returns false for
            // any other focused view or for null.
            if (isShouldHideInput(view, motionEvent) && isNeedHideInput()) {
                hindInput(view);
            }
            return super.dispatchTouchEvent(motionEvent);
        }

        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }

        return onTouchEvent(motionEvent);
    }

    /**
     * 隐藏键盘
     *
     * @param view view
     */
    public void hindInput(View view) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 判断是否需要隐藏键盘
     *
     * @param view  view
     * @param event event
     * @return 是否需要
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        // isOutEditTextView is true when the touch lies strictly inside the view, so the result is
        // true for touches outside. For an EditText at (100,200) sized 300x50, a touch at
        // (150,220) gives false and one at (50,220) gives true; edges count as outside.
        if (view instanceof EditText) {

            int[] location = {0, 0};
            view.getLocationInWindow(location);

            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            boolean isOutEditTextView = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !isOutEditTextView;
        }

        return false;
    }

    public boolean isStatusBarDarkMode() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unregisterObserver(this);

    }

    @Override
    protected void onDestroy() {
        // The activity leaves the MApplication list and its dialog closes before super.onDestroy;
        // EventBus and the presenter are released after it.
        if (getApplication() instanceof MApplication) {
            MApplication.removeActivity(this);
        }
        dismiss();
        progressDialog = null;
        super.onDestroy();
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        // Only BasePresenter instances get onDestroy; other presenter types are not released here.
        if (getPresenter() instanceof BasePresenter){
            ((BasePresenter)getPresenter()).onDestroy();
        }

    }

}
