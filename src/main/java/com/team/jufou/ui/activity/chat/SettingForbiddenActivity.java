/*
 * Lets the user pick how long a group member is muted and returns that choice to the calling
 * screen as a number of seconds. Four fixed rows and one custom row share one click handler. Each
 * choice shows only its own check mark and overwrites forbiddenTime. The confirm button returns
 * whatever value is current when it is pressed.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.ui.widget.ForbiddenPickerDialog;

//群成员禁言
public class SettingForbiddenActivity extends BaseActivity {

    /**
     * Intent extra key under which the chosen duration is returned, as an int count of seconds.
     */
    public static final String TIME = "time";

    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_there)
    ImageView imgThere;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.img_other)
    ImageView imgOther;
    @BindView(R.id.tv_other)
    TextView tvOther;

    /**
     * Duration in seconds. It starts at 600 to match the first row, so confirm returns 600 if no
     * row is ever tapped.
     */
    private int forbiddenTime = 10 * 60;

    @Override
    public int getResId() {
        return R.layout.activity_setting_forbidden;
    }

    @OnClick({R.id.lay_one, R.id.lay_two, R.id.lay_there, R.id.lay_four, R.id.lay_other, R.id.sure})
    public void onViewClicked(View view) {
        // Each preset case hides the other four marks and clears the custom label, so exactly one
        // row looks selected at a time.
        switch (view.getId()) {
            case R.id.lay_one:
                imgOne.setVisibility(View.VISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThere.setVisibility(View.INVISIBLE);
                imgFour.setVisibility(View.INVISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 10 * 60;
                break;
            case R.id.lay_two:
                imgOne.setVisibility(View.INVISIBLE);
                imgTwo.setVisibility(View.VISIBLE);
                imgThere.setVisibility(View.INVISIBLE);
                imgFour.setVisibility(View.INVISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 60 * 60;
                break;
            case R.id.lay_there:
                imgOne.setVisibility(View.INVISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThere.setVisibility(View.VISIBLE);
                imgFour.setVisibility(View.INVISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 12 * 60 * 60;
                break;
            case R.id.lay_four:
                imgOne.setVisibility(View.INVISIBLE);
                imgTwo.setVisibility(View.INVISIBLE);
                imgThere.setVisibility(View.INVISIBLE);
                imgFour.setVisibility(View.VISIBLE);
                imgOther.setVisibility(View.INVISIBLE);
                tvOther.setText("");
                forbiddenTime = 24 * 60 * 60;
                break;
            case R.id.lay_other:
                // Marks, time and label change only inside the picker callback, so the previous
                // choice stays in effect until the callback runs.
                new ForbiddenPickerDialog(this).show((days, hour, minute) -> {
                    imgOne.setVisibility(View.INVISIBLE);
                    imgTwo.setVisibility(View.INVISIBLE);
                    imgThere.setVisibility(View.INVISIBLE);
                    imgFour.setVisibility(View.INVISIBLE);
                    imgOther.setVisibility(View.VISIBLE);
                    // For example, 1 day, 2 hours and 5 minutes gives 86400 + 7200 + 300 = 93900
                    // seconds.
                    forbiddenTime = days * 24 * 60 * 60 + hour * 60 * 60 + minute * 60;
                    String text = "";
                    // Leading zero units are dropped: 0 days, 0 hours and 5 minutes shows "5分",
                    // and 0 days, 3 hours and 0 minutes shows "3时0分". The hour part is always kept
                    // when days is non-zero.
                    if (days != 0) text += days + "天";
                    if (days != 0 || hour != 0) text += hour + "时";
                    text += minute + "分";
                    tvOther.setText(text);
                });
                break;
            case R.id.sure:
                Intent intent = new Intent();
                intent.putExtra(TIME, forbiddenTime);
                // RESULT_OK with the TIME extra is the only result set here, and the screen closes
                // right after setting it.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
