/*
 * Profile screen contract. getInfo loads a UserEntity into onGetInfoSuccess, and each update
 * method changes one profile field. updateNickName and updateId also receive the open EditDialog,
 * and WeChat binding is split between onBindWeChat and bindWeChat, which takes an openId.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.UserEntity;
import com.team.jufou.ui.widget.EditDialog;

/**
 * 个人信息
 */
public interface UserInfoContract {

    interface IUserInfoView {
        void onGetInfoSuccess(UserEntity data);
    }

    interface IUserInfoPresenter {
        void getInfo();

        void updateHeader(String filePath);

        void updateNickName(String oldNickName,final EditDialog dialog);

        void updateSex(String filePath);

        void updateBirthday(String filePath);

        void updateAddress(String province,String city,String area);

        void updateId(String oldNickName,final EditDialog dialog);

        void onBindWeChat();

        void bindWeChat(String openId);
    }

}
