/*
 * Screen for creating a new goods listing or editing an existing one. It gathers name,
 * description, ship-from location, category, price, shipping, stock and two image grids into one
 * GoodsReleaseInfo, then hands it to the presenter. A nonzero goods id in the intent selects edit
 * mode, in which the presenter loads the listing and onGetGoodsDetailsSuccess fills the form. Each
 * grid keeps the string "add" as a trailing tile that opens the picker, and holds at most ten
 * images. On release, local files are uploaded first (goods images, then content images), and each
 * upload callback appends the returned server paths before the final release or update call.
 */
package com.team.jufou.ui.activity.market;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.GoodsReleaseContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.GoodsReleaseInfo;
import com.team.jufou.entity.UploadImageEntity;
import com.team.jufou.presenter.GoodsReleasePresenter;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.adapter.ImageAdapter;
import com.team.jufou.ui.widget.AreasPickerDialog;
import com.team.jufou.ui.widget.ScrollEditText;
import com.team.jufou.ui.widget.StateButton;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.KeyboardUtil;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;
import com.wanglu.photoviewerlibrary.PhotoViewer;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of GoodsReleaseContract: the presenter reports back through the on...Success methods
 * below (details loaded, images uploaded, goods released, area found).
 */
public class GoodsReleaseActivity extends BaseActivity<GoodsReleasePresenter> implements GoodsReleaseContract.IGoodsReleaseView {

    @BindView(R.id.goods_name)
    EditText goodsName;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.goods_des)
    ScrollEditText goodsDes;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.self_mention)
    RadioButton selfMention;
    @BindView(R.id.free_shipping)
    RadioButton freeShipping;
    @BindView(R.id.freight)
    EditText freight;
    @BindView(R.id.cost)
    EditText cost;
    @BindView(R.id.stock)
    EditText stock;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.lay_price_select)
    LinearLayout layPriceSelect;
    @BindView(R.id.release)
    StateButton release;
    @BindView(R.id.chose_price)
    TextView chosePrice;
    @BindView(R.id.content_image_list)
    RecyclerView imageContentList;
    @BindView(R.id.agreement)
    CheckBox agreement;
    /**
     * Intent extra key for the id of the goods to edit; when it is absent, the default of 0 means
     * a new listing.
     */
    public static final String GOODSID = "GoodsId";

    /**
     * Request codes shared by startActivityForResult and the picture selector; onActivityResult
     * uses them to tell the results apart.
     */
    private final int REQUEST_CLASSIFY_CHOOSE = 0x0010;
    private final int REQUEST_GOODS_CHOOSE = 0x0011;
    private final int REQUEST_CONTENT_CHOOSE = 0x0012;

    /**
     * Custom price keyboard shared by the price, cost and freight fields; attachTo decides which
     * field it types into.
     */
    private KeyboardUtil keyboardUtil;
    private ImageAdapter adapter;

    //提交发布信息
    private GoodsReleaseInfo goodsReleaseInfo;

    //运送方式
    private String shippingMethod = "自提";
    /**
     * Read from the launching intent and only passed on to ReleaseSuccessActivity.
     */
    private boolean isReturn;
    //进入模式  修改  发布
    private int goodsId;

    /**
     * Local paths of goods images waiting for upload, rebuilt from the grid on each release tap.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Server paths returned by the goods image upload, appended to goodsImgList.
     */
    private List<String> uploadImages = new ArrayList<>();
    /**
     * Local paths of description images waiting for upload, rebuilt on each release tap.
     */
    private List<String> contentImages = new ArrayList<>();
    /**
     * Server paths returned by the description image upload, appended to introduceImgList.
     */
    private List<String> uploadContentImages = new ArrayList<>();
    private ImageAdapter contentAdapter;


    @Override
    public int getResId() {
        return R.layout.activity_goods_release;
    }

    @Override
    public GoodsReleasePresenter initPresenter() {
        return new GoodsReleasePresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        //阅读协议
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("已阅读并同意《商品交易协议》");
        // Offsets 6 to 14 cover only the bracketed agreement title, so just that part is clickable
        // and accent-coloured; rewording the text means moving these offsets.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(GoodsReleaseActivity.this, WebViewActivity.class);
                // The page address is built from the h5 domain in the app config.
                intent.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/news?type=goodsTrade");
                intent.putExtra(WebViewActivity.TITLE, "商品交易协议");
                startActivity(intent);
            }
        }, 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan inside the checkbox label would not receive
        // taps.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(ssb);
        //富文本输入字数统计
        goodsDes.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = goodsDes.getSelectionStart();
                editEnd = goodsDes.getSelectionEnd();
                // Caps the description at 500 characters: when the text is over the limit, the
                // character just before the cursor is deleted, the text is set back and the cursor
                // moves back one place. The counter then shows the length, for example "500/500".
                if (temp.length() > 500) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    goodsDes.setText(s);
                    goodsDes.setSelection(tempSelection);
                }
                num.setText(s.length() + "/500");
            }
        });
        //商品图片列表
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last cell, and only while it holds the "add" placeholder, opens the picker;
            // any other cell opens the image preview.
            if (position == adapter.getItemCount() - 1 && TextUtils.equals(this.adapter.getData().get(position), "add")) {
                // Either storage permission being granted is enough to open the album directly;
                // otherwise a tip dialog is shown first and opens the album from its button.
                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Passes the item count including the "add" tile, so openAlbum's limit of 11 -
                    // size leaves room for exactly ten images.
                    openAlbum(this.adapter.getItemCount(), REQUEST_GOODS_CHOOSE);
                } else {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> openAlbum(this.adapter.getItemCount(), REQUEST_GOODS_CHOOSE));
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
                }
            } else {
                // The preview list leaves out the "add" tile; since that tile is always last, the
                // clicked position still matches the image's index in the list.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    if (!this.adapter.getData().get(i).equals("add")) {
                        list.add(this.adapter.getData().get(i));
                    }
                }
                PhotoViewer.INSTANCE.setData(list).setCurrentPage(position).setImgContainer(imageList).setShowImageViewInterface((iv, url) -> {
                    // Paths that are not local files are server paths, so the image domain is
                    // prefixed before Glide loads them.
                    if (!Utils.fileIsExists(url)) {
                        url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                    }
                    Glide.with(this).load(url).placeholder(ImageLoaderUtil.placeholderImg).error(ImageLoaderUtil.errorImg).centerInside().into(iv);
                }).start(this);
            }

        });
        // Child click is the delete control on an image cell.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When the grid is full (ten images and no "add" tile), the placeholder is restored
            // first so a free slot shows after removal. It is appended at the end, so position
            // still points to the same image.
            if (!this.adapter.getData().get(this.adapter.getItemCount() - 1).equals("add")) {
                this.adapter.addData("add");
            }
            // A path that is not a local file came from the server, so it is also dropped from
            // goodsImgList.
            if (!Utils.fileIsExists(this.adapter.getData().get(position))) {
                goodsReleaseInfo.goodsImgList.remove(this.adapter.getData().get(position));
            }
            this.adapter.remove(position);
        });

        //商品内容详情
        imageContentList.setLayoutManager(new GridLayoutManager(this, 5));
        contentAdapter = new ImageAdapter();
        imageContentList.setAdapter(contentAdapter);
        // Description image grid; clicks behave the same way as in the goods grid.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == contentAdapter.getItemCount() - 1 && TextUtils.equals(contentAdapter.getData().get(position), "add")) {
                if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openAlbum(contentAdapter.getItemCount(), REQUEST_CONTENT_CHOOSE);
                } else {
                    TipDialog dialog = new TipDialog(this);
                    dialog.setOnDialogClickListener(() -> openAlbum(contentAdapter.getItemCount(), REQUEST_CONTENT_CHOOSE));
                    dialog.show("权限获取提示", "即将获取文件读写权限，用于获取相册图片发送图片消息", "", "知道了");
                }
            } else {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < contentAdapter.getData().size(); i++) {
                    if (!contentAdapter.getData().get(i).equals("add")) {
                        list.add(contentAdapter.getData().get(i));
                    }
                }
                PhotoViewer.INSTANCE.setData(list).setCurrentPage(position).setImgContainer(imageContentList).setShowImageViewInterface((iv, url) -> {
                    if (!Utils.fileIsExists(url)) {
                        url = LocalConfig.getInstance().getAppConfig().imageDomain + url;
                    }
                    Glide.with(this).load(url).placeholder(ImageLoaderUtil.placeholderImg).error(ImageLoaderUtil.errorImg).centerInside().into(iv);
                }).start(this);
            }
        });
        // Delete control for the description grid; the "add" tile is restored the same way as in
        // the goods grid.
        contentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!contentAdapter.getData().get(contentAdapter.getItemCount() - 1).equals("add")) {
                contentAdapter.addData("add");
            }
            if (Utils.fileIsExists(contentAdapter.getData().get(position))) {
                goodsReleaseInfo.introduceImgList.remove(contentAdapter.getData().get(position));
            }
            contentAdapter.remove(position);
        });
        // A nonzero id means edit mode: goodsReleaseInfo and both "add" tiles are only set up once
        // onGetGoodsDetailsSuccess runs, so goodsReleaseInfo stays null until then. A new listing
        // gets an empty info object and one "add" tile per grid right away.
        goodsId = getIntent().getIntExtra(GOODSID, 0);
        if (goodsId != 0) {
            getPresenter().getGoodsDetails(goodsId);
        } else {
            goodsReleaseInfo = new GoodsReleaseInfo();
            adapter.addData("add");
            contentAdapter.addData("add");
        }

        initPriceSelect();
    }

    /**
     * size is the grid's item count including the "add" tile. For example, three images plus "add"
     * gives size 4 and a limit of 7, so the grid can reach ten. Compression is enabled, which is
     * why onActivityResult prefers compressed paths.
     */
    private void openAlbum(int size, int requestCode) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(11 - size)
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
                .forResult(requestCode);
    }

    private void initPriceSelect() {
        keyboardUtil = new KeyboardUtil(this);
        // OK on the keyboard validates the price panel and copies it into goodsReleaseInfo. The
        // summary it writes into chosePrice is what the release check tests later.
        keyboardUtil.setOnOkClick(() -> {
            if (TextUtils.isEmpty(price.getText().toString())) {
                toast("请输入商品价格");
                return;
            }
            // An empty shippingMethod means a freight amount was typed (the freight watcher clears
            // it), so freight is then required and deliveryType becomes "noFree". Otherwise
            // freight is stored as "0", and the selected radio label maps to "free" or "self".
            if (TextUtils.isEmpty(shippingMethod)) {
                if (TextUtils.isEmpty(freight.getText().toString())) {
                    toast("请输入邮费或选择邮寄方式");
                    return;
                }
                chosePrice.setText(price.getText().toString() + " 邮费" + freight.getText().toString() + "元");
                goodsReleaseInfo.goodsPrice = price.getText().toString();
                // A blank cost is stored as an empty string, not as null.
                goodsReleaseInfo.originalPrice = TextUtils.isEmpty(cost.getText().toString()) ? "" : cost.getText().toString();
                goodsReleaseInfo.logisticsPrice = freight.getText().toString();
                goodsReleaseInfo.deliveryType = "noFree";
            } else {
                chosePrice.setText(price.getText().toString() + "元 " + shippingMethod);

                goodsReleaseInfo.goodsPrice = price.getText().toString();
                goodsReleaseInfo.originalPrice = TextUtils.isEmpty(cost.getText().toString()) ? "" : cost.getText().toString();
                goodsReleaseInfo.logisticsPrice = "0";
                goodsReleaseInfo.deliveryType = TextUtils.equals(shippingMethod, "包邮") ? "free" : "self";
            }
            layPriceSelect.setVisibility(View.GONE);

        });
        keyboardUtil.setOnCancelClick(() -> layPriceSelect.setVisibility(View.GONE));
        // Touching a field moves the custom keyboard to it; returning false lets the EditText
        // still handle the touch itself (focus and cursor).
        price.setOnTouchListener((v, event) -> {
            keyboardUtil.attachTo(price);
            return false;
        });
        price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalises the typed amount. Examples: "." becomes "0.", "05" becomes "5",
                // "1.234" becomes "1.23", and with no dot a ninth digit is dropped, so "123456789"
                // becomes "12345678". temp and posDot are read before any edit, and each change to
                // s runs this watcher again on the new text.
                String temp = s.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                if (temp.startsWith(".")) {
                    s.insert(0, "0");
                }
                int posDot = temp.indexOf(".");
                if (temp.length() > 1) {
                    if (temp.startsWith("0") && posDot <= 0) {
                        s.delete(0, 1);
                    }
                }
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        // posDot + 3 is the index of the third decimal digit; only that one
                        // character is removed.
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else {
                    if (temp.length() > 8) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
            }
        });
        // Cost uses the same keyboard and the same number rules as price.
        cost.setOnTouchListener((v, event) -> {
            keyboardUtil.attachTo(cost);
            return false;
        });
        cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                if (temp.startsWith(".")) {
                    s.insert(0, "0");
                }
                int posDot = temp.indexOf(".");
                if (temp.length() > 1) {
                    if (temp.startsWith("0") && posDot <= 0) {
                        s.delete(0, 1);
                    }
                }
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else {
                    if (temp.length() > 8) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
            }
        });
        freight.setOnTouchListener((v, event) -> {
            keyboardUtil.attachTo(freight);
            return false;
        });
        // Freight follows the same number rules. In addition, any non-empty value clears the radio
        // group and shippingMethod, which tells the OK handler that shipping is paid.
        freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString().trim();
                if (TextUtils.isEmpty(temp)) {
                    return;
                }
                radioGroup.clearCheck();
                freight.setHint("邮费");
                shippingMethod = "";
                if (temp.startsWith(".")) {
                    s.insert(0, "0");
                }
                int posDot = temp.indexOf(".");
                if (temp.length() > 1) {
                    if (temp.startsWith("0") && posDot <= 0) {
                        s.delete(0, 1);
                    }
                }
                if (posDot > 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                } else {
                    if (temp.length() > 8) {
                        s.delete(temp.length() - 1, temp.length());
                    }
                }
            }
        });
        // Choosing free shipping or pickup sets the label used by the OK handler and empties
        // freight. The freight watcher returns early on empty text, so it does not clear
        // shippingMethod again.
        freeShipping.setOnClickListener(v -> {
            shippingMethod = "包邮";
            freight.setHint("包邮");
            freight.setText("");
            freight.clearFocus();
        });
        selfMention.setOnClickListener(v -> {
            shippingMethod = "自提";
            freight.setHint("自提");
            freight.setText("");
            freight.clearFocus();
        });
    }

    @OnClick({R.id.lay_address, R.id.lay_classify, R.id.lay_price, R.id.lay_price_select, R.id.release, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_address:
                AreasPickerDialog areasPickerDialog = new AreasPickerDialog(this);
                // The picker opens preselected with the current ids; the chosen codes are stored
                // and the three names are shown joined by spaces.
                areasPickerDialog.show(goodsReleaseInfo.provinceId, goodsReleaseInfo.cityId, goodsReleaseInfo.areaId, (province, city, area) -> {
                    goodsReleaseInfo.provinceId = province.code;
                    goodsReleaseInfo.cityId = city.code;
                    goodsReleaseInfo.areaId = area.code;
                    address.setText(province.name + " " + city.name + " " + area.name);
                });
                break;
            case R.id.lay_classify:
                startActivityForResult(new Intent(this, GoodsClassifyActivity.class), REQUEST_CLASSIFY_CHOOSE);
                break;
            // Opens the price panel with the keyboard attached to price and the cursor placed
            // after its text.
            case R.id.lay_price:
                keyboardUtil.attachTo(price);
                price.setFocusable(true);
                price.setFocusableInTouchMode(true);
                price.requestFocus();
                price.setSelection(price.getText().length());
                layPriceSelect.setVisibility(View.VISIBLE);
                break;
            // Tapping the panel background closes it.
            case R.id.lay_price_select:
                layPriceSelect.setVisibility(View.GONE);
                break;
            // Checks run in a fixed order and stop at the first failure with a toast. Price is
            // checked through chosePrice, which only the keyboard's OK handler or loaded details
            // fill, so a typed price alone does not pass.
            case R.id.release:
                if (!agreement.isChecked()) {
                    toast("请阅读并同意《商品交易协议》");
                    return;
                }
                // A grid holding only the "add" tile counts as having no images.
                if (adapter.getData().size() <= 1) {
                    toast("请选择商品图片");
                    return;
                }

                if (TextUtils.isEmpty(goodsName.getText().toString())) {
                    toast("请输入商品名称");
                    return;
                }
                if (TextUtils.isEmpty(address.getText().toString())) {
                    toast("请选择发货地");
                    return;
                }
                goodsReleaseInfo.goodsName = goodsName.getText().toString();
                if (TextUtils.isEmpty(chosePrice.getText().toString())) {
                    toast("请输入商品价格");
                    return;
                }

                goodsReleaseInfo.content = goodsDes.getText().toString();
                goodsReleaseInfo.goodsNum = stock.getText().toString();
                //上传商品图片
                uploadImages.clear();
                // Both lists and goodsImgList are rebuilt from the grids on every tap, so an
                // earlier attempt leaves nothing behind.
                images.clear();
                if (goodsReleaseInfo.goodsImgList == null) {
                    goodsReleaseInfo.goodsImgList = new ArrayList<>();
                } else {
                    goodsReleaseInfo.goodsImgList.clear();
                }
                // Local files go to images for upload; everything else, including server paths and
                // the "add" tile, goes straight into goodsImgList. Example: grid [server1,
                // /sd/a.jpg, add] gives images [/sd/a.jpg] and goodsImgList [server1, add].
                for (int index = 0; index < adapter.getData().size(); index++) {
                    if (Utils.fileIsExists(adapter.getData().get(index)) && !adapter.getData().get(index).equals("add")) {
                        images.add(adapter.getData().get(index));
                    } else {
                        goodsReleaseInfo.goodsImgList.add(adapter.getData().get(index));
                    }
                }

                //上传商品介绍图
                uploadContentImages.clear();
                contentImages.clear();
                if (goodsReleaseInfo.introduceImgList == null) {
                    goodsReleaseInfo.introduceImgList = new ArrayList<>();
                } else {
                    goodsReleaseInfo.introduceImgList.clear();
                }
                for (int index = 0; index < contentAdapter.getData().size(); index++) {
                    if (Utils.fileIsExists(contentAdapter.getData().get(index)) && !contentAdapter.getData().get(index).equals("add")) {
                        contentImages.add(contentAdapter.getData().get(index));
                    } else {
                        goodsReleaseInfo.introduceImgList.add(contentAdapter.getData().get(index));
                    }
                }
                // Only one request chain runs: goods images upload first, and
                // onUpdateGoodsImageSuccess then starts the content upload if needed. Returning
                // here leaves the final release call to those callbacks.
                if (images.size() > 0) {
                    getPresenter().uploadGoodsImage(images);
                    return;
                }
                if (contentImages.size() > 0) {
                    getPresenter().uploadGoodsContentImage(contentImages);
                    return;
                }
                // With nothing to upload, the placeholder is stripped and the info is sent at
                // once; the goods id decides between update and release.
                goodsReleaseInfo.goodsImgList.remove("add");
                goodsReleaseInfo.introduceImgList.remove("add");
                if (goodsId != 0) {
                    getPresenter().doUpdateGoods(goodsReleaseInfo);
                } else {
                    getPresenter().doReleaseGoods(goodsReleaseInfo);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GOODS_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelectList = new ArrayList<>();
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < list.size(); i++) {
                // Each pick contributes its compressed path if it was compressed, otherwise its
                // cut path if it was cut, otherwise its original path.
                mSelectList.add(list.get(i).isCompressed() ? list.get(i).getCompressPath() : list.get(i).isCut() ?
                        list.get(0).getCutPath() : list.get(i).getPath());
            }
            // New picks go to the front so the "add" tile stays last. If that pushes the grid past
            // ten items, the last one, which is the "add" tile, is removed, leaving a full grid.
            // Example: 3 images plus add, with 7 picked, gives 11 items and then 10 images.
            adapter.addData(0, mSelectList);
            if (adapter.getData().size() > 10) {
                adapter.remove(adapter.getData().size() - 1);
            }

        } else if (requestCode == REQUEST_CONTENT_CHOOSE && resultCode == RESULT_OK) {
            List<String> mSelectList = new ArrayList<>();
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < list.size(); i++) {
                mSelectList.add(list.get(i).isCompressed() ? list.get(i).getCompressPath() : list.get(i).isCut() ?
                        list.get(0).getCutPath() : list.get(i).getPath());
            }
            contentAdapter.addData(0, mSelectList);
            if (contentAdapter.getData().size() > 10) {
                contentAdapter.remove(contentAdapter.getData().size() - 1);
            }
        } else if (requestCode == REQUEST_CLASSIFY_CHOOSE && resultCode == RESULT_OK) {
            // Reads the category name and both ids from the result extras under the keys shown.
            String name = data.getStringExtra("secondCategory");
            goodsReleaseInfo.firstCategoryId = data.getStringExtra("provinceId");
            goodsReleaseInfo.secondCategoryId = data.getStringExtra("secondCategoryId");
            classify.setText(name);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open price panel, and only leaves the screen when the panel is
        // hidden.
        if (layPriceSelect.getVisibility() == View.VISIBLE) {
            layPriceSelect.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onReleaseGoodsSuccess(GoodsEntity addressList) {
        // Passes the returned goods and the isReturn flag to the success screen, then closes this
        // one.
        Intent intent = new Intent(this, ReleaseSuccessActivity.class);
        intent.putExtra("GoodInfo", addressList);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetGoodsDetailsSuccess(GoodsReleaseInfo addressList) {
        // The loaded object itself becomes goodsReleaseInfo, so adding "add" to its image lists
        // also puts the placeholder into the info; release later rebuilds those lists and strips
        // it. A list of ten images gets no "add" tile, and a null list is shown as a lone "add"
        // tile.
        goodsReleaseInfo = addressList;
        if (addressList.goodsImgList != null) {
            if (addressList.goodsImgList.size() < 10) {
                addressList.goodsImgList.add("add");
            }

            adapter.addData(addressList.goodsImgList);
        } else {
            adapter.addData("add");
        }
        if (addressList.introduceImgList != null) {
            if (addressList.introduceImgList.size() < 10) {
                addressList.introduceImgList.add("add");
            }
            contentAdapter.addData(addressList.introduceImgList);
        } else {
            contentAdapter.addData("add");
        }
        goodsName.setText(addressList.goodsName);
        goodsDes.setText(addressList.content);
        // Province and area names are joined with no separator.
        address.setText(addressList.provinceName + addressList.areaName);
        String isFree = "";
        // deliveryType must not be null, because a switch on a null String throws
        // NullPointerException; an unmatched value leaves isFree empty. For "noFree", setting the
        // freight text triggers the freight watcher, which clears the radio group and
        // shippingMethod.
        switch (addressList.deliveryType) {
            case "self":
                isFree = "自提";
                shippingMethod = "自提";
                selfMention.setChecked(true);
                freight.setHint("自提");
                break;
            case "free":
                isFree = "包邮";
                shippingMethod = "包邮";
                freeShipping.setChecked(true);
                freight.setHint("包邮");
                break;
            case "noFree":
                isFree = "邮费：" + addressList.logisticsPrice;
                freight.setText(addressList.logisticsPrice);
                freight.setHint("邮费");
                break;
        }
        // Filling the summary here lets an edited listing pass the price check in release without
        // reopening the keyboard.
        chosePrice.setText(addressList.goodsPrice + " " + isFree);
        price.setText(addressList.goodsPrice);
        cost.setText(addressList.originalPrice);
        stock.setText(addressList.goodsNum);
        // If both names are blank, the unset label is shown; otherwise whichever names exist are
        // joined with no separator.
        if (TextUtils.isEmpty(addressList.firstCategoryName) && TextUtils.isEmpty(addressList.secondCategoryName)) {
            classify.setText("未设置");
        } else {
            classify.setText((TextUtils.isEmpty(addressList.firstCategoryName) ? "" : addressList.firstCategoryName) +
                    (TextUtils.isEmpty(addressList.secondCategoryName) ? "" : addressList.secondCategoryName));
        }
    }

    @Override
    public void onUpdateGoodsImageSuccess(List<UploadImageEntity> addressList) {
        // Returned server paths are collected in the order of addressList.
        for (int index = 0; index < addressList.size(); index++) {
            uploadImages.add(addressList.get(index).path);
        }
        if (goodsReleaseInfo.goodsImgList == null) {
            goodsReleaseInfo.goodsImgList = new ArrayList<>();
        }
        // The release split already put server paths and the "add" tile into goodsImgList.
        // Removing the tile and then appending keeps existing server images ahead of new uploads:
        // [server1, add] plus [new1] becomes [server1, new1].
        goodsReleaseInfo.goodsImgList.remove("add");
        goodsReleaseInfo.goodsImgList.addAll(uploadImages);
        if (contentImages.size() > 0) {
            getPresenter().uploadGoodsContentImage(contentImages);
            return;
        }
        // introduceImgList is non-null here because release creates it before starting any upload.
        goodsReleaseInfo.introduceImgList.remove("add");
        if (goodsId != 0) {
            getPresenter().doUpdateGoods(goodsReleaseInfo);
        } else {

            getPresenter().doReleaseGoods(goodsReleaseInfo);
        }
    }

    @Override
    public void onUpdateGoodsContentImageSuccess(List<UploadImageEntity> addressList) {
        // Last step of the upload chain, reached either directly from release or after the goods
        // image upload.
        for (int index = 0; index < addressList.size(); index++) {
            uploadContentImages.add(addressList.get(index).path);
        }
        if (goodsReleaseInfo.introduceImgList == null) {
            goodsReleaseInfo.introduceImgList = new ArrayList<>();
        }
        // Removing "add" from goodsImgList here covers the case where there were no goods images
        // to upload, so onUpdateGoodsImageSuccess never ran.
        goodsReleaseInfo.goodsImgList.remove("add");
        goodsReleaseInfo.introduceImgList.remove("add");
        goodsReleaseInfo.introduceImgList.addAll(uploadContentImages);
        if (goodsId != 0) {
            getPresenter().doUpdateGoods(goodsReleaseInfo);
        } else {
            getPresenter().doReleaseGoods(goodsReleaseInfo);
        }
    }

    @Override
    public void onGetAreaInfoSuccess(AddressEntity addressEntity) {
        // Fills the ship-from location only while no province is set, so a location picked by hand
        // or loaded with the listing is never replaced. goodsReleaseInfo must already exist when
        // this runs.
        if (!TextUtils.isEmpty(goodsReleaseInfo.provinceId)) {
            return;
        }
        goodsReleaseInfo.provinceId = addressEntity.provinceId;
        goodsReleaseInfo.cityId = addressEntity.cityId;
        goodsReleaseInfo.areaId = addressEntity.areaId;
        address.setText(addressEntity.provinceName + " " + addressEntity.cityName + " " + addressEntity.areaName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the files in PictureSelector's cache directory, which include the compressed
        // picks, once the screen is destroyed.
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
