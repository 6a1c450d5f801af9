/*
 * Looks up the chat screen's views under a given root view, stores them in the ChatActivity's
 * fields, and sends clicks on eight of them to the activity's single onViewClicked(View) method
 * through debouncing listeners. The constructor does every lookup at once. It fails fast with an
 * IllegalStateException if a required id is missing or has the wrong view type. The view fields
 * keep each clickable view so that unbind can later null the activity's fields and detach every
 * listener it attached. Those listeners hold references to the activity, and unbind may be called
 * at most once.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.team.jufou.R;
import com.team.jufou.ui.widget.MarqueeTextView;
import com.team.jufou.ui.widget.NoScrollViewPager;
import com.team.jufou.ui.widget.StateButton;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. The constructor sets it and unbind clears it; unbind
     * treats null as already unbound and throws.
     */
    private ChatActivity target;

    /**
     * Each of these eight fields keeps one view that was given a click listener, including views
     * with no field on the activity, so unbind can remove that listener. They stay non-null from
     * construction until unbind.
     */
    private View view7f0802a3;
    private View view7f0800e8;
    private View view7f080233;
    private View view7f08022f;
    private View view7f080230;
    private View view7f0800ac;
    private View view7f080133;
    private View view7f080134;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     * Otherwise the first required lookup fails.
     */
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is final because each anonymous listener below captures it to call
     * onViewClicked. The activity therefore stays reachable from those views until unbind detaches
     * the listeners.
     */
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description appears only in the exception message, thrown when R.id.chat_list
        // is absent from source or is not a RecyclerView.
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", RecyclerView.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        // A view that is both a field and a click target is found once and then cast separately,
        // so a type mismatch names the field. It is then saved and given a listener.
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
        view7f0802a3 = view;
        // The debouncing listener ignores a click that arrives before the main thread has run the
        // re-enable step posted by an earlier debounced click, so a fast double tap calls
        // onViewClicked once. All eight listeners call the same handler, so the activity must tell
        // them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.layEdit = Utils.findRequiredViewAsType(source, R.id.lay_edit, "field 'layEdit'", FrameLayout.class);
        target.layForbidden = Utils.findRequiredViewAsType(source, R.id.lay_forbidden, "field 'layForbidden'", LinearLayout.class);
        target.tvForbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'tvForbidden'", TextView.class);
        target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", MarqueeTextView.class);
        view = Utils.findRequiredView(source, R.id.close_notice, "field 'closeNotice' and method 'onViewClicked'");
        target.closeNotice = Utils.castView(view, R.id.close_notice, "field 'closeNotice'", ImageView.class);
        view7f0800e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_notice, "field 'layNotice' and method 'onViewClicked'");
        target.layNotice = Utils.castView(view, R.id.lay_notice, "field 'layNotice'", LinearLayout.class);
        view7f080233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_content, "field 'layContent'", RelativeLayout.class);
        target.newMessage = Utils.findRequiredViewAsType(source, R.id.new_message, "field 'newMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_new_message, "field 'layNewMessage' and method 'onViewClicked'");
        target.layNewMessage = Utils.castView(view, R.id.lay_new_message, "field 'layNewMessage'", LinearLayout.class);
        view7f08022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.newMessageBottom = Utils.findRequiredViewAsType(source, R.id.new_message_bottom, "field 'newMessageBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_new_message_bottom, "field 'layNewMessageBottom' and method 'onViewClicked'");
        target.layNewMessageBottom = Utils.castView(view, R.id.lay_new_message_bottom, "field 'layNewMessageBottom'", LinearLayout.class);
        view7f080230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // back, emotion_photo and emotion_photograph are click targets only and have no activity
        // field, so the view field is the sole reference unbind has for detaching them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view7f0800ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_photo, "method 'onViewClicked'");
        view7f080133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.emotion_photograph, "method 'onViewClicked'");
        view7f080134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target and clears it before anything else, so a second call sees null and throws
        // instead of touching released views.
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound activity field so the activity holds no views after unbind. Activity
        // code that runs afterwards must expect null here.
        target.chatList = null;
        target.emotionVoice = null;
        target.editText = null;
        target.emotionButton = null;
        target.emotionAdd = null;
        target.emotionSend = null;
        target.viewpager = null;
        target.emotionLayout = null;
        target.menu = null;
        target.title = null;
        target.vip = null;
        target.num = null;
        target.layEdit = null;
        target.layForbidden = null;
        target.tvForbidden = null;
        target.notice = null;
        target.closeNotice = null;
        target.layNotice = null;
        target.layContent = null;
        target.newMessage = null;
        target.layNewMessage = null;
        target.newMessageBottom = null;
        target.layNewMessageBottom = null;

        // Removing each listener breaks the link from the view back to the activity captured
        // inside it. A second unbind call never reaches this point because of the null check
        // above.
        view7f0802a3.setOnClickListener(null);
        view7f0802a3 = null;
        view7f0800e8.setOnClickListener(null);
        view7f0800e8 = null;
        view7f080233.setOnClickListener(null);
        view7f080233 = null;
        view7f08022f.setOnClickListener(null);
        view7f08022f = null;
        view7f080230.setOnClickListener(null);
        view7f080230 = null;
        view7f0800ac.setOnClickListener(null);
        view7f0800ac = null;
        view7f080133.setOnClickListener(null);
        view7f080133 = null;
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
    }
}
