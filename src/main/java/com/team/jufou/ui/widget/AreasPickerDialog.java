/*
 * Shows a full-screen, bottom-anchored picker with three linked wheels for province, city and
 * area, filled from the area tree held by LocalConfig. The selected entity at each level is kept
 * in provinceSelect, citySelect and areaSelect. Choosing a province rebuilds the city wheel and
 * then the area wheel, and choosing a city rebuilds the area wheel, each reset to its first item.
 * show() displays the dialog first, which runs onCreate and builds the wheels, and then moves them
 * to the given codes. Pressing sure hands the three current selections to the listener and closes
 * the dialog.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.AreasEntity;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class AreasPickerDialog extends Dialog {

    @BindView(R.id.province)
    WheelView province;
    @BindView(R.id.city)
    WheelView city;
    @BindView(R.id.area)
    WheelView area;

    private List<AreasEntity> areasEntity = new ArrayList<>();
    /**
     * Placeholder used for any level that has no children, so once the wheels are built an empty
     * level yields this entity rather than null.
     */
    private AreasEntity defultSelect;
    private AreasEntity provinceSelect;
    private AreasEntity citySelect;
    private AreasEntity areaSelect;

    public AreasPickerDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_areas_picker);
        ButterKnife.bind(this);
        initWidget();
    }

    private void initWidget() {
        defultSelect=new AreasEntity();
        defultSelect.name="";
        defultSelect.code="";
        List<AreasEntity> list = LocalConfig.getInstance().getAreasEntity();
        // With no area data there is nothing to pick: a toast is shown, the dialog closes and no
        // wheel gets set up.
        if (list==null||list.size()==0){
            Toast.makeText(MApplication.context,"地址数据异常",Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        areasEntity.addAll(list);

        province.setCyclic(false);
        province.setAdapter(new ArrayWheelAdapter(areasEntity));
        // Order matters here: initCity() must run first because it replaces citySelect, which
        // initArea() then reads.
        province.setOnItemSelectedListener(index -> {
            provinceSelect = areasEntity.get(index);
            initCity();
            initArea();
        });
        provinceSelect=areasEntity.size()>0?areasEntity.get(0):defultSelect;//默认选中第一个省
        province.setCurrentItem(0);

        city.setCyclic(false);
        city.setOnItemSelectedListener(index -> {
            if (provinceSelect.children!=null){
                citySelect = provinceSelect.children.get(index);
                initArea();
            }else {
                citySelect = defultSelect;
            }
        });
        initCity();

        area.setCyclic(false);
        area.setOnItemSelectedListener(index -> {
            if (citySelect.children!=null){
                areaSelect = citySelect.children.get(index);
            }else {
                areaSelect = defultSelect;
            }
        });
        initArea();
    }
    /**
     * Rebuilds the city wheel from provinceSelect and resets citySelect to the first city, or to
     * defultSelect when the province has no children. It leaves the area wheel alone, so callers
     * follow it with initArea().
     */
    private void initCity() {
        if (provinceSelect.children != null&&provinceSelect.children.size()>0) {
            city.setAdapter(new ArrayWheelAdapter(provinceSelect.children));
        } else {
            city.setAdapter(new ArrayWheelAdapter(new ArrayList()));
        }
        citySelect = provinceSelect.children != null&&provinceSelect.children.size()>0 ? provinceSelect.children.get(0):defultSelect;
        city.setCurrentItem(0);
    }

    /**
     * Same as initCity() one level down: the area wheel follows citySelect, and areaSelect falls
     * back to defultSelect.
     */
    private void initArea() {
        if (citySelect.children != null&&citySelect.children.size()>0) {
            area.setAdapter(new ArrayWheelAdapter(citySelect.children));
        } else {
            area.setAdapter(new ArrayWheelAdapter(new ArrayList()));
        }
        areaSelect = citySelect.children != null&&citySelect.children.size()>0 ? citySelect.children.get(0):defultSelect;
        area.setCurrentItem(0);

    }
    /**
     * Moves the wheels to the entries whose codes match, rebuilding the lower wheels on the way. A
     * province code that matches nothing leaves the earlier choice in place; under a matched
     * province, a city or area code that matches nothing leaves the first entry. The loops don't
     * stop at a match, so with duplicate codes the last one wins. For example, a province match at
     * index 3 and a city match at index 1 selects province 3, rebuilds its cities, selects city 1,
     * then rebuilds and scans its areas.
     */
    private void setAddress(String province, String city, String area) {
        for (int i = 0; i < areasEntity.size(); i++) {
            if (TextUtils.equals(areasEntity.get(i).code, province)){
                this.province.setCurrentItem(i);
                provinceSelect=areasEntity.get(i);
                if (provinceSelect.children!=null){
                    initCity();
                    initArea();
                    for (int j=0;j<provinceSelect.children.size();j++){
                        if (TextUtils.equals(provinceSelect.children.get(j).code,city)){
                            this.city.setCurrentItem(j);
                            citySelect=provinceSelect.children.get(j);
                            initArea();
                            if (citySelect.children!=null){
                                for (int x=0;x<citySelect.children.size();x++){
                                    if (TextUtils.equals(citySelect.children.get(x).code,area)){
                                        this.area.setCurrentItem(x);
                                        areaSelect=citySelect.children.get(x);
                                    }
                                }
                            }else {
                                areaSelect = defultSelect;
                            }
                        }
                    }
                }else {
                    citySelect = defultSelect;
                    initCity();
                    initArea();
                }
            }
        }
    }

    public void show(String p, String c, String a, final OnChoseAreasListener listener) {
        // super.show() must come first, since it triggers onCreate on the first display, so the
        // wheels exist before setAddress() moves them.
        super.show();
        setAddress(p, c, a);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        onChoseAreasListener = listener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                if (onChoseAreasListener != null) {
                    onChoseAreasListener.onChoseAreas(provinceSelect,citySelect,areaSelect);
                }
                dismiss();
                break;
        }
    }

    private OnChoseAreasListener onChoseAreasListener;

    public interface OnChoseAreasListener {
        void onChoseAreas(AreasEntity province,AreasEntity city,AreasEntity area);
    }



}
