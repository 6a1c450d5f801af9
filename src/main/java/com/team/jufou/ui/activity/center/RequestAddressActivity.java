/*
 * Lets the user choose the API and IM server addresses, either from three preset pairs or by
 * typing both. The choice is stored in LocalConfig under "address" and "imAddress", and a fresh
 * login is then forced. initWidget only displays the stored values, falling back to built-in
 * defaults. Every accepted choice in onViewClicked falls through to the same teardown: close the
 * IM client, clear the login flag, user info and token, clear push tags, finish the open
 * activities and start LoginActivity.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 功能： 切换环境
 */
public class RequestAddressActivity extends BaseActivity {

    @BindView(R.id.old_address)
    TextView oldAddress;
    @BindView(R.id.old_im_address)
    TextView oldImAddress;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.im_address)
    EditText imAddress;

    @Override
    public int getResId() {
        return R.layout.activity_request_address;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The fallback shown here is the same pair the first preset writes, so an unset config
        // displays what that preset would store.
        oldAddress.setText("接口地址：" + LocalConfig.get().get("address", "https://app.example"));
        oldImAddress.setText("IM服务器：" + LocalConfig.get().get("imAddress", "app.example:8088"));
    }

    @OnClick({R.id.lay_formal_dress, R.id.lay_test_clothes,R.id.lay_test_clothes_two, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_formal_dress:
                LocalConfig.get().put("address", "https://app.example");
                LocalConfig.get().put("imAddress", "app.example:8088");
                break;
            case R.id.lay_test_clothes:
                LocalConfig.get().put("address", "http://192.168.110.51");
                LocalConfig.get().put("imAddress", "192.168.110.51:8088");
                break;
            case R.id.lay_test_clothes_two:
                LocalConfig.get().put("address", "http://192.168.110.249");
                LocalConfig.get().put("imAddress", "192.168.110.249:8088");
                break;
            case R.id.sure:
                // A custom entry needs a non-empty API address containing "http" and a non-empty
                // IM address; any failed check returns early, so nothing is saved and the session
                // is kept.
                if (TextUtils.isEmpty(address.getText().toString())){
                    toast("请输入接口请求地址");
                    return;
                }
                if (!address.getText().toString().contains("http")){
                    toast("请输入正确的接口请求地址");
                    return;
                }
                if (TextUtils.isEmpty(imAddress.getText().toString())){
                    toast("请输入im服务器地址");
                    return;
                }
                LocalConfig.get().put("address", address.getText().toString());
                LocalConfig.get().put("imAddress", imAddress.getText().toString());
                break;
        }
        // Reached after any preset or a valid custom entry; the current connection and credentials
        // are dropped so the user must sign in again after the change.
        IMSClientBootstrap.getInstance().close();
        LocalConfig.getInstance().setLogin(false);
        LocalConfig.getInstance().setUserInfo("");
        LocalConfig.getInstance().setToken("");
        JPushInterface.cleanTags(this, 0);
        MApplication.finishActivity();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
