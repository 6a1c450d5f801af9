/*
 * Shows a shopping-cart screen with an edit button that switches the bottom bar between a checkout
 * mode and a delete mode. It has no presenter, and the whole mode state lives in view visibility.
 */
package com.team.jufou.ui.activity.market;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;

public class ShopCarActivity extends BaseActivity {
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.shop_car_list)
    RecyclerView shopCarList;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.lay_settlement)
    LinearLayout laySettlement;
    @BindView(R.id.all_choice)
    CheckBox allChoice;
    @BindView(R.id.settlement)
    TextView settlement;
    @BindView(R.id.delete)
    TextView delete;

    @Override
    public int getResId() {
        return R.layout.activity_shop_car;
    }


    /**
     * The settlement button's visibility serves as the mode flag. While it is visible, a tap
     * enters edit mode: the checkout bar is hidden, select-all and delete are shown, and the
     * button is relabelled. A second tap restores the checkout bar. Nothing else stores the mode,
     * so changing settlement's visibility elsewhere changes what the next tap does.
     */
    @OnClick({R.id.edit, R.id.delete, R.id.settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                if (settlement.getVisibility() == View.VISIBLE) {
                    edit.setText("完成");
                    laySettlement.setVisibility(View.GONE);
                    settlement.setVisibility(View.GONE);
                    allChoice.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    edit.setText("编辑");
                    laySettlement.setVisibility(View.VISIBLE);
                    settlement.setVisibility(View.VISIBLE);
                    allChoice.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                }
                break;
        }
    }
}
