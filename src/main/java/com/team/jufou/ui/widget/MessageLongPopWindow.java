/*
 * A full-width action menu for one chat message with forward, copy, collect, withdraw, delete and
 * multi-select actions. The constructor inflates and binds the views, then initWidget decides
 * which actions are visible from the send state, the sender, the message's type and messageType,
 * and the caller's userType. onViewClicked does copy, forward and withdraw itself and passes
 * delete, collect and multi-select to the listener set through setOnMessageClickListener. Each
 * completed action closes the popup, and closing releases the bindings once.
 */
package com.team.jufou.ui.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.ui.activity.chat.ForwardActivity;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageLongPopWindow extends PopupWindow {
    @BindView(R.id.forward)
    TextView forward;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.choice)
    TextView choice;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;

    private Unbinder unbinder;
    private Context context;
    private MessageInfo messageInfo;
    /**
     * Compared in initWidget with myJoin, myManager and myCreate, only for messages whose type is
     * not 0; any other value leaves withdraw as the layout set it.
     */
    private String userType;


    public MessageLongPopWindow(Context context, MessageInfo messageInfo, String userType) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_message_long, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        this.context = context;
        this.messageInfo = messageInfo;
        this.userType = userType;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setFocusable(true);
        // initWidget reads the bound views and messageInfo, so it must come after ButterKnife.bind
        // and the field assignments.
        initWidget();
    }


    private void initWidget() {
        // Only messages in the SUCCESS state get the per-type menu. Any other state hides
        // withdraw, forward and copy and leaves collection, delete and choice as laid out.
        if (messageInfo.sendState == MessageInfo.SendType.SUCCESS) {
            // isSelf is true when the sender id equals the logged-in user's id, which is parsed
            // from its string form.
            boolean isSelf = messageInfo.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
            // For type 0, withdraw is shown only on the user's own messages. For any other type,
            // the decision depends on userType.
            if (messageInfo.type == 0) {
                withdraw.setVisibility(isSelf ? View.VISIBLE : View.GONE);
            } else {
                switch (userType) {
                    case "myJoin":
                        withdraw.setVisibility(isSelf ? View.VISIBLE : View.GONE);
                        break;
                    case "myManager":
                        //如果该消息为自己发的消息或者消息对方不是群主时显示撤回消息
                        withdraw.setVisibility((isSelf ? View.VISIBLE : TextUtils.isEmpty(messageInfo.groupRoler) ? View.VISIBLE : View.GONE) );
                        break;
                    // For myCreate, withdraw is shown whoever sent the message, unless the
                    // messageType check below hides it.
                    case "myCreate":
                        withdraw.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // This runs after the role logic and overrides it: a transfer or red packet never
            // shows forward, copy or withdraw. Text turns on forward, copy and collection, and an
            // image turns on forward and collection. Other types keep what the layout and role
            // logic set.
            if (messageInfo.messageType == MessageInfo.MessageType.TRANSFER || messageInfo.messageType == MessageInfo.MessageType.REDPACKET) {
                forward.setVisibility(View.GONE);
                copy.setVisibility(View.GONE);
                withdraw.setVisibility(View.GONE);
            } else if (messageInfo.messageType == MessageInfo.MessageType.TEXT) {
                forward.setVisibility(View.VISIBLE);
                copy.setVisibility(View.VISIBLE);
                collection.setVisibility(View.VISIBLE);
            } else if (messageInfo.messageType == MessageInfo.MessageType.IMAGE) {
                forward.setVisibility(View.VISIBLE);
                collection.setVisibility(View.VISIBLE);
            }
        } else {
            withdraw.setVisibility(View.GONE);
            forward.setVisibility(View.GONE);
            copy.setVisibility(View.GONE);
        }
    }

    /**
     * Parses time as yyyy-MM-dd HH:mm:ss in the default zone and returns true when it lies 120000
     * ms or more from now in either direction. For example, 90 seconds ago gives false and 3
     * minutes ago gives true. Empty or unparseable input gives false.
     */
    public boolean isTwoMinuteTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        boolean isTwoMinuteTime = false;
        try {
            Date mDate = dateFormat.parse(time);
            long timeS = mDate.getTime();
            isTwoMinuteTime = Math.abs(System.currentTimeMillis() - timeS) >= 120 * 1000;
        } catch (Exception e) {
        }
        return isTwoMinuteTime;
    }

    @Override
    public void dismiss() {
        // The unbinder null check means that repeated dismiss calls, from an action or from an
        // outside tap, unbind only once.
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.forward, R.id.copy, R.id.collection, R.id.withdraw, R.id.delete, R.id.choice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forward:

                Intent intent = new Intent(context, ForwardActivity.class);
                // The type extra is 0 for an image and 1 for every other messageType. The whole
                // MessageInfo object goes into the messageinfo extra.
                intent.putExtra("type", messageInfo.messageType == MessageInfo.MessageType.IMAGE ? 0 : 1);
                intent.putExtra("messageinfo", messageInfo);
                context.startActivity(intent);

                dismiss();
                break;
            case R.id.copy:
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies text.content under the label chat; initWidget makes copy visible only for
                // text messages.
                cmb.setPrimaryClip(ClipData.newPlainText("chat", messageInfo.text.content));
                Toast.makeText(MApplication.context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.collection:
                // Without a listener nothing is collected, but the popup still closes below.
                if (onMessageClickListener != null) {
                    int collectionType;
                    String content = "";
                    switch (messageInfo.messageType) {
                        case MessageInfo.MessageType.TEXT:
                            collectionType = 1;
                            content = messageInfo.text.content;
                            break;
                        case MessageInfo.MessageType.IMAGE:
                            collectionType = 2;
                            // Keeps only the part before the x-oss-process=image query, so
                            // a.jpg?x-oss-process=image/resize,w_100 becomes a.jpg. Any other
                            // messageType sends -1 with empty content.
                            content = messageInfo.image.imageUrl.split("\\?x-oss-process=image")[0];
                            break;
                        default:
                            collectionType = -1;
                            break;
                    }

                    int sourceType;
                    String sourceId;
                    // Type 0 and the user's own messages get sourceType 2 with fromId. Another
                    // sender's message of a non-zero type gets sourceType 1 with toId. The
                    // own-message test compares the user id string with fromId turned into a
                    // string.
                    if (messageInfo.type == 0) {
                        sourceType = 2;
                        sourceId = messageInfo.fromId + "";
                    } else {
                        if (!LocalConfig.getInstance().getUserInfo().id.equals(messageInfo.fromId + "")) {
                            sourceType = 1;
                            sourceId = "" + messageInfo.toId;
                        } else {
                            sourceType = 2;
                            sourceId = "" + messageInfo.fromId;
                        }
                    }

                    onMessageClickListener.collectionClick(messageInfo.uuid, collectionType, content, sourceType, sourceId);
                }
                dismiss();
                break;
            case R.id.withdraw:
                // With no connection, a toast is shown and return skips dismiss, so the popup
                // stays open.
                if (!NetworkUtils.isConnected(context)) {
                    Toast.makeText(MApplication.context, "网络连接不可用，请稍后再试！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The shared MessageInfo is rewritten in place into a notice of noticeType 6, and
                // the notice's JSON becomes content before the IM client sends it. The caller
                // holding the same object sees these changes.
                messageInfo.messageType = MessageInfo.MessageType.NOTICE;
                MessageInfo.NoticeBean noticeBean = new MessageInfo.NoticeBean();
                noticeBean.content = "撤回了一条消息";
                noticeBean.noticeType = 6;
                messageInfo.notice = noticeBean;
                Gson gson = new Gson();
                messageInfo.content = gson.toJson(messageInfo.notice);
                IMSClientBootstrap.getInstance().sendMessage(messageInfo);
                if (onMessageClickListener != null) {
                    // The listener receives the rewritten message through the same deleteClick
                    // callback that the delete action uses.
                    onMessageClickListener.deleteClick(messageInfo);
                }
                dismiss();
                break;
            case R.id.delete:
                if (onMessageClickListener != null) {
                    onMessageClickListener.deleteClick(messageInfo);
                }
                dismiss();
                break;
            case R.id.choice:
                if (onMessageClickListener != null) {
                    onMessageClickListener.choiceClick();
                }
                dismiss();
                break;
        }
    }


    /**
     * Callbacks for actions the popup cannot finish itself. collectionClick gets type 1 for text,
     * 2 for an image or -1, and a sourceType of 1 or 2 with the matching id, as worked out in
     * onViewClicked.
     */
    public interface OnMessageClickListener {
        public void deleteClick(MessageInfo messageInfo);

        public void collectionClick(String uuid, int type, String content, int sourceType, String sourceId);

        public void choiceClick();
    }

    /**
     * Optional: every action that uses it checks for null and still dismisses when it is unset.
     */
    private OnMessageClickListener onMessageClickListener;

    public void setOnMessageClickListener(OnMessageClickListener onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }
}
