/*
 * Edits a friend's remark, phone number and description, prefilled from a `ContactsEntity` passed
 * in the intent. Spaces typed into the remark are removed as they are entered, and the description
 * is held at 50 characters with a live counter. Save rejects remarks over 20 characters, then
 * sends all three fields to the presenter. On success, the locally stored remark list is updated
 * or extended, saved back as JSON, a `ChatRefreshEvent` is posted, and the screen closes.
 */
package com.team.jufou.ui.activity.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.MarkContract;
import com.team.jufou.entity.ContactsEntity;
import com.team.jufou.entity.UserMark;
import com.team.jufou.event.ChatRefreshEvent;
import com.team.jufou.presenter.MarkPresenter;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarkActivity extends BaseActivity<MarkPresenter> implements MarkContract.IMarkView {

    @Override
    public int getResId() {
        return R.layout.activity_mark;
    }

    public static final String FRIENDINFO = "friendInfo";
    @BindView(R.id.mark)
    EditText mark;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.des)
    EditText des;
    @BindView(R.id.num)
    TextView num;

    private ContactsEntity contactsEntity;

    @Override
    public MarkPresenter initPresenter() {
        return new MarkPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Without the entity the screen cannot work, so it shows a toast and finishes; the return
        // stops the lines below from reading a null entity.
        contactsEntity = (ContactsEntity) getIntent().getSerializableExtra(FRIENDINFO);
        if (null == contactsEntity) {
            toast("数据异常");
            finish();
            return;
        }

        // Shows the remark, or the nickname when no remark is set, and puts the cursor at the end.
        mark.setText(TextUtils.isEmpty(contactsEntity.friendName) ? contactsEntity.friendNickName : contactsEntity.friendName);
        mark.setSelection(mark.getText().length());
        phone.setText(contactsEntity.mobile);
        des.setText(contactsEntity.des);
        num.setText(des.getText().length() + "/50");

        mark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removes every space by splitting and rejoining, then puts the cursor back at the
                // edit position; e.g. typing a space after "ab" gives "ab" with the cursor at 2.
                // The new text has no spaces, so the watcher's second pass changes nothing.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (String s1 : str) {
                        sb.append(s1);
                    }
                    mark.setText(sb.toString());
                    mark.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the remark has text.
                clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        des.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {

                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int cou, int c) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deletes the character just before the cursor and moves the cursor back one; e.g.
                // a 51st character typed at the end is removed, leaving 50 with the cursor at 50.
                editStart = des.getSelectionStart();
                editEnd = des.getSelectionEnd();
                if (temp.length() > 50) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart - 1;
                    des.setText(s);
                    des.setSelection(tempSelection);
                }
                // Updates the counter after any change, e.g. "12/50".
                num.setText(s.length() + "/50");
            }
        });

        // The clear icon shows only while the remark field has focus and holds text.
        mark.setOnFocusChangeListener((view, hasFouce) -> {
            clear.setVisibility(hasFouce && mark.getText().length() > 0 ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void onSetFriendRemarkSuccess() {
        // Updates every stored mark whose user id matches this friend; if none matches, a new mark
        // is appended, and a new list is created first when none was stored.
        List<UserMark> list = LocalConfig.getInstance().getUserMark();
        boolean has = false;
        if (list != null && list.size() > 0) {
            for (UserMark userMark : list) {
                if (userMark.userId == contactsEntity.friendUserId) {
                    has = true;
                    userMark.mark = mark.getText().toString();
                    userMark.nickName = contactsEntity.friendNickName;
                }
            }
        }
        if (!has) {
            if (list == null) {
                list = new ArrayList<>();
            }
            UserMark userMark = new UserMark();
            userMark.mark = mark.getText().toString();
            userMark.nickName = contactsEntity.friendNickName;
            userMark.userId = contactsEntity.friendUserId;
            userMark.header = contactsEntity.friendHead;
            list.add(userMark);
        }

        // The whole list is saved again as one JSON string.
        LocalConfig.getInstance().setUserMark(new Gson().toJson(list));

        // Posted so that subscribers can redraw chats with the new remark.
        EventBus.getDefault().post(new ChatRefreshEvent());
        toast("修改成功");
        finish();
    }

    @OnClick({R.id.clear, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                mark.setText("");
                break;
            case R.id.save:
                // Only remarks longer than 20 characters are rejected, e.g. a 21-character remark
                // shows the toast; an empty remark is still sent.
                if (!TextUtils.isEmpty(mark.getText().toString()) && mark.getText().toString().length() > 20) {
                    toast("备注不能超过20个字符");
                    return;
                }
                getPresenter().doSetFriendRemark(contactsEntity.friendUserId, mark.getText().toString(), phone.getText().toString(), des.getText().toString());
                break;
        }
    }
}
