package com.team.jufou.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.Wallet;

/** Helpers of the money tests: accounts with a wallet, screens the app starts, the pay keypad, toasts. */
public abstract class MoneyTestCase extends AppTestCase {
    static final String PWD = "123456";

    /** An account whose wallet is open (real name, pay password PWD) with this balance; not logged in. */
    static Db.Account walletAccount(String mobile, String nickName, String balance) {
        Db.Account a = servers.db.addAccount(mobile, nickName);
        a.isPayWallet = true;
        a.isRealNameAuth = true;
        a.isSetPayPwd = true;
        a.balance = balance;
        Wallet.Holder h = Wallet.of(servers.db).holder(a);
        h.realName = "张三";
        h.idCard = "11010519491231002X";
        h.payPwd = PWD;
        return a;
    }

    static String balance(Db.Account a) {
        return Wallet.balance(a).toPlainString();
    }

    /** Waits for the app to ask for a screen of this type and starts it (others, such as the lock screen, are left). */
    static <T extends Activity> T started(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 5000);
        T screen = Robolectric.buildActivity(type, found[0]).setup().get();
        settle(50);
        return screen;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the screen's input of this id (list rows may reuse the id for plain texts). */
    static void type(Activity a, int id, String value) {
        input(a.getWindow().getDecorView(), id).setText(value);
    }

    static EditText input(View view, int id) {
        if (view instanceof EditText && view.getId() == id) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle(50);
    }

    /** Rows of a list screen's adapter. */
    static int rows(Activity a, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData().size();
    }

    /** Clicks the confirming button of the TipDialog on top. */
    static void clickSure() {
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        settle(50);
    }

    static void waitPwdDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.keyView) != null, 5000);
    }

    /** Waits for the pay password dialog and types digits on its keypad. */
    static void typePwd(String digits) {
        waitPwdDialog();
        View keys = ShadowDialog.getLatestDialog().findViewById(R.id.keyView);
        for (char c : digits.toCharArray()) {
            viewWithText(keys, String.valueOf(c)).performClick();
        }
        settle(50);
    }

    static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the screen's clock pass a second (a second tap is then no double tap). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Waits for this toast text to be shown. */
    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }
}
