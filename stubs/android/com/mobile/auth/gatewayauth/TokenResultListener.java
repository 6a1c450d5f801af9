/*
 * Stand-in for the one-click login SDK's token listener (com.mobile.auth.gatewayauth): the sign-in
 * service's answer. The stand-in only ever refuses, through onTokenFailed.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String token);

    void onTokenFailed(String message);
}
