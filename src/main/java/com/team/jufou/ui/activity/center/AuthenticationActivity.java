/*
 * Real-name verification screen. initWidget reads the cached user and switches between two modes.
 * Unverified users see the name and ID-card inputs plus the verify button; verified users see
 * read-only rows filled by a getAuthInfo request. Submitting validates both inputs and calls
 * doAuth. On success the cached user is marked verified and saved back as JSON, so later reads of
 * the cached user see the new state, and the screen closes.
 */
package com.team.jufou.ui.activity.center;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.AuthenticationContract;
import com.team.jufou.entity.BalanceEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.presenter.AuthenticationPresenter;
import com.team.jufou.ui.widget.StateButton;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.config.LocalConfig;

public class AuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements AuthenticationContract.IAuthenticationView {
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.edit_card)
    EditText editCard;
    @BindView(R.id.card)
    TextView card;
    @BindView(R.id.auth)
    StateButton auth;
    @BindView(R.id.lay_name)
    LinearLayout layName;
    @BindView(R.id.lay_auth)
    LinearLayout layAuth;

    /**
     * Cached user read once in initWidget; onAuthSuccess changes and re-saves this same object.
     */
    private UserEntity userEntity;

    @Override
    public AuthenticationPresenter initPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        userEntity = LocalConfig.getInstance().getUserInfo();
        // Every toggle keys off isRealNameAuth: the inputs and the verify button show only when
        // unverified, and the read-only rows only when verified.
        editName.setVisibility(userEntity.isRealNameAuth ? View.GONE : View.VISIBLE);
        editCard.setVisibility(userEntity.isRealNameAuth ? View.GONE : View.VISIBLE);
        layName.setVisibility(userEntity.isRealNameAuth ? View.VISIBLE : View.GONE);
        card.setVisibility(userEntity.isRealNameAuth ? View.VISIBLE : View.GONE);
        auth.setVisibility(userEntity.isRealNameAuth ? View.GONE : View.VISIBLE);
        layAuth.setVisibility(userEntity.isRealNameAuth ? View.VISIBLE : View.GONE);
        if (userEntity.isRealNameAuth) {
            getPresenter().getAuthInfo();
        }
    }

    @OnClick(R.id.auth)
    public void onViewClicked() {
        // Rapid repeat taps are dropped before validation, so one double tap does not send doAuth
        // twice.
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        if (TextUtils.isEmpty(editName.getText().toString())){
            toast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(editCard.getText().toString())) {
            toast("请输入身份证号码");
            return;
        }
        getPresenter().doAuth(editName.getText().toString(), editCard.getText().toString());
    }

    @Override
    public void onAuthSuccess() {
        // The flag is set before serializing, so the stored JSON carries the verified state.
        userEntity.isRealNameAuth = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("认证成功");
        finish();
    }

    @Override
    public void onGetAuthInfoSuccess(BalanceEntity entity) {
        name.setText(entity.realName);
        card.setText(entity.idCard);
    }
}
