package com.team.jufou.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.ui.activity.center.ChangeDetailsActivity;
import com.team.jufou.ui.activity.center.WalletActivity;
import com.team.jufou.utils.config.LocalConfig;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.Wallet;

/** E1-E4 and E7: wallet, records, bank cards, recharge, cash out, pay password, VIP. */
public class WalletTest extends AppTestCase {

    @Test
    public void openWalletThenBalanceAndRecords() throws Exception {
        servers.db.addAccount("13900000001", "Alice");
        loginAs("13900000001");
        ActivityController<WalletActivity> walletScreen = Robolectric.buildActivity(WalletActivity.class).setup();
        Activity wallet = walletScreen.get();
        waitFor(() -> "0.00".equals(text(wallet, R.id.balance)), 5000);

        // not open yet: the prompt leads to OpenWalletActivity
        wallet.findViewById(R.id.recharge).performClick();
        clickSure();
        Activity open = followStarted(wallet);
        System.out.println("OPEN=" + open + " " + visibleTexts(open));
        waitFor(() -> open.findViewById(R.id.edit_name).getVisibility() == View.VISIBLE, 5000);
        type(open, R.id.edit_name, "张三");
        type(open, R.id.edit_card, "11010519491231002X");
        open.findViewById(R.id.send_code).performClick();
        waitFor(() -> servers.db.sentCode("13900000001", "openWallet") != null, 5000);
        type(open, R.id.edit_code, servers.db.sentCode("13900000001", "openWallet"));
        open.findViewById(R.id.auth).performClick();
        waitFor(open::isFinishing, 5000);
        assertTrue(LocalConfig.getInstance().getUserInfo().isPayWallet);

        // a transfer received shows in the balance, the records and a record's details
        Db.Account alice = servers.db.accountByMobile("13900000001");
        Wallet.of(servers.db).credit(alice, new BigDecimal("25.50"), "transfer", "转账收款", "T1", "收到Bob的转账");
        walletScreen.pause().resume();
        waitFor(() -> "25.50".equals(text(wallet, R.id.balance)), 5000);
        wallet.findViewById(R.id.lay_change_details).performClick();
        Activity records = followStarted(wallet);
        RecyclerView list = records.findViewById(R.id.record_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() > 0, 5000);
        list.getChildAt(0).performClick();
        Activity details = followStarted(records);
        assertTrue(visibleTexts(details).contains("+25.50"));
        assertTrue(visibleTexts(details).contains("收到Bob的转账"));
    }

    // ---------------------------------------------------------------- helpers

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Clicks the confirming button of the TipDialog on top. */
    static void clickSure() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure).performClick();
        settle(50);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
