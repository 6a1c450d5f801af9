/*
 * Shows a full-screen confirmation dialog that previews a message about to be forwarded to a
 * session. The preview holds the session's avatar and name, plus either a sized image or a text
 * body. Callers construct it, optionally register an OnDialogClickListener, then call
 * show(session, message, isImage). The views exist only after the first show, because onCreate
 * inflates the layout and binds them. The sure button notifies the listener and then dismisses,
 * while cancel only dismisses.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;

public class ForwardDialog extends Dialog {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Kept for image loading and for the dp-to-pixel conversions in show.
     */
    private Context mContext;


    public ForwardDialog(Context context) {
        super(context, R.style.Dialog_FullScreen);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward);
        // Populates header, name, tvContent and image from the dialog's window and wires the
        // cancel and sure clicks to onViewClicked through ForwardDialog_ViewBinding.
        ButterKnife.bind(this);
    }

    public void show(SessionInfo session, MessageInfo message, int isImage) {
        // Must come first: the first show runs onCreate, which inflates and binds the views used
        // below, and before that the view fields are null.
        super.show();
        // a user session with toId -1 is the customer service
        if (session.sessionType == SessionInfo.SINGLE && session.toId == -1) {
            ImageLoaderUtil.loadImageRes(mContext, R.mipmap.ic_customer_header, header);
        } else {
            // Session type 2 gets the fixed system-message icon, and a type with no case here
            // leaves the avatar view as it was.
            switch (session.sessionType) {
                case SessionInfo.SINGLE:
                    ImageLoaderUtil.loadImageUser(mContext, session.header, header);
                    break;
                case SessionInfo.GROUP:
                    ImageLoaderUtil.loadImageGroup(mContext, session.header, header);
                    break;
                case 2:
                    ImageLoaderUtil.loadImageRes(mContext, R.mipmap.ic_system_message, header);
                    break;
            }
        }
        name.setText(session.name);
        // 0 shows the image preview, 1 the text content and 2 the h5Bean content; any other value
        // leaves both views as they were.
        switch (isImage) {
            case 0:
                tvContent.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) image.getLayoutParams();
                if (message.image.width >= message.image.height) {
                    imageParams.width = (int) Utils.dp2px(mContext, 120);
                } else {
                    imageParams.width = (int) Utils.dp2px(mContext, 60);
                }
                // The height keeps the source aspect ratio and is then clamped to 20–120dp. At
                // density 2, an 800×400 image gets width 240px and height 240/800*400 = 120px,
                // inside 40–240px. A 300×900 image gets width 120px and height 360px, clamped to
                // 240px.
                imageParams.height = (int) ((float) imageParams.width / message.image.width * message.image.height);
                if (imageParams.height < (int) Utils.dp2px(mContext, 20)) {
                    imageParams.height = (int) Utils.dp2px(mContext, 20);
                } else if (imageParams.height > (int) Utils.dp2px(mContext, 120)) {
                    imageParams.height = (int) Utils.dp2px(mContext, 120);
                }
                // Strips any existing processing query and writes the bare URL back into the
                // message, so a later show does not append a second suffix.
                message.image.imageUrl = message.image.imageUrl.split("\\?x-oss-process=image")[0];
                String imageUrl = message.image.imageUrl;
                // Only URLs containing "http" get a resize query with the computed pixel height
                // and width; other paths load unchanged.
                if (message.image.imageUrl.contains("http")) {
                    imageUrl = message.image.imageUrl + "?x-oss-process=image/resize,m_lfit,h_" + imageParams.height + ",w_" + imageParams.width;
                }
                ImageLoaderUtil.loadImage(mContext, imageUrl, image);
                break;
            case 1:
                tvContent.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                tvContent.setText(message.text.content);
                break;
            case 2:
                tvContent.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                tvContent.setText(message.h5Bean.content);
                break;
        }
        // Makes the dialog window fill the screen and centers it each time show runs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * Optional; while null, sure only dismisses.
     */
    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onSureClick();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // The listener runs before dismiss, while the dialog is still showing.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onSureClick();
                }
                dismiss();
                break;
        }
    }
}
