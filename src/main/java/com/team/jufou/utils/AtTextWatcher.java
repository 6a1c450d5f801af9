/*
 * Keeps mentions in a chat input whole. insert places "@name " tagged with a private marker span.
 * beforeTextChanged notes when a single deleted character lies inside such a span, and
 * afterTextChanged then deletes the rest of that mention. A single typed "@" is flagged so
 * afterTextChanged can ask the listener to pick a member.
 */
package com.team.jufou.utils;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 群聊输入框的 @ 提醒：输入 "@" 时回调 triggerAt 选择成员；insert 插入的 "@昵称 " 作为整体，
 * 删除其中任一字符时整体删除并回调 deleteAt
 */
public class AtTextWatcher implements TextWatcher {

    private final AtListener listener;
    /**
     * 本次删除涉及的 @ 提醒
     */
    private AtSpan deletingSpan;
    private boolean triggerAt;

    public AtTextWatcher(AtListener listener) {
        this.listener = listener;
    }

    /**
     * 在光标处插入 "@name "
     */
    public void insert(EditText editText, String name) {
        String at = "@" + name + " ";
        SpannableString text = new SpannableString(at);
        // Exclusive at both ends, so text typed directly before or after the mention does not join
        // it.
        text.setSpan(new AtSpan(at), 0, at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = editText.getText();
        // The selection is -1 when there is no cursor, so it is clamped to 0. min and max also
        // handle a selection dragged backwards.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletingSpan = null;
        // 删除一个字符时，查看它是否属于一个 @ 提醒
        if (count == 1 && after == 0 && s instanceof Spanned) {
            AtSpan[] spans = ((Spanned) s).getSpans(start, start + 1, AtSpan.class);
            for (AtSpan span : spans) {
                int spanStart = ((Spanned) s).getSpanStart(span);
                int spanEnd = ((Spanned) s).getSpanEnd(span);
                if (spanStart <= start && start < spanEnd) {
                    deletingSpan = span;
                    break;
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only one inserted character counts, so the whole "@name " added by insert does not
        // trigger this again.
        triggerAt = before == 0 && count == 1 && s.charAt(start) == '@';
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (deletingSpan != null) {
            AtSpan span = deletingSpan;
            deletingSpan = null;
            int spanStart = s.getSpanStart(span);
            int spanEnd = s.getSpanEnd(span);
            // The span is removed before the delete because the delete re-enters this watcher,
            // which must not find the same mention again. Example: in "hi @Tom " a backspace on
            // the final space leaves the span on "@Tom", which is deleted to give "hi " and
            // deleteAt("@Tom ").
            s.removeSpan(span);
            // If the span has no text left, nothing is deleted, but deleteAt still fires.
            if (spanStart >= 0 && spanEnd > spanStart) {
                s.delete(spanStart, spanEnd);
            }
            if (listener != null) {
                listener.deleteAt(span.text);
            }
        } else if (triggerAt) {
            triggerAt = false;
            if (listener != null) {
                listener.triggerAt();
            }
        }
    }

    /**
     * 标记一个 @ 提醒
     */
    private static class AtSpan {
        final String text;

        AtSpan(String text) {
            this.text = text;
        }
    }

    public interface AtListener {
        /**
         * 输入了 "@"
         */
        void triggerAt();

        /**
         * 删除了一个 @ 提醒
         *
         * @param at "@昵称 "
         */
        void deleteAt(String at);
    }
}
