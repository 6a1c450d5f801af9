/*
 * Runs one fingerprint check with the platform FingerprintManager as soon as build() is called,
 * and reports at most one outcome to the FingerprintCallback. An Android version below M, missing
 * hardware or no enrolled fingers are reported directly. Otherwise a non-cancelable dialog is
 * shown while the system listens. Its buttons and the system callbacks all end in finish, which
 * lets only the first result through, dismisses the dialog and cancels the system request when the
 * user ended it.
 */
package com.ellero.biometricprompt.fingerprint;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.ellero.biometricprompt.uitls.AndrVersionUtil;

/**
 * 功能：指纹验证，基于系统的 FingerprintManager。
 * 不支持或未录入指纹时直接回调；否则弹出验证对话框，等待系统的验证结果。
 */
public class FingerprintVerifyManager {

    private final Activity activity;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    private AlertDialog dialog;
    private boolean finished = false;

    private FingerprintVerifyManager(Builder builder) {
        this.activity = builder.activity;
        this.callback = builder.callback;
        // The check runs inside the constructor, so callback must be set on the Builder before
        // build().
        if (!AndrVersionUtil.isAboveAndrM()) {
            callback.onHwUnavailable();
            return;
        }
        verify();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void verify() {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onHwUnavailable();
            return;
        }
        if (!manager.hasEnrolledFingerprints()) {
            callback.onNoneEnrolled();
            return;
        }
        cancellationSignal = new CancellationSignal();
        // Not cancelable, so the dialog can only be left through its two buttons or by finish.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("指纹验证")
                .setMessage("请验证已有指纹")
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> finish(Result.CANCEL))
                .setNeutralButton("使用密码", (d, which) -> finish(Result.USE_PWD))
                .create();
        dialog.show();
        // Authenticates without a crypto object and with default flags.
        manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                finish(Result.SUCCEEDED);
            }

            @Override
            public void onAuthenticationFailed() {
                // 单次不匹配，可继续尝试；次数过多时系统会回调 onAuthenticationError
                if (dialog != null && dialog.isShowing()) {
                    dialog.setMessage("指纹不匹配，请再试一次");
                }
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Cancel errors, including those caused by finish cancelling the signal, map to
                // CANCEL; any other error, such as too many attempts, ends as FAILED.
                finish(errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED
                        || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED ? Result.CANCEL : Result.FAILED);
            }
        }, null);
    }

    private void finish(Result result) {
        // Only the first result counts: tapping Cancel cancels the signal, and if the system then
        // reports FINGERPRINT_ERROR_CANCELED, that second call returns here.
        if (finished) {
            return;
        }
        finished = true;
        // On success or a system error the request is already over, so only user-ended results
        // (cancel, use password) cancel it.
        if (result != Result.SUCCEEDED && result != Result.FAILED && cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (result) {
            case SUCCEEDED:
                callback.onSucceeded();
                break;
            case FAILED:
                callback.onFailed();
                break;
            case USE_PWD:
                callback.onUsepwd();
                break;
            case CANCEL:
                callback.onCancel();
                break;
        }
    }

    private enum Result {
        SUCCEEDED, FAILED, USE_PWD, CANCEL
    }

    /**
     * Holds the activity and callback; build() starts the check immediately.
     */
    public static class Builder {
        private final Activity activity;
        private FingerprintCallback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder callback(FingerprintCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 开始指纹验证
         */
        public FingerprintVerifyManager build() {
            return new FingerprintVerifyManager(this);
        }
    }
}
