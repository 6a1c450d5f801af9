package com.ellero.biometricprompt.fingerprint;

/**
 * 功能：指纹验证结果回调
 */
public interface FingerprintCallback {

    /**
     * 无指纹硬件或系统版本不支持
     */
    void onHwUnavailable();

    /**
     * 未录入指纹
     */
    void onNoneEnrolled();

    /**
     * 验证成功
     */
    void onSucceeded();

    /**
     * 验证失败（多次不匹配或出错，验证已结束）
     */
    void onFailed();

    /**
     * 选择使用密码
     */
    void onUsepwd();

    /**
     * 取消验证
     */
    void onCancel();
}
