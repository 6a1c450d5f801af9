/*
 * Shows seven privacy switches, fills them from the presenter's PrivacyEntity when the screen
 * opens, and sends a single named setting to the presenter each time a switch is tapped. After
 * every update, successful or not, it fetches the settings again, so the switches end up matching
 * what the presenter last returned.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.PrivacySettingContract;
import com.team.jufou.entity.PrivacyEntity;
import com.team.jufou.presenter.PrivacySettingPresenter;

public class PrivacySettingActivity extends BaseActivity<PrivacySettingPresenter> implements PrivacySettingContract.IPrivacySettingView {
    @BindView(R.id.phone)
    Switch phone;
    @BindView(R.id.account)
    Switch account;
    @BindView(R.id.group)
    Switch group;
    @BindView(R.id.code)
    Switch code;
    @BindView(R.id.card)
    Switch card;
    @BindView(R.id.verification)
    Switch verification;
    @BindView(R.id.details)
    Switch details;

    @Override
    public PrivacySettingPresenter initPresenter() {
        return new PrivacySettingPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Requests the current settings as soon as widgets are ready; the switches keep their
        // layout defaults until onGetPrivacySuccess runs.
        getPresenter().getPrivacy();
    }

    @Override
    public void onGetPrivacySuccess(PrivacyEntity entity) {
        // Each switch gets the entity flag of the same name that onViewClicked sends for it, for
        // example phone with mobileSearch and verification with friengVerify, so a fetch and an
        // update use the same key.
        phone.setChecked(entity.mobileSearch);
        account.setChecked(entity.idSearch);
        group.setChecked(entity.groupAdd);
        code.setChecked(entity.qrAdd);
        card.setChecked(entity.businessCardAdd);
        verification.setChecked(entity.friengVerify);
        details.setChecked(entity.groupVerify);
    }

    @Override
    public void onUpdatePrivacySuccess(boolean isSuccess) {
        toast(isSuccess ? "修改成功" : "修改失败");
        // Fetching again after an update resets any switch whose change failed back to the state
        // the presenter returns, so a rejected toggle does not stay shown as changed.
        getPresenter().getPrivacy();
    }

    /**
     * A Switch toggles itself before its click listener runs, so isChecked() below returns the new
     * state that the user just chose.
     */
    @OnClick({R.id.phone, R.id.account, R.id.group, R.id.code, R.id.card, R.id.verification, R.id.details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account:
                // The string names the setting being changed and must match the entity field read
                // in onGetPrivacySuccess; idSearch is used for the account switch.
                getPresenter().updatePrivacy("idSearch", account.isChecked());
                break;
            case R.id.card:
                getPresenter().updatePrivacy("businessCardAdd", card.isChecked());
                break;
            case R.id.code:
                getPresenter().updatePrivacy("qrAdd", code.isChecked());
                break;
            case R.id.details:
                getPresenter().updatePrivacy("groupVerify", details.isChecked());
                break;
            case R.id.group:
                getPresenter().updatePrivacy("groupAdd", group.isChecked());
                break;
            case R.id.phone:
                getPresenter().updatePrivacy("mobileSearch", phone.isChecked());
                break;
            case R.id.verification:
                getPresenter().updatePrivacy("friengVerify", verification.isChecked());
                break;
        }
    }
}
