/*
 * Lets the user create a new delivery address, or edit or delete an existing one. initWidget reads
 * the intent extras: an empty id means create mode; otherwise the presenter loads the address and
 * onGetAddressSuccess fills the form. The province, city and area codes are kept in fields, set
 * either from loaded data or from the area picker, and are sent with the form text on save. When
 * the presenter reports a finished edit, the screen closes, returning RESULT_OK only when it was
 * opened with the isChoice flag.
 */
package com.team.jufou.ui.activity.center;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.AddressContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.presenter.AddressPresenter;
import com.team.jufou.ui.widget.AreasPickerDialog;
import com.team.jufou.ui.widget.TipDialog;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.IAddressView {
    /**
     * Intent extra key for the id of the address to edit; an absent or empty value opens the
     * screen in create mode.
     */
    public static final String ID = "id";
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.details)
    EditText details;
    @BindView(R.id.isDefault)
    Switch isDefault;

    private String addressId;
    /**
     * Region codes come from the server data or the picker; in create mode they stay null until an
     * area is picked, and they are passed unchanged to save and update.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * Read from the isChoice extra; when true, a successful save or update also sets RESULT_OK
     * before finishing.
     */
    private boolean isChoice;

    @Override
    public AddressPresenter initPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        addressId = getIntent().getStringExtra(ID);
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        // Delete only applies to a stored address, so in create mode it is hidden and no load
        // request is made.
        if (TextUtils.isEmpty(addressId)) {
            delete.setVisibility(View.GONE);
            setTitle("新增地址");
        } else {
            delete.setVisibility(View.VISIBLE);
            getPresenter().getAddress(addressId);
            setTitle("修改地址");
        }
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the phone field holds text.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.delete, R.id.clear, R.id.lay_address, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.delete:
                TipDialog dialog = new TipDialog(this);
                // Deletion runs only after the user confirms in the dialog; the outcome comes back
                // through the presenter.
                dialog.setOnDialogClickListener(() -> getPresenter().deleteAddress(addressId));
                dialog.show("提示", "是否要删除地址", "取消", "确定");
                break;
            case R.id.clear:
                phone.setText("");
                break;
            case R.id.lay_address:
                AreasPickerDialog areasPickerDialog = new AreasPickerDialog(this);
                // The current codes are passed so the picker can start at the previous choice. The
                // label is the three names joined with no separator.
                areasPickerDialog.show(provinceId, cityId, areaId, (province, city, area) -> {
                    provinceId = province.code;
                    cityId = city.code;
                    areaId = area.code;
                    address.setText(province.name + city.name + area.name);
                });
                break;
            case R.id.save:
                // Fields are checked in form order, and only the first empty one is reported. The
                // region is checked through the address label, which is set together with the
                // codes in every path here.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    toast("请输入收货人名字");
                } else if (TextUtils.isEmpty(phone.getText().toString())) {
                    toast("请输入收货人电话");
                } else if (TextUtils.isEmpty(address.getText().toString())) {
                    toast("请选择收件人地址");
                } else if (TextUtils.isEmpty(details.getText().toString())) {
                    toast("请输入详细地址");
                } else if (TextUtils.isEmpty(addressId)){
                    getPresenter().saveAddress(provinceId,cityId,areaId,details.getText().toString(),name.getText().toString(),
                            phone.getText().toString(),isDefault.isChecked());
                } else {
                    getPresenter().updateAddress(addressId,provinceId,cityId,areaId,details.getText().toString(),name.getText().toString(),
                            phone.getText().toString(),isDefault.isChecked());
                }
                break;
        }
    }

    @Override
    public void onGetAddressSuccess(AddressEntity addressEntity) {
        name.setText(addressEntity.name);
        phone.setText(addressEntity.mobile);
        provinceId = addressEntity.provinceId;
        cityId = addressEntity.cityId;
        areaId = addressEntity.areaId;
        // Each missing name part becomes an empty string, so a null never shows up as text in the
        // label.
        address.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName)
                + (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName)
                + (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName));
        details.setText(addressEntity.address);
        isDefault.setChecked(addressEntity.isDefault);
    }

    @Override
    public void onEditAddressSuccess() {
        // The result is set before finish so the caller receives it when this screen closes.
        if (isChoice){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onGetAreaInfoSuccess(AddressEntity addressEntity) {
        // Only the region codes and the label change here; the name, phone and detail fields keep
        // what the user typed.
        provinceId = addressEntity.provinceId;
        cityId = addressEntity.cityId;
        areaId = addressEntity.areaId;
        address.setText(addressEntity.provinceName+addressEntity.cityName+addressEntity.areaName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getResId() {
        return R.layout.activity_address;
    }
}
