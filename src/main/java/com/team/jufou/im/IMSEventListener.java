/*
 * Supplies the IM client library with connection settings, a network check, and handshake and
 * heartbeat messages built from one DeviceInfo. Offline-message pulls and delivered messages are
 * handed to the MessageProcessor singleton. The DeviceInfo fields are read each time a message is
 * built, so token, device id and version must be set before the library asks for a handshake or
 * heartbeat.
 */
package com.team.jufou.im;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.OnEventListener;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.DeviceInfo;

import java.util.UUID;

public class IMSEventListener implements OnEventListener {

    private DeviceInfo deviceInfo;

    public IMSEventListener(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        return 0;
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        return 0;
    }

    @Override
    public int getReconnectInterval() {
        return 0;
    }

    @Override
    public int getConnectTimeout() {
        return 0;
    }

    @Override
    public int getResendInterval() {
        return 0;
    }

    @Override
    public int getResendCount() {
        return 0;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Uses the application-wide context, so MApplication.context must already be set when the
        // library checks the network.
        ConnectivityManager cm = (ConnectivityManager) MApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // No active network gives false instead of a null dereference, and a network that exists
        // but is not connected also counts as unavailable.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public IMMessageEntity getHandshakeMsg() {
        IMMessageEntity imMessage = new IMMessageEntity();
        imMessage.ht = IMMessageEntity.LOGIN;
        // The login message carries the device token at top level, with device id, platform and
        // app version in the nested bean.
        imMessage.t = deviceInfo.token;

        IMMessageEntity.LBean lBean = new IMMessageEntity.LBean();
        lBean.di = deviceInfo.deviceId;
        lBean.pf = "2";
        lBean.av = deviceInfo.version;
        imMessage.l = lBean;
        return imMessage;
    }

    @Override
    public IMMessageEntity getHeartbeatMsg() {
        IMMessageEntity imMessage = new IMMessageEntity();
        imMessage.ht = IMMessageEntity.HEART_BEAT;
        imMessage.t = deviceInfo.token;

        IMMessageEntity.MhbBean mhbBean = new IMMessageEntity.MhbBean();
        String randomUUID = UUID.randomUUID().toString();
        // Stripping the four hyphens from the 36-character UUID leaves 32 hex characters, giving
        // each heartbeat a distinct id.
        randomUUID = randomUUID.replaceAll("-", "");
        mhbBean.i = randomUUID;

        imMessage.mhb = mhbBean;
        return imMessage;
    }

    @Override
    public void getOfflineMessage() {
        // An empty string is passed as the ime argument.
        MessageProcessor.getInstance().getOfflineMessage("");
    }

    @Override
    public void dispatchMsg(IMMessageEntity data) {
        // Every message the library dispatches is passed on with isOnlineMsg false and source 0.
        MessageProcessor.getInstance().receiveMsg(data, false, 0);
    }
}
