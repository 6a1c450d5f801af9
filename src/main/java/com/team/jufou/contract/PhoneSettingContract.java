/*
 * sendCode and doBindPhone each have a no-argument success callback. Binding takes the phone
 * together with its code.
 */
package com.team.jufou.contract;

public interface PhoneSettingContract {
    interface IPhoneSettingView {
        void onSendCodeSuccess();

        void onBindPhoneSuccess();
    }

    interface IPhoneSettingPresenter {
        void sendCode(String phone);

        void doBindPhone(String phone,String code);
    }
}
