/*
 * Drives the red packet and transfer screens under Robolectric against the stub server, and checks
 * every payment through the server's Wallet balances. Each test seeds accounts, logs in as the
 * sender, builds the sending screen directly with a SessionInfo from session(), and pays on the
 * pay keypad. It then logs in as the receiver to open, accept or return the money. loginAs
 * switches the current user, so the order of logins matters. The helpers read the receiver's
 * queued IM messages to recover red packet and transfer ids. They wait for popups through the
 * application shadow and call later() between taps on the same button.
 */
package com.team.jufou.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.team.jufou.R;
import com.team.jufou.entity.RedDetailsEntity;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.ChatModel;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.center.RedStatisticsActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.RedPacketDetailsActivity;
import com.team.jufou.ui.activity.chat.SendRedPacketActivity;
import com.team.jufou.ui.activity.chat.SingleRedActivity;
import com.team.jufou.ui.activity.chat.TransferActivity;
import com.team.jufou.ui.activity.chat.TransferDetailsActivity;
import com.team.jufou.ui.activity.chat.UnfinishedRedPacketActivity;
import com.team.jufou.ui.activity.market.BankPayActivity;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.Db;
import stubserver.Wallet;

/** E5 and E6: red packets in a group and to one person, transfers; paid from the balance with the pay password. */
public class RedPacketTest extends MoneyTestCase {

    @Test
    public void groupRedPacketOpenedOnceByEachMember() throws Exception {
        // Alice pays for the packet. Bob and Carol start at 0.00, so each one's share is simply
        // his or her balance afterwards.
        Db.Account alice = walletAccount("13900000001", "Alice", "100.00");
        Db.Account bob = walletAccount("13900000002", "Bob", "0.00");
        Db.Account carol = walletAccount("13900000003", "Carol", "0.00");
        // The group has three members, which matches the memberNum of 3 handed to the send screen.
        Db.Group group = group("Friends", alice, bob, carol);

        // Alice sends 10.00 in 3 random shares from the group chat's red packet button
        loginAs(alice.mobile);
        // Session type 1 is used for the group chat here, and 0 is used for one-to-one chats in
        // the other tests.
        Activity send = Robolectric.buildActivity(SendRedPacketActivity.class, new Intent()
                .putExtra("sessionInfo", session(group.id, 1, "Friends")).putExtra("memberNum", 3)).setup().get();
        type(send, R.id.random_amount, "10");
        type(send, R.id.random_num, "3");
        click(send, R.id.send);
        typePwd(PWD);
        // The screen finishing is the sign that the payment went through: 100.00 - 10.00 leaves
        // 90.00.
        waitFor(send::isFinishing, 5000);
        assertEquals("90.00", balance(alice));

        // Bob opens first, and redId() reads the id from the first message queued for Bob.
        BigDecimal bobShare = openFromUnopenedList(bob, group);
        // a second open gives Bob no second share
        RedDetailsEntity again = HttpProxy.getInstance().create(ChatModel.class).openRedPacket(redId()).toBlocking().first().data;
        // The repeated open reports the share Bob already holds. It is compared as a double with
        // zero tolerance, and the balance check below confirms nothing more was added.
        assertEquals(bobShare.doubleValue(), again.grabPrice, 0);
        assertEquals(bobShare.toPlainString(), balance(bob));
        BigDecimal carolShare = openFromUnopenedList(carol, group);
        BigDecimal aliceShare = openFromUnopenedList(alice, group);
        // BigDecimal.equals also compares scale, so the shares must carry two decimals for their
        // sum to equal 10.00.
        assertEquals(new BigDecimal("10.00"), bobShare.add(carolShare).add(aliceShare));
        assertTrue(bobShare.signum() > 0 && carolShare.signum() > 0 && aliceShare.signum() > 0);
        // Alice opened her own packet last, so her balance is 90.00 plus her share; a share of
        // 3.21 gives 93.21.
        assertEquals(new BigDecimal("90.00").add(aliceShare).toPlainString(), balance(alice));

        // details and totals, as Alice sees them
        Activity details = Robolectric.buildActivity(RedPacketDetailsActivity.class,
                new Intent().putExtra("redId", String.valueOf(redId()))).setup().get();
        // The tip starts with the packet count and the total, and it ends with text this check
        // ignores.
        waitFor(() -> text(details, R.id.tip).startsWith("3个红包共10.00元"), 5000);
        assertEquals(3, rows(details, R.id.user_list));
        // The menu asks for RedStatisticsActivity, and started() waits for that intent and then
        // builds the screen.
        click(details, R.id.menu);
        Activity totals = started(RedStatisticsActivity.class);
        // The received tab shows first and counts the one share Alice took.
        waitFor(() -> text(totals, R.id.num).equals("收到红包总数1个"), 5000);
        click(totals, R.id.send);
        // The sent total is shown with one decimal ("10.0"), unlike the two-decimal balances.
        waitFor(() -> text(totals, R.id.num).equals("发出红包总数1个") && text(totals, R.id.amount).equals("10.0元"), 5000);
    }

    @Test
    public void singleRedPacketOpenedInTheChat() throws Exception {
        Db.Account alice = walletAccount("13900000001", "Alice", "20.00");
        Db.Account bob = walletAccount("13900000002", "Bob", "0.00");
        loginAs(alice.mobile);
        // Session type 0 addresses Bob alone.
        Activity send = Robolectric.buildActivity(SingleRedActivity.class, new Intent()
                .putExtra("sessionInfo", session(bob.id, 0, "Bob"))).setup().get();
        type(send, R.id.amount, "5");
        click(send, R.id.send);
        // a wrong pay password is refused and shown; nothing is paid
        typePwd("654321");
        waitToast("支付密码错误");
        // The refused payment leaves Alice's balance untouched.
        assertEquals("20.00", balance(alice));
        // Without the clock moving on, the second tap on send would count as a double tap.
        later();
        click(send, R.id.send);
        typePwd(PWD);
        waitFor(send::isFinishing, 5000);
        // 20.00 - 5.00 = 15.00.
        assertEquals("15.00", balance(alice));

        // Bob opens it from the chat where it arrived
        loginAs(bob.mobile);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The packet reaches Bob's chat list only once his IM connection is up.
        waitFor(() -> servers.im.isOnline(bob.id), 5000);
        click(main, R.id.tab_message);
        RecyclerView sessions = main.findViewById(R.id.message_list);
        // The one session is the chat with Alice that carries the packet.
        waitFor(() -> sessions.getChildCount() == 1, 5000);
        sessions.getChildAt(0).findViewById(R.id.content).performClick();
        ChatActivity chat = started(ChatActivity.class);
        // The accept area exists only after the red packet message has been rendered in the chat.
        waitFor(() -> chat.getWindow().getDecorView().findViewById(R.id.lay_accept_red) != null, 5000);
        chat.getWindow().getDecorView().findViewById(R.id.lay_accept_red).performClick();
        PopupWindow pop = waitPopup();
        pop.getContentView().findViewById(R.id.open).performClick();
        Activity details = started(RedPacketDetailsActivity.class);
        // A one-person packet goes to Bob whole, so the details and his balance both show the full
        // 5.00.
        assertEquals("5.00", text(details, R.id.amount));
        assertEquals("5.00", balance(bob));
    }

    @Test
    public void transferAcceptedOrReturned() throws Exception {
        Db.Account alice = walletAccount("13900000001", "Alice", "20.00");
        Db.Account bob = walletAccount("13900000002", "Bob", "0.00");
        loginAs(alice.mobile);
        // Transfers of 8 and 2 leave 20.00 - 10.00 = 10.00.
        long first = transfer(alice, bob, "8");
        long second = transfer(alice, bob, "2");
        assertEquals("10.00", balance(alice));

        // short balance: paying after the balance fell below the sum is refused and shown
        Activity send = Robolectric.buildActivity(TransferActivity.class, new Intent()
                .putExtra("sessionInfo", session(bob.id, 0, "Bob"))).setup().get();
        type(send, R.id.amount, "6");
        click(send, R.id.transfer);
        // The keypad dialog must be up before the server-side debit, so the balance drops between
        // the tap and the password.
        waitPwdDialog();
        // This debit leaves 5.00, which is below the 6.00 being sent.
        Wallet.of(servers.db).pay(alice, new BigDecimal("5.00"), "order", "商品交易", "O1", null);
        typePwd(PWD);
        waitToast("余额不足");
        // The refused transfer takes nothing: only the 5.00 debit shows.
        assertEquals("5.00", balance(alice));

        loginAs(bob.mobile);
        Activity accept = Robolectric.buildActivity(TransferDetailsActivity.class,
                new Intent().putExtra("transferId", first)).setup().get();
        // The status text for a transfer awaiting the receiver's confirmation.
        waitFor(() -> text(accept, R.id.tv_status).equals("待确认收款"), 5000);
        click(accept, R.id.sure);
        waitFor(accept::isFinishing, 5000);
        // Accepting the first transfer gives Bob its 8.00.
        assertEquals("8.00", balance(bob));

        Activity giveBack = Robolectric.buildActivity(TransferDetailsActivity.class,
                new Intent().putExtra("transferId", second)).setup().get();
        waitFor(() -> text(giveBack, R.id.tv_status).equals("待确认收款"), 5000);
        click(giveBack, R.id.bt_return);
        waitFor(giveBack::isFinishing, 5000);
        assertEquals("8.00", balance(bob));
        // Returning the second transfer leaves Bob at 8.00 and gives Alice her 2.00 back: 5.00 +
        // 2.00 = 7.00.
        assertEquals("7.00", balance(alice));
    }

    @Test
    public void transferByBankCardOrAlipayStaysUnpaid() throws Exception {
        // 2.00 is less than the 5.00 sent, so the balance cannot pay.
        Db.Account alice = walletAccount("13900000001", "Alice", "2.00");
        Db.Account bob = walletAccount("13900000002", "Bob", "0.00");
        // The bound card adds a bank row to the pay types.
        WalletTest.card(alice);
        loginAs(alice.mobile);
        Activity send = Robolectric.buildActivity(TransferActivity.class, new Intent()
                .putExtra("sessionInfo", session(bob.id, 0, "Bob"))).setup().get();
        type(send, R.id.amount, "5");
        click(send, R.id.transfer);
        // the balance is short: the pay types are offered, the card goes to the server's bank payment
        payType("招商银行");
        typePwd(PWD);
        waitToast("银行卡支付未完成，订单未支付");
        // Alipay opens the server's payment page, where the order is still unpaid
        later();
        click(send, R.id.transfer);
        payType("支付宝支付");
        // The Alipay choice opens BankPayActivity.
        Activity page = started(BankPayActivity.class);
        click(page, R.id.sure);
        waitToast("订单未支付");
        // Neither balance moves because both routes stay unpaid.
        assertEquals("2.00", balance(alice));
        assertEquals("0.00", balance(bob));
        // Unpaid transfers leave no wallet record on either side and send Bob no message.
        assertTrue(Wallet.of(servers.db).holder(alice).records.isEmpty());
        assertTrue(Wallet.of(servers.db).holder(bob).records.isEmpty());
        assertTrue(servers.im.queued(bob.id).isEmpty());
    }

    /** Picks the pay type whose row starts with this text. */
    static void payType(String text) {
        // Each child of the pay type list is cast to TextView, so a row of any other kind would
        // throw.
        ViewGroup types = waitPopup().getContentView().findViewById(R.id.lay_type);
        for (int i = 0; i < types.getChildCount(); i++) {
            // A prefix match lets a row carry more text after the bank or pay type name.
            if (((TextView) types.getChildAt(i)).getText().toString().startsWith(text)) {
                types.getChildAt(i).performClick();
                return;
            }
        }
        // Fails the test when no row matches, instead of returning silently.
        throw new AssertionError("no pay type " + text);
    }

    /** Sends a transfer through TransferActivity; returns its id as the message that reached the receiver carries it. */
    static long transfer(Db.Account from, Db.Account to, String amount) {
        // Counting the queued messages first means get(before) picks the message this transfer
        // adds.
        int before = servers.im.queued(to.id).size();
        Activity send = Robolectric.buildActivity(TransferActivity.class, new Intent()
                .putExtra("sessionInfo", session(to.id, 0, to.nickName))).setup().get();
        type(send, R.id.amount, amount);
        click(send, R.id.transfer);
        typePwd(PWD);
        // Finishing marks the transfer as paid, and later() keeps a following transfer's tap from
        // being taken as a double tap.
        waitFor(send::isFinishing, 5000);
        later();
        JsonObject message = JsonParser.parseString(servers.im.queued(to.id).get(before)).getAsJsonObject();
        // The message must carry an ht of 5. Its tm object's i field is then returned as the
        // transfer id.
        assertEquals(5, message.get("ht").getAsInt());
        return message.getAsJsonObject("tm").get("i").getAsLong();
    }

    /** The member logs in, opens the group's unopened red packets and opens the first; returns the share. */
    BigDecimal openFromUnopenedList(Db.Account member, Db.Group group) throws Exception {
        loginAs(member.mobile);
        // The share is measured as the rise over this starting balance.
        BigDecimal before = Wallet.balance(member);
        Activity list = Robolectric.buildActivity(UnfinishedRedPacketActivity.class, new Intent()
                .putExtra("groupId", group.id).putExtra("isShowMoney", true)).setup().get();
        RecyclerView rows = list.findViewById(R.id.red_list);
        // Both the adapter's data and a bound row view are needed before a row can be tapped.
        waitFor(() -> rows(list, R.id.red_list) == 1 && rows.getChildCount() > 0, 5000);
        rows.getChildAt(0).performClick();
        waitPopup().getContentView().findViewById(R.id.open).performClick();
        waitFor(() -> Wallet.balance(member).compareTo(before) > 0, 5000);
        // For example, a balance that goes from 0.00 to 3.20 gives a share of 3.20.
        BigDecimal share = Wallet.balance(member).subtract(before);
        // The toast text uses doubleValue, so a share of 3.20 is expected as "3.2".
        waitToast("成功领取" + share.doubleValue() + "元");
        // Moves the clock on so the next member's taps are not taken as double taps.
        later();
        return share;
    }

    static long redId() {
        // The id comes from the first message queued for the account with this mobile (Bob in the
        // group test), so the packet must be his first message.
        JsonObject message = JsonParser.parseString(servers.im.queued(servers.db.accountByMobile("13900000002").id).get(0)).getAsJsonObject();
        return message.getAsJsonObject("rp").get("i").getAsLong();
    }

    static PopupWindow waitPopup() {
        // Waits until the latest popup exists and is showing, then returns that same popup.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 5000);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The chat session that the red packet and transfer buttons hand on. */
    static SessionInfo session(long toId, int type, String name) {
        // Fills only the receiver id, the session type and the name, which are the fields the send
        // screens are given here.
        SessionInfo s = new SessionInfo();
        s.toId = toId;
        s.sessionType = type;
        s.name = name;
        return s;
    }
}
