/*
 * Lists the general settings: links to the notice, privacy, blacklist and about screens, clearing
 * the image cache, and logging out. Logout goes through a confirmation dialog to the presenter,
 * which reports back through onLoginOutSuccess. That callback wipes the local session and shows
 * the login screen. The cache progress indicator is driven by a timer whose subscription is
 * released in onDestroy.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.SettingContract;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.SettingPresenter;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 通用设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.ISettingView {

    /**
     * Holds the latest cache-clear timer so onDestroy can cancel its pending callback.
     */
    private Subscription disposable;

    @Override
    public int getResId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingPresenter initPresenter() {
        return new SettingPresenter(this);
    }

    @OnClick({
            R.id.lay_notice, R.id.lay_privacy, R.id.lay_blacklist, R.id.lay_cache, R.id.lay_about, R.id.login_out
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_notice:

                startActivity(new Intent(this, NoticeSettingActivity.class));
                break;
            case R.id.lay_privacy:
                startActivity(new Intent(this, PrivacySettingActivity.class));
                break;
            case R.id.lay_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.lay_cache:
                // Disk clearing runs on a plain background thread, while memory clearing stays on
                // the calling UI thread.
                new Thread(() -> {
                    ImageLoaderUtil.clearDiskCache(this);
                }).start();
                ImageLoaderUtil.clearMemory(this);
                // The progress is shown for a fixed three seconds; nothing waits for the disk
                // clear to finish.
                showProgress("正在清理缓存");
                // The timer emits off the main thread, which is why runOnUiThread is used before
                // touching the dialog and the toast.
                disposable = Observable.timer(3, TimeUnit.SECONDS)
                        .subscribe(aLong -> runOnUiThread(() -> {
                            dismissLoading();
                            toast("清理完成");
                        }));
                break;
            case R.id.lay_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.login_out:
                TipDialog dialog = new TipDialog(this);
                // Only the confirm path triggers the presenter; cancelling simply closes the
                // dialog.
                dialog.setOnDialogClickListener(() -> {
                    getPresenter().doLoginOut();
                });
                dialog.show("提示", "确定退出登录？", "取消", "确定");
                break;
        }
    }

    @Override
    public void onLoginOutSuccess() {
        //关闭im客户端
        IMSClientBootstrap.getInstance().close();
        // After the IM client is closed, the login flag, the stored user JSON and the token are
        // cleared, so a later launch finds no session.
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        //清除jpush tag
        JPushInterface.cleanTags(this, 0);
        // The other open activities are finished before the login screen starts, and then this one
        // finishes too.
        MApplication.finishActivity();
        startActivity(new Intent(SettingActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the cache row was never clicked; unsubscribing stops dismissLoading and toast
        // from running on a destroyed activity.
        if (null != disposable) {
            disposable.unsubscribe();
        }
    }
}
