/*
 * Hosts the three main pages in a ViewPager with a tab bar, keeping the selected tab in step with
 * swipes, clicks and page requests posted on EventBus. On setup it starts the IM client with the
 * stored token, sends the push registration id and starts CheckUpdateService, and it shows any
 * update found as a dialog. It also keeps the unread badge count from unread events and hands
 * logout events to onTokenError.
 */
package com.team.jufou.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.LoginContract;
import com.team.jufou.entity.AreasEntity;
import com.team.jufou.entity.LoginEntity;
import com.team.jufou.event.CheckUpdateEvent;
import com.team.jufou.event.LoginOutEvent;
import com.team.jufou.event.MainPageEvent;
import com.team.jufou.event.UnReadeEvent;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.LoginPresenter;
import com.team.jufou.service.CheckUpdateService;
import com.team.jufou.ui.adapter.BaseViewPagerAdapter;
import com.team.jufou.ui.fragment.HomeFragment;
import com.team.jufou.ui.fragment.MessageFragment;
import com.team.jufou.ui.fragment.MineFragment;
import com.team.jufou.ui.widget.UpdateDialog;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页：首页、消息、我的
 */
public class MainActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_message)
    TextView tabMessage;
    @BindView(R.id.tab_mine)
    TextView tabMine;
    @BindView(R.id.unread)
    TextView unread;

    /**
     * Its page order 0, 1, 2 matches selectTab and the tab click indexes.
     */
    private BaseViewPagerAdapter adapter;
    /**
     * The running unread total behind the badge; it never goes below zero.
     */
    private int unReadNum = 0;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        adapter = new BaseViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "首页");
        adapter.addFragment(new MessageFragment(), "消息");
        adapter.addFragment(new MineFragment(), "我的");
        // With three pages, a limit of two keeps both other pages alive while one is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The first page is styled by hand because the listener fires only on page changes.
        selectTab(0);

        // Falls back to a default address when no imAddress value is stored.
        IMSClientBootstrap.getInstance().init(LocalConfig.getInstance().getToken(),
                LocalConfig.get().get("imAddress", "app.example:8088"));
        getPresenter().savePushId(JPushInterface.getRegistrationID(this));
        startService(new Intent(this, CheckUpdateService.class));
    }

    private void selectTab(int position) {
        // The array order must match the page order; position 1, for example, selects tabMessage
        // in the accent color and turns the other two gray.
        TextView[] tabs = {tabHome, tabMessage, tabMine};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(i == position ? getResources().getColor(R.color.colorAccent) : 0xff666666);
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_message, R.id.tab_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_message:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tab_mine:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Clamps the requested page: with three pages, -1 becomes 0 and 5 becomes 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainPageEvent(MainPageEvent event) {
        // 0 为首页（商城），超出的位置（如"我的"）取最后一页
        viewPager.setCurrentItem(Math.min(Math.max(event.position, 0), adapter.getCount() - 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UnReadeEvent(UnReadeEvent event) {
        // isSetting 为未读总数，否则为已读掉的数量
        unReadNum = event.isSetting ? event.num : Math.max(unReadNum - event.num, 0);
        // Example: with 5 unread, a non-setting event of 2 leaves 3 and one of 8 leaves 0; the
        // badge hides at 0, and a count of 120 shows as 99+.
        unread.setVisibility(unReadNum > 0 ? View.VISIBLE : View.GONE);
        unread.setText(unReadNum > 99 ? "99+" : String.valueOf(unReadNum));
    }

    /**
     * Only status 1 is handled, and only while this activity is on top; other results are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUpdateEvent(CheckUpdateEvent event) {
        // 关于页在前台时由关于页弹出
        if (event.status == 1 && MApplication.getTopActivity() == this) {
            new UpdateDialog(this).show(event.updateEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginOutEvent(LoginOutEvent event) {
        // 被踢下线：提示后清除登录信息并回到登录页
        onTokenError(event.message);
    }

    @Override
    public boolean isRegisterEvent() {
        // Returns true; the @Subscribe handlers here receive events only while the page is
        // registered with EventBus.
        return true;
    }

    /**
     * The login callbacks below are empty; this page uses the login presenter only to save the
     * push id.
     */
    @Override
    public void onSendCodeSuccess() {

    }

    @Override
    public void onLoginSuccess(LoginEntity loginInfo) {

    }

    @Override
    public void onGetAreasSuccess(List<AreasEntity> areas) {

    }

    @Override
    public void onLoginFail(int type, String account) {

    }
}
