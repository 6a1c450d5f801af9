/*
 * Shows and edits one group helper for the group whose id arrives as the "groupId" extra. On start
 * the presenter fetches the details, and onGetHelperDetailsSuccess stores them in detailsEntity
 * and fills every view. The click handler then reads that entity to add, remove, reset the token,
 * rename or change the avatar through the presenter. Whether the helper is in the group is decided
 * by data.id: empty means not added. Add and token reset reload the details, delete closes the
 * screen, and a picked avatar comes back through onActivityResult.
 */
package com.team.jufou.ui.activity.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.GroupHelperDetailsContract;
import com.team.jufou.entity.GroupHelperDetailsEntity;
import com.team.jufou.presenter.GroupHelperDetailsPresenter;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.ImageLoaderUtil;

import java.util.List;

public class GroupHelperDetailsActivity extends BaseActivity<GroupHelperDetailsPresenter> implements
        GroupHelperDetailsContract.IGroupHelperDetailsView {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.lay_info)
    LinearLayout layInfo;
    @BindView(R.id.group_num)
    TextView groupNum;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.introduce)
    TextView introduce;
    @BindView(R.id.look_api)
    TextView lookApi;
    @BindView(R.id.rest)
    TextView rest;
    @BindView(R.id.add)
    Switch add;
    @BindView(R.id.lay_update_name)
    LinearLayout layUpdateName;


    /**
     * Last details from the presenter, null until the first load returns; the copy, API, reset,
     * add and save actions and the avatar result all read it.
     */
    private GroupHelperDetailsEntity detailsEntity;
    /**
     * Group id from the intent, 0 when the extra is absent; passed to every presenter call.
     */
    private long groupId;

    @Override
    public GroupHelperDetailsPresenter initPresenter() {
        return new GroupHelperDetailsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_group_helper_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        groupId = getIntent().getLongExtra("groupId", 0);
        getPresenter().getHelperDetails(groupId);

    }

    @OnClick({R.id.back, R.id.copy, R.id.look_api, R.id.rest, R.id.add, R.id.close, R.id.logo, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.copy:
                if (detailsEntity == null) {
                    break;
                }
                // Copies two lines, the group number and then the token, as plain text under the
                // label "chat".
                String copyCont = "群号：" + detailsEntity.groupNum + "\n令牌：" + detailsEntity.token;
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器
                ClipData mClip = ClipData.newPlainText("chat", copyCont);
                // 将ClipData内容放到系统剪贴板里。
                cmb.setPrimaryClip(mClip);
                Toast.makeText(MApplication.context, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.logo:
                // Opens a single-image picker with camera, square crop and compression; the result
                // returns to onActivityResult under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .enableCrop(true)
                        .compress(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .rotateEnabled(false)
                        .forResult(188);
                break;
            case R.id.close:
                groupName.setText("");
                break;
            case R.id.look_api:
                if (detailsEntity == null) {
                    break;
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, detailsEntity.url);
                intent.putExtra(WebViewActivity.TITLE, "API文档");
                startActivity(intent);
                break;
            case R.id.rest:
                TipDialog dialog1 = new TipDialog(GroupHelperDetailsActivity.this);
                dialog1.setOnDialogClickListener(new TipDialog.ITipDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        // Reset needs the helper's id, and the rest row is only visible when that
                        // id is non-empty.
                        getPresenter().restHelper(groupId, detailsEntity.id);
                    }
                });
                dialog1.show("提示", "确定要重置令牌吗？", "取消", "确定");
                break;
            case R.id.add:
                // The Switch already flipped itself on the click; flipping it back keeps it
                // showing the server state until details are reloaded or the screen closes.
                add.setChecked(!add.isChecked());
                if (detailsEntity == null) {
                    break;
                }
                // Empty id means the helper is not in the group yet, so confirming the disclaimer
                // adds it by aideId; otherwise confirming removes it by its id.
                if (TextUtils.isEmpty(detailsEntity.id)) {
                    TipDialog dialog = new TipDialog(GroupHelperDetailsActivity.this);
                    dialog.setOnDialogClickListener(new TipDialog.ITipDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            getPresenter().addHelper(groupId, detailsEntity.aideId);
                        }
                    });

                    dialog.show("免责声明", "通过群广播发出的消息均视为群主发出，请在使用中遵守《用户服务协议》并妥善保管群广播令牌Token，如违规使用平台有权关闭群广播功能。", "取消", "同意并继续");
                } else {
                    TipDialog dialog2 = new TipDialog(GroupHelperDetailsActivity.this);
                    dialog2.setOnDialogClickListener(new TipDialog.ITipDialogClickListener() {
                        @Override
                        public void onConfirmClick() {
                            getPresenter().deleteHelper(groupId, detailsEntity.id);
                        }
                    });
                    dialog2.show("提示", "确定要从群中移出\"群广播\"吗？", "取消", "确定");
                }
                break;

            case R.id.save:
                // The name must be 1 to 15 chars as counted by String.length; for example, 16
                // characters is rejected with a toast and no request is sent.
                if (TextUtils.isEmpty(groupName.getText().toString())) {
                    toast("请输入昵称");
                    return;
                }
                if (groupName.getText().toString().length() > 15) {
                    toast("昵称长度限15字符以内");
                    return;
                }
                getPresenter().updateName(groupId, groupName.getText().toString(), detailsEntity.aideId, detailsEntity.id);
                break;
        }
    }

    @Override
    public void onGetHelperDetailsSuccess(GroupHelperDetailsEntity data) {
        groupName.clearFocus();
        detailsEntity = data;
        title.setText(data.aideName);
        // The info block, the reset row and the rename row are each shown only when data.id is
        // non-empty, that is, when the helper is in the group; the switch is checked by the same
        // test.
        layInfo.setVisibility(TextUtils.isEmpty(data.id) ? View.GONE : View.VISIBLE);
        rest.setVisibility(TextUtils.isEmpty(data.id) ? View.GONE : View.VISIBLE);
        layUpdateName.setVisibility(TextUtils.isEmpty(data.id) ? View.GONE : View.VISIBLE);
        ImageLoaderUtil.loadLocalImage(this, data.img, logo);
        // Before adding, the caption shows the helper's name; after adding, it invites a tap on
        // the logo to change the avatar.
        name.setText(TextUtils.isEmpty(data.id) ? data.aideName : "点击修改头像");
        content.setText(data.des);
        groupNum.setText(data.groupNum);
        groupName.setText(data.name);
        key.setText(data.token);
        introduce.setText(data.introduction);
        // The API link appears only when the server sent a url.
        lookApi.setVisibility(!TextUtils.isEmpty(data.url) ? View.VISIBLE : View.GONE);
        add.setChecked(TextUtils.isEmpty(data.id) ? false : true);
    }

    @Override
    public void onAddHelperSuccess() {
        toast("添加成功");
        // Reload so that the new id, token and visibility rules take effect.
        getPresenter().getHelperDetails(groupId);
    }

    @Override
    public void onDeleteHelperSuccess() {
        toast("移除成功");
        // After removal the screen closes rather than reloading.
        finish();
    }

    @Override
    public void onRestHelperSuccess() {
        toast("令牌重置成功");
        getPresenter().getHelperDetails(groupId);
    }

    @Override
    public void onUpdateNameSuccess() {
        // No reload is needed: the field already holds the saved text.
        toast("昵称修改成功");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the code passed to forResult in the logo branch; other results are left to
        // the superclass.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> imgPath = PictureSelector.obtainMultipleResult(data);
            String icon;
            // The path prefers the compressed file, then the cropped one, then the original, since
            // the picker was set to crop and compress.
            if (imgPath.get(0).isCompressed()) {
                icon = imgPath.get(0).getCompressPath();
            } else {
                icon = imgPath.get(0).isCut() ? imgPath.get(0).getCutPath() : imgPath.get(0).getPath();
            }
            // The preview shows at once from the local file while the presenter uploads it with
            // the helper's aideId and id.
            ImageLoaderUtil.loadImage(this, icon, logo);
            getPresenter().updateHeader(groupId, detailsEntity.aideId, detailsEntity.id, icon);
        }
    }
}
