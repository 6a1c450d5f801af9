/*
 * Connects the emotion grid to the chat input field. The single shared instance keeps the EditText
 * passed to attachToEditText. The listener returned by getOnItemClickListener either inserts the
 * tapped emotion over the selection or deletes before the cursor. The field reference is dropped
 * when that view detaches from its window and taken back when it attaches again, so taps made
 * while it is detached do nothing.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.team.jufou.ui.adapter.EmotionGridViewAdapter;

/**
 * 表情面板点击：把表情插入到聊天输入框，点击删除键删除光标前的一个表情或字符
 */
public class GlobalOnItemClickManagerUtils {

    private static GlobalOnItemClickManagerUtils instance;
    private final Context mContext;
    private EditText mEditText;

    private GlobalOnItemClickManagerUtils(Context context) {
        // The singleton keeps only the application context, not an Activity; that context is used
        // only for EmotionUtils.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; contexts passed in later calls are ignored.
     */
    public static synchronized GlobalOnItemClickManagerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerUtils(context);
        }
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditText = editText;
        if (editText != null) {
            // The listener compares against the current mEditText, so detaching an older field
            // does not clear a newer one.
            editText.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (mEditText == null) {
                        mEditText = (EditText) v;
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (mEditText == v) {
                        mEditText = null;
                    }
                }
            });
        }
    }

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return (parent, view, position, id) -> {
            // Taps are ignored when no field is attached or when the grid's adapter is not an
            // EmotionGridViewAdapter.
            if (mEditText == null || !(parent.getAdapter() instanceof EmotionGridViewAdapter)) {
                return;
            }
            EmotionGridViewAdapter adapter = (EmotionGridViewAdapter) parent.getAdapter();
            if (adapter.isDelete(position)) {
                deleteBeforeCursor();
            } else {
                insertEmotion(adapter.getItem(position));
            }
        };
    }

    private void insertEmotion(String emotionName) {
        Editable editable = mEditText.getText();
        // A negative selection index is clamped to 0, and min/max puts a reversed selection in
        // order, so a selection from 5 back to 2 replaces 2..5.
        int start = Math.max(mEditText.getSelectionStart(), 0);
        int end = Math.max(mEditText.getSelectionEnd(), 0);
        // The selection is replaced by the content EmotionUtils builds for the emotion name, sized
        // to the field's text size.
        editable.replace(Math.min(start, end), Math.max(start, end),
                EmotionUtils.getEmotionContent(mContext, mEditText.getTextSize(), emotionName));
    }

    /**
     * 光标前是一个完整的表情 "[名称]" 时整体删除，否则按一次删除键
     */
    private void deleteBeforeCursor() {
        Editable editable = mEditText.getText();
        int cursor = mEditText.getSelectionStart();
        // A whole emotion is removed only when the cursor is collapsed and sits directly after a
        // ']'.
        if (cursor > 0 && cursor == mEditText.getSelectionEnd() && editable.charAt(cursor - 1) == ']') {
            // Searches back from the ']' for the nearest '['. For example, in "hi[smile]" with the
            // cursor at 9, ']' is at 8 and '[' at 2, so the span is 2..9, "[smile]".
            int start = editable.toString().lastIndexOf('[', cursor - 1);
            // The span is deleted as one unit only when EmotionUtils recognises the name
            // (getImgByName does not return -1); otherwise control falls through to a normal
            // delete.
            if (start >= 0 && EmotionUtils.getImgByName(editable.subSequence(start, cursor).toString()) != -1) {
                editable.delete(start, cursor);
                return;
            }
        }
        // A DEL down/up pair makes the EditText delete exactly as a hardware key press would.
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
