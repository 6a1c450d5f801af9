/*
 * Keeps at most one TipDialog on screen through one shared instance: showDialog closes any tracked
 * dialog, then creates, tracks and shows a new one, and dismissDialog closes the tracked one.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.content.DialogInterface;

public class MSDialogManager {
    private TipDialog alertDialog;
    /**
     * Created when the class loads; newInstance hands back this same object every time.
     */
    private static MSDialogManager msDialogManager = new MSDialogManager();

    public MSDialogManager() {
    }

    public static MSDialogManager newInstance() {
        return msDialogManager;
    }

    public void showDialog(Context mContext, String content, String sure, String cancel, TipDialog.OnDialogClickListener onDialogClickListener) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        final TipDialog dialog = new TipDialog(mContext);
        alertDialog = dialog;
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The identity check stops a late dismiss callback from an older dialog from
                // clearing the reference to the newer one.
                if (alertDialog == dialog) {
                    alertDialog = null;
                }
            }
        });
        alertDialog.setOnDialogClickListener(onDialogClickListener);
        alertDialog.show("提示", content, sure, cancel);
        alertDialog.show();
    }

    public void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }
}
