/*
 * Explains why the account could not be deleted, using the CancellationEntity passed under CANCEL.
 * The group link is shown only when groupFlag is set, and tapping it opens GroupChatActivity.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.entity.CancellationEntity;
import com.team.jufou.ui.activity.chat.GroupChatActivity;

/**
 * 注销提示
 *
 */
public class CancellationFailActivity extends BaseActivity {
    /**
     * Intent extra key that CancellationActivity also uses when it starts this screen.
     */
    public static final String CANCEL = "cancel";

    @BindView(R.id.group)
    TextView group;

    @Override
    public void initWidget() {
        super.initWidget();
        CancellationEntity entity = (CancellationEntity) getIntent().getSerializableExtra(CANCEL);
        // If the screen opens without the extra, it shows a data-error toast and closes before
        // touching any view state.
        if (entity == null) {
            toast("数据异常");
            finish();
            return;
        }
        group.setVisibility(entity.groupFlag ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getResId() {
        return R.layout.activity_cancellation_fail;
    }

    @OnClick(R.id.group)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.group) {
            startActivity(new Intent(this, GroupChatActivity.class));
        }
    }
}
