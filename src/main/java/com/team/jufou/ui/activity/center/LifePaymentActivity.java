/*
 * Shows a page of payment tiles (three carrier entries plus energy, water, gas, oil and property)
 * with no presenter; one click handler serves every tile.
 */
package com.team.jufou.ui.activity.center;

import android.view.View;

import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;

/**
 * @ClassName LifePaymentActivity
 */
public class LifePaymentActivity extends BaseActivity {
    @Override
    public int getResId() {
        return R.layout.activity_life_payment;
    }

    @OnClick({R.id.chinaunicom, R.id.chinamobile, R.id.chinatelecom,
            R.id.tv_energy, R.id.tv_water, R.id.tv_gas, R.id.tv_oil, R.id.tv_property})
    public void onViewClicked(View view) {
        // Each click shows the same maintenance toast before the switch, and every case is empty,
        // so no tile does anything more.
        toast("供货商系统维护中");
        switch (view.getId()) {
            case R.id.chinaunicom:
                break;
            case R.id.chinamobile:
                break;
            case R.id.chinatelecom:
                break;
            case R.id.tv_energy:
                break;
            case R.id.tv_water:
                break;
            case R.id.tv_gas:
                break;
            case R.id.tv_oil:
                break;
            case R.id.tv_property:
                break;
        }
    }
}
