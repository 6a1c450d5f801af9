/*
 * Lets the user send a red packet in a chat, either as a random split of a total or as a number of
 * fixed-amount packets. initWidget reads the session from the launching Intent, asks the presenter
 * for the packet limits and attaches a TextWatcher to each amount and count field. The watchers
 * clean up the typed number, refresh the shared total in amount and write an error into the
 * matching tip view once the limits have arrived. On send, onViewClicked treats any non-empty tip
 * as invalid input and, if all checks pass, asks the presenter to create the packet.
 * onCreateRedPacketSuccess then hands the returned order to PaymentManager and closes the screen
 * when payment succeeds.
 */
package com.team.jufou.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.team.jufou.R;
import com.team.jufou.base.BaseActivity;
import com.team.jufou.contract.SendRedPacketContract;
import com.team.jufou.entity.OrderEntity;
import com.team.jufou.entity.RedPacketEntity;
import com.team.jufou.entity.RedSettingEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.presenter.SendRedPacketPresenter;
import com.team.jufou.ui.activity.center.AuthenticationActivity;
import com.team.jufou.ui.activity.center.FindPayPwdActivity;
import com.team.jufou.utils.DoubleClickUtils;
import com.team.jufou.utils.PaymentManager;
import com.team.jufou.utils.config.LocalConfig;

import java.text.DecimalFormat;

public class SendRedPacketActivity extends BaseActivity<SendRedPacketPresenter> implements SendRedPacketContract.ISendRedPacketView {


    /**
     * Intent extra key for the group's member count; a missing extra reads as 0.
     */
    public static final String MEMBERNUM = "memberNum";


    @BindView(R.id.divider_random)
    View dividerRandom;
    @BindView(R.id.divider_ordinary)
    View dividerOrdinary;
    @BindView(R.id.random_amount)
    EditText randomAmount;
    @BindView(R.id.random_amount_tip)
    TextView randomAmountTip;
    @BindView(R.id.random_num)
    EditText randomNum;
    @BindView(R.id.random_group_user)
    TextView randomGroupUser;
    @BindView(R.id.random_num_tip)
    TextView randomNumTip;
    @BindView(R.id.random_content)
    EditText randomContent;
    @BindView(R.id.lay_random_content)
    LinearLayout layRandomContent;
    @BindView(R.id.ordinary_amount_left)
    TextView ordinaryAmountLeft;
    @BindView(R.id.ordinary_amount)
    EditText ordinaryAmount;
    @BindView(R.id.ordinary_amount_tip)
    TextView ordinaryAmountTip;
    @BindView(R.id.ordinary_num)
    EditText ordinaryNum;
    @BindView(R.id.ordinary_num_tip)
    TextView ordinaryNumTip;
    @BindView(R.id.ordinary_group_user)
    TextView ordinaryGroupUser;
    @BindView(R.id.ordinary_content)
    EditText ordinaryContent;
    @BindView(R.id.lay_ordinary_content)
    LinearLayout layOrdinaryContent;
    @BindView(R.id.amount)
    TextView amount;

    /**
     * Either "random" or "fixed"; it picks which panel the send branch reads and is passed to the
     * presenter as the packet type.
     */
    private String redType = "random";
    private SessionInfo sessionInfo;
    /**
     * Stays null until onGetRedSettingSuccess runs; until then every watcher returns before its
     * limit checks, so no tip gets set.
     */
    private RedSettingEntity redSettingEntity;
    private int memberNum;

    @Override
    public int getResId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public SendRedPacketPresenter initPresenter() {
        return new SendRedPacketPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The "sessionInfo" extra is required: without it the screen shows a toast and closes
        // before any listener is attached.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        memberNum = getIntent().getIntExtra(MEMBERNUM, 0);
        if (sessionInfo == null) {
            toast("数据异常");
            finish();
            return;
        }

        randomGroupUser.setText("本群共" + memberNum + "人");
        ordinaryGroupUser.setText("本群共" + memberNum + "人");
        randomAmount.setFocusable(true);
        randomAmount.requestFocus();

        // Fetches the limits for this conversation; the answer comes back asynchronously through
        // onGetRedSettingSuccess.
        getPresenter().getRedSetting(sessionInfo.toId);


        randomAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Editing the Editable inside afterTextChanged runs this watcher again on the changed
            // text, so each fix below is applied one step at a time.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                if (TextUtils.isEmpty(s))
                    return;
                // A leading dot gets a zero in front, so ".5" becomes "0.5".
                if (s.startsWith(".")) {
                    editable.insert(0, "0");
                }
                int index = s.indexOf(".");
                if (index > 0) {
                    // Keeps at most two decimals: for "12.345" index is 2 and 6 - 2 - 1 = 3 > 2,
                    // so delete(5, 6) removes the '5' and leaves "12.34".
                    if (s.length() - index - 1 > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                } else {
                    // Without a decimal point at most ten digits are kept: an 11-digit entry loses
                    // its last digit.
                    if (s.length() > 10) {
                        editable.delete(s.length() - 1, s.length());
                    }
                }
                // Drops a leading zero from whole numbers ("05" becomes "5") but leaves "0.5"
                // alone, because there index is 1.
                if (s.length() > 1 && s.startsWith("0") && index <= 0) {
                    editable.delete(0, 1);
                }

                // In random mode the typed value is the total itself, so it is shown as-is with
                // two decimals.
                amount.setText(TextUtils.isEmpty(s) || s.equals(".") ? "0.00" : (new DecimalFormat("0.00")).format(Double.parseDouble(s)));


                if (redSettingEntity == null)
                    return;

                double money = 0;
                try {
                    money = Double.parseDouble(s);
                } catch (Exception ignored) {
                }

                // The total may not exceed the largest possible packet count times the largest
                // single packet; with maxRedNum 100 and maxRedPrice 200 the cap is 20000.
                if (money > redSettingEntity.maxRedNum * redSettingEntity.maxRedPrice) {
                    randomAmountTip.setText("单次支付总额不可超过" + redSettingEntity.maxRedNum * redSettingEntity.maxRedPrice + "元");
                } else if (money < redSettingEntity.minRedPrice) {
                    randomAmountTip.setText("单次支付总额不低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    randomAmountTip.setText("");
                }
                // Setting the count field to its own text fires the count watcher again, so the
                // per-packet tip is rechecked against the new total.
                randomNum.setText(randomNum.getText().toString());
                randomNum.setSelection(randomNum.length());

            }
        });

        randomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();
                if (TextUtils.isEmpty(s)) {
                    randomNumTip.setText("");
                    return;
                }


                // Drops one leading zero, so "05" becomes "5" and a lone "0" becomes empty, which
                // clears the tip on the next pass.
                if (s.startsWith("0")) {
                    editable.delete(0, 1);
                }


                if (redSettingEntity == null)
                    return;

                double money = 0;
                double num = 0;
                try {
                    // The amount is parsed first: if the amount field is empty or invalid, the
                    // exception leaves num at 0 and no tip is changed.
                    money = Double.parseDouble(randomAmount.getText().toString());
                    num = Double.parseDouble(s);
                } catch (Exception ignored) {
                }


                if (num > 0) {
                    if (num > redSettingEntity.maxRedNum) {
                        randomNumTip.setText("每次最多可发" + redSettingEntity.maxRedNum + "个红包");
                    } else {

                        // Average per packet decides the tip, for example 10 split over 3 gives
                        // about 3.33, which is compared against the per-packet minimum and
                        // maximum.
                        double price = money / num;
                        if (price > redSettingEntity.maxRedPrice) {
                            randomNumTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "元");
                        } else if (price < redSettingEntity.minRedPrice) {
                            randomNumTip.setText("单个红包金额不可低于" + redSettingEntity.minRedPrice + "元");
                        } else {
                            randomNumTip.setText("");
                        }
                    }
                }

            }
        });

        ordinaryAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString().trim();

                if (TextUtils.isEmpty(s))
                    return;

                if (s.startsWith(".")) {
                    editable.insert(0, "0");
                }


                int index = s.indexOf(".");
                if (index > 0) {
                    if (s.length() - index - 1 > 2) {
                        editable.delete(index + 3, index + 4);
                    }
                } else {
                    if (s.length() > 10) {
                        editable.delete(s.length() - 1, s.length());
                    }
                }
                if (s.length() > 1 && s.startsWith("0") && index <= 0) {
                    editable.delete(0, 1);
                }

                double money = 0;
                // num starts at 1, so an empty or invalid count field makes the total equal the
                // single-packet amount.
                double num = 1;
                try {
                    money = Double.parseDouble(s);
                    num = Double.parseDouble(ordinaryNum.getText().toString());
                } catch (Exception ignored) {
                }
                // In fixed mode the total is per-packet amount times count: 2.5 with count 4 shows
                // "10.00".
                amount.setText(money != 0 ? (new DecimalFormat("0.00")).format(money * num) + "" : "0.00");

                if (redSettingEntity == null) {
                    return;
                }


                // Here the typed amount is per packet, so it is checked against the single-packet
                // limits rather than the total cap used in random mode.
                if (money > redSettingEntity.maxRedPrice) {
                    ordinaryAmountTip.setText("单个红包金额不可超过" + redSettingEntity.maxRedPrice + "元");
                } else if (money < redSettingEntity.minRedPrice) {
                    ordinaryAmountTip.setText("单个红包金额不低于" + redSettingEntity.minRedPrice + "元");
                } else {
                    ordinaryAmountTip.setText("");
                }
            }
        });

        ordinaryNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString()))
                    return;

                if (editable.toString().startsWith(".")) {
                    editable.insert(0, "0");
                }

                // Strips a leading zero from the count; the removal runs this watcher again on the
                // shorter text.
                if (editable.toString().startsWith("0")) {
                    editable.delete(0, 1);
                }


                if (redSettingEntity == null)
                    return;

                double money = 0;
                double num = 1;

                try {
                    // Recomputes the shared total from the current per-packet amount, so changing
                    // either fixed-mode field keeps amount in step.
                    money = Double.parseDouble(ordinaryAmount.getText().toString());
                    num = Double.parseDouble(editable.toString());
                } catch (Exception ignored) {
                }
                amount.setText(money != 0 ? (new DecimalFormat("0.00")).format(money * num) + "" : "0.00");

                if (redSettingEntity == null) {
                    return;
                }


                if (num > redSettingEntity.maxRedNum) {
                    ordinaryNumTip.setText("红包个数不超过" + redSettingEntity.maxRedNum + "个");
                } else {
                    ordinaryNumTip.setText("");
                }


            }
        });

    }

    /**
     * Handles both mode tabs and the send button; ButterKnife routes all three clicks here.
     */
    @OnClick({R.id.lay_random, R.id.lay_ordinary, R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_random:
                // Tapping the active tab does nothing, so typed values are not lost.
                if (redType.equals("random"))
                    return;
                layRandomContent.setVisibility(View.VISIBLE);
                dividerRandom.setVisibility(View.VISIBLE);
                layOrdinaryContent.setVisibility(View.GONE);
                dividerOrdinary.setVisibility(View.GONE);

                // Clearing the fields fires their watchers, which return early on empty text; the
                // tips are cleared directly for that reason.
                randomAmount.setText("");
                randomAmountTip.setText("");
                randomNumTip.setText("");
                randomNum.setText("");
                randomContent.setText("");
                amount.setText("0.00");

                redType = "random";
                break;
            case R.id.lay_ordinary:
                if (redType.equals("fixed"))
                    return;
                layRandomContent.setVisibility(View.GONE);
                dividerRandom.setVisibility(View.GONE);
                layOrdinaryContent.setVisibility(View.VISIBLE);
                dividerOrdinary.setVisibility(View.VISIBLE);

                ordinaryAmount.setText("");
                ordinaryAmountTip.setText("");
                ordinaryNumTip.setText("");
                ordinaryNum.setText("");
                ordinaryContent.setText("");
                amount.setText("0.00");
                redType = "fixed";

                break;
            case R.id.send:
                // Ignores a tap that DoubleClickUtils reports as a repeat, so one tap sends one
                // request.
                if (DoubleClickUtils.isDouble()) return;
                // Real-name verification comes before the payment-password check; either one
                // missing opens its setup screen instead of sending.
                if (!LocalConfig.getInstance().getUserInfo().isRealNameAuth) {
                    startActivity(new Intent(this, AuthenticationActivity.class));
                    return;
                }
                if (!LocalConfig.getInstance().getUserInfo().isSetPayPwd) {
                    Intent intent = new Intent(this, FindPayPwdActivity.class);
                    intent.putExtra("isSetPayPwd", true);
                    startActivity(intent);
                    return;
                }
                // Default packet message used when the user's message is blank; it is short enough
                // to pass the length check below.
                String content = "恭喜发财，大吉大利";
                int redNum = 1;
                double totalMoney = 0;
                double redPrice = 0;
                switch (redType) {
                    case "random":
                        if (TextUtils.isEmpty(randomAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        // The watchers signal invalid input only through the tip views, so any
                        // non-empty tip blocks sending.
                        if (!TextUtils.isEmpty(randomAmountTip.getText().toString()) || !TextUtils.isEmpty(randomNumTip.getText().toString())) {
                            toast("请输入正确的金额或红包个数");
                            return;
                        }
                        // An empty count means a single packet.
                        if (!TextUtils.isEmpty(randomNum.getText().toString()))
                            redNum = Integer.parseInt(randomNum.getText().toString());
                        // For a random packet both the total and the price sent are the entered
                        // total.
                        totalMoney = Double.parseDouble(randomAmount.getText().toString());
                        redPrice = Double.parseDouble(randomAmount.getText().toString());
                        if (!TextUtils.isEmpty(randomContent.getText().toString().trim()))
                            content = randomContent.getText().toString();

                        break;
                    case "fixed":
                        if (TextUtils.isEmpty(ordinaryAmount.getText().toString())) {
                            toast("请输入红包金额");
                            return;
                        }
                        if (!TextUtils.isEmpty(ordinaryAmountTip.getText().toString()) || !TextUtils.isEmpty(ordinaryNumTip.getText().toString())) {
                            toast("请输入正确的金额或红包个数");
                            return;
                        }
                        if (!TextUtils.isEmpty(ordinaryNum.getText().toString()))
                            redNum = Integer.parseInt(ordinaryNum.getText().toString());
                        // For fixed packets the total is rebuilt from per-packet amount times
                        // count, for example 5 × 3 = 15.00.
                        totalMoney = Double.parseDouble(ordinaryAmount.getText().toString()) * redNum;
                        redPrice = Double.parseDouble(ordinaryAmount.getText().toString());
                        if (!TextUtils.isEmpty(ordinaryContent.getText().toString().trim()))
                            content = ordinaryContent.getText().toString();
                        break;
                }

                // The limit counts characters of the user's text as entered, untrimmed; over 15
                // blocks sending.
                if (content.length() > 15) {
                    toast("红包名称过长");
                    return;
                }

                // Sends "group" or "personal" by session type, and formats both amounts with two
                // decimals, so 15 becomes "15.00".
                getPresenter().doCreateRedPacket(sessionInfo.sessionType == SessionInfo.GROUP ? "group" : "personal", sessionInfo.toId, redType, (new DecimalFormat("0.00")).format(totalMoney), (new DecimalFormat("0.00")).format(redPrice), redNum + "", content);

                break;
        }
    }

    @Override
    public void onGetRedSettingSuccess(RedSettingEntity redSettingEntity) {
        // Stores the limits that every watcher and the send validation depend on.
        this.redSettingEntity = redSettingEntity;
    }

    @Override
    public void onCreateRedPacketSuccess(RedPacketEntity redPacketEntity) {
        // Starts payment for the server's total and order number from the created packet.
        PaymentManager paymentManager = new PaymentManager(this, redPacketEntity.redTotalPrice, redPacketEntity.orderNo, getWindow(), amount, false, 3);
        paymentManager.setPayClickListener(new PaymentManager.PayClickListener() {
            @Override
            public void paySuccess(OrderEntity orderEntity) {
                // Closing only after a successful payment lets the user retry from the same filled
                // form after a failure.
                finish();
            }

            @Override
            public void payFails(String show) {
                toast(show);
            }
        });
        paymentManager.getPayList();
    }
}
