/*
 * Form for changing the login password. It has old and new password fields, a toggle that shows or
 * hides only the new password, a link to the forgot-password screen and a submit button. A
 * submission must pass local checks before it reaches the presenter's updatePwd: a repeat-tap
 * guard, two non-empty fields and a new password of at least six characters. The presenter reports
 * success through onUpdatePwdSuccess, which shows a toast and closes the screen.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.UpdatePwdContract;
import com.team.jufou.presenter.UpdatePwdPresenter;
import com.team.jufou.utils.DoubleClickUtils;

/**
 * @description 修改密码
 */
public class UpdatePwdActivity extends BaseActivity<UpdatePwdPresenter> implements UpdatePwdContract.IUpdatePwdView {

    @BindView(R.id.old_pwd)
    EditText oldPwd;
    @BindView(R.id.pwd_hide)
    ImageView pwdHide;
    @BindView(R.id.pwd)
    EditText pwd;

    @Override
    public int getResId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    public UpdatePwdPresenter initPresenter() {
        return new UpdatePwdPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        //隐藏明文
        oldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
        // The class bit is combined with the variation, because a variation alone does not make a
        // text field.
        pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                InputType.TYPE_CLASS_TEXT);
    }

    @OnClick({R.id.forget, R.id.pwd_hide, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.pwd_hide:
                // The visible state is recognised by exact equality with the bare visible-password
                // value set in the else branch. The masked value set at startup also includes the
                // class bit, so it never matches, and the first tap reveals the text.
                if (pwd.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_hide);
                } else {
                    pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    pwdHide.setImageResource(R.mipmap.ic_pwd_display);
                }
                // Keeps the cursor at the end of the text after the input type changes.
                pwd.setSelection(pwd.getText().length());
                break;
            case R.id.sure:
                // When isDouble reports a repeat tap, the submission is skipped.
                if (DoubleClickUtils.isDouble()) {
                    return;
                }
                if (TextUtils.isEmpty(oldPwd.getText().toString())) {
                    toast("请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(pwd.getText().toString())) {
                    toast("请输入新密码");
                    return;
                }
                // Only the new password's length is checked: "12345" (5) is rejected and "123456"
                // passes.
                if (pwd.getText().toString().length() < 6) {
                    toast("密码长度不能低于6位");
                    return;
                }
                // Success comes back through onUpdatePwdSuccess.
                getPresenter().updatePwd(oldPwd.getText().toString(), pwd.getText().toString());
                break;
        }
    }

    @Override
    public void onUpdatePwdSuccess() {
        toast("密码修改成功");
        finish();
    }
}
