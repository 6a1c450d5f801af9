/*
 * Profile completion screen for avatar, nickname and invite code, driven by PerfectInfoPresenter
 * through the view callbacks below. On start it asks the presenter for the current user info and
 * prefills the avatar and nickname. Picking an image shows it at once and uploads it, and the
 * upload callback stores the server path in headImg. A WeChat login event from the bus is
 * forwarded for binding, after which the info is reloaded. Submitting sends headImg, nickname and
 * invite code; on success the cached user is updated and MainActivity replaces this screen.
 */
package com.team.jufou.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.PerfectInfoContract;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.event.WeChatLoginEvent;
import com.team.jufou.presenter.PerfectInfoPresenter;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 完善资料：头像、昵称、邀请码
 */
public class PerfectInfoActivity extends BaseActivity<PerfectInfoPresenter> implements PerfectInfoContract.IPerfectInfoView {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    private static final int REQUEST_HEADER = 188;

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    EditText nickname;
    @BindView(R.id.invite)
    EditText invite;

    /**
     * Avatar path sent on submit. It starts empty and is replaced by the server's head image or by
     * an upload result, so submit sends an empty string if neither has arrived.
     */
    private String headImg = "";

    @Override
    public PerfectInfoPresenter initPresenter() {
        return new PerfectInfoPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("完善资料");
        getPresenter().getInfo();
    }

    @OnClick({R.id.header, R.id.wechat, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header:
                // Single-image picker that also offers the camera; its result comes back to
                // onActivityResult under REQUEST_HEADER.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .forResult(REQUEST_HEADER);
                break;
            case R.id.wechat:
                LoginActivity.weChatAuth(this);
                break;
            case R.id.sure:
                // Nickname is the only required field. It is trimmed first, so input that is only
                // whitespace counts as empty. The invite code may be empty.
                if (TextUtils.isEmpty(nickname.getText().toString().trim())) {
                    toast("请输入昵称");
                    return;
                }
                getPresenter().doAddInfo(headImg, nickname.getText().toString().trim(), invite.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_HEADER) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.isEmpty()) {
                return;
            }
            LocalMedia media = list.get(0);
            // Prefers the compressed file, then the cropped one, then the original path.
            String path = media.isCompressed() ? media.getCompressPath() : media.isCut() ? media.getCutPath() : media.getPath();
            ImageLoaderUtil.loadImage(this, path, header);
            // headImg keeps its old value until onUpdateHeaderSuccess runs, so a submit made while
            // the upload is pending sends the previous avatar.
            getPresenter().uploadHeader(path);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginEvent(WeChatLoginEvent event) {
        getPresenter().bindWeChat(event.code);
    }

    @Override
    public void onGetInfoSuccess(UserEntity userInfo) {
        if (userInfo == null) {
            return;
        }
        // Empty server values leave the current avatar and nickname as they are.
        if (!TextUtils.isEmpty(userInfo.headImg)) {
            headImg = userInfo.headImg;
            ImageLoaderUtil.loadImageUser(this, userInfo.headImg, header);
        }
        if (!TextUtils.isEmpty(userInfo.nickName)) {
            nickname.setText(userInfo.nickName);
        }
    }

    @Override
    public void onUpdateHeaderSuccess(UploadImageEntity entity) {
        headImg = entity.path;
    }

    @Override
    public void onBindWeChatSuccess() {
        getPresenter().getInfo();
    }

    @Override
    public void onAddInfoSuccess() {
        // With no cached user the cache update is skipped, but navigation to MainActivity still
        // happens.
        UserEntity user = LocalConfig.getInstance().getUserInfo();
        if (user != null) {
            user.nickName = nickname.getText().toString().trim();
            user.headImg = headImg;
            // The cached user is written back as a Gson JSON string carrying the submitted
            // nickname and avatar.
            LocalConfig.getInstance().setUserInfo(new Gson().toJson(user));
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }
}
