/*
 * Lists the user's delivery addresses and also works as a picker. The list is reloaded from
 * MyAddressPresenter in every onResume, so changes made in AddressActivity show up on return. In
 * choice mode, set by the isChoice extra, tapping a row returns that AddressEntity to the caller.
 * The edit button opens AddressActivity with the row's id; the add button opens it without one.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.MyAddressContract;
import com.team.jufou.entity.AddressEntity;
import com.team.jufou.presenter.MyAddressPresenter;
import com.team.jufou.ui.adapter.MyAddressAdapter;

import java.util.List;

/**
 * 我的收货地址；isChoice 为 true 时点击地址返回 addressEntity
 */
public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements MyAddressContract.IMyAddressView {
    @BindView(R.id.address_list)
    RecyclerView addressList;

    private MyAddressAdapter adapter;
    /**
     * Read once in initWidget and false by default; when false, taps on a row do nothing.
     */
    private boolean isChoice;

    @Override
    public MyAddressPresenter initPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_my_address;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("收货地址");
        isChoice = getIntent().getBooleanExtra("isChoice", false);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAddressAdapter();
        addressList.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (isChoice) {
                Intent intent = new Intent();
                // The lambda's adapter parameter shadows the field, so this.adapter is used to
                // read the row at position.
                intent.putExtra("addressEntity", this.adapter.getData().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.edit) {
                Intent intent = new Intent(this, AddressActivity.class);
                // Only the row's id is passed, and AddressActivity works from that id alone.
                intent.putExtra(AddressActivity.ID, this.adapter.getData().get(position).id);
                startActivity(intent);
            }
        });
        // The adapter shows this view whenever the loaded list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.img).setBackgroundResource(R.mipmap.bg_empty_order);
        ((TextView) emptyView.findViewById(R.id.tip)).setText("暂无收货地址");
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, which keeps the list current after an add or
        // an edit.
        getPresenter().getMyAddress();
    }

    @OnClick(R.id.add)
    public void onViewClicked(View view) {
        // No ID extra is set here, unlike the edit path above.
        startActivity(new Intent(this, AddressActivity.class));
    }

    @Override
    public void onGetAddressSuccess(List<AddressEntity> address) {
        adapter.setNewData(address);
    }
}
