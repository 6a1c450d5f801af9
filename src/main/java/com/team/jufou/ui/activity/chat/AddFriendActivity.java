/*
 * Lets the user look up another user by a typed query, open the scanner screen, or share the app
 * download page over WeChat. Pressing Enter in the search field sends the text to the presenter,
 * which answers through onSearchFriendSuccess. That callback opens DetailedInfoActivity when the
 * result has a non-empty friendId and SearchDetailsActivity otherwise. A text watcher shows the
 * clear button only while the field holds text.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.AddFriendContract;
import com.team.jufou.entity.AddFriendEntity;
import com.team.jufou.presenter.AddFriendPresenter;
import com.team.jufou.ui.activity.ScanActivity;
import com.team.jufou.utils.WxShareUtils;
import com.team.jufou.utils.config.LocalConfig;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity<AddFriendPresenter> implements AddFriendContract.IAddFriendView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.clear)
    ImageView clear;

    @Override
    public int getResId() {
        return R.layout.activity_add_friend;
    }

    @Override
    public AddFriendPresenter initPresenter() {
        return new AddFriendPresenter(this);
    }


    @Override
    public void initWidget() {
        super.initWidget();
        // Only Enter key events are consumed, both down and up, so the search runs once, on key
        // release. A null event, as sent for an IME action with no key event, returns false and
        // falls through to default handling.
        search.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {//先判断是不是回车键
                if (event.getAction() == KeyEvent.ACTION_UP) {//只在按键抬起时搜索
                    getPresenter().doSearchFriend(search.getText().toString());
                }
                return true;
            }
            return false;
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear button's setText(""), so emptying the
                // field that way also hides the button.
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

    }

    @OnClick({R.id.clear, R.id.lay_sweep, R.id.lay_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                search.setText("");
                break;
            case R.id.lay_sweep:
                startActivity(new Intent(this, ScanActivity.class));
                break;
            case R.id.lay_wechat:
                WxShareUtils.shareWeb(
                        this,
                        LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/download",
                        "聚否APP下载",
                        "聚友\u00a0聚物\u00a0聚知己！聚否？"
                );
                break;
        }
    }

    /**
     * 搜索好友成功
     */
    @Override
    public void onSearchFriendSuccess(AddFriendEntity data) {
        // A null result means the presenter found no match, so only a toast is shown.
        if (data == null) {
            toast("没有找到相关结果");
        } else {
            // The detail screen gets data.id parsed as a long under the key "firendId", spelled as
            // the receiver reads it; a non-numeric id makes Long.parseLong throw. The other branch
            // passes the whole entity, which putExtra accepts only because AddFriendEntity is
            // Serializable or Parcelable.
            if (!TextUtils.isEmpty(data.friendId)) {
                Intent intent = new Intent(this, DetailedInfoActivity.class);
                intent.putExtra("firendId", Long.parseLong(data.id));
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SearchDetailsActivity.class);
                intent.putExtra("addType", data.friendAddType);
                intent.putExtra("userInfo", data);
                startActivity(intent);
            }
        }
    }
}
