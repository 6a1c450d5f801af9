/*
 * Coordinates a chat input bar between the soft keyboard and a bottom panel whose ViewPager holds
 * the emotion, function and voice pages. It is built with with(activity), then the set and bindTo
 * calls, then build(). build and the toggles use the panel, the ViewPager, the content view and
 * the EditText, so those must be bound first. When switching between keyboard and panel, it fixes
 * the content view's height, then restores the saved height and weight 200 ms later, so the chat
 * area does not jump. Sending posts a text MessageInfo on the default EventBus.
 */
package com.team.jufou.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.utils.config.LocalConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天输入栏：在软键盘与表情 / 功能 / 语音面板之间切换（面板与软键盘同高，切换时锁住内容区高度避免跳动），
 * 有文字时显示发送按钮，发送时把文字消息通过 EventBus 交给聊天页
 */
public class EmotionInputDetector {
    /**
     * 聊天页记录的软键盘高度
     */
    private static final String SOFT_INPUT_HEIGHT = "softInputHeight";
    /**
     * Page indexes of the panel's ViewPager; togglePanel compares them with the current item to
     * decide between switching pages and closing the panel.
     */
    private static final int PAGE_EMOTION = 0;
    private static final int PAGE_FUNCTION = 1;
    private static final int PAGE_VOICE = 2;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private View mContentView;
    /**
     * The content view's original layout height and LinearLayout weight, captured at bind time and
     * restored by unlockContentHeightDelayed.
     */
    private int mContentHeight;
    private float mContentWeight;
    private EditText mEditText;
    private View mAddButton;
    private View mSendButton;
    private ShowListener showListener;

    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        mContentHeight = params.height;
        // Other layout parents have no weight, so only the height is saved and restored for them.
        if (params instanceof LinearLayout.LayoutParams) {
            mContentWeight = ((LinearLayout.LayoutParams) params).weight;
        }
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener((v, event) -> {
            // 面板打开时点输入框：收起面板，弹出软键盘
            if (event.getAction() == MotionEvent.ACTION_UP && isEmotionShown()) {
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            }
            // Returning false lets the EditText handle the same touch, so focus and cursor
            // placement still happen.
            return false;
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> togglePanel(PAGE_EMOTION));
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(v -> togglePanel(PAGE_FUNCTION));
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(v -> togglePanel(PAGE_VOICE));
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(v -> sendText());
        return this;
    }

    public EmotionInputDetector build() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what
        // getSoftInputHeight measures and what the height lock covers. ALWAYS_HIDDEN keeps the
        // keyboard closed when the screen opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideSoftInput();
        mEmotionLayout.setVisibility(View.GONE);
        updateSendButton();
        return this;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    /**
     * 收起软键盘与面板
     *
     * @return 是否收起了面板（返回键时为 true 表示这次返回已处理）
     */
    public boolean interceptBackPress() {
        // The keyboard is hidden on every back press, but the method returns true only when it
        // closes the panel.
        hideSoftInput();
        if (isEmotionShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    private void togglePanel(int page) {
        if (isEmotionShown()) {
            // Tapping the current page's button again closes the panel and brings the keyboard
            // back; any other page just switches the ViewPager.
            if (mViewPager.getCurrentItem() == page) {
                // 再次点击同一个按钮：回到软键盘
                lockContentHeight();
                hideEmotionLayout(true);
                unlockContentHeightDelayed();
            } else {
                mViewPager.setCurrentItem(page);
            }
        } else if (getSoftInputHeight() > 0) {
            lockContentHeight();
            showEmotionLayout(page);
            unlockContentHeightDelayed();
        } else {
            // Neither the panel nor the keyboard is open, so there is no window resize to smooth
            // over and the panel simply appears.
            showEmotionLayout(page);
        }
    }

    private void sendText() {
        String text = mEditText.getText().toString();
        // Input that is only whitespace is ignored, but accepted text is sent exactly as typed,
        // spaces included.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.messageType = MessageInfo.MessageType.TEXT;
        MessageInfo.TextBean textBean = new MessageInfo.TextBean();
        textBean.content = text;
        messageInfo.text = textBean;
        // The message carries the bean twice: as an object in text and as its Gson JSON in
        // content.
        messageInfo.content = new Gson().toJson(textBean);
        EventBus.getDefault().post(messageInfo);
        // Clearing the field also fires afterTextChanged, which hides send and shows add again.
        mEditText.setText("");
    }

    private void updateSendButton() {
        // The null checks let build call this even when the EditText or the buttons were never
        // bound.
        boolean hasText = mEditText != null && mEditText.getText().length() > 0;
        if (mSendButton != null) {
            mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        }
        if (mAddButton != null) {
            mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isEmotionShown() {
        return mEmotionLayout.getVisibility() == View.VISIBLE;
    }

    private void showEmotionLayout(int page) {
        // Measured before hideSoftInput, because the keyboard height drops to 0 once it closes;
        // the panel then takes the keyboard's exact height.
        int height = getSoftInputHeight();
        if (height <= 0) {
            // With no keyboard showing, falls back to the height stored under softInputHeight, or
            // to 260 dp if none is stored, which is 780 px at density 3.
            height = LocalConfig.get().getInt(SOFT_INPUT_HEIGHT,
                    (int) (260 * mActivity.getResources().getDisplayMetrics().density));
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
        mViewPager.setCurrentItem(page);
        if (showListener != null) {
            showListener.show();
        }
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (isEmotionShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showListener != null) {
                showListener.dismiss();
            }
        }
        if (showSoftInput) {
            mEditText.requestFocus();
            // Posted to the EditText's message queue so the keyboard request runs after the focus
            // and visibility changes above.
            mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
        }
    }

    private void hideSoftInput() {
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // Pins the current pixel height and drops the weight, so the content view stops resizing
        // with the window until it is unlocked.
        params.height = mContentView.getHeight();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = 0f;
        }
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // The 200 ms delay gives the keyboard and panel time to swap before the content view can
        // resize again.
        mEditText.postDelayed(() -> {
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            params.height = mContentHeight;
            if (params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).weight = mContentWeight;
            }
            mContentView.setLayoutParams(params);
        }, 200L);
    }

    /**
     * 当前软键盘高度，未弹出时为 0（减去底部虚拟按键栏）
     */
    private int getSoftInputHeight() {
        Rect rect = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        // The height of the window area hidden below the visible frame; a root of 2340 px with a
        // visible bottom of 1500 px gives 840.
        int height = decorView.getRootView().getHeight() - rect.bottom;
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // A navigation bar makes the real height larger than the usable height, and that gap is
        // subtracted; with real 2340 and usable 2214, 126 comes off 840, leaving 714.
        if (metrics.heightPixels > usableHeight) {
            height -= metrics.heightPixels - usableHeight;
        }
        return Math.max(height, 0);
    }

    /**
     * Told when the panel opens and when a visible panel is hidden.
     */
    public interface ShowListener {
        void show();

        void dismiss();
    }
}
