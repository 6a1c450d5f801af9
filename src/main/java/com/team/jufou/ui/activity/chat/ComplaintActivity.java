/*
 * Collects a complaint about a chat session: the user picks a reason, writes up to 200 characters,
 * adds up to five images and a phone number, then submits. initWidget takes the SessionInfo from
 * the intent, wires the counter, image grid and reason list, and asks the presenter for reasons.
 * On submit the images upload one at a time, and each onUpdateImageSuccess starts the next until
 * it reaches the end or the "add" placeholder. doSaveComplaint then sends the comma-joined paths.
 * The images and uploadImages lists carry the state across that chain.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ComplaintContract;
import com.team.jufou.entity.ComplaintResonEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.presenter.ComplaintPresenter;
import com.team.jufou.ui.adapter.ComplaintAdapter;
import com.team.jufou.ui.adapter.ImageAdapter;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends BaseActivity<ComplaintPresenter> implements ComplaintContract.IComplaintView {

    @BindView(R.id.lay_reason)
    LinearLayout layReason;

    @BindView(R.id.image_list)
    RecyclerView imageList;

    @BindView(R.id.edit_content)
    EditText editContent;

    @BindView(R.id.num)
    TextView num;

    @BindView(R.id.lay_content)
    LinearLayout layContent;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.reason_list)
    RecyclerView reasonList;

    private ComplaintAdapter reasonAdapter;

    private SessionInfo sessionInfo;

    private ImageAdapter adapter;

    /**
     * Key of the reason picked in the reason list, sent as the complaint type.
     */
    private String type;

    /**
     * Snapshot of the adapter entries taken at submit, including a trailing "add" placeholder when
     * present. uploadImages gets each returned server path in the same order, so its size is the
     * index of the next image to send.
     */
    private List<String> images = new ArrayList<>();
    private List<String> uploadImages = new ArrayList<>();

    @Override
    public ComplaintPresenter initPresenter() {
        return new ComplaintPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Without a session there is nothing to complain about, so the screen closes and nothing
        // below is wired.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if (sessionInfo == null) {
            toast("数据异常");
            finish();
            return;
        }

        //内容字数监听
        editContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart ;
            private int editEnd ;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editContent.getSelectionStart();
                editEnd = editContent.getSelectionEnd();
                // When the text goes past 200 characters, the character before the cursor is
                // deleted and the cursor moved back one, so typing a 201st character removes it
                // again. The counter then shows the current length out of 200.
                if (temp.length() > 200) {
                    s.delete(editStart -1, editEnd);
                    int tempSelection = editStart - 1;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }
                num.setText(s.length() +"/200");
            }
        });

        // Five-column grid whose last cell is the "add" placeholder string whenever fewer than
        // five images are chosen.
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);
        adapter.setOnItemClickListener((PA, v, p) -> {
            // Only a tap on the last cell holding "add" opens the picker. maxSelectNum is 6 minus
            // the item count: two images plus the placeholder make 3 items and allow 3 more, so
            // the total is capped at five. Results return with request code 188.
            if ((p == adapter.getItemCount() - 1) && TextUtils.equals(adapter.getData().get(p), "add")) {
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(6 - adapter.getItemCount()) // 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(2)// 多选 or 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .forResult(188);//结果回调onActivityResult code
            }
        });

        // Deleting from a full grid first re-adds the placeholder at the end so adding is possible
        // again; position p is unchanged because the placeholder is appended after it.
        adapter.setOnItemChildClickListener((PA, v, p) -> {
            if (!adapter.getData().get(adapter.getItemCount() - 1).equals("add")) {
                adapter.addData("add");
            }
            adapter.remove(p);
        });

        adapter.addData("add");


        reasonList.setLayoutManager(new LinearLayoutManager(this));
        reasonAdapter = new ComplaintAdapter();
        reasonList.setAdapter(reasonAdapter);
        // Picking a reason hides the reason list, shows the content form and records the reason's
        // key.
        reasonAdapter.setOnItemClickListener((PA, v, p) -> {
            layContent.setVisibility(View.VISIBLE);
            layReason.setVisibility(View.GONE);
            type = reasonAdapter.getData().get(p).key;
        });

        getPresenter().doGetComplaintReson();
    }

    @OnClick({R.id.submit})
    public void onViewClicked(View view) {
        if (DoubleClickUtils.isDouble()) {
            return;
        }
        // Content and phone must both be non-empty before anything is sent.
        if (TextUtils.isEmpty(editContent.getText().toString())) {
            toast("请输入投诉内容");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            toast("请输入联系电话");
            return;
        }
        images = new ArrayList<>(adapter.getData());
        // More than one entry means at least one real image, because a lone entry can only be the
        // placeholder. The first upload starts the chain continued in onUpdateImageSuccess.
        // Otherwise the complaint is saved at once with an empty image string, and GROUP sessions
        // map to "group" and all others to "personal".
        if (images.size() > 1) {
            uploadImages.clear();
            getPresenter().uploadImage(images.get(0));
        } else {
            getPresenter().doSaveComplaint(type, sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "personal", sessionInfo.toId + "", editContent.getText().toString(), phone.getText().toString(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For each result, the path is the compressed file when compression ran, otherwise the
        // crop path or the original path.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            List<String> images = new ArrayList<>();
            for (int i = 0; i < localMedia.size(); i++) {
                String path;
                //判断是否开启了压缩
                if (localMedia.get(i).isCompressed()) {
                    //压缩后的路径
                    path = localMedia.get(i).getCompressPath();
                } else {
                    if (localMedia.get(i).isCut()) {
                        path = localMedia.get(0).getCutPath();
                    } else {
                        path = localMedia.get(i).getPath();//不压缩图片
                    }
                }
                images.add(path);
            }
            // New images go in front so the placeholder stays last. Example: 3 images plus add,
            // with 2 picked, make 6 entries, so the placeholder is removed and five images remain.
            adapter.addData(0, images);
            if (adapter.getData().size() > 5) {
                adapter.remove(adapter.getData().size() - 1);
            }
        }

    }

    @Override
    public void onSaveComplaintSuccess() {
        TipDialog dialog = new TipDialog(this);
        dialog.setOnDialogClickListener(() -> {
            finish();
        });
        dialog.show("提示", "提交成功，请保持电话畅通。\n投诉专员将2个工作日内与你取得联系！", "", "知道了");
    }

    @Override
    public void onUpdateImageSuccess(UploadImageEntity entity) {
        uploadImages.add(entity.path);
        // Continues while an entry exists at the next index and is not the placeholder. Example:
        // images [a, b, add] uploads a, then b, then stops at index 2 and saves "pathA,pathB".
        if (images.size() > uploadImages.size() && !TextUtils.equals(images.get(uploadImages.size()), "add")) {
            getPresenter().uploadImage(images.get(uploadImages.size()));
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); ++i) {
                sb.append(uploadImages.get(i));
                if (i < uploadImages.size() - 1) {
                    sb.append(",");
                }
            }
            getPresenter().doSaveComplaint(type, sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "personal", sessionInfo.toId + "", editContent.getText().toString(), phone.getText().toString(), sb.toString());
        }
    }

    @Override
    public void onGetComplaintResonSuccess(List<ComplaintResonEntity> list) {
        reasonAdapter.setNewData(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picture selector's cache directory files when the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
