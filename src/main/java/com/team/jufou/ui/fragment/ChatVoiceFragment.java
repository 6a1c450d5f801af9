/*
 * Implements a press-and-hold voice recording panel for a chat screen. A touch listener on the
 * voice button starts recording on press, cancels it when the finger is released after sliding out
 * of the button, and stops it otherwise. Callbacks from the recorder redraw two rows of level bars
 * and the elapsed-time label. When a take lasts long enough, the callbacks wrap it in a voice
 * MessageInfo and post it on EventBus. Gesture state lives in the tip view's tag: "1" means
 * release sends, "2" means release cancels, and "3" means idle. The press and move branches write
 * the tag and the release branch reads it, so initWidget must wire everything before any touch
 * arrives.
 */
package com.team.jufou.ui.fragment;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseFragment;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.event.SendUploadMessageEvent;
import com.team.jufou.utils.AudioRecoderUtils;
import com.team.jufou.utils.MediaManager;
import com.team.jufou.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds and consumes no message itself. Hosts learn about a recording only through the posted
 * SendUploadMessageEvent, and about each press only through OnVoiceClickListener.
 */
public class ChatVoiceFragment extends BaseFragment {

    /**
     * The button the whole gesture is tracked on. Its own width and height define the zone where
     * releasing still sends, so resizing it in the layout changes the cancel threshold.
     */
    @BindView(R.id.voice)
    ImageView voice;
    /**
     * Container for the right-hand level bars. It is made visible only between press and release,
     * so volume updates are seen only while recording.
     */
    @BindView(R.id.lay_anim_right)
    LinearLayout layAnimRight;
    /**
     * First of ten right-hand bars. animVoice lights them from animRight1 upward as the level
     * rises, so index 1 sits next to the button and 10 is outermost.
     */
    @BindView(R.id.anim_right1)
    View animRight1;
    @BindView(R.id.anim_right2)
    View animRight2;
    @BindView(R.id.anim_right3)
    View animRight3;
    @BindView(R.id.anim_right4)
    View animRight4;
    @BindView(R.id.anim_right5)
    View animRight5;
    @BindView(R.id.anim_right6)
    View animRight6;
    @BindView(R.id.anim_right7)
    View animRight7;
    @BindView(R.id.anim_right8)
    View animRight8;
    @BindView(R.id.anim_right9)
    View animRight9;
    @BindView(R.id.anim_right10)
    View animRight10;
    /**
     * Container for the left-hand level bars. It is shown and hidden together with layAnimRight so
     * both sides always appear as a pair.
     */
    @BindView(R.id.lay_anim_left)
    LinearLayout layAnimLeft;
    /**
     * Trash icon shown during a press. Its image switches to the red variant while the finger is
     * in the cancel zone, and it is set INVISIBLE rather than GONE on release so the layout keeps
     * its space.
     */
    @BindView(R.id.delete)
    ImageView delete;
    /**
     * Prompt text under the button. Its tag also stores the gesture state that the release branch
     * uses to choose between sending and discarding the take.
     */
    @BindView(R.id.tip)
    TextView tip;
    /**
     * Elapsed-recording label. onUpdate fills it through Utils.long2String, and the release branch
     * resets it to "00:00" and hides it.
     */
    @BindView(R.id.time)
    TextView tvTime;
    /**
     * Left-hand bars mirror the right-hand ones but light from animLeft10 downward. With both rows
     * filling from their inner end, the meter grows outward symmetrically.
     */
    @BindView(R.id.anim_left1)
    View animLeft1;
    @BindView(R.id.anim_left2)
    View animLeft2;
    @BindView(R.id.anim_left3)
    View animLeft3;
    @BindView(R.id.anim_left4)
    View animLeft4;
    @BindView(R.id.anim_left5)
    View animLeft5;
    @BindView(R.id.anim_left6)
    View animLeft6;
    @BindView(R.id.anim_left7)
    View animLeft7;
    @BindView(R.id.anim_left8)
    View animLeft8;
    @BindView(R.id.anim_left9)
    View animLeft9;
    @BindView(R.id.anim_left10)
    View animLeft10;
    /**
     * Recorder driven by this fragment. It is created in initWidget, started on press, stopped or
     * cancelled on release, and reports back through the status listener.
     */
    private AudioRecoderUtils mAudioRecoderUtils;

    /**
     * Optional host hook that is fired at the start of every press. It stays null until
     * setOnVoiceClickListener is called, and the press branch checks for null first.
     */
    private OnVoiceClickListener onVoiceClickListener;

    /**
     * Callback for the host. It runs on ACTION_DOWN after playback is paused but before the UI
     * switches to recording mode and before startRecord is called.
     */
    public interface OnVoiceClickListener {
        void onVoiceClick();
    }

    /**
     * Registers the recorder callbacks before attaching the touch listener, so the recorder
     * already reports updates and stops to this fragment by the time a press can start it.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // A new recorder is made on each initWidget call, and the status listener below is
        // attached to that instance only.
        mAudioRecoderUtils = new AudioRecoderUtils();
        mAudioRecoderUtils
                .setOnAudioStatusUpdateListener(new AudioRecoderUtils.OnAudioStatusUpdateListener() {
                    @Override
                    public void onUpdate(double db, long time) {
                        animVoice(db);
                        Log.d("rance", "分贝：" + db);
                        // The label shows whatever string Utils.long2String returns for the
                        // recorder's time value, and it is refreshed on every update tick.
                        tvTime.setText(Utils.long2String(time));
                        tvTime.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStop(long time, String filePath) {
                        tip.setText("按下说话");
                        // Takes shorter than the threshold are dropped silently. For example, a
                        // time of 800 posts nothing, while 1000 or 2500 produces a message.
                        if (time >= 1000) {
                            // Builds the outgoing message. The file path and duration go into a
                            // VoiceBean, which is attached to the message both as an object and as
                            // JSON.
                            MessageInfo info = new MessageInfo();
                            info.messageType = MessageInfo.MessageType.VOICE;
                            MessageInfo.VoiceBean voiceBean = new MessageInfo.VoiceBean();
                            voiceBean.pathUrl = filePath;
                            voiceBean.voiceTime = time;
                            info.voice = voiceBean;
                            // Content carries the same bean serialized by Gson, so consumers that
                            // read only content still get pathUrl and voiceTime. For example, a
                            // 2500 take yields a JSON object with those two fields.
                            info.content = new Gson().toJson(voiceBean);
                            // Hands the message to the default EventBus along with its type.
                            // Uploading and displaying it is left to subscribers of
                            // SendUploadMessageEvent.
                            EventBus.getDefault().post(new SendUploadMessageEvent(info, info.messageType));
                        }
                    }

                    @Override
                    public void onError() {
                        tip.setText("录音失败，按下重新开始");
                    }
                });

        // The listener returns true for every event. Consuming ACTION_DOWN is what makes the view
        // keep receiving MOVE, UP and CANCEL for the same gesture.
        voice.setOnTouchListener((v, event) -> {
            // Coordinates are relative to the voice view and truncated to int. A finger left of
            // the button therefore gives a negative x, which wantToCancel relies on.
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pauses MediaManager playback before recording begins, so a playing voice
                    // message stops when a new recording starts.
                    MediaManager.pause();
                    if (onVoiceClickListener != null) onVoiceClickListener.onVoiceClick();
                    // Shows both bar rows and the delete icon for the duration of the press. The
                    // release branch hides them again.
                    layAnimLeft.setVisibility(View.VISIBLE);
                    layAnimRight.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    voice.setImageResource(R.mipmap.ic_chat_voice_down);
                    // Tag "1" marks that releasing now will send. A press always starts in this
                    // state until a move leaves the button area.
                    tip.setTag("1");
                    tip.setText("松开发送");
                    tvTime.setVisibility(View.VISIBLE);
                    // Recording starts only after the UI is switched, so the first onUpdate finds
                    // the bars and timer already visible.
                    mAudioRecoderUtils.startRecord();

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Re-evaluated on every move, so sliding out and back in flips between cancel
                    // (tag "2") and send (tag "1"). Only the position at release counts.
                    if (wantToCancel(x, y)) {
                        delete.setImageResource(R.mipmap.ic_chat_delete_red);
                        tip.setTag("2");
                        tip.setText("滑下取消");
                    } else {
                        delete.setImageResource(R.mipmap.ic_chat_delete);
                        tip.setTag("1");
                        tip.setText("松开发送");
                    }
                    break;
                // A system cancel, such as a parent taking over the gesture, is handled exactly
                // like a lift. Whether the take is kept still depends on the tag.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Tag "2" means the last move was outside the allowed zone, so the take is
                    // discarded with cancelRecord. Any other tag ends it with stopRecord, which
                    // leads to onStop and possibly a send.
                    if (tip.getTag().equals("2")) {
                        mAudioRecoderUtils.cancelRecord();
                    } else {
                        //正常录制结束
                        mAudioRecoderUtils.stopRecord();
                    }

                    // Resets the panel to idle whichever branch ran. The bars and delete icon are
                    // hidden, the button image is restored, and the timer returns to "00:00".
                    tip.setText("按下说话");
                    tvTime.setVisibility(View.GONE);
                    tvTime.setText("00:00");
                    // Tag "3" is the idle marker. It differs from "2", so a later release that
                    // arrives without a move in between is treated as a normal stop.
                    tip.setTag("3");
                    layAnimLeft.setVisibility(View.GONE);
                    layAnimRight.setVisibility(View.GONE);
                    delete.setVisibility(View.INVISIBLE);
                    voice.setImageResource(R.mipmap.ic_chat_voice);

                    break;
            }
            // Returning true for every action, including ones not handled in the switch, keeps the
            // gesture owned by this listener.
            return true;
        });
    }


    /**
     * 检查是否想要取消录音
     *
     * @param x x坐标
     * @param y y坐标
     * @return true:取消 false:不取消
     */
    private boolean wantToCancel(int x, int y) {
        // 超出按钮左右范围
        if (x < 0 || x > voice.getWidth()) {
            // Horizontally there is no slack. With a width of 200, x = 0 and x = 200 still send,
            // while x = -1 or x = 201 cancels.
            return true;
        }
        // 超出按钮上下范围
        if (y < -50 || y > voice.getHeight() + 50) {
            // Vertically a 50-pixel margin is allowed on both sides. With a height of 120, y from
            // -50 to 170 keeps sending, while y = -60 or y = 171 cancels.
            return true;
        }
        // Inside both ranges the release sends the recording.
        return false;
    }

    /**
     * Maps a level to the number of lit bars per side, equal to ceil(level / 10) clamped to 1..10.
     * Every branch sets all twenty bars, so earlier state never leaks through. For example, a
     * level of 45 lights animLeft6–10 and animRight1–5.
     */
    private void animVoice(double mVolume) {
        // Any level up to 10, including 0 or negative values, still lights one bar on each side:
        // animLeft10 and animRight1.
        if (mVolume <= 10) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 10 && mVolume <= 20) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 20 && mVolume <= 30) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 30 && mVolume <= 40) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 40 && mVolume <= 50) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight6.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 50 && mVolume <= 60) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight7.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 60 && mVolume <= 70) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight8.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 70 && mVolume <= 80) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight9.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else if (mVolume > 80 && mVolume <= 90) {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.gray_e6));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight10.setBackgroundColor(getResources().getColor(R.color.gray_e6));
        } else {
            animLeft1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animLeft10.setBackgroundColor(getResources().getColor(R.color.text_black_title));

            animRight1.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight2.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight3.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight4.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight5.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight6.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight7.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight8.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight9.setBackgroundColor(getResources().getColor(R.color.text_black_title));
            animRight10.setBackgroundColor(getResources().getColor(R.color.text_black_title));
        }
    }

    /**
     * Only delegates to BaseFragment. This class adds no teardown of its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any earlier listener. Passing null turns the press notification off, since the
     * press branch checks for null.
     */
    public void setOnVoiceClickListener(OnVoiceClickListener onVoiceClickListener) {
        this.onVoiceClickListener = onVoiceClickListener;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_chat_voice;
    }
}
