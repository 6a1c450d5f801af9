/*
 * Shows the user's bound bank cards in a list, lets them unbind a card behind a password prompt,
 * and opens the add-card screen. The presenter reloads the list each time the screen resumes, so a
 * card added on the other screen appears on return. Results come back through onGetBankListSuccess
 * and onDeleteBankSuccess. Both callbacks and the click handler use the adapter field that
 * initWidget creates.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.BankContract;
import com.team.jufou.entity.BankListEntity;
import com.team.jufou.presenter.BankPresenter;
import com.team.jufou.ui.adapter.BankAdapter;
import com.team.jufou.ui.widget.PwdPopDialog;

/**
 * 银行卡
 *
 */
public class BankActivity extends BaseActivity<BankPresenter> implements BankContract.IBankView {

    /**
     * Filled in by the matching view-binding class.
     */
    @BindView(R.id.bank_list)
    RecyclerView bankList;

    private BankAdapter adapter;

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getBankList();
    }

    @Override
    public BankPresenter initPresenter() {
        return new BankPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        bankList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankAdapter();
        bankList.setAdapter(adapter);
        // The lambda's own adapter parameter hides the field, so the code below reaches the list
        // data through this.adapter. The position is the row that was clicked when the dialog
        // opened.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            PwdPopDialog dialog = new PwdPopDialog(this);
            dialog.setOnCodeClickListener(code -> {
                // The loading indicator stays up until onDeleteBankSuccess dismisses it.
                showLoading();
                getPresenter().deleteBank(this.adapter.getData().get(position).id, position, code);
            });
            dialog.show("");
        });
        setEmpty();
    }

    /**
     * Builds the view the adapter shows when it has no rows, sized to fill the list, with a
     * bank-card picture and a "no bank cards yet" tip.
     */
    private void setEmpty() {
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView img = empty.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_bank);

        TextView tip = empty.findViewById(R.id.tip);
        tip.setText("暂无银行卡");

        adapter.setEmptyView(empty);
    }

    @Override
    public int getResId() {
        return R.layout.activity_bank;
    }

    @OnClick(R.id.add)
    public void onViewClicked() {
        startActivity(new Intent(this, AddBankActivity.class));
    }

    @Override
    public void onGetBankListSuccess(BankListEntity entity) {
        // Replaces every row; an empty list brings up the empty view.
        adapter.setNewData(entity.list);
    }

    @Override
    public void onDeleteBankSuccess(int position) {
        dismissLoading();
        toast("解绑成功");
        // Reloads the whole list instead of removing only the row at position.
        getPresenter().getBankList();
    }
}
