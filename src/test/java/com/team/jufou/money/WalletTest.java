/*
 * Exercises the wallet screens against the stub server: opening a wallet, records, bank cards,
 * recharge, cash out, the pay password and VIP purchase. Each test seeds an account, logs in, and
 * builds the screen under test. It then drives the inputs, the pay keypad, dialogs and toasts.
 * Assertions check both the screen text and the stub's Wallet state: balances, a holder's records
 * and cards, and its pay password. Verification codes are read back with servers.db.sentCode by
 * phone and purpose key. Wallet.gatewayPays decides whether the stub's bank payment completes, and
 * it is off unless a test sets it.
 */
package com.team.jufou.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.team.jufou.R;
import com.team.jufou.ui.activity.center.AddBankActivity;
import com.team.jufou.ui.activity.center.BankActivity;
import com.team.jufou.ui.activity.center.CashActivity;
import com.team.jufou.ui.activity.center.ChangeDetailsActivity;
import com.team.jufou.ui.activity.center.FindPayPwdActivity;
import com.team.jufou.ui.activity.center.OpenWalletActivity;
import com.team.jufou.ui.activity.center.PayPwdManageActivity;
import com.team.jufou.ui.activity.center.RechargeActivity;
import com.team.jufou.ui.activity.center.TransactionDetailsActivity;
import com.team.jufou.ui.activity.center.VIPActivity;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.ui.activity.market.BankPayActivity;
import com.team.jufou.utils.config.LocalConfig;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.Wallet;

/** E1-E4 and E7: wallet, records, bank cards, recharge, cash out, pay password, VIP. */
public class WalletTest extends MoneyTestCase {

    @Test
    public void openWalletThenBalanceAndRecords() throws Exception {
        // addAccount gives an account with no wallet opened, so recharging first prompts the user
        // to open one.
        Db.Account alice = servers.db.addAccount("13900000001", "Alice");
        loginAs("13900000001");
        ActivityController<WalletActivity> walletScreen = Robolectric.buildActivity(WalletActivity.class).setup();
        Activity wallet = walletScreen.get();
        waitFor(() -> "0.00".equals(text(wallet, R.id.balance)), 5000);

        // not open yet: the prompt leads to OpenWalletActivity
        click(wallet, R.id.recharge);
        // Confirms the prompt, which asks for OpenWalletActivity.
        clickSure();
        Activity open = started(OpenWalletActivity.class);
        // The card field is not shown at once, so typing waits for it.
        waitFor(() -> open.findViewById(R.id.edit_card).isShown(), 5000);
        type(open, R.id.edit_name, "张三");
        type(open, R.id.edit_card, "11010519491231002X");
        click(open, R.id.send_code);
        // The code is stored under the login phone with the purpose "openWallet".
        waitFor(() -> servers.db.sentCode("13900000001", "openWallet") != null, 5000);
        type(open, R.id.edit_code, servers.db.sentCode("13900000001", "openWallet"));
        click(open, R.id.auth);
        waitFor(open::isFinishing, 5000);
        assertTrue(alice.isPayWallet);
        // Both the server's account and the app's locally kept user info must show the wallet as
        // open.
        assertTrue(LocalConfig.getInstance().getUserInfo().isPayWallet);

        // a transfer received shows in the balance, the records and a record's details
        Wallet.of(servers.db).credit(alice, new BigDecimal("25.50"), "transfer", "转账收款", "T1", "收到Bob的转账");
        // Pausing and resuming the kept controller makes the screen load the new balance.
        walletScreen.pause().resume();
        waitFor(() -> "25.50".equals(text(wallet, R.id.balance)), 5000);
        click(wallet, R.id.lay_change_details);
        Activity records = started(ChangeDetailsActivity.class);
        RecyclerView list = records.findViewById(R.id.record_list);
        waitFor(() -> rows(records, R.id.record_list) == 1 && list.getChildCount() > 0, 5000);
        list.getChildAt(0).performClick();
        Activity details = started(TransactionDetailsActivity.class);
        // The details show the signed amount and the remark that was passed to credit.
        assertTrue(visibleTexts(details).contains("+25.50"));
        assertTrue(visibleTexts(details).contains("收到Bob的转账"));
    }

    @Test
    public void addListAndRemoveBankCard() throws Exception {
        walletAccount("13900000001", "Alice", "0.00");
        loginAs("13900000001");
        ActivityController<BankActivity> bankScreen = Robolectric.buildActivity(BankActivity.class).setup();
        Activity bank = bankScreen.get();
        click(bank, R.id.add);
        Activity add = started(AddBankActivity.class);
        waitFor(() -> text(add, R.id.tip).equals("请添加账户本人的银行卡"), 5000);
        type(add, R.id.edit_bank, "6225880123456789");
        type(add, R.id.edit_phone, "13900000009");
        click(add, R.id.send_code);
        waitToast("验证码已发送，请注意查收");
        // The code goes to the card's phone, not the login phone, under a purpose key made from
        // the card number.
        type(add, R.id.edit_code, servers.db.sentCode("13900000009", "bankCard6225880123456789"));
        click(add, R.id.auth);
        waitFor(add::isFinishing, 5000);

        // The list reloads on resume and then shows the card that was just added.
        bankScreen.pause().resume();
        RecyclerView list = bank.findViewById(R.id.bank_list);
        waitFor(() -> rows(bank, R.id.bank_list) == 1 && list.getChildCount() > 0, 5000);
        assertTrue(visibleTexts(bank).contains("招商银行"));
        // The list shows only the masked card number.
        assertTrue(visibleTexts(bank).contains("**** **** **** 6789"));

        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // Unbinding a card asks for the pay password.
        typePwd(PWD);
        waitToast("解绑成功");
        waitFor(() -> rows(bank, R.id.bank_list) == 0, 5000);
        // the pay password goes in the request's body, not in its address, which logs keep
        assertFalse(requestsTo("/app/user/bankCard/delete/").isEmpty());
        assertFalse(requestsTo("/app/user/bankCard/delete/").toString().contains(PWD));
    }

    @Test
    public void rechargeStaysUnpaidAndCashOutTakesTheFee() throws Exception {
        Db.Account alice = walletAccount("13900000001", "Alice", "0.00");
        card(alice);
        loginAs("13900000001");
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The bound card is the default pay type.
        waitFor(() -> text(recharge, R.id.pay_type).startsWith("招商银行"), 5000);
        type(recharge, R.id.amount, "100");
        click(recharge, R.id.sure);
        // gatewayPays is off at this point, so the bank payment stays unpaid and no money arrives.
        typePwd(PWD);
        waitToast("银行卡支付未完成，订单未支付");
        assertEquals("0.00", balance(alice));

        // the payment stand-in set to paid by the test: the recharge arrives
        Wallet.of(servers.db).gatewayPays = true;
        click(recharge, R.id.sure);
        typePwd(PWD);
        waitToast("充值成功");
        // With the gateway paying, the 100 is credited on the same screen.
        assertEquals("100.00", balance(alice));

        // Alipay: the payment page opens in BankPayActivity and the order stays unpaid
        Wallet.of(servers.db).gatewayPays = false;
        Activity alipay = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> text(alipay, R.id.pay_type).startsWith("招商银行"), 5000);
        click(alipay, R.id.lay_pay);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        settle(50);
        assertEquals("支付宝支付", text(alipay, R.id.pay_type));
        type(alipay, R.id.amount, "100");
        click(alipay, R.id.sure);
        Activity page = started(BankPayActivity.class);
        click(page, R.id.sure);
        waitToast("订单未支付");
        // The unpaid Alipay order leaves the earlier 100.00 as it is.
        assertEquals("100.00", balance(alice));

        // cash out 50: fee 50 * 0.006 + 1 = 1.30, 48.70 arrives, 50 leaves the balance
        Activity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        waitFor(() -> text(cash, R.id.total).equals("¥100.00") && text(cash, R.id.bank).startsWith("招商银行"), 5000);
        type(cash, R.id.amount, "50");
        // The tip updates from the typed amount alone, before any tap.
        assertEquals("实际到账：48.70元（支付手续费1.30元）", text(cash, R.id.tip));
        click(cash, R.id.cash);
        typePwd(PWD);
        waitToast("已提交结算申请");
        // The full 50 leaves the balance (100.00 - 50.00), not the 48.70 that arrives.
        assertEquals("50.00", balance(alice));
        Wallet.Record record = Wallet.of(servers.db).holder(alice).records.get(0);
        assertEquals("withdraw", record.tradeType);
        // The remark is passed as the failure message, so a mismatch shows it.
        assertTrue(record.remark, record.remark.contains("手续费1.30元，实际到账48.70元"));
    }

    @Test
    public void setChangeAndRecoverPayPassword() throws Exception {
        Db.Account alice = walletAccount("13900000001", "Alice", "0.00");
        // Clearing both flags makes FindPayPwdActivity set a first password rather than change
        // one.
        alice.isSetPayPwd = false;
        Wallet.Holder holder = Wallet.of(servers.db).holder(alice);
        holder.payPwd = null;
        loginAs("13900000001");

        Activity set = Robolectric.buildActivity(FindPayPwdActivity.class,
                new android.content.Intent().putExtra("isSetPayPwd", true)).setup().get();
        click(set, R.id.send_code);
        waitToast("验证码已发送，请注意查收");
        // Pay password codes use the purpose key "tradePwd".
        type(set, R.id.code, servers.db.sentCode("13900000001", "tradePwd"));
        type(set, R.id.pwd, "111111");
        click(set, R.id.sure);
        waitToast("支付密码设置成功");
        assertEquals("111111", holder.payPwd);

        Activity manage = Robolectric.buildActivity(PayPwdManageActivity.class).setup().get();
        click(manage, R.id.lay_update);
        // The keypad takes three six-digit entries in one string: old, new and confirm. A wrong
        // old password leaves 111111 in place.
        typePwd("999999" + "222222" + "222222");
        waitToast("支付密码错误");
        assertEquals("111111", holder.payPwd);
        click(manage, R.id.lay_update);
        typePwd("111111" + "222222" + "222222");
        waitToast("修改成功");
        assertEquals("222222", holder.payPwd);

        Activity manageAgain = Robolectric.buildActivity(PayPwdManageActivity.class).setup().get();
        click(manageAgain, R.id.lay_find);
        // The find entry asks for FindPayPwdActivity, this time without the set flag.
        Activity find = started(FindPayPwdActivity.class);
        click(find, R.id.send_code);
        waitToast("验证码已发送，请注意查收");
        type(find, R.id.code, servers.db.sentCode("13900000001", "tradePwd"));
        type(find, R.id.pwd, "333333");
        click(find, R.id.sure);
        waitToast("密码找回成功");
        assertEquals("333333", holder.payPwd);
    }

    @Test
    public void vipPaidFromBalanceElseUnpaid() throws Exception {
        Db.Account alice = walletAccount("13900000001", "Alice", "40.00");
        loginAs("13900000001");
        VIPActivity vip = Robolectric.buildActivity(VIPActivity.class).setup().get();
        // the VIP page's button calls the app's JavaScript bridge
        vip.appUpgradePay("vip", "30.00", "month", "");
        typePwd(PWD);
        waitToast("购买成功");
        assertEquals("vip", alice.grade);
        // 40.00 - 30.00 leaves 10.00.
        assertEquals("10.00", balance(alice));
        // The purchase is recorded with the trade type "grade".
        assertEquals("grade", Wallet.of(servers.db).holder(alice).records.get(0).tradeType);

        // 10.00 left: a year of superVip goes to bank payment, which stays unpaid
        card(alice);
        // Moves the clock on so the second purchase is not taken as a double tap.
        later();
        // 658.00 is more than the 10.00 left, so no password is typed and payment goes to the
        // card, which stays unpaid.
        vip.appUpgradePay("superVip", "658.00", "year", "");
        waitToast("银行卡支付未完成，订单未支付");
        assertEquals("vip", alice.grade);
        // The grade and the balance both stay as they were after the first purchase.
        assertEquals("10.00", balance(alice));
    }

    /** Binds a card to the account's wallet, as adding one through AddBankActivity does. */
    static void card(Db.Account a) {
        Wallet.Card c = new Wallet.Card();
        // The id comes from the stub database's counter, narrowed to int like the user id below.
        c.id = (int) servers.db.nextId();
        c.userId = (int) a.id;
        c.bankName = "招商银行";
        // bankNo holds the masked form that the card list shows, and number holds the full card
        // number.
        c.bankNo = "**** **** **** 6789";
        c.number = "6225880123456789";
        c.colorLeft = "#C0392B";
        c.colorRight = "#E74C3C";
        // Adds the card straight to the holder's cards, with no code and no screen involved.
        Wallet.of(servers.db).holder(a).cards.add(c);
    }
}
