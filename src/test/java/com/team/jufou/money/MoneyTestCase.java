package com.team.jufou.money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Db;
import stubserver.Wallet;

/** Helpers of the money tests: accounts with a wallet, screens the app starts, the pay keypad, toasts. */
public abstract class MoneyTestCase extends AppTestCase {

    static String balance(Db.Account a) {
        return Wallet.balance(a).toPlainString();
    }

    /** Waits for the app to ask for a screen of this type and starts it (others, such as the lock screen, are left). */
    protected static <T extends Activity> T started(Class<T> type) {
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

    /** Types into the screen's input of this id (list rows may reuse the id for plain texts). */
    protected static void type(Activity a, int id, String value) {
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

    /** Rows of a list screen's adapter. */
    static int rows(Activity a, int listId) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(listId)).getAdapter()).getData().size();
    }

    static void waitPwdDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.keyView) != null, 5000);
    }

    /** Lets the screen's clock pass a second (a second tap is then no double tap). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

}
