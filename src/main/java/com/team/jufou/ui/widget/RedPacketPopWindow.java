/*
 * Shows a full-screen, centered popup for a red packet. show() stores the host Window and the
 * RedDetailsEntity, then fills in the avatar, nickname and message text. It picks which of the
 * open, bottom and details views are visible from three things: the blacklist flag, the status
 * code, and whether the packet's userId matches the logged-in user. While the popup is shown the
 * host window is dimmed to alpha 0.6, and dismiss() restores alpha 1.0 and releases the view
 * bindings. Clicking open hands the same entity to the registered listener, and clicking details
 * starts RedPacketDetailsActivity with the packet id; show() must run before dismiss(), which
 * reads the Window stored there.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.team.jufou.R;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.ui.activity.chat.RedPacketDetailsActivity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.config.LocalConfig;

public class RedPacketPopWindow extends PopupWindow {

    /**
     * Host window that show() dims and dismiss() restores; it is null until the first show().
     */
    private Window window;
    private Context context;

    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.open)
    ImageView open;
    @BindView(R.id.bottom)
    ImageView bottom;
    @BindView(R.id.details)
    TextView details;

    /**
     * Entity from the latest show(); the open and details clicks read it later.
     */
    private RedDetailsEntity redDetailsEntity;
    private OnOpenRedClickListener onOpenRedClickListener;
    private Unbinder unbinder;

    public RedPacketPopWindow(Context context){
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_redpacket,null);
        setContentView(view);
        // Binds the annotated fields and the close, open and details click handlers to the
        // inflated layout; dismiss() clears this binding, which is why show() may bind again.
        unbinder= ButterKnife.bind(this, view);
        this.context = context;

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // A non-null background together with outside-touchable lets a touch outside the content
        // dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);
    }

    public void show(View view, Window window, RedDetailsEntity redDetailsEntity){
        this.window = window;
        this.redDetailsEntity = redDetailsEntity;
        // dismiss() unbinds and nulls unbinder, so a popup shown a second time must rebind before
        // the fields below are used.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, getContentView());
        }

        ImageLoaderUtil.loadImageUser(context, redDetailsEntity.headImg, header);
        nickname.setText(redDetailsEntity.nickName);
        // The blacklist check takes priority over every status: such a user sees only the message
        // and details, never the open button.
        if (redDetailsEntity.isBlack){
            content.setText("群主设置领取权限您不可以领取此红包");
            details.setVisibility(View.VISIBLE);
            open.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }else {
            // Each of the status codes "YQG", "YJS" and "QHB" sets all three visibilities; any
            // other value leaves them as the layout or an earlier show() set them.
            switch (redDetailsEntity.redStatus){
                case "YQG":
                    content.setText("手慢了，红包已被抢完");
                    details.setVisibility(View.VISIBLE);
                    open.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                    break;
                case "YJS":
                    content.setText("红包已超过24小时。如已领取，可在“红包明细”中查看。");
                    // details is visible only when the packet's userId, turned into a string,
                    // equals the current user's id; for example, userId 42 matches id "42".
                    details.setVisibility(TextUtils.equals(redDetailsEntity.userId+"", LocalConfig.getInstance().getUserInfo().id) ? View.VISIBLE : View.GONE);
                    open.setVisibility(View.GONE);
                    bottom.setVisibility(View.VISIBLE);
                    break;
                case "QHB":
                    content.setText(redDetailsEntity.orderName);
                    details.setVisibility(TextUtils.equals(redDetailsEntity.userId+"", LocalConfig.getInstance().getUserInfo().id) ? View.VISIBLE : View.GONE);
                    open.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                    break;
            }
        }

        // Dims the host activity window while the popup is up; dismiss() undoes both the alpha and
        // the flag.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    @OnClick({R.id.close, R.id.open, R.id.details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.open:
                // The listener receives the entity before dismiss(), and dismiss() runs whether or
                // not a listener is set.
                if (onOpenRedClickListener!=null){
                    onOpenRedClickListener.openClick(redDetailsEntity);
                }
                dismiss();
                break;
            case R.id.details:
                Intent detailIntent = new Intent(context, RedPacketDetailsActivity.class);
                // The id is passed as a string extra under "redId".
                detailIntent.putExtra("redId", redDetailsEntity.id+"");
                context.startActivity(detailIntent);
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Undoes the dimming from show() and relies on the window stored there.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0f;
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attributes);
        // With this guard, a repeated dismiss() skips unbind(), which would otherwise throw
        // "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public interface OnOpenRedClickListener{
        void openClick(RedDetailsEntity redDetailsEntity);
    }

    public void setOnOpenRedClickListener(OnOpenRedClickListener onOpenRedClickListener) {
        this.onOpenRedClickListener = onOpenRedClickListener;
    }
}
