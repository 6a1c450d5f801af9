/*
 * Deletes the user's account after they tick an agreement box whose text links to the deletion
 * notice and then confirm in a dialog. The presenter's result decides what happens next. If
 * goodsFlag or groupFlag is set, CancellationFailActivity opens with that result and nothing local
 * is cleared. Otherwise the stored chat data, the IM connection, the saved login state and the
 * push tags are cleared. MApplication.finishActivity runs, the login screen starts and this screen
 * finishes.
 */
package com.team.jufou.ui.activity.center;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.CancellationContract;
import com.team.jufou.entity.CancellationEntity;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.CancellationPresenter;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注销
 *
 */
public class CancellationActivity extends BaseActivity<CancellationPresenter> implements CancellationContract.ICancellationView {

    @BindView(R.id.agreement)
    CheckBox agreement;

    @Override
    public CancellationPresenter initPresenter() {
        return new CancellationPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The span from 6 to 14 covers the notice title with its 《》 brackets. In the 14-character
        // text, index 6 is 《 and index 13 is 》, so an exclusive end of 14 reaches the last
        // character. Changing the text means moving these bounds.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已阅读并同意《账号注销须知》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(CancellationActivity.this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, "https://app.notice-host.example/#/app/news?type=noticeLogout");
                intent.putExtra(WebViewActivity.TITLE, "注销须知");
                startActivity(intent);
            }
        }, 6, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps would never reach the ClickableSpan.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        agreement.setText(builder);
    }

    @Override
    public int getResId() {
        return R.layout.activity_cancellation;
    }

    @OnClick(R.id.sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sure) {
            // The request cannot be sent until the agreement box is checked.
            if (!agreement.isChecked()) {
                toast("请阅读并同意《账号注销须知》");
                return;
            }
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> getPresenter().doCancellation());
            dialog.show("确定要注销账号吗？", "注销后您将无法再使用此账号", "取消", "确定");
        }
    }

    @Override
    public void onCancellationSuccess(CancellationEntity entity) {
        // Either flag sends the user to the explanation screen, and the local login state is left
        // as it is.
        if (entity.goodsFlag || entity.groupFlag) {
            Intent intent = new Intent(this, CancellationFailActivity.class);
            intent.putExtra(CancellationFailActivity.CANCEL, entity);
            startActivity(intent);
        } else {
            toast("注销成功");
            // For each session of the current user, the filter step deletes that session's
            // messages on an IO thread and passes every session through. Each session is then
            // deleted on the main thread.
            Observable.from(LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id))
                    .filter(sessionInfo -> {
                        LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                        return true;
                    })  // 这里是删除消息列表
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sessionInfo -> LiteOrmDBUtil.deleteSessionById(sessionInfo.id));  // 删除会话列表
            // The sessions were looked up by user id when Observable.from ran above, before
            // setUserInfo clears the user info, so that order has to stay. These steps run right
            // after subscribing and do not wait for the deletions.
            IMSClientBootstrap.getInstance().close();
            LocalConfig.getInstance().setLogin(false);
            LocalConfig.getInstance().setUserInfo("");
            LocalConfig.getInstance().setToken("");
            LocalConfig.getInstance().setLogin(false);
            // Clears the JPush tags; 0 is the sequence number JPush hands back to its tag
            // callbacks.
            JPushInterface.cleanTags(this, 0);
            // Runs MApplication.finishActivity before LoginActivity starts; finish then closes
            // this screen.
            MApplication.finishActivity();
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
