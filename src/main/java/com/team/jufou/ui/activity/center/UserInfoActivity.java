/*
 * Shows the user's profile and lets them change the avatar, nickname, account id, gender and
 * birthday, link a WeChat account, and open the phone, address and share-code screens. Each
 * onResume asks the presenter for fresh data. onGetInfoSuccess then stores the entity, caches it
 * as JSON and fills the rows. onViewClicked ignores taps until that entity exists, and edits pass
 * through dialogs or pickers that check the input before calling presenter update methods. The
 * chosen avatar comes back through onActivityResult under request code 188, and WeChat binding
 * continues when an event carrying an auth code arrives.
 */
package com.team.jufou.ui.activity.center;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.UserInfoContract;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.event.WeChatLoginEvent;
import com.team.jufou.presenter.UserInfoPresenter;
import com.team.jufou.ui.widget.EditDialog;
import com.team.jufou.ui.widget.SexPickerDialog;
import com.team.jufou.ui.widget.ShareCodeDialog;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.IUserInfoView {


    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.id)
    TextView id;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.lay_id)
    RelativeLayout layId;

    /**
     * Latest profile from the presenter, null until the first onGetInfoSuccess; the click handler
     * reads its unionid, mobile and isUpdateAccount fields to pick a branch.
     */
    private UserEntity userEntity;
    /**
     * Created on the first WeChat auth attempt and reused on later attempts.
     */
    private IWXAPI api;

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_user_info;
    }

    @Override
    public boolean isRegisterEvent() {
        // The WeChatLoginEvent subscriber below receives events only while this activity is
        // registered on the event bus.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so coming back from screens such as PhoneSettingActivity
        // shows the current mobile and other fields.
        getPresenter().getInfo();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A long press copies the shown account id to the clipboard; returning true consumes the
        // gesture, so the ordinary click on the same row does not fire as well.
        layId.setOnLongClickListener(view -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("chat", id.getText().toString());
            cmb.setPrimaryClip(clipData);
            Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    @OnClick({R.id.lay_header, R.id.lay_nickname, R.id.lay_wechat, R.id.lay_phone, R.id.lay_id, R.id.lay_code, R.id.lay_receive_address, R.id.lay_sex,
            R.id.lay_birthday})
    public void onViewClicked(View view) {
        // Every branch below depends on loaded data, so taps before the first successful fetch are
        // dropped.
        if (userEntity == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.lay_header:
                // Opens a single-image picker with camera, square crop and compression; 188 must
                // match the request code checked in onActivityResult.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE)
                        .previewImage(true).isCamera(true).isZoomAnim(true).enableCrop(true).compress(true).glideOverride(160, 160).withAspectRatio(1, 1).rotateEnabled(false)
                        .forResult(188);

                break;
            case R.id.lay_nickname:
                EditDialog dialog = new EditDialog(this);
                dialog.setOnDialogClickListener(text -> {
                    // Unchanged text only closes the dialog and sends nothing. The blank check
                    // trims the text, but the 15-character limit counts the untrimmed text, so "
                    // ab" has length 4.
                    if (TextUtils.equals(text, nickname.getText().toString())) {
                        dialog.dismiss();
                        return;
                    }
                    if (TextUtils.isEmpty(text.trim())) {
                        toast("请输入昵称");
                        return;
                    }
                    if (text.length() > 15) {
                        toast("昵称不能超过15个字符");
                        return;
                    }
                    // The dialog stays open here and is handed to the presenter along with the new
                    // name.
                    getPresenter().updateNickName(text, dialog);
                });
                dialog.show("修改昵称", "填写昵称信息", nickname.getText().toString());
                break;
            case R.id.lay_wechat:
                // No unionid starts WeChat authorization. A linked account without a mobile only
                // gets an explanatory tip. A linked account with a mobile must confirm before
                // onBindWeChat is called.
                if (TextUtils.isEmpty(userEntity.unionid)) {
                    weChatAuth();
                } else if (TextUtils.isEmpty(userEntity.mobile)) {
                    new TipDialog(this).show("取消微信关联", "未设置手机号，不能取消微信关联", "", "知道了");
                } else {
                    TipDialog tipDialog = new TipDialog(this);
                    tipDialog.setOnDialogClickListener(() -> getPresenter().onBindWeChat());
                    tipDialog.show("取消微信关联", "确定取消与微信的关联吗？\n取消后将不能通过该微信一键登录", "取消", "确定");
                }
                break;
            case R.id.lay_phone:
                // Opens the phone setup screen only when no mobile is set; a row with a number
                // does nothing on tap.
                if (TextUtils.isEmpty(userEntity.mobile)) {
                    startActivity(new Intent(this, PhoneSettingActivity.class));
                }
                break;
            case R.id.lay_id:
                // The account id can be edited only while isUpdateAccount is false. Its length
                // must be 6 to 15 on the untrimmed text: "abc12" (5) is rejected and "abc123" (6)
                // is sent.
                if (!userEntity.isUpdateAccount) {
                    EditDialog idDialog = new EditDialog(this);
                    idDialog.setOnDialogClickListener(text -> {
                        if (TextUtils.isEmpty(text.trim())) {
                            toast("请输入聚号");
                            return;
                        }
                        if (text.length() < 6) {
                            toast("聚号至少输入6位");
                            return;
                        }
                        if (text.length() > 15) {
                            toast("聚号不能超过15位");
                            return;
                        }
                        getPresenter().updateId(text, idDialog);
                    });
                    idDialog.show("修改聚号", "以字母开头，不能为纯数字，仅修改一次", "");
                }
                break;
            case R.id.lay_code:
                new ShareCodeDialog(this).show();
                break;
            case R.id.lay_receive_address:
                startActivity(new Intent(this, MyAddressActivity.class));
                break;
            case R.id.lay_sex:
                new SexPickerDialog(this).show(sex.getText().toString(), sex -> {
                    // Maps the picked label back to the stored code: 男 gives M and anything else
                    // gives F, the reverse of the mapping in onGetInfoSuccess.
                    getPresenter().updateSex(TextUtils.equals(sex, "男") ? "M" : "F");

                });
                break;
            case R.id.lay_birthday:
                showTimePicker();
                break;
        }
    }

    private void weChatAuth() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        }
        // When WeChat is not installed this only shows a toast; otherwise it sends an auth request
        // with the user-info scope.
        if (!api.isWXAppInstalled()) {
            toast("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login_jufou";
        api.sendReq(req);
    }

    /**
     * Runs on the main thread and passes the event's code to the presenter's bindWeChat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginEvent(WeChatLoginEvent event) {
        getPresenter().bindWeChat(event.code);
    }

    private void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1980, 0, 1);
        Calendar selectedDate = Calendar.getInstance();
        // The birthday text must have the shape yyyy年MM月dd日, the pattern the picker callback
        // sends. For 1995年03月07日 the fixed substrings give 1995, 03 and 07, and the month becomes
        // 2 because Calendar months start at 0.
        if (!TextUtils.equals(birthday.getText().toString(), "未设置")) {
            selectedDate.set(Integer.parseInt(birthday.getText().toString().substring(0, 4)), Integer.parseInt(birthday.getText().toString().substring(5, 7)) - 1, Integer.parseInt(birthday.getText().toString().substring(8, 10)));
        } else {
            // With no birthday the picker opens at 1 January 1980, which is also its lower bound.
            selectedDate = startDate;
        }
        Calendar endDate = Calendar.getInstance();
        // The upper bound is today, so a future date cannot be chosen.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        // Only the year, month and day columns are shown; the chosen date is formatted in the same
        // pattern that the parse above reads back.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            getPresenter().updateBirthday(sdf.format(date));
        }).setType(new boolean[]{true, true, true, false, false, false}).setTitleSize(20).setTitleText("选择生日").setOutSideCancelable(false).isCyclic(true)// 是否循环滚动
                .setTitleColor(getResources().getColor(R.color.text_black_title))
                .setSubmitColor(getResources().getColor(R.color.colorAccent))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(getResources().getColor(R.color.bg_gray)).setBgColor(getResources().getColor(R.color.white))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate).build();

        pvTime.show();
    }

    @Override
    public void onGetInfoSuccess(UserEntity entity) {
        userEntity = entity;
        LocalConfig.getInstance().setUserInfo(new Gson().toJson(entity));
        ImageLoaderUtil.loadImageUser(this, entity.headImg, header);
        nickname.setText(entity.nickName);
        id.setText(entity.account);
        // Clears the row's drawables once the account id has been changed, matching the click
        // handler, which then ignores the row; the phone row is treated the same way once a mobile
        // is set.
        if (entity.isUpdateAccount) {
            id.setCompoundDrawables(null, null, null, null);
        }
        wechat.setText(TextUtils.isEmpty(entity.unionid) ? "未关联" : "已关联");
        phone.setText(TextUtils.isEmpty(entity.mobile) ? "未设置" : entity.mobile);
        if (!TextUtils.isEmpty(entity.mobile)) {
            phone.setCompoundDrawables(null, null, null, null);
        }
        // M shows 男, any other non-empty code shows 女, and an empty value shows 未设置.
        sex.setText(!TextUtils.isEmpty(entity.sex) ? TextUtils.equals(entity.sex, "M") ? "男" : "女" : "未设置");
        birthday.setText(!TextUtils.isEmpty(entity.birthday) ? entity.birthday : "未设置");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                String path;
                // Prefers the compressed file, then the cropped one, then the original path; only
                // the first item is read because the picker allows a single selection.
                if (list.get(0).isCompressed()) path = list.get(0).getCompressPath();
                else path = list.get(0).isCut() ? list.get(0).getCutPath() : list.get(0).getPath();
                // Shows the local image right away, before the path is handed to the presenter.
                ImageLoaderUtil.loadImage(this, path, header);
                getPresenter().updateHeader(path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's cache directory when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

}
