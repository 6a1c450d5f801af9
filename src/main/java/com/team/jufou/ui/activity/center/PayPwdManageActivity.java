/*
 * Screen for managing the payment password. It offers two actions: one opens FindPayPwdActivity,
 * and the other opens a dialog whose old and new values go to the presenter. When the presenter
 * reports success, the screen shows a toast and closes.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.PayPwdManageContract;
import com.team.jufou.presenter.PayPwdManagePresenter;
import com.team.jufou.ui.widget.UpdatePwdDialog;

public class PayPwdManageActivity extends BaseActivity<PayPwdManagePresenter> implements PayPwdManageContract.IPayPwdManageView {
    @Override
    public PayPwdManagePresenter initPresenter() {
        return new PayPwdManagePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_pay_pwd_manage;
    }

    /**
     * A single handler serves both rows, and it picks the action by view id.
     */
    @OnClick({R.id.lay_update, R.id.lay_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_find:
                Intent intent = new Intent(this, FindPayPwdActivity.class);
                // Passes false for isSetPayPwd so that FindPayPwdActivity can tell this entry
                // apart from one where the flag is true.
                intent.putExtra("isSetPayPwd", false);
                startActivity(intent);
                break;
            case R.id.lay_update:
                UpdatePwdDialog dialog = new UpdatePwdDialog(this);
                // The dialog hands both entered values straight to the presenter; this screen does
                // no checking of them, and the result comes back through onUpdatePayPwdSuccess.
                dialog.setOnCodeClickListener((oldPwd, newPwd) -> getPresenter().updatePayPwd(oldPwd, newPwd));
                dialog.show();
                break;
        }
    }

    @Override
    public void onUpdatePayPwdSuccess() {
        // Shows the confirmation toast before finish(), so it is shown even though the screen is
        // closing.
        toast("修改成功");
        finish();
    }
}
