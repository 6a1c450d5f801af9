/*
 * Shows a searched user's profile from the userInfo intent extra and lets the viewer send a friend
 * request. The Add button opens an EditDialog prefilled with a greeting, and the confirmed text
 * goes to the presenter together with the user's id and the addType extra. The presenter's success
 * callback then closes the page. Both the display step and the Add click stop early when userInfo
 * is missing.
 */
package com.team.jufou.ui.activity.chat;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.SearchDetailsContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.presenter.SearchDetailsPresenter;
import com.team.jufou.ui.widget.EditDialog;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 搜索到的用户（非好友）资料，可发送好友申请；addType 为添加来源
 */
public class SearchDetailsActivity extends BaseActivity<SearchDetailsPresenter> implements SearchDetailsContract.ISearchDetailsView {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.sex)
    TextView sex;

    private AddFriendEntity userInfo;
    /**
     * Passed unchanged to doSendFriendApply, and may be null when the extra is absent.
     */
    private String addType;

    @Override
    public SearchDetailsPresenter initPresenter() {
        return new SearchDetailsPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_search_details;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("详细资料");
        addType = getIntent().getStringExtra("addType");
        userInfo = (AddFriendEntity) getIntent().getSerializableExtra("userInfo");
        // Without a user, every view keeps its layout default and the Add button does nothing.
        if (userInfo == null) return;
        ImageLoaderUtil.loadImageUser(this, userInfo.headImg, header);
        nickname.setText(userInfo.nickName);
        // A null account shows the label with nothing after it, not the text null.
        account.setText("聚友号：" + (userInfo.account == null ? "" : userInfo.account));
        // Constant-first equals keeps a null sex safe: M gives 男, F gives 女, and anything else,
        // null included, gives 未知.
        sex.setText("M".equals(userInfo.sex) ? "男" : "F".equals(userInfo.sex) ? "女" : "未知");
    }

    @OnClick(R.id.add)
    public void onViewClicked() {
        if (userInfo == null) return;
        EditDialog dialog = new EditDialog(this);
        dialog.setOnDialogClickListener(text -> {
            getPresenter().doSendFriendApply(userInfo.id, text, addType);
            // The dialog closes right after handing the text to the presenter, before the
            // request's result arrives.
            dialog.dismiss();
        });
        // Prefills the verification text with 我是 followed by the signed-in user's own nickname.
        dialog.show("添加好友", "填写验证信息", "我是" + LocalConfig.getInstance().getUserInfo().nickName);
    }

    @Override
    public void onSendFriendSuccess() {
        toast("好友申请已发送");
        finish();
    }
}
