/*
 * QR scanner that decodes a still image, not a live camera feed. The image path comes either from
 * the launching intent's data URI in initWidget or from a single gallery pick returned to
 * onActivityResult, and both go through decode. decode parses the text as CodeInfo JSON and, by
 * its type, either opens AddGroupActivity directly or asks ScanPresenter to look up a friend,
 * whose answer arrives in onSearchFriendSuccess. Failures stay on this screen, with a message in
 * tip and a toast.
 */
package com.team.jufou.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ScanContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.entity.CodeInfo;
import com.team.jufou.presenter.ScanPresenter;
import com.team.jufou.ui.activity.chat.AddGroupActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.activity.chat.SearchDetailsActivity;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.QRHelper;

import java.util.List;

/**
 * 扫一扫：识别图片中的二维码（相册选择，或 intent 的 data 为图片文件），加好友或加群
 */
public class ScanActivity extends BaseActivity<ScanPresenter> implements ScanContract.IScanView {
    /**
     * Request code for the gallery pick, checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 188;

    @BindView(R.id.tip)
    TextView tip;

    @Override
    public ScanPresenter initPresenter() {
        return new ScanPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("扫一扫");
        Uri data = getIntent().getData();
        // Only the URI's path is used, so the data must point at a local image file.
        if (data != null && !TextUtils.isEmpty(data.getPath())) {
            decode(data.getPath());
        }
    }

    @OnClick(R.id.album)
    public void onViewClicked(View view) {
        // Camera capture is turned off here, so only existing images can be chosen.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list == null || list.isEmpty()) {
                return;
            }
            LocalMedia media = list.get(0);
            // Uses the compressed copy when there is one, otherwise the original path.
            decode(media.isCompressed() ? media.getCompressPath() : media.getPath());
        }
    }

    private void decode(String path) {
        // An empty result means no QR code was found in the bitmap.
        String result = QRHelper.getReult(BGAQRCodeUtil.getDecodeAbleBitmap(path));
        if (TextUtils.isEmpty(result)) {
            tip.setText("未识别到二维码");
            toast("未识别到二维码");
            return;
        }
        CodeInfo codeInfo = null;
        // Malformed JSON is caught and leaves codeInfo null. That case, like a missing code, falls
        // into the invalid-content branch below.
        try {
            codeInfo = new Gson().fromJson(result, CodeInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (codeInfo == null || TextUtils.isEmpty(codeInfo.code)) {
            tip.setText("无效的二维码内容");
            toast("无效的二维码内容");
            return;
        }
        // Type 0 is a group code, opened in AddGroupActivity with the code as an extra. Type 1 is
        // a user code; for example, a parsed type 1 with code "abc" calls doSearchFriend("abc").
        // Any other type is rejected.
        switch (codeInfo.type) {
            case 0:
                Intent intent = new Intent(this, AddGroupActivity.class);
                intent.putExtra("code", codeInfo.code);
                startActivity(intent);
                finish();
                break;
            case 1:
                getPresenter().doSearchFriend(codeInfo.code);
                break;
            default:
                tip.setText("无效的二维码内容");
                toast("无效的二维码内容");
                break;
        }
    }

    @Override
    public void onSearchFriendSuccess(AddFriendEntity data) {
        // A null result means the lookup found no user who can be added by scanning.
        if (data == null) {
            toast("未查询到用户信息或用户无法通过扫码添加");
            return;
        }
        Intent intent;
        // A non-empty friendId opens the details screen with id parsed as a long, so id must be
        // numeric or parseLong throws. Otherwise the search details screen receives the whole
        // entity with addType "qr".
        if (!TextUtils.isEmpty(data.friendId)) {
            intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", Long.parseLong(data.id));
        } else {
            intent = new Intent(this, SearchDetailsActivity.class);
            intent.putExtra("addType", "qr");
            intent.putExtra("userInfo", data);
        }
        startActivity(intent);
        finish();
    }
}
