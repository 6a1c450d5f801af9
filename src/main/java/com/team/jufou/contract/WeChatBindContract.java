/*
 * Phone binding. sendCode requests a verification code for a phone number, and doBindPhone submits
 * phone, code and openId and gets back a LoginEntity. savePushId stores a push id for a user id.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.LoginEntity;

/**
 * 绑定手机号
 */
public interface WeChatBindContract {

    interface IWeChatBindView {
        void onSendCodeSuccess();                           //验证码获取成功
        void onBindPhoneSuccess(LoginEntity data);          //绑定手机号
    }

    interface IWeChatBindPresenter {
        void sendCode(String phone);                        //获取验证码
        void doBindPhone(String phone,String code,String openId);           //绑定手机号
        void savePushId(String userId);                     //保存pushID
    }

}
