/*
 * Lets a user with no login password set one. The field starts masked, an eye icon toggles
 * visibility, and the confirm button checks the length before asking the presenter to save. On
 * success the stored user is marked as having a password, and the screen closes shortly after.
 */
package com.team.jufou.ui.activity.center;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.SettingPwdContract;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.presenter.SettingPwdPresenter;
import com.team.jufou.utils.config.LocalConfig;

public class SettingPwdActivity extends BaseActivity<SettingPwdPresenter> implements SettingPwdContract.ISettingPwdView {

    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;

    @Override
    public int getResId() {
        return R.layout.activity_setting_pwd;
    }

    @Override
    public SettingPwdPresenter initPresenter() {
        return new SettingPwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (0x80) gives 0x81, the
        // masked state.
        pwd.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({
            R.id.pwd_hide, R.id.sure
    })
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.pwd_hide:
                // The visible state is set as TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone (0x90),
                // so an equality check against that constant detects it; the masked value 0x81
                // never matches.
                if (pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {

                    pwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                } else {

                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                }
                // After the input type changes, the cursor is placed at the end of the text.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.sure:
                if (TextUtils.isEmpty(pwd.getText().toString())){
                    toast("请先输入密码");
                }else if (pwd.getText().toString().length() < 6){
                    toast("密码长度不能低于6位");
                }else {
                    getPresenter().settingPwd(pwd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSettingPwdSuccess() {
        // Updates the locally stored user, so SecuritySettingActivity later shows the password as
        // set and routes to the change screen.
        UserEntity userEntity = LocalConfig.getInstance().getUserInfo();
        userEntity.isPwd = true;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(userEntity));
        toast("密码设置成功");
        // Finishes after 500 ms.
        pwd.postDelayed(this::finish, 500);
    }
}
