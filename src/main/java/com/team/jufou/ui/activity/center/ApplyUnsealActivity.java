/*
 * Collects an unban appeal and submits it through the presenter: a text of at most 500 characters,
 * a contact phone and up to five pictures picked from the gallery. The picture grid is backed by
 * the adapter's string list, whose last entry is the literal "add" placeholder while there is room
 * for more pictures. On submit, pictures are uploaded one at a time. Each onUpdateImageSuccess
 * callback stores the returned path and starts the next upload, and after the last upload the
 * paths are joined by commas and sent with banAppeal. A successful appeal replaces this screen
 * with UnsealDetailsActivity for the same type and group id.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.ApplyUnsealContract;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.presenter.ApplyUnsealPresenter;
import com.team.jufou.ui.adapter.ImageAdapter;
import com.team.jufou.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class ApplyUnsealActivity extends BaseActivity<ApplyUnsealPresenter> implements ApplyUnsealContract.IApplyUnsealView {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.phone)
    EditText phone;

    private ImageAdapter adapter;

    /**
     * Snapshot of the adapter's data taken at submit; upload progress is indexed against it, so
     * uploadImages.size() is the index of the next picture to upload.
     */
    private List<String> images = new ArrayList<>();
    private List<String> uploadImages = new ArrayList<>();
    public static final String TYPE = "type";
    public static final String GROUPID = "groupId";
    /**
     * Read from the intent in initWidget and passed unchanged to banAppeal and to the details
     * screen; groupId falls back to 0 when the extra is absent.
     */
    private String type;
    private long groupId;

    @Override
    public ApplyUnsealPresenter initPresenter() {
        return new ApplyUnsealPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_apply_unseal;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        type = getIntent().getStringExtra(TYPE);
        groupId = getIntent().getLongExtra(GROUPID, 0L);
        editContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart, editEnd;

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
                // The counter is rewritten on every edit as length/500. Past 500 characters, the
                // character before the cursor is deleted and the cursor is put where that
                // character was.
                if (temp.length() > 500) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    editContent.setText(s);
                    editContent.setSelection(tempSelection);
                }
                num.setText(s.length()+"/500");
            }
        });
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);
        // Only a tap on the last cell while it holds "add" opens the picker. The limit of 6 minus
        // the item count allows five pictures in total, because the count includes the
        // placeholder: with 2 pictures plus "add" the count is 3, so up to 3 more may be chosen.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == this.adapter.getItemCount() - 1) {
                if (TextUtils.equals(this.adapter.getData().get(position), "add")) {
                    PictureSelector.create(ApplyUnsealActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(
                                    GlideEngine.createGlideEngine()
                            )
                            .maxSelectNum(6 - this.adapter.getItemCount())
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.MULTIPLE)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(false)
                            .compress(true)
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .rotateEnabled(false)
                            .forResult(188);
                }
            }

        });
        // Child clicks remove a picture. If the grid is full (the last entry is not "add"), the
        // placeholder is appended first. Appending at the end leaves position pointing at the same
        // picture, so the removal that follows still hits the tapped item.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!this.adapter.getData().get(this.adapter.getItemCount() - 1).equals("add")) {
                this.adapter.addData("add");
            }
            this.adapter.remove(position);
        });
        // The grid starts with only the placeholder, so the first tap on it opens the picker.
        adapter.addData("add");
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(editContent.getText().toString())) {
            toast("请填写申诉内容");
            return;
        }
        if (TextUtils.isEmpty(phone.getText().toString())) {
            toast("请输入联系电话");
            return;
        }
        images = new ArrayList<>(adapter.getData());
        // With room left, the list also holds "add", so a size above 1 means at least one real
        // picture. A list holding only the placeholder sends the appeal with an empty picture
        // string.
        if (images.size() > 1) {
            uploadImages.clear();
            getPresenter().uploadImage(images.get(0));
        } else {
            getPresenter().banAppeal(type, groupId + "", editContent.getText().toString(), phone.getText().toString(), "");
        }
    }

    @Override
    public void onBanAppealSuccess() {
        Intent intent = new Intent(this, UnsealDetailsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(GROUPID, groupId);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 matches the request code given to forResult, and -1 is Activity.RESULT_OK, so
        // cancelled picks are ignored.
        if (requestCode == 188 && resultCode == -1) {
            //选择回调
            List<LocalMedia> select = PictureSelector.obtainMultipleResult(data);
            List<String> smalls = new ArrayList<>();
            for (int i = 0; i < select.size(); i++) {
                // A compressed pick contributes its compressed path; a pick that is neither
                // compressed nor cropped contributes its original path.
                smalls.add(select.get(i).isCompressed() ? select.get(i).getCompressPath() :
                        select.get(i).isCut() ? select.get(0).getCutPath() : select.get(i).getPath());
            }
            // New pictures go in at index 0 so the placeholder stays last. Once the list passes
            // five entries, its last entry, the placeholder, is dropped. Example: 3 pictures plus
            // "add" with 2 picked gives 6 entries, so "add" is removed and the grid holds 5
            // pictures.
            adapter.addData(0, smalls);
            if (adapter.getData().size() > 5) {
                adapter.remove(adapter.getData().size() - 1);
            }
        }
    }

    @Override
    public void onUpdateImageSuccess(UploadImageEntity data) {
        uploadImages.add(data.path);
        // Upload continues while the snapshot has an entry at the next index that is not the
        // placeholder. Example: for [a, b, "add"], a is uploaded, then b; after b, index 2 is
        // "add", so "pa,pb" is submitted. With five pictures and no placeholder, the uploads stop
        // when the index reaches the size.
        if (images.size() > uploadImages.size() && !TextUtils.equals(images.get(uploadImages.size()), "add")) {
            getPresenter().uploadImage(images.get(uploadImages.size()));
        } else {
            StringBuilder pic = new StringBuilder();
            for (int i = 0; i < uploadImages.size(); i++) {
                pic.append(uploadImages.get(i));
                if (i < uploadImages.size() - 1) {
                    pic.append(",");
                }
            }
            getPresenter().banAppeal(type, groupId + "", editContent.getText().toString(), phone.getText().toString(), pic.toString());
        }
    }
}
