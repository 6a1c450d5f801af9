/*
 * Receives the IM library's connected, connecting and connect-failed notifications; all three
 * method bodies are empty, so these events cause no side effects.
 */
package com.team.jufou.im;

import com.belletor.im.listener.IMSConnectStatusCallback;

public class IMSConnectStatusListener implements IMSConnectStatusCallback {

    @Override
    public void onConnected() {

    }

    @Override
    public void onConnecting() {

    }

    @Override
    public void onConnectFailed() {

    }
}
