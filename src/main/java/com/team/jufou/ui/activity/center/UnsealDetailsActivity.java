/*
 * Shows one ban appeal. The presenter fetches it by type and group id, and
 * onGetBanAppealDetailsSuccess fills in the time, text, attached images and status. A refused
 * appeal also shows the handler's reply and a submit button. That button opens ApplyUnsealActivity
 * with the same type and group id and closes this screen. Waiting and completed appeals hide both
 * the reply and the button.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.UnsealDetailsContract;
import com.team.jufou.entity.AppealDetailsEntity;
import com.team.jufou.presenter.UnsealDetailsPresenter;
import com.team.jufou.ui.adapter.ImageAdapter;
import com.team.jufou.ui.widget.StateButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UnsealDetailsActivity extends BaseActivity<UnsealDetailsPresenter> implements UnsealDetailsContract.IUnsealDetailsView {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.divider_reply)
    View dividerReply;
    @BindView(R.id.reply)
    TextView reply;
    @BindView(R.id.lay_reply)
    LinearLayout layReply;
    @BindView(R.id.submit)
    StateButton submit;
    /**
     * Appeal type, taken from the intent and passed unchanged to the presenter and to
     * ApplyUnsealActivity.
     */
    private String type;
    /**
     * Defaults to 0 when the intent has no "groupId".
     */
    private long groupId;

    private ImageAdapter adapter;
    /**
     * Backing list for the image grid, refilled on each response.
     */
    private List<String> images = new ArrayList<>();

    @Override
    public UnsealDetailsPresenter initPresenter() {
        return new UnsealDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        type = getIntent().getStringExtra("type");
        groupId = getIntent().getLongExtra("groupId", 0);

        // Lays the attached images out five per row.
        imageList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ImageAdapter();
        adapter.setCanClose(false);
        imageList.setAdapter(adapter);

        // groupId is sent as text, so 42 becomes "42".
        getPresenter().getBanAppealDetails(type, groupId + "");
    }


    @OnClick(R.id.submit)
    public void onViewClicked() {
        Intent intent = new Intent(this, ApplyUnsealActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        startActivity(intent);
        // Finishing drops this screen, so going back from the new appeal does not return to the
        // refused one.
        finish();
    }

    @Override
    public void onGetBanAppealDetailsSuccess(AppealDetailsEntity appealDetailsEntity) {
        // Clearing first keeps a repeat response from adding duplicate images.
        images.clear();

        time.setText(appealDetailsEntity.createTime);
        content.setText(appealDetailsEntity.context);
        if (!TextUtils.isEmpty(appealDetailsEntity.attrs)) {
            // attrs is comma-separated: "a.jpg,b.jpg" gives two images. Empty or null attrs leaves
            // the grid empty.
            images.addAll(Arrays.asList(appealDetailsEntity.attrs.split(",")));
        }
        adapter.setNewData(images);
        // A status outside these three cases leaves these views as the layout set them.
        switch (appealDetailsEntity.status) {
            case "wait":
                status.setText("等待处理");
                status.setTextColor(getResources().getColor(R.color.text_black));
                dividerReply.setVisibility(View.GONE);
                layReply.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                break;
            case "complete":
                status.setText("已完成");
                status.setTextColor(getResources().getColor(R.color.text_black));
                dividerReply.setVisibility(View.GONE);
                layReply.setVisibility(View.GONE);
                submit.setVisibility(View.GONE);
                break;
            case "refuse":
                status.setText("未通过");
                status.setTextColor(getResources().getColor(R.color.colorPrimary));
                // Only a refused appeal shows the reply and offers to apply again.
                dividerReply.setVisibility(View.VISIBLE);
                layReply.setVisibility(View.VISIBLE);
                reply.setText(appealDetailsEntity.handleContext);
                submit.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_unseal_details;
    }
}
