/*
 * Shows one chat session, either single or group, and sends and receives its messages. Messages
 * are paged out of the local LiteOrm database into the shared messageInfos list behind a
 * ChatAdapter RecyclerView. Outgoing text goes straight to IMSClientBootstrap after a local
 * insert. Image, voice and video are first uploaded through OssServiceUtil, and the returned URL
 * replaces the local path in the message JSON before sending. Incoming traffic arrives through
 * EventBus subscribers and presenter callbacks, and each path edits messageInfos, writes the
 * changed MessageInfo or SessionInfo columns back, then notifies the adapter. initWidget must run
 * first, because it sets sessionInfo, mDetector and chatAdapter, which every later handler
 * dereferences.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.base.MApplication;
import com.team.jufou.contract.ChatContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.GroupDetailsEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.MessagePageInfo;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.entity.UserEntity;
import com.team.jufou.event.ChatRefreshEvent;
import com.team.jufou.event.MsgSendStatusEvent;
import com.team.jufou.event.OfflineMessageEvent;
import com.team.jufou.event.ReceiveMsgEvent;
import com.team.jufou.event.SendUploadMessageEvent;
import com.team.jufou.event.SocrllMsgEvent;
import com.team.jufou.event.TransferStatusEvent;
import com.team.jufou.event.UnReadeEvent;
import com.team.jufou.im.IMSClientBootstrap;
import com.team.jufou.presenter.ChatPresenter;
import com.team.jufou.ui.activity.WebViewActivity;
import com.team.jufou.ui.activity.center.ApplyUnsealActivity;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.activity.center.UnsealDetailsActivity;
import com.team.jufou.ui.activity.center.VideoPlayActivity;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.adapter.ChatAdapter;
import com.team.jufou.ui.adapter.CommonFragmentPagerAdapter;
import com.team.jufou.ui.fragment.ChatEmotionFragment;
import com.team.jufou.ui.fragment.ChatFunctionFragment;
import com.team.jufou.ui.fragment.ChatVoiceFragment;
import com.team.jufou.ui.widget.EditDialog;
import com.team.jufou.ui.widget.EmotionInputDetector;
import com.team.jufou.ui.widget.ForbiddenPopWindow;
import com.team.jufou.ui.widget.KeyboardHeightObserver;
import com.team.jufou.ui.widget.KeyboardHeightProvider;
import com.team.jufou.ui.widget.MarqueeTextView;
import com.team.jufou.ui.widget.MessageLongPopWindow;
import com.team.jufou.ui.widget.NoScrollViewPager;
import com.team.jufou.ui.widget.PhotoDialog;
import com.team.jufou.ui.widget.RedPacketPopWindow;
import com.team.jufou.ui.widget.StateButton;
import com.team.jufou.ui.widget.TipDialog;
import com.team.jufou.utils.AtTextWatcher;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.GlideEngine;
import com.team.jufou.utils.GlobalOnItemClickManagerUtils;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.MediaManager;
import com.team.jufou.utils.QRHelper;
import com.team.jufou.utils.ScreenShotListenManager;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;
import com.team.jufou.utils.oss.OssServiceUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊天界面
 */
public class ChatActivity extends BaseActivity<ChatPresenter> implements KeyboardHeightObserver, ChatContract.IChatView {

    /**
     * Intent extra key for the Serializable SessionInfo. initWidget finishes the activity when it
     * is missing, and the same key passes the session to ChatFunctionFragment in its arguments.
     */
    public static final String SESSIONINFO = "sessionInfo";

    /**
     * Intent extra key for an int count measured back from the newest message. The default 0 opens
     * the list at the bottom, and any other value is handed to socrllToPosition.
     */
    public static final String SOCRLLPOSITION = "socrllPosition";

    /**
     * Holds the group member count in parentheses. Only onGetGroupDetailsSuccess sets it, so it
     * stays untouched in single chats.
     */
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.chat_list)
    RecyclerView chatList;
    @BindView(R.id.emotion_add)
    ImageView emotionAdd;
    @BindView(R.id.emotion_voice)
    ImageView emotionVoice;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.emotion_button)
    ImageView emotionButton;
    @BindView(R.id.emotion_send)
    StateButton emotionSend;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.emotion_layout)
    RelativeLayout emotionLayout;
    @BindView(R.id.lay_content)
    RelativeLayout layContent;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.lay_notice)
    LinearLayout layNotice;
    @BindView(R.id.notice)
    MarqueeTextView notice;
    @BindView(R.id.close_notice)
    ImageView closeNotice;
    /**
     * Top banner for unread messages beyond the first page. It is hidden once the scroll listener
     * sees the first unread row, or when the banner is tapped.
     */
    @BindView(R.id.lay_new_message)
    LinearLayout layNewMessage;
    @BindView(R.id.lay_edit)
    FrameLayout layEdit;
    /**
     * Replaces layEdit while the user is muted. onGetGroupDetailsSuccess swaps the two views, and
     * the mute timer swaps them back.
     */
    @BindView(R.id.lay_forbidden)
    LinearLayout layForbidden;
    @BindView(R.id.tv_forbidden)
    TextView tvForbidden;
    @BindView(R.id.new_message)
    TextView newMessage;
    /**
     * Bottom banner counting messages that arrived while the list was scrolled away from the end.
     * The count is kept in news.
     */
    @BindView(R.id.lay_new_message_bottom)
    LinearLayout layNewMessageBottom;
    @BindView(R.id.new_message_bottom)
    TextView newMessageBottom;

    /**
     * Coordinates the keyboard with the emotion, function and voice panels. interceptBackPress is
     * called before most navigation so any open panel collapses, and its boolean result decides
     * whether onBackPressed may finish the activity.
     */
    private EmotionInputDetector mDetector;
    /**
     * Reports soft-keyboard height changes. It is started from a posted runnable in initWidget,
     * gets its observer in onResume, loses it in onPause and is closed in onDestroy.
     */
    private KeyboardHeightProvider mKeyboardHeightProvider;
    /**
     * The session being shown. onResume and OfflineMessageStatus replace it with a fresh copy from
     * the database, so code must not keep an older reference to it across those calls.
     */
    private SessionInfo sessionInfo;
    private ChatFunctionFragment chatFunctionFragment;
    private ChatVoiceFragment chatVoiceFragment;
    private UserEntity userEntity;
    private ChatAdapter chatAdapter;
    /**
     * Shared message list, ordered oldest first. After each setNewData or addData it is reassigned
     * to chatAdapter.getData(), so indexes into it match adapter positions used by
     * notifyItemChanged.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * Passed to ChatAdapter. onDestroy clears its callbacks and then sets it to null.
     */
    private Handler handler = new Handler();
    /**
     * Blocks the scroll-up pager while a page is loading. getData also leaves it true once every
     * stored message is loaded, which stops further paging for good.
     */
    private boolean isLoadingMore;

    // 语音动画
    int animationRes = 0;
    /**
     * Static voice icon restored whenever playback stops, while animationRes holds the animated
     * drawable used during playback. Both are chosen by whether the message is the user's own.
     */
    int res = 0;
    AnimationDrawable animationDrawable = null;
    /**
     * The ImageView currently showing the voice animation, or null. Several places reset it to res
     * and clear it.
     */
    private ImageView animView;
    /**
     * Null until the presenter returns group details. Send checks, header clicks and the notice
     * handlers branch on it, and contactsEntity plays the same role for single chats.
     */
    private GroupDetailsEntity groupDetailsEntity;
    private ContactsEntity contactsEntity;
    /**
     * Counts down a timed mute. Each new group-details result cancels it before possibly creating
     * another one, and onDestroy cancels it as well.
     */
    private CountDownTimer timer;
    /**
     * Created in initWidget. Screenshot listening only starts when a details callback finds
     * screenshots flagged for this chat.
     */
    private ScreenShotListenManager shotListenManager;
    /**
     * The most recent long-press menu. It is dismissed when scrolling starts or when its message
     * is recalled by a notice.
     */
    private MessageLongPopWindow longPopWindow;

    /**
     * Maps a mentioned nickname, without the leading "@", to that member's user id as a string. It
     * feeds remindId on text sends and is cleared after every send.
     */
    private Map<String, String> contactsIds = new HashMap<>();
    private AtTextWatcher atTextWatcher;
    /**
     * Handles the "@" input watcher. triggerAt opens the member picker in groups only, and
     * deleteAt removes a mention when its text is erased.
     */
    private AtTextWatcher.AtListener listener = new AtTextWatcher.AtListener() {
        @Override
        public void triggerAt() {
            if (sessionInfo.sessionType == SessionInfo.GROUP) {
                //  跳转群成员界面
                Intent intent = new Intent(ChatActivity.this, ChoiceRemindActivity.class);
                intent.putExtra("groupId", sessionInfo.toId);
                startActivityForResult(intent, REQUEST_CODE_REMIND);
            }
        }

        @Override
        public void deleteAt(String at) {
            // Strips "@" and trims, so the key matches how nicknames were stored. For example
            // "@nickA " becomes "nickA".
            contactsIds.remove(at.replace("@", "").trim());
        }
    };

    @Override
    public ChatPresenter initPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_chat;
    }

    @Override
    public boolean isNeedHideInput() {
        return false;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    /**
     * Wires up the whole screen once. It checks the intent and the owner, builds the panel pager
     * and input detector, sets up the adapter and scroll paging, loads page 1, then positions the
     * list.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra(SESSIONINFO);
        int socrllPosition = getIntent().getIntExtra(SOCRLLPOSITION, 0);
        if (sessionInfo == null) {
            // Shows a fixed toast and finishes. The return matters, because every later line
            // dereferences sessionInfo.
            toast("\u672a\u67e5\u8be2\u5230\u8be5\u4f1a\u8bdd");
            finish();
            return;
        }

        // The session must belong to the logged-in user, so its userId is compared with the stored
        // user id. A missing stored user also ends the activity.
        if (LocalConfig.getInstance().getUserInfo() == null || !TextUtils.equals(sessionInfo.userId, LocalConfig.getInstance().getUserInfo().id)) {
            toast("\u975e\u672c\u4eba\u6d88\u606f");
            finish();
            return;
        }

        // Publishes the open chat's target id and session id on MApplication. onDestroy resets
        // both to -1L.
        MApplication.currentChat = sessionInfo.toId;
        MApplication.currentSesssion = sessionInfo.id;

        userEntity = LocalConfig.getInstance().getUserInfo();
        title.setText(sessionInfo.name);
        // A toId of -1 hides the menu. The same value also makes header clicks do nothing and lets
        // sends skip waiting for details.
        if (sessionInfo.toId == -1) {
            menu.setVisibility(View.GONE);
        }

        // 软键盘弹出监听
        mKeyboardHeightProvider = new KeyboardHeightProvider(this);
        // Handler.post defers start() until after initWidget has returned.
        new Handler().post(() -> mKeyboardHeightProvider.start());

        // Pager order is emotion at 0, function at 1 and voice at 2, and this viewpager is handed
        // to mDetector.
        ArrayList<Fragment> fragments = new ArrayList<>();

        // 表情布局
        fragments.add(new ChatEmotionFragment());

        // 功能布局
        chatFunctionFragment = new ChatFunctionFragment();
        Bundle args = new Bundle();
        args.putSerializable(SESSIONINFO, sessionInfo);
        chatFunctionFragment.setArguments(args);
        chatFunctionFragment.setOnItemClickListener(new ChatFunctionFragment.OnItemClickListener() {

            @Override
            public void onClick() {
                // Any function-panel item collapses the open panel first.
                mDetector.interceptBackPress();
            }

            @Override
            public void onRedClick() {
                if (sessionInfo.sessionType == SessionInfo.GROUP) {
                    Intent intent = new Intent(ChatActivity.this, SendRedPacketActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    // Falls back to the string "0" when group details have not arrived yet.
                    intent.putExtra("memberNum", groupDetailsEntity != null ? (Serializable) groupDetailsEntity.memberNum : "0");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChatActivity.this, SingleRedActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent);
                }
            }
        });
        fragments.add(chatFunctionFragment);

        // 语音布局
        chatVoiceFragment = new ChatVoiceFragment();
        // Called from the voice panel. It stops any voice message that is playing and restores its
        // static icon, so two animations never run at once.
        chatVoiceFragment.setOnVoiceClickListener(() -> {
            // 停止当前播放语音
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable = null;
            }

            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
        });
        fragments.add(chatVoiceFragment);

        //添加适配器
        CommonFragmentPagerAdapter fragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentPagerAdapter);
        // Starts on the emotion page.
        viewpager.setCurrentItem(0);

        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(layContent)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .build();

        mDetector.setShowListener(new EmotionInputDetector.ShowListener() {
            @Override
            public void show() {
                // When a panel or the keyboard opens, the list jumps to its last item so the
                // newest message stays visible.
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }

            @Override
            public void dismiss() {

            }
        });


        GlobalOnItemClickManagerUtils.getInstance(this).attachToEditText(editText);

        // 消息列表
        chatAdapter = new ChatAdapter(messageInfos, handler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(linearLayoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll-state change closes an open long-press menu.
                if (longPopWindow != null && longPopWindow.isShowing()) {
                    longPopWindow.dismiss();
                }
                // No attached child means the list is empty, and the position math below would
                // fail.
                if (recyclerView.getChildAt(0) == null) {
                    return;
                }
                // Takes the adapter position of the topmost attached row and counts the rows below
                // it. For example, with 60 rows loaded, unReadNum 25 and a top row at 34, 60 − 35
                // = 25, so the first unread row has been reached: the count is zeroed, saved and
                // the top banner hidden.
                int position = ((RecyclerView.LayoutParams) recyclerView.getChildAt(0).getLayoutParams()).getViewAdapterPosition();
                if ((messageInfos.size() - (position + 1)) == sessionInfo.unReadNum) {
                    sessionInfo.unReadNum = 0;
                    ColumnsValue cv = new ColumnsValue(new String[]{"unReadNum"});
                    LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
                    layNewMessage.setVisibility(View.GONE);
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) chatList.getLayoutManager();
                // Counts as near the bottom when the last fully visible item is one of the final
                // two. With 50 items, position 48 or 49 qualifies. Reaching it applies a deferred
                // offline reload and clears the bottom banner.
                if (layoutManager.findLastCompletelyVisibleItemPosition() >= (layoutManager.getItemCount() - 2)) {
                    if (isOfflineMessage) {
                        isOfflineMessage = false;
                        page = 1;
                        getData();
                    }

                    layNewMessageBottom.setVisibility(View.GONE);
                    news = 0;
                }

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Dragging the list collapses any open panel or keyboard.
                        mDetector.interceptBackPress();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Triggers only while scrolling toward older messages (dy < 0) with the first
                // visible item within the top six. isLoadingMore is set before the load so later
                // scroll callbacks don't fetch the same page again.
                if (((LinearLayoutManager) chatList.getLayoutManager()).findFirstVisibleItemPosition() <= 5 && dy < 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    page++;
                    getData();
                }
            }
        });

        chatAdapter.addItemClickListener(itemClickListener);

        atTextWatcher = new AtTextWatcher(listener);

        editText.addTextChangedListener(atTextWatcher);

        // Loads page 1 synchronously, so the scroll calls below see the loaded rows.
        getData();
        if (socrllPosition == 0) {
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            socrllToPosition(socrllPosition);
        }

        // The banner count leaves out the first 20 messages, so 35 unread shows 15. Otherwise the
        // count is written back as 0.
        if (sessionInfo.unReadNum > 20) {
            layNewMessage.setVisibility(View.VISIBLE);
            newMessage.setText(sessionInfo.unReadNum - 20 + "\u6761\u65b0\u6d88\u606f");
        } else {
            sessionInfo.unReadNum = 0;
            ColumnsValue cv = new ColumnsValue(new String[]{"unReadNum"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        shotListenManager = ScreenShotListenManager.newInstance(this);
    }

    /**
     * One-based index of the oldest loaded page. Page 1 replaces the list and higher pages are
     * prepended. Other methods recompute it as size / 20 + 1.
     */
    private int page = 1;

    /**
     * 获取数据
     */
    private void getData() {
        MessagePageInfo pageInfo = LiteOrmDBUtil.getMessageInfoBySessionId(sessionInfo.id, page);
        // Time labels and read marks are worked out before the rows reach the adapter.
        formatMessage(pageInfo.messageInfos);
        // Page 1 is a full reload. It also zeros a non-zero unread count and clears latelyMessage
        // when the session has no messages left.
        if (page == 1) {
            if (sessionInfo.unReadNum != 0) {
                sessionInfo.unReadNum = 0;
                ColumnsValue cv = new ColumnsValue(new String[]{"unReadNum"});
                LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
            }
            if (pageInfo.messageInfos == null || pageInfo.messageInfos.size() == 0) {
                sessionInfo.latelyMessage = "";
                ColumnsValue cv = new ColumnsValue(new String[]{"latelyMessage"});
                LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
            }
            chatAdapter.setNewData(pageInfo.messageInfos);
        } else {
            // Older pages go in at index 0, ahead of what is already shown.
            chatAdapter.addData(0, pageInfo.messageInfos);
        }

        messageInfos = chatAdapter.getData();
        // Paging stops once everything stored is loaded. With total 45, three pages give size 45 ≥
        // 45, so isLoadingMore stays true.
        if (messageInfos.size() >= pageInfo.total) {
            isLoadingMore = true;
        } else {
            isLoadingMore = false;
        }
    }

    /**
     * Walks the list in order and sets showTime on every message. Messages with readTime 0 get the
     * current time as readTime and are inserted again. Order matters, because showTime moves
     * lastTime as it goes. Without subscribeOn, the filter runs on the calling thread, while
     * observeOn moves the readTime writes onto the main thread.
     */
    private void formatMessage(List<MessageInfo> messageInfos) {
        Observable.from(messageInfos)
                .filter(messageInfo -> {
                    messageInfo.showTime = showTime(messageInfo.time);
                    return messageInfo.readTime == 0;
                }).map(messageInfo -> messageInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageInfo -> {
                    messageInfo.readTime = System.currentTimeMillis();
                    LiteOrmDBUtil.insert(messageInfo);
                });
    }

    /**
     * Reference time for showTime. It starts at the activity's creation time and moves each time a
     * label is shown.
     */
    private String lastTime = Utils.getCurrentTime("yyyy-MM-dd HH:mm:ss");

    /**
     * 显示时间显示标签
     */
    public boolean showTime(String currentTime) {
        if (TextUtils.isEmpty(currentTime)) {
            return false;
        }
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date begin = dfs.parse(currentTime);
            Date end = dfs.parse(lastTime);
            long between = end.getTime() - begin.getTime(); // 得到两者的毫秒数

            if (Math.abs(between) >= 5 * 60 * 1000) {
                lastTime = currentTime;
            }

            if (Math.abs(between) >= 5 * 60 * 1000) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 选择@成员请求码
     */
    private static final int REQUEST_CODE_REMIND = 0x01;

    /**
     * Set when offline messages arrive while the user is scrolled up. Reaching the bottom or
     * tapping the bottom banner then reloads page 1 and clears it.
     */
    private boolean isOfflineMessage = false;
    /**
     * Number shown on the bottom banner. Incoming messages raise it while the list is away from
     * the bottom.
     */
    private int news = 0;
    /**
     * Adapter position of the voice message playing now, or -1. A second tap on the same position
     * stops playback.
     */
    private int voicePosition = -1;

    /**
     * Handles every tap and long press on chat rows. Most handlers first collapse open panels
     * through mDetector.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {
        @Override
        public void onHeaderClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            // A session whose toId is -1 never opens a profile.
            if (sessionInfo.toId == -1) {
                return;
            }

            // 官方ID禁止跳转
            if (TextUtils.equals(messageInfo.groupRoler, "api")) {
                return;
            }

            // 普通群成员禁止跳转
            if (TextUtils.isEmpty(messageInfo.groupRoler)
                    && groupDetailsEntity != null
                    && groupDetailsEntity.userType.equals("myJoin")
                    && groupDetailsEntity.isProtect) {
                return;
            }

            Intent intent = new Intent(ChatActivity.this, DetailedInfoActivity.class);
            intent.putExtra("firendId", messageInfo.fromId);
            // && binds tighter than ||. groupId is added for "myCreate" users, or for "myManager"
            // users when the sender has no groupRoler.
            if (groupDetailsEntity != null
                    && (groupDetailsEntity.userType.equals("myCreate")
                    || groupDetailsEntity.userType.equals("myManager") && TextUtils.isEmpty(messageInfo.groupRoler))) {
                intent.putExtra("groupId", groupDetailsEntity.id + "");
            }
            startActivity(intent);
        }

        @Override
        public void onHeaderLongClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            if (sessionInfo.sessionType == SessionInfo.GROUP) {
                if (contactsIds.containsKey(messageInfo.nickname)) {
                    return;
                }
                contactsIds.put(messageInfo.nickname, "" + messageInfo.fromId);
                atTextWatcher.insert(editText, messageInfo.nickname);
            }
        }

        @Override
        public void onImageClick(View view, MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            // 防止快速点击
            if (DoubleClickUtils.isDouble()) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putLong("sessionId", sessionInfo.id);
            bundle.putString("messageId", messageInfo.uuid);
            String imageUrl = messageInfo.image.imageUrl;
            // Keeps the part before the image-processing query. For example,
            // "a.jpg?x-oss-process=image/resize,w_200" becomes "a.jpg", so the dialog starts from
            // the unprocessed image.
            bundle.putString("firstImage", imageUrl.split("\\?x-oss-process=image")[0]);
            PhotoDialog photoDialog = new PhotoDialog();
            photoDialog.setArguments(bundle);
            photoDialog.show(getSupportFragmentManager(), "");
        }

        @Override
        public void onVoiceClick(ImageView view, MessageInfo messageInfo, int position, ImageView imageView) {
            mDetector.interceptBackPress();

            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }

            // 重复点击关闭
            if (voicePosition == position && MediaManager.isPlaying()) {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }

                voicePosition = -1;
                MediaManager.pause();
                return;
            }

            voicePosition = position;
            // Only reached when the adapter passed -1 itself, since voicePosition was just set to
            // position.
            if (voicePosition == -1) {
                return;
            }

            // Own messages use the right-side drawables and everyone else's use the left-side
            // ones. That choice also sets which static icon res restores later.
            if (messageInfo.fromId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id)) {

                animationRes = R.drawable.voice_play_right;
                res = R.mipmap.icon_voice_right1;
            } else {

                animationRes = R.drawable.voice_play_left;
                res = R.mipmap.icon_voice_left1;
            }

            animView = view;
            animView.setImageResource(animationRes);
            // Reads the drawable back just after setting animationRes and casts it, so both
            // animationRes values must be AnimationDrawable resources.
            animationDrawable = (AnimationDrawable) view.getDrawable();
            animationDrawable.start();

            // 播放语音
            MediaManager.playSound(messageInfo.voice.pathUrl, mediaPlayer -> {
                if (animationDrawable != null) {
                    animationDrawable.stop();
                    animationDrawable = null;
                }

                if (animView != null) {
                    animView.setImageResource(res);
                    animView = null;
                }
            });

            // 更改语音播放状态
            if (!messageInfos.get(position).voice.read) {
                messageInfos.get(position).voice.read = true;
                messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).voice);
                LiteOrmDBUtil.insert(messageInfos.get(position));
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onVideoClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            // 播放视频
            Intent intent = new Intent(ChatActivity.this, VideoPlayActivity.class);
            intent.putExtra("videoPath", messageInfo.video.pathUrl);
            startActivity(intent);
        }

        @Override
        public void onRemindClick(boolean isFriend) {
            // Shows the forbidden popup over the list, passing through the adapter's isFriend
            // flag.
            ForbiddenPopWindow window = new ForbiddenPopWindow(ChatActivity.this);
            window.show(chatList, getWindow(), isFriend);
        }

        @Override
        public void onH5Click(MessageInfo messageInfo) {
            // 跳转到h5
            Intent intent = new Intent(ChatActivity.this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.H5URL, messageInfo.h5Bean.url);
            intent.putExtra(WebViewActivity.TITLE, messageInfo.h5Bean.content);
            startActivity(intent);
        }

        @Override
        public void onRedPacketClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            // 判断用户是否实名并有钱包
            if (!LocalConfig.getInstance().getUserInfo().isPayWallet) {
                TipDialog tipDialog = new TipDialog(ChatActivity.this);
                tipDialog.setOnDialogClickListener(() -> {
                    ChatActivity.this.startActivity(new Intent(ChatActivity.this, OpenWalletActivity.class));
                    tipDialog.dismiss();
                });
                tipDialog.show("\u63d0\u793a", "\u8bf7\u5148\u5f00\u901a\u94b1\u5305\u529f\u80fd", "\u6682\u4e0d", "\u7acb\u5373\u5f00\u901a");
                return;
            } else if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                TipDialog tipDialog = new TipDialog(ChatActivity.this);
                tipDialog.setOnDialogClickListener(() -> ChatActivity.this.startActivity(new Intent(ChatActivity.this, AuthenticationActivity.class)));
                tipDialog.show("\u63d0\u793a", "\u672a\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1", "\u6682\u4e0d", "\u53bb\u5b9e\u540d");
                return;
            }

            // Rows loaded from the database may hold only the JSON content, so redPacket is parsed
            // from it when missing.
            if (messageInfo.redPacket == null) {
                messageInfo.redPacket = new Gson().fromJson(messageInfo.content, MessageInfo.RedPacketBean.class);
            }
            // true asks onGetRedDetailsSuccess to go on to the details screen or the open popup
            // after updating the row.
            getPresenter().doGetRedDetails(messageInfo.redPacket.id + "", true);
        }

        @Override
        public void onTransferClick(MessageInfo messageInfo) {
            // Same wallet-then-real-name gating as red packets, before opening the transfer
            // details.
            mDetector.interceptBackPress();
            // 判断用户是否实名并有钱包
            if (!LocalConfig.getInstance().getUserInfo().isPayWallet) {
                TipDialog tipDialog = new TipDialog(ChatActivity.this);
                tipDialog.setOnDialogClickListener(() -> {
                    ChatActivity.this.startActivity(new Intent(ChatActivity.this, OpenWalletActivity.class));
                    tipDialog.dismiss();
                });
                tipDialog.show("\u63d0\u793a", "\u8bf7\u5148\u5f00\u901a\u94b1\u5305\u529f\u80fd", "\u6682\u4e0d", "\u7acb\u5373\u5f00\u901a");
                return;
            } else if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                TipDialog tipDialog = new TipDialog(ChatActivity.this);
                tipDialog.setOnDialogClickListener(() -> ChatActivity.this.startActivity(new Intent(ChatActivity.this, AuthenticationActivity.class)));
                tipDialog.show("\u63d0\u793a", "\u672a\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1", "\u6682\u4e0d", "\u53bb\u5b9e\u540d");
                return;
            }

            // 跳转转账详情
            Intent intent = new Intent(ChatActivity.this, TransferDetailsActivity.class);
            intent.putExtra("transferId", messageInfo.transfer.id);
            startActivity(intent);
        }

        @Override
        public void onCardClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, DetailedInfoActivity.class);
            intent.putExtra("firendId", messageInfo.card.userId);
            // addType is "group" in group chats and "businessCar" otherwise.
            intent.putExtra("addType", sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "businessCar");
            startActivity(intent);
        }

        @Override
        public void onGoodsClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, GoodsDetailsActivity.class);
            intent.putExtra("goodsId", messageInfo.goods.goodsId);
            intent.putExtra("isReturn", true);
            intent.putExtra("isGroup", sessionInfo.sessionType == SessionInfo.GROUP);
            startActivity(intent);
        }

        @Override
        public void onGroupClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            Intent intent = new Intent(ChatActivity.this, InvitationGroupActivity.class);
            intent.putExtra("applyId", messageInfo.group.applyId);
            startActivity(intent);
        }

        @Override
        public void onNoticeClick(MessageInfo messageInfo) {
            mDetector.interceptBackPress();
            // Dispatches on noticeType. 2 and 4 open review screens with an int applyId, 1 opens
            // red-packet details with the string id, and 7 or 18 open transfer details with a long
            // id. notice.id is parsed to match each screen, and other types do nothing.
            if (messageInfo.notice.noticeType == 2) {
                Intent intent = new Intent(ChatActivity.this, ExamineAddGroupActivity.class);
                intent.putExtra("applyId", Integer.parseInt(messageInfo.notice.id));
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == 4) {
                Intent intent = new Intent(ChatActivity.this, ExamineCodeAddActivity.class);
                intent.putExtra("applyId", Integer.parseInt(messageInfo.notice.id));
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == 1) {
                // 跳转红包详情
                Intent intent = new Intent(ChatActivity.this, RedPacketDetailsActivity.class);
                intent.putExtra("redId", messageInfo.notice.id);
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == 7 || messageInfo.notice.noticeType == 18) {
                // 跳转转账详情
                Intent intent = new Intent(ChatActivity.this, TransferDetailsActivity.class);
                intent.putExtra("transferId", Long.parseLong(messageInfo.notice.id));
                startActivity(intent);
            } else if (messageInfo.notice.noticeType == -1) {
                // Type -1 notices are the ones MessageStatus inserts itself. Their dialog sends a
                // friend request to contactsEntity.userId, prefilled with a fixed prefix plus the
                // user's own nickname.
                EditDialog editDialog = new EditDialog(ChatActivity.this);
                editDialog.setOnDialogClickListener(text -> {
                    getPresenter().doSendFriendApply(contactsEntity.userId + "", text, "accountSearch");
                    editDialog.dismiss();
                });
                editDialog.show("\u6dfb\u52a0\u597d\u53cb", "\u586b\u5199\u9a8c\u8bc1\u4fe1\u606f", "\u6211\u662f" + LocalConfig.getInstance().getUserInfo().nickName);
            }
        }

        @Override
        public void onItemLongClick(View view, MessageInfo messageInfo) {
            // The popup gets the user's group role, or an empty string outside loaded groups.
            String u = groupDetailsEntity != null ? groupDetailsEntity.userType : "";
            longPopWindow = new MessageLongPopWindow(ChatActivity.this, messageInfo, u);
            // Measuring with UNSPECIFIED gives the popup's height before it is shown, which the
            // placement below needs.
            longPopWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            longPopWindow.setHeight(longPopWindow.getContentView().getMeasuredHeight());
            longPopWindow.setOnMessageClickListener(new MessageLongPopWindow.OnMessageClickListener() {
                @Override
                public void deleteClick(MessageInfo messageInfo) {
                    LiteOrmDBUtil.deleteMessageByMsgId(messageInfo.msgId);
                    messageInfos.remove(messageInfo);
                    chatAdapter.notifyDataSetChanged();
                    // Deletes the row from the database and the list, then recomputes the page
                    // from the new size. For example, 39 rows give page 2.
                    page = messageInfos.size() / 20 + 1;
                }

                @Override
                public void collectionClick(String contents, int messageType, String name, int messageSearchType, String userId) {
                    getPresenter().saveCollection(contents, messageType, name, messageSearchType, userId);
                }

                @Override
                public void choiceClick() {
                }
            });

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Places the popup so its bottom edge sits on the row's top edge: y = row top on
            // screen − popup height.
            longPopWindow.showAtLocation(view, Gravity.TOP, location[0], location[1] - longPopWindow.getHeight());
        }

        @Override
        public void onSendAgainClick(MessageInfo item, int position) {
            // 无网络禁止发送
            if (!NetworkUtils.isConnected(ChatActivity.this)) {
                toast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                return;
            }

            // -1 means the adapter could not map the row to a position.
            if (position == -1) {
                return;
            }

            // The resend gets the current time as its display time.
            messageInfos.get(position).time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
            // An image whose local file is missing is treated as already uploaded. Its URL loses
            // the processing query and content is rebuilt, so the direct-send branch sends the
            // plain URL.
            if (messageInfos.get(position).messageType == MessageInfo.MessageType.IMAGE && !Utils.fileIsExists(messageInfos.get(position).image.imageUrl)) {
                messageInfos.get(position).image.imageUrl = messageInfos.get(position).image.imageUrl.split("\\?x-oss-process=image")[0];
                messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).image);
            }

            // For example, a VOICE row whose pathUrl still points to an existing file skips this
            // branch and is uploaded. A TEXT row always takes it.
            if (!(messageInfos.get(position).messageType == MessageInfo.MessageType.IMAGE && Utils.fileIsExists(messageInfos.get(position).image.imageUrl)
                    || messageInfos.get(position).messageType == MessageInfo.MessageType.VIDEO && Utils.fileIsExists(messageInfos.get(position).video.pathUrl)
                    || messageInfos.get(position).messageType == MessageInfo.MessageType.VOICE && Utils.fileIsExists(messageInfos.get(position).voice.pathUrl))) {
                messageInfos.get(position).sendState = MessageInfo.SendType.SENDING;
                LiteOrmDBUtil.insert(messageInfos.get(position));
                chatAdapter.setNewData(messageInfos);
                IMSClientBootstrap.getInstance().sendMessage(messageInfos.get(position));
                return;
            }

            // The row is shown as sending before the upload starts, so the user sees progress
            // right away.
            messageInfos.get(position).sendState = MessageInfo.SendType.SENDING;
            LiteOrmDBUtil.insert(messageInfos.get(position));
            chatAdapter.setNewData(messageInfos);

            String content = "";
            switch (messageInfos.get(position).messageType) {
                case MessageInfo.MessageType.IMAGE:
                    content = messageInfos.get(position).image.imageUrl;
                    break;
                case MessageInfo.MessageType.VOICE:
                    content = messageInfos.get(position).voice.pathUrl;
                    break;
                case MessageInfo.MessageType.VIDEO:
                    content = messageInfos.get(position).video.pathUrl;
                    break;
            }

            // The upload name comes from Utils.getFileName for the message type and the local
            // path.
            OssServiceUtil.getInstance().asyncPutImage(Utils.getFileName(messageInfos.get(position).messageType,content),content, new OssServiceUtil.UploadCallback() {
                @Override
                public void uploadSuccess(String path, String name) {
                    // On success the remote path replaces the local one inside the matching bean,
                    // and content is re-serialized from that bean.
                    switch (messageInfos.get(position).messageType) {
                        case MessageInfo.MessageType.IMAGE:
                            messageInfos.get(position).image.imageUrl = path;
                            messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).image);
                            break;
                        case MessageInfo.MessageType.VOICE:
                            messageInfos.get(position).voice.pathUrl = path;
                            messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).voice);
                            break;
                        case MessageInfo.MessageType.VIDEO:
                            messageInfos.get(position).video.pathUrl = path;
                            messageInfos.get(position).content = new Gson().toJson(messageInfos.get(position).video);
                            break;
                    }

                    // The adapter refresh and the send run through runOnUiThread.
                    runOnUiThread(() -> {
                        messageInfos.get(position).sendState = MessageInfo.SendType.SENDING;
                        LiteOrmDBUtil.insert(messageInfos.get(position));
                        chatAdapter.setNewData(messageInfos);
                        // 发送消息
                        IMSClientBootstrap.getInstance().sendMessage(messageInfos.get(position));
                    });
                }

                @Override
                public void uploadFail(String msg) {
                    // Failure is matched by msgId, not position. Every row sharing that msgId is
                    // marked SEND_ERROR and saved.
                    for (int i = 0; i < messageInfos.size(); i++) {
                        if (messageInfos.get(i).msgId == item.msgId) {
                            messageInfos.get(i).sendState = MessageInfo.SendType.SEND_ERROR;
                            LiteOrmDBUtil.insert(messageInfos.get(i));
                            chatAdapter.setNewData(messageInfos);
                        }
                    }
                }

                @Override
                public void progressCallback(int progress) {

                }
            });
        }

        @Override
        public void onItemClick() {
            mDetector.interceptBackPress();
        }
    };

    /**
     * 截屏监听
     */
    private void shotListen() {
        shotListenManager.setListener(path -> {
            MessageInfo message = new MessageInfo();

            message.sessionId = sessionInfo.id;
            message.header = userEntity.headImg;
            message.nickname = userEntity.nickName;
            // 发送中
            message.sendState = MessageInfo.SendType.SENDING;

            // 生成uuid
            message.uuid = UUID.randomUUID().toString().replaceAll("-", "");

            message.sendTime = System.currentTimeMillis();
            // 设置时间
            message.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

            // 设置发送者
            message.fromId = Long.parseLong(userEntity.id);
            // 设置接收者
            message.toId = sessionInfo.toId;
            // type is 1 for groups and 0 for single chats, the same rule every send path below
            // uses.
            message.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
            // 消息类型
            message.messageType = MessageInfo.MessageType.NOTICE;

            // 通知
            MessageInfo.NoticeBean noticeBean = new MessageInfo.NoticeBean();
            noticeBean.content = "\u5728\u804a\u5929\u4e2d\u8fdb\u884c\u4e86\u622a\u5c4f";
            noticeBean.userName = userEntity.nickName;
            noticeBean.userId = sessionInfo.userId;
            noticeBean.noticeType = 10;
            message.notice = noticeBean;
            message.content = new Gson().toJson(noticeBean);

            IMSClientBootstrap.getInstance().sendMessage(message);
        });
    }

    /**
     * 刷新会话消息列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ChatRefreshEvent event) {
        if (event.isShowBottom) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) chatList.getLayoutManager();
            if (layoutManager.findLastCompletelyVisibleItemPosition() >= (layoutManager.getItemCount() - 2)) {
                page = 1;
                getData();
            }
        } else {
            page = 1;
            getData();
        }
    }

    /**
     * 图片、语音、视频消息发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(SendUploadMessageEvent sendUploadMessageEvent) {
        // 无网络禁止发送
        if (!NetworkUtils.isConnected(this)) {
            toast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
            return;
        }

        MessageInfo messageInfo = sendUploadMessageEvent.messageInfo;

        String path = "";
        switch (sendUploadMessageEvent.messageType) {
            case MessageInfo.MessageType.IMAGE:
                path = messageInfo.image.imageUrl;
                // In ad-filtered groups, plain members ("myJoin") cannot send images in which
                // QRHelper finds anything: a non-empty decode result is rejected with a toast.
                if (sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity != null) {
                    if (groupDetailsEntity.userType.equals("myJoin")) {
                        if (groupDetailsEntity.isAdFilter) {
                            if (!TextUtils.isEmpty(QRHelper.getReult(BitmapFactory.decodeFile(path)))) {
                                toast("\u4e0d\u652f\u6301\u7684\u6d88\u606f\u5185\u5bb9");
                                return;
                            }
                        }
                    }
                }
                break;
            case MessageInfo.MessageType.VOICE:
                path = messageInfo.voice.pathUrl;
                break;
            case MessageInfo.MessageType.VIDEO:
                path = messageInfo.video.pathUrl;
                break;
        }

        // 路径为空则不发送
        if (TextUtils.isEmpty(path)) {
            return;
        }

        messageInfo.sessionId = sessionInfo.id;
        messageInfo.header = userEntity.headImg;
        messageInfo.nickname = userEntity.nickName;

        // 生成uuid
        messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // 发送中
        messageInfo.sendState = MessageInfo.SendType.SENDING;
        messageInfo.sendTime = System.currentTimeMillis();
        // 设置时间
        messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        // 设置发送者
        messageInfo.fromId = Long.parseLong(userEntity.id);
        // 设置接收者
        messageInfo.toId = sessionInfo.toId;
        messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
        messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;

        // Stored and shown before the upload, so a failed upload still leaves a row that can be
        // marked SEND_ERROR and resent.
        LiteOrmDBUtil.insert(messageInfo);
        messageInfos.add(messageInfo);
        chatAdapter.setNewData(messageInfos);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);

        OssServiceUtil.getInstance().asyncPutImage(Utils.getFileName(sendUploadMessageEvent.messageType,path), path,
                new OssServiceUtil.UploadCallback() {
                    @Override
                    public void uploadSuccess(String url, String name) {
                        switch (sendUploadMessageEvent.messageType) {
                            case MessageInfo.MessageType.IMAGE:
                                messageInfo.image.imageUrl = url;
                                messageInfo.content = new Gson().toJson(messageInfo.image);
                                break;
                            case MessageInfo.MessageType.VOICE:
                                messageInfo.voice.pathUrl = url;
                                messageInfo.content = new Gson().toJson(messageInfo.voice);
                                break;
                            case MessageInfo.MessageType.VIDEO:
                                messageInfo.video.pathUrl = url;
                                messageInfo.content = new Gson().toJson(messageInfo.video);
                                break;
                        }

                        // latelyMessage and latelyTime are only updated after a successful upload,
                        // so the session preview never shows a local path.
                        sessionInfo.latelyMessage = new Gson().toJson(messageInfo);
                        sessionInfo.latelyTime = System.currentTimeMillis();
                        ColumnsValue cv = new ColumnsValue(new String[]{"latelyMessage", "latelyTime"});
                        LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
                        LiteOrmDBUtil.insert(messageInfo);
                        // 发送消息
                        IMSClientBootstrap.getInstance().sendMessage(messageInfo);
                    }

                    @Override
                    public void uploadFail(String msg) {
                        // Matched by msgId. Only the changed row is re-rendered.
                        for (int i = 0; i < messageInfos.size(); i++) {
                            if (messageInfos.get(i).msgId == messageInfo.msgId) {
                                messageInfos.get(i).sendState = MessageInfo.SendType.SEND_ERROR;
                                LiteOrmDBUtil.insert(messageInfos.get(i));
                                chatAdapter.notifyItemChanged(i);
                            }
                        }
                    }

                    @Override
                    public void progressCallback(int progress) {

                    }
                });
    }

    /**
     * 用户消息发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void MessageEventBus(MessageInfo messageInfo) {
        // Removing the sticky copy first means a later re-registration won't deliver and send it
        // again.
        EventBus.getDefault().removeStickyEvent(messageInfo);
        // 无网络禁止发送
        if (!NetworkUtils.isConnected(this)) {
            toast("\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
            return;
        }

        // Until group or contact details load, the mute and filter checks cannot run. The event is
        // posted again as a normal event every second until one of them is set, unless toId is -1.
        if (groupDetailsEntity == null && contactsEntity == null && sessionInfo.toId != -1) {
            chatList.postDelayed(() -> EventBus.getDefault().post(messageInfo), 1000);
            return;
        }

        if (groupDetailsEntity != null) {
            // Full mute applies only to plain members; a personal countDown above zero blocks
            // anyone.
            if ((groupDetailsEntity.isForbidden) && groupDetailsEntity.userType.equals("myJoin")) {
                toast("\u5168\u5458\u7981\u8a00\uff0c\u65e0\u6cd5\u53d1\u9001\u6d88\u606f");
                return;
            }
        }

        if (groupDetailsEntity != null) {
            if (groupDetailsEntity.countDown > 0) {
                toast("\u5df2\u88ab\u7981\u8a00\uff0c\u65e0\u6cd5\u53d1\u9001\u6d88\u606f");
                return;
            }
        }

        if (groupDetailsEntity != null) {
            // Plain members of ad-filtered groups cannot send text that Utils.isHttpUrl accepts,
            // nor images flagged isQr.
            if (sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.TEXT) {
                if (Utils.isHttpUrl(messageInfo.text.content)) {
                    if (groupDetailsEntity.isAdFilter) {
                        Toast.makeText(MApplication.context, "\u4e0d\u652f\u6301\u7684\u6d88\u606f\u5185\u5bb9", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        if (groupDetailsEntity != null) {
            if (sessionInfo.sessionType == SessionInfo.GROUP && groupDetailsEntity.userType.equals("myJoin") && messageInfo.messageType == MessageInfo.MessageType.IMAGE) {
                if (messageInfo.image.isQr) {
                    if (groupDetailsEntity.isAdFilter) {
                        Toast.makeText(MApplication.context, "\u4e0d\u652f\u6301\u7684\u6d88\u606f\u5185\u5bb9", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }

        // Builds remindId by containment. With contactsIds {"nickA": "12", "nickB": "34"}, the
        // text "@nickA hi" gives remindId ["12"].
        if (messageInfo.messageType == MessageInfo.MessageType.TEXT) {
            if (messageInfo.text.content.contains("@")){
                messageInfo.text.remindId = new ArrayList<>();
                for (Object item : contactsIds.keySet()) {
                    if (messageInfo.text.content.contains(item.toString())) {
                        messageInfo.text.remindId.add(contactsIds.get(item.toString()));
                    }
                }
            }
        }

        // A REMIND message shows the popup with true, and the message is still sent below.
        if (messageInfo.messageType == MessageInfo.MessageType.REMIND) {
            ForbiddenPopWindow window = new ForbiddenPopWindow(ChatActivity.this);
            window.show(chatList, getWindow(), true);
        }

        messageInfo.sessionId = sessionInfo.id;
        messageInfo.header = userEntity.headImg;
        messageInfo.nickname = userEntity.nickName;

        // 生成uuid
        messageInfo.uuid = UUID.randomUUID().toString().replaceAll("-", "");
        // 发送中
        messageInfo.sendState = MessageInfo.SendType.SENDING;
        messageInfo.sendTime = System.currentTimeMillis();
        // 设置时间
        messageInfo.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // readTime is set here, so formatMessage won't treat the user's own message as unread.
        messageInfo.readTime = System.currentTimeMillis();

        // 设置发送者
        messageInfo.fromId = Long.parseLong(userEntity.id);
        // 设置接收者
        messageInfo.toId = sessionInfo.toId;
        // 设置userId
        messageInfo.userId = LocalConfig.getInstance().getUserInfo().id;
        messageInfo.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;

        LiteOrmDBUtil.insert(messageInfo);
        messageInfos.add(messageInfo);
        chatAdapter.setNewData(messageInfos);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);

        sessionInfo.latelyMessage = new Gson().toJson(messageInfo);
        sessionInfo.latelyTime = System.currentTimeMillis();
        ColumnsValue cv = new ColumnsValue(new String[]{"latelyMessage", "latelyTime"});
        LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);

        // 发送消息
        IMSClientBootstrap.getInstance().sendMessage(messageInfo);
        // Mentions apply to one message only, so the map is cleared once it is sent.
        contactsIds.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageStatus(MsgSendStatusEvent msgSendStatusEvent) {

        List<MessageInfo> as = LiteOrmDBUtil.getMessageByUUId(msgSendStatusEvent.message.mr.i);
        // An empty lookup still falls through, so status events with no stored row are handled
        // here too.
        if (as != null && as.size() != 0 && as.get(0).sessionId != sessionInfo.id) {
            return;
        }

        if (msgSendStatusEvent.message.mr.e == 1) {
            if (msgSendStatusEvent.message.mr.c == 8 || msgSendStatusEvent.message.mr.c == 7) {
                // finish() does not end this method. mr.c 7 and 8 also reach the final else and
                // toast mr.m, and the row update loop still runs.
                LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
                finish();
            }

            if (msgSendStatusEvent.message.mr.c == 5) {
                // mr.c 5 adds a local NOTICE with noticeType -1 and mr.m as text. onNoticeClick
                // turns a tap on it into the friend-request dialog.
                MessageInfo message = new MessageInfo();

                message.sessionId = sessionInfo.id;
                message.header = userEntity.headImg;
                message.nickname = userEntity.nickName;

                // 生成uuid
                message.uuid = UUID.randomUUID().toString().replaceAll("-", "");

                message.sendState = MessageInfo.SendType.SENDING;
                message.time = Utils.formatToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                message.sendTime = System.currentTimeMillis();
                message.readTime = System.currentTimeMillis();
                message.fromId = Long.parseLong(userEntity.id);
                message.toId = sessionInfo.toId;
                message.userId = LocalConfig.getInstance().getUserInfo().id;
                message.type = sessionInfo.sessionType == SessionInfo.GROUP ? 1 : 0;
                message.messageType = MessageInfo.MessageType.NOTICE;
                MessageInfo.NoticeBean noticeBean = new MessageInfo.NoticeBean();
                noticeBean.noticeType = -1;
                noticeBean.content = msgSendStatusEvent.message.mr.m;
                message.notice = noticeBean;
                message.content = new Gson().toJson(noticeBean);
                LiteOrmDBUtil.insert(message);
                messageInfos.add(message);
                chatAdapter.setNewData(messageInfos);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            } else if (msgSendStatusEvent.message.mr.c == 16) { // 更新群信息
                getPresenter().getGroupDetails(sessionInfo.toId);
            } else {
                toast(msgSendStatusEvent.message.mr.m);
            }
        }

        for (int i = 0; i < messageInfos.size(); i++) {
            if (TextUtils.equals(messageInfos.get(i).uuid, msgSendStatusEvent.message.mr.i)) {
                messageInfos.get(i).sendState = msgSendStatusEvent.message.mr.c == 0 ? MessageInfo.SendType.SUCCESS : MessageInfo.SendType.SEND_ERROR;
                messageInfos.get(i).readTime = System.currentTimeMillis();
                LiteOrmDBUtil.insert(messageInfos.get(i));
                chatAdapter.notifyItemChanged(i);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageStatus(TransferStatusEvent transferStatusEvent) {
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.TRANSFER) {
                messageInfos.get(i).transfer = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.TransferBean.class);
                if (messageInfos.get(i).transfer.id == transferStatusEvent.transferId) {
                    messageInfos.get(i).transfer.status = transferStatusEvent.status;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).transfer);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ReceiveMsgEvent receiveMsgEvent) {
        if (receiveMsgEvent.messageInfo.sessionId != sessionInfo.id) {
            return;
        }

        // Posts an unread event of 1 unless the session is set to undisturb.
        if (!sessionInfo.undisturb) {
            EventBus.getDefault().post(new UnReadeEvent(1));
        }

        if (receiveMsgEvent.messageInfo.messageType == MessageInfo.MessageType.REMIND) {
            ForbiddenPopWindow window = new ForbiddenPopWindow(ChatActivity.this);
            window.show(chatList, getWindow(), false);
        }

        // 针对通知的处理
        if (receiveMsgEvent.messageInfo.messageType == MessageInfo.MessageType.NOTICE) {
            // 红包检测
            if (receiveMsgEvent.messageInfo.notice.noticeType == 1) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).messageType == MessageInfo.MessageType.REDPACKET) {
                        messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                        if (messageInfos.get(i).redPacket.id == Long.parseLong(receiveMsgEvent.messageInfo.notice.id)
                                && !TextUtils.equals(receiveMsgEvent.messageInfo.notice.userId, LocalConfig.getInstance().getUserInfo().id)) {
                            getPresenter().doGetRedDetails(messageInfos.get(i).redPacket.id + "", false);
                        }
                    }
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 8 || receiveMsgEvent.messageInfo.notice.noticeType == 13) {
                // Types 8 and 13 show a toast, delete the session, remove the push tag named after
                // toId, and finish.
                toast(receiveMsgEvent.messageInfo.notice.noticeType == 8 ? sessionInfo.name + "\u5df2\u88ab\u7fa4\u4e3b\u89e3\u6563" : "\u60a8\u5df2\u88ab\u79fb\u51fa\u7fa4\u804a" + sessionInfo.name);
                LiteOrmDBUtil.deleteSessionById(sessionInfo.id);

                Set<String> tag = new HashSet<>();
                tag.add(sessionInfo.toId + "");
                JPushInterface.deleteTags(this, 1, tag);
                finish();
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 6) {
                // Type 6 removes the rows whose uuid equals notice.id, from both the database and
                // the list. An Iterator is used so removal during the walk doesn't throw
                // ConcurrentModificationException, and i counts every visited row.
                Iterator<MessageInfo> iterator = messageInfos.iterator();
                int i = 0;
                while (iterator.hasNext()) {
                    MessageInfo msg = iterator.next();
                    if (TextUtils.equals(msg.uuid, receiveMsgEvent.messageInfo.notice.id)) {
                        LiteOrmDBUtil.deleteMessageByMsgId(msg.msgId);
                        if (longPopWindow != null && longPopWindow.isShowing()) {
                            longPopWindow.dismiss();
                        }
                        iterator.remove();
                        chatAdapter.notifyItemChanged(i);
                    }

                    i++;
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 3) {
                // Type 3 switches on notice.key. A mute of this user or a full-mute change fetches
                // fresh details. The isRedPrice, isProtect and isAdFilter keys cast notice.value
                // to boolean and copy it into groupDetailsEntity. Unknown keys are ignored.
                switch (receiveMsgEvent.messageInfo.notice.key) {
                    case "forbiddenUser":
                        if (receiveMsgEvent.messageInfo.notice.userId.equals(userEntity.id)) {
                            if (sessionInfo.sessionType == SessionInfo.GROUP) {
                                getPresenter().getGroupDetails(sessionInfo.toId);
                            } else {
                                getPresenter().getSingleDetails(sessionInfo.toId);
                            }
                        }
                        break;
                    case "isRedPrice":
                        // The adapter flag is only reset when it differs from the new value.
                        groupDetailsEntity.isRedPrice = (boolean) receiveMsgEvent.messageInfo.notice.value;
                        if (chatAdapter.getShowRedMoney() != groupDetailsEntity.isRedPrice) {
                            chatAdapter.setShowRedMoney(groupDetailsEntity.isRedPrice);
                        }
                        break;
                    case "isForbidden":
                        if (sessionInfo.sessionType == SessionInfo.GROUP) {
                            getPresenter().getGroupDetails(sessionInfo.toId);
                        } else {
                            getPresenter().getSingleDetails(sessionInfo.toId);
                        }
                        break;
                    case "isProtect":
                        groupDetailsEntity.isProtect = (boolean) receiveMsgEvent.messageInfo.notice.value;
                        break;
                    case "isAdFilter":
                        groupDetailsEntity.isAdFilter = (boolean) receiveMsgEvent.messageInfo.notice.value;
                        break;
                    default:
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 5) {
                getPresenter().getGroupDetails(sessionInfo.toId);
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 7) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).messageType == MessageInfo.MessageType.TRANSFER) {
                        messageInfos.get(i).transfer = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.TransferBean.class);
                        if (messageInfos.get(i).transfer.id == Long.parseLong(receiveMsgEvent.messageInfo.notice.id)) {
                            messageInfos.get(i).transfer.status = 1;
                            messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).transfer);
                            LiteOrmDBUtil.insert(messageInfos.get(i));
                            chatAdapter.notifyItemChanged(i);
                        }
                    }
                }
            } else if (receiveMsgEvent.messageInfo.notice.noticeType == 18) {
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).messageType == MessageInfo.MessageType.TRANSFER) {
                        messageInfos.get(i).transfer = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.TransferBean.class);
                        if (messageInfos.get(i).transfer.id == Long.parseLong(receiveMsgEvent.messageInfo.notice.id)) {
                            messageInfos.get(i).transfer.status = 2;
                            messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).transfer);
                            LiteOrmDBUtil.insert(messageInfos.get(i));
                            chatAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }

        // 写入剩余数量
        sessionInfo.unReadNum = 0;

        // 写入时间
        receiveMsgEvent.messageInfo.readTime = System.currentTimeMillis();
        sessionInfo.latelyMessage = new Gson().toJson(receiveMsgEvent.messageInfo);
        // latelyTime is parsed from the message's own time string, not taken from the clock.
        sessionInfo.latelyTime = Utils.stringToLong(receiveMsgEvent.messageInfo.time, "yyyy-MM-dd HH:mm:ss");
        ColumnsValue cv = new ColumnsValue(new String[]{"unReadNum", "latelyMessage", "latelyTime"});
        LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);

        LiteOrmDBUtil.insert(receiveMsgEvent.messageInfo);
        messageInfos.add(receiveMsgEvent.messageInfo);
        chatAdapter.setNewData(messageInfos);

        // Page is recomputed from the new size. For example, 41 rows give page 3.
        page = messageInfos.size() / 20 + 1;

        LinearLayoutManager layoutManager = (LinearLayoutManager) chatList.getLayoutManager();
        if (layoutManager.findLastCompletelyVisibleItemPosition() >= (layoutManager.getItemCount() - 2)) {
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            layNewMessageBottom.setVisibility(View.GONE);
            news = 0;
        } else {
            // Scrolled away from the bottom, each message adds one to the bottom banner count. For
            // example, 2 becomes 3.
            news++;
            newMessageBottom.setText(news + "\u6761\u65b0\u6d88\u606f");
            layNewMessageBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 滚动到指定位置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageStatus(SocrllMsgEvent socrllMsgEvent) {
        socrllToPosition(socrllMsgEvent.position);
    }

    /**
     * 离线消息更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OfflineMessageStatus(OfflineMessageEvent offlineMessageEvent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) chatList.getLayoutManager();
        if (layoutManager.findLastCompletelyVisibleItemPosition() >= (layoutManager.getItemCount() - 2)) {
            page = 1;
            getData();
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            isOfflineMessage = true;
            sessionInfo = LiteOrmDBUtil.getSessionInfo(sessionInfo.toId, sessionInfo.sessionType);
            news = sessionInfo.unReadNum;
            newMessageBottom.setText(news + "\u6761\u65b0\u6d88\u606f");
            layNewMessageBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滚动到指定位置
     */
    private void socrllToPosition(int socrllPosition) {
        // For example, socrllPosition 45 gives page 3. If the result holds 60 rows, the scroll
        // target is index 60 − 45 = 15.
        page = socrllPosition / 20 + 1;
        Observable.create((Observable.OnSubscribe<MessagePageInfo>) subscriber -> {
            subscriber.onStart();
            try {
                MessagePageInfo pageInfo = LiteOrmDBUtil.getMessageInfoByPage(sessionInfo.id, page);
                subscriber.onNext(pageInfo);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessagePageInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On error nothing changes, and the current list stays as it was.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(MessagePageInfo pageInfo) {
                        chatAdapter.setNewData(pageInfo.messageInfos);
                        messageInfos = chatAdapter.getData();

                        int position = messageInfos.size() - socrllPosition;
                        ((LinearLayoutManager) Objects.requireNonNull(chatList.getLayoutManager()))
                                .scrollToPositionWithOffset(position, 0);

                    }
                });

    }

    @Override
    public void onBackPressed() {
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_REMIND && resultCode == RESULT_OK) {
            List<ContactsEntity> list = (List<ContactsEntity>) data.getSerializableExtra("remindlist");
            if (list == null) {
                return;
            }

            // 删除@
            Editable editable = editText.getText();
            // Removes the last character, the "@" whose typing opened the picker, before the
            // chosen names are inserted. The cursor moves to the end.
            editText.setText(editable.delete(editable.length() - 1, editable.length()));
            editText.setSelection(editText.getText().length());
            for (int i = 0; i < list.size(); i++) {
                // Names already mentioned are skipped, so contactsIds stays one entry per
                // nickname.
                if (contactsIds.containsKey(list.get(i).friendNickName)) {
                    continue;
                }
                atTextWatcher.insert(editText, list.get(i).friendNickName);
                contactsIds.put(list.get(i).friendNickName, list.get(i).friendUserId + "");
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {// 发送图片消息
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);

            for (int i = 0; i < resultList.size(); i++) {
                // Prefers the compressed file, then the cropped one, then the original path.
                String realPath = resultList.get(i).isCompressed() ? resultList.get(i).getCompressPath() : resultList.get(i).isCut() ? resultList.get(i).getCutPath() : resultList.get(i).getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeFile fills options.outWidth and outHeight, which become the image bean's
                // width and height.
                BitmapFactory.decodeFile(realPath, options);

                MessageInfo message = new MessageInfo();
                message.messageType = MessageInfo.MessageType.IMAGE;
                MessageInfo.ImageBean imageBean = new MessageInfo.ImageBean();
                imageBean.imageUrl = realPath;
                imageBean.width = options.outWidth;
                imageBean.height = options.outHeight;
                message.image = imageBean;
                message.content = new Gson().toJson(imageBean);
                // EventBus runs MAIN subscribers inline when posting from the main thread, so each
                // image is stored and its upload started before the sleep. Consecutive images
                // therefore get sendTime values at least 100 ms apart.
                EventBus.getDefault().post(new SendUploadMessageEvent(message, message.messageType));
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            chatFunctionFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height > 0) {
            LocalConfig.get().putInt("softInputHeight", height);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mKeyboardHeightProvider != null)
            mKeyboardHeightProvider.setKeyboardHeightObserver(this);
        if (sessionInfo == null) {
            return;
        }
        sessionInfo = LiteOrmDBUtil.getSessionInfo(sessionInfo.toId, sessionInfo.sessionType);

        if (sessionInfo == null) {
            return;
        }

        if (sessionInfo.sessionType == SessionInfo.GROUP) {
            getPresenter().getGroupDetails(sessionInfo.toId);
        } else {
            getPresenter().getSingleDetails(sessionInfo.toId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.setKeyboardHeightObserver(null);
        }

        MediaManager.release();

        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }

        if (animView != null) {
            animView.setImageResource(res);
            animView = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null){
            timer.cancel();
            timer = null;
        }

        handler.removeCallbacksAndMessages(null);
        if (mKeyboardHeightProvider != null) {
            mKeyboardHeightProvider.close();
        }
        handler = null;

        if (shotListenManager != null) {
            shotListenManager.setListener(null);
            shotListenManager.stopListen();
        }

        if (mDetector != null) {
            mDetector.interceptBackPress();
        }

        MApplication.currentChat = -1L;
        MApplication.currentSesssion = -1L;

        MediaManager.release();

        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }

        if (animView != null) {
            animView.setImageResource(res);
            animView = null;
        }
    }

    @Override
    public void finish() {
        runOnUiThread(() -> {
            if (mDetector != null) {
                mDetector.interceptBackPress();
            }
        });

        if (groupDetailsEntity != null || contactsEntity != null){
            if (sessionInfo.unReadNum != 0) {
                sessionInfo.unReadNum = 0;
                ColumnsValue cv = new ColumnsValue(new String[]{"unReadNum"});
                LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
            }
        }


        super.finish();
    }

    @OnClick({R.id.back, R.id.menu, R.id.emotion_photo, R.id.emotion_photograph, R.id.close_notice, R.id.lay_notice, R.id.lay_new_message, R.id.lay_new_message_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_new_message_bottom:
                // Tapping the bottom banner applies any deferred offline reload, clears the count
                // and jumps to the last row.
                if (isOfflineMessage){
                    isOfflineMessage = false;
                    page = 1;
                    getData();
                }

                news = 0;
                layNewMessageBottom.setVisibility(View.GONE);
                chatList.scrollToPosition(chatAdapter.getData().size() - 1);
                break;
            case R.id.lay_new_message:
                showProgress("\u6b63\u5728\u62c9\u53d6\u5386\u53f2\u6d88\u606f...");
                // Jumps to the oldest unread message. For example, unReadNum 25 gives page 2 and
                // position (20 − 5) − 1 = 14. The page loads on an io thread, where
                // formatMessage's filter also runs.
                page = sessionInfo.unReadNum / 20 + 1;
                int position = (20 - sessionInfo.unReadNum % 20) - 1;
                Observable.create((Observable.OnSubscribe<MessagePageInfo>) subscriber -> {
                    subscriber.onStart();
                    MessagePageInfo pageInfo = null;
                    try {
                        pageInfo = LiteOrmDBUtil.getMessageInfoByPage(sessionInfo.id, page);
                        formatMessage(pageInfo.messageInfos);
                    } catch (Exception e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                    subscriber.onNext(pageInfo);
                    subscriber.onCompleted();
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<MessagePageInfo>() {
                            @Override
                            public void onCompleted() {
                                dismissProgress();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onNext(MessagePageInfo pageInfo) {
                                // The loaded page replaces the list. The unread count is then
                                // zeroed, saved and the top banner hidden.
                                chatAdapter.setNewData(pageInfo.messageInfos);
                                messageInfos = chatAdapter.getData();
                                ((LinearLayoutManager) Objects.requireNonNull(chatList.getLayoutManager()))
                                        .scrollToPositionWithOffset(position, 0);

                                sessionInfo.unReadNum = 0;
                                ColumnsValue cv = new ColumnsValue(new String[]{"unReadNum"});
                                LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
                                layNewMessage.setVisibility(View.GONE);
                            }
                        });

                break;
            case R.id.lay_notice: // 查看公告
                // The notice bar only becomes visible in onGetGroupDetailsSuccess, so
                // groupDetailsEntity is already set when it is tapped.
                Intent it = new Intent(this, GroupNoticeActivity.class);
                it.putExtra("groupId", sessionInfo.toId);
                it.putExtra("isJoin", groupDetailsEntity.userType.equals("myJoin"));
                if (!TextUtils.isEmpty(groupDetailsEntity.notice)) {
                    it.putExtra("notice", groupDetailsEntity.notice);
                }
                startActivity(it);
                break;
            case R.id.close_notice: // 关闭公告
                // Only non-"myJoin" roles may close the notice, and the close icon is hidden for
                // "myJoin" anyway.
                if (!groupDetailsEntity.userType.equals("myJoin")) {
                    getPresenter().closeGroupNotice(sessionInfo.toId);
                }
                break;
            case R.id.emotion_photograph: // 拍照
                // Without camera permission, an explanation dialog comes first and its confirm
                // opens PhotographyActivity. With the permission, the screen opens directly.
                if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
                    TipDialog cameraDialog = new TipDialog(this);
                    cameraDialog.setOnDialogClickListener(() -> startActivity(new Intent(this, PhotographyActivity.class)));
                    cameraDialog.show("\u6743\u9650\u83b7\u53d6\u63d0\u793a", "\u5373\u5c06\u83b7\u53d6\u76f8\u673a\u6743\u9650\uff0c\u7528\u4e8e\u62cd\u6444\u6216\u5f55\u50cf", "", "\u77e5\u9053\u4e86");
                } else {
                    startActivity(new Intent(this, PhotographyActivity.class));
                }
                break;
            case R.id.emotion_photo: // 选择图片
                // Either storage permission is enough to open the album. Otherwise a dialog whose
                // confirm calls openAlbum is shown first.
                if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") || PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")) {
                    openAlbum();
                } else {
                    TipDialog phoneDialog = new TipDialog(this);
                    phoneDialog.setOnDialogClickListener(this::openAlbum);
                    phoneDialog.show("\u6743\u9650\u83b7\u53d6\u63d0\u793a", "\u5373\u5c06\u83b7\u53d6\u6587\u4ef6\u8bfb\u5199\u6743\u9650\uff0c\u7528\u4e8e\u83b7\u53d6\u76f8\u518c\u56fe\u7247\u53d1\u9001\u56fe\u7247\u6d88\u606f", "", "\u77e5\u9053\u4e86");
                }
                break;
            case R.id.menu: // 菜单
                if (sessionInfo.sessionType == SessionInfo.GROUP) {
                    Intent intent = new Intent(this, ChatInfoActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SingleChatInfoActivity.class);
                    intent.putExtra("sessionInfo", sessionInfo);
                    startActivity(intent);
                }
                break;
            case R.id.back: // 返回
                finish();
                break;
        }
    }

    /**
     * Opens an image-only gallery allowing 1 to 9 picks, with compression and no crop or camera
     * tile. The result comes back to onActivityResult under request code 188.
     */
    private void openAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .rotateEnabled(false)
                .forResult(188);
    }

    /**
     * 群聊信息获取成功
     */
    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity groupDetailsEntity) {
        // Any running mute timer is cancelled first, since repeated fetches from onResume and
        // notices would otherwise leave several timers running.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // 判断是否解散
        if (groupDetailsEntity.isDelete) {
            toast("\u8be5\u7fa4\u5df2\u89e3\u6563");
            LiteOrmDBUtil.deleteSessionById(sessionInfo.id);

            Set<String> tag = new HashSet<>();
            tag.add(sessionInfo.toId + "");
            JPushInterface.deleteTags(this, 1, tag);

            finish();
            return;
        }

        this.groupDetailsEntity = groupDetailsEntity;
        // grade "vip" and "superVip" show their badge and "general" hides it. Other values leave
        // the badge as it was.
        switch (groupDetailsEntity.grade) {
            case "vip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_vip);
                break;
            case "general":
                vip.setVisibility(View.GONE);
                break;
            case "superVip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_svip);
                break;
        }

        // Name and avatar are written to the database only when they differ from the stored
        // session.
        if (!TextUtils.equals(sessionInfo.name, groupDetailsEntity.name)) {
            sessionInfo.name = groupDetailsEntity.name;
            ColumnsValue cv = new ColumnsValue(new String[]{"name"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        if (!TextUtils.equals(sessionInfo.header, groupDetailsEntity.groupHeadImg)) {
            sessionInfo.header = groupDetailsEntity.groupHeadImg;
            ColumnsValue cv = new ColumnsValue(new String[]{"header"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        title.setText(groupDetailsEntity.name);
        title.setTextSize(16);
        num.setText("(" + groupDetailsEntity.memberNum + ")");
        // Any status other than empty or "normal" shows a blocking dialog, and cancelling it
        // finishes the activity.
        if (!TextUtils.isEmpty(groupDetailsEntity.status) && !TextUtils.equals(groupDetailsEntity.status, "normal")) {
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.setOnDialogClickListener(() -> {
                // For "ban", the owner is sent to UnsealDetailsActivity when isAppeal is set and
                // to ApplyUnsealActivity otherwise; others just close. For any other status, the
                // owner dismisses the group and others leave it.
                if (TextUtils.equals(groupDetailsEntity.status, "ban")) {
                    if (groupDetailsEntity.userType.equals("myCreate")) {
                        Intent intent = new Intent();
                        intent.setClass(ChatActivity.this, groupDetailsEntity.isAppeal ? UnsealDetailsActivity.class : ApplyUnsealActivity.class);
                        intent.putExtra("type", "group");
                        intent.putExtra("groupId", sessionInfo.toId);
                        startActivity(intent);
                    } else {
                        finish();
                    }
                } else {
                    if (groupDetailsEntity.userType.equals("myCreate")) {
                        getPresenter().dismissGroup(sessionInfo.toId);
                    } else {
                        getPresenter().userOutGroup(sessionInfo.toId);
                    }
                }

            });

            tipDialog.setOnCancelClickListener(() -> ChatActivity.this.finish());
            String title;
            String text;
            String cancel;
            if (TextUtils.equals(groupDetailsEntity.status, "ban")) {
                text = groupDetailsEntity.userType.equals("myCreate") ? "\u7533\u8bf7\u89e3\u5c01" : "\u77e5\u9053\u4e86";
                cancel = groupDetailsEntity.userType.equals("myCreate") ? "\u8fd4\u56de" : "";
                title = groupDetailsEntity.userType.equals("myCreate") ? "\u8be5\u7fa4\u56e0\u6d89\u53ca\u76f8\u5173\u8fdd\u89c4\u6761\u4f8b\uff0c\u5df2\u88ab\u4e34\u65f6\u5c01\u505c\u4e0d\u80fd\u4f7f\u7528\u3002\u5c01\u7981\u671f\u9650\u81f3" + groupDetailsEntity.banTime : "\u8be5\u7fa4\u56e0\u6d89\u53ca\u76f8\u5173\u8fdd\u89c4\u6761\u4f8b\uff0c\u5df2\u88ab\u4e34\u65f6\u5c01\u505c\u4e0d\u80fd\u4f7f\u7528\u3002\u7fa4\u4e3b\u7533\u8bc9\u6210\u529f\u540e\uff0c\u53ef\u6062\u590d\u4f7f\u7528\u3002";
            } else {
                text = groupDetailsEntity.userType.equals("myCreate") ? "\u89e3\u6563\u7fa4\u804a" : "\u9000\u51fa\u7fa4\u804a";
                cancel = "\u8fd4\u56de";
                title = "\u8be5\u7fa4\u56e0\u6d89\u53ca\u76f8\u5173\u8fdd\u89c4\u6761\u4f8b\n\u5df2\u88ab\u6c38\u4e45\u5c01\u505c\u4e0d\u80fd\u4f7f\u7528";
            }

            tipDialog.show("\u63d0\u793a", title, cancel, text);
        }

        if (!TextUtils.isEmpty(groupDetailsEntity.notice) && groupDetailsEntity.isOpenNotice) {
            notice.setText(groupDetailsEntity.notice);
            notice.startScroll();
            layNotice.setVisibility(View.VISIBLE);
        } else {
            notice.stopScroll();
            layNotice.setVisibility(View.GONE);
        }

        // Full mute hides input only for "myJoin". A personal countDown above zero hides it for
        // anyone. Otherwise input is restored.
        if (groupDetailsEntity.isForbidden && groupDetailsEntity.userType.equals("myJoin")) {
            layEdit.setVisibility(View.GONE);
            layForbidden.setVisibility(View.VISIBLE);
            tvForbidden.setText("\u5168\u5458\u7981\u8a00");
        } else if (groupDetailsEntity.countDown > 0) {
            layEdit.setVisibility(View.GONE);
            layForbidden.setVisibility(View.VISIBLE);
            tvForbidden.setText("\u7ea6" + Utils.secondForbidden(groupDetailsEntity.countDown) + "\u540e\u89e3\u9664\u7981\u8a00");
        } else {
            layEdit.setVisibility(View.VISIBLE);
            layForbidden.setVisibility(View.GONE);
        }

        // A timer runs only without full mute and for 0 < countDown < 3600 seconds. It updates
        // once a minute, and remaining times under a minute display as one minute. Its onFinish
        // restores input and zeros countDown, which the send path checks.
        if (!groupDetailsEntity.isForbidden && groupDetailsEntity.countDown > 0 && groupDetailsEntity.countDown < 3600) {
            timer = new CountDownTimer((long) groupDetailsEntity.countDown * 1000, (long) 1000 * 60) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (millisUntilFinished < 1000 * 60) {
                        millisUntilFinished = 1000 * 60;
                    }

                    tvForbidden.setText("\u7ea6" + Utils.secondForbidden((int) (millisUntilFinished / 1000)) + "\u540e\u89e3\u9664\u7981\u8a00");
                }

                @Override
                public void onFinish() {
                    layForbidden.setVisibility(View.GONE);
                    layEdit.setVisibility(View.VISIBLE);
                    groupDetailsEntity.countDown = 0;
                }
            };
            timer.start();
        }

        if (groupDetailsEntity.userType.equals("myJoin")) {
            closeNotice.setVisibility(View.GONE);
        } else {
            closeNotice.setVisibility(View.VISIBLE);
        }

        // clearTime is synced from cleanTime whenever they differ.
        if (sessionInfo.clearTime != groupDetailsEntity.cleanTime) {
            sessionInfo.clearTime = groupDetailsEntity.cleanTime;
            ColumnsValue cv = new ColumnsValue(new String[]{"clearTime"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        // Screenshot listening follows isScreenshot on every fetch, so turning it off also removes
        // the callback.
        if (groupDetailsEntity.isScreenshot) {
            shotListen();
            shotListenManager.startListen();
        } else {
            shotListenManager.setListener(null);
            shotListenManager.stopListen();
        }

        if (chatAdapter.getShowRedMoney() != groupDetailsEntity.isRedPrice) {
            chatAdapter.setShowRedMoney(groupDetailsEntity.isRedPrice);
        }
    }

    @Override
    public void onGetGroupDetailsFailure(int errorCode, String msg) {
        if (errorCode == 9) {
            LiteOrmDBUtil.deleteSessionById(sessionInfo.id);

            chatList.postDelayed(ChatActivity.this::finish, 1000);
        }
    }

    @Override
    public void onGetSingleDetailsSuccess(ContactsEntity contactsEntity) {
        this.contactsEntity = contactsEntity;

        if (TextUtils.equals(contactsEntity.userStatus, "logout")) {
            toast("\u8be5\u7528\u6237\u5df2\u6ce8\u9500");
        } else if (TextUtils.equals(contactsEntity.userStatus, "forever")) {
            toast("\u8be5\u7528\u6237\u5df2\u88ab\u5c01\u7981");
        } else if (TextUtils.equals(contactsEntity.userStatus, "ban")) {
            toast("\u8be5\u7528\u6237\u5df2\u88ab\u5c01\u7981");
        } else if (TextUtils.equals(contactsEntity.userStatus, "frozen")) {
            toast("\u8be5\u7528\u6237\u5df2\u88ab\u51bb\u7ed3");
        }

        // The friend's name is preferred when non-empty, otherwise their nickname is used.
        String name = TextUtils.isEmpty(contactsEntity.friendName) ? contactsEntity.friendNickName : contactsEntity.friendName;
        if (!TextUtils.equals(sessionInfo.name, name)) {
            sessionInfo.name = name;
            ColumnsValue cv = new ColumnsValue(new String[]{"name"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        if (!TextUtils.equals(sessionInfo.header, contactsEntity.friendHead)) {
            sessionInfo.header = contactsEntity.friendHead;
            ColumnsValue cv = new ColumnsValue(new String[]{"header"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        title.setText(name);
        // Single chats use size 20 for the title, where groups use 16.
        title.setTextSize(20);
        vip.setVisibility(View.GONE);

        if (sessionInfo.clearTime != contactsEntity.cleanTime) {
            sessionInfo.clearTime = contactsEntity.cleanTime;
            ColumnsValue cv = new ColumnsValue(new String[]{"clearTime"});
            LiteOrmDBUtil.getLiteOrm().update(sessionInfo, cv, ConflictAlgorithm.None);
        }

        if (contactsEntity.screenshot) {
            shotListen();
            shotListenManager.startListen();
        } else {
            shotListenManager.setListener(null);
            shotListenManager.stopListen();
        }
    }

    @Override
    public void onCloseGroupNoticeSuccess() {
        layNotice.setVisibility(View.GONE);
    }

    @Override
    public void onOpenRedPacketSuccess(RedDetailsEntity redDetailsEntity) {
        int redStatus;
        if (redDetailsEntity.isBlack) {
            redStatus = 4;
        } else {
            switch (redDetailsEntity.redStatus) {
                case "QHB":
                    redStatus = 0;
                    if (redDetailsEntity.isGain) {
                        redStatus = 1;
                    }
                    break;
                case "YJS":
                    redStatus = 3;
                    break;
                case "YQG":
                    redStatus = 2;
                    break;
                default:
                    redStatus = 0;
                    break;
            }
        }

        // Each red-packet row is re-parsed from its content, and the one with a matching id takes
        // the new status before the details screen opens.
        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.REDPACKET) {
                messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                if (messageInfos.get(i).redPacket.id == redDetailsEntity.id) {
                    messageInfos.get(i).redPacket.redStatus = redStatus;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).redPacket);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }

        Intent intent = new Intent(ChatActivity.this, RedPacketDetailsActivity.class);
        intent.putExtra("redDetails", redDetailsEntity);
        startActivity(intent);
    }

    @Override
    public void onGetRedDetailsSuccess(RedDetailsEntity redDetailsEntity, boolean isOpen) {
        int redStatus;
        if (redDetailsEntity.isBlack) {
            redStatus = 4;
        } else {
            switch (redDetailsEntity.redStatus) {
                case "QHB":
                    redStatus = 0;
                    if (redDetailsEntity.isGain) {
                        redStatus = 1;
                    }
                    break;
                case "YJS":
                    redStatus = 3;
                    break;
                case "YQG":
                    redStatus = 2;
                    break;
                default:
                    redStatus = 0;
                    break;
            }
        }

        for (int i = 0; i < messageInfos.size(); i++) {
            if (messageInfos.get(i).messageType == MessageInfo.MessageType.REDPACKET) {
                messageInfos.get(i).redPacket = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.RedPacketBean.class);
                if (messageInfos.get(i).redPacket.id == redDetailsEntity.id) {
                    messageInfos.get(i).redPacket.redStatus = redStatus;
                    messageInfos.get(i).content = new Gson().toJson(messageInfos.get(i).redPacket);
                    LiteOrmDBUtil.insert(messageInfos.get(i));
                    chatAdapter.notifyItemChanged(i);
                }
            }
        }

        if (!isOpen) {
            return;
        }

        // Reads as isGain || (isRedOwner && not a group). An owner in a group therefore still gets
        // the open popup until they have received a share.
        if (redDetailsEntity.isGain || redDetailsEntity.isRedOwner && sessionInfo.sessionType != SessionInfo.GROUP) {
            // 跳转领取详情
            Intent intent = new Intent(ChatActivity.this, RedPacketDetailsActivity.class);
            intent.putExtra("redDetails", redDetailsEntity);
            startActivity(intent);
        } else {
            // 点击领取
            RedPacketPopWindow window = new RedPacketPopWindow(ChatActivity.this);
            // Opening from the popup calls openRedPacket, whose result arrives in
            // onOpenRedPacketSuccess.
            window.setOnOpenRedClickListener(redId -> getPresenter().openRedPacket(redId));
            window.show(layContent, ChatActivity.this.getWindow(), redDetailsEntity);
        }
    }

    @Override
    public void onSaveCollectionSuccess() {
        toast("\u6536\u85cf\u6210\u529f");
    }

    @Override
    public void onSendFriendSuccess() {
        // 添加好友成功
        toast("\u597d\u53cb\u7533\u8bf7\u5df2\u53d1\u51fa");
        // After a successful friend request the chat closes.
        finish();
    }

    @Override
    public void onUserOutGroupSuccess() {
        Set<String> tag = new HashSet<>();
        tag.add(sessionInfo.toId + "");
        JPushInterface.deleteTags(this, 1, tag);

        groupDetailsEntity = null;
        LiteOrmDBUtil.deleteSessionById(sessionInfo.id);
        finish();
    }
}
