/*
 * Turns CONNECTIVITY_ACTION broadcasts into callbacks on registered observers through one static
 * instance. registerReceiver hooks INSTANCE to a context; registerObserver and unregisterObserver
 * edit its list under the list's lock. onReceive reads the current type from NetworkUtils, and
 * notifyObservers sends NETWORK_NO as onNetDisconnected and any other type as onNetConnected.
 * Observers hear nothing until registerReceiver has run.
 */
package com.team.jufou.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：监听网络变化的广播，把变化通知给注册的观察者
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * The static methods act on this instance, so observers registered anywhere share one list.
     */
    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    /**
     * Guarded by its own monitor; registerObserver skips nulls and duplicates, so each observer is
     * called at most once per change.
     */
    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // 注册时收到的粘性广播不是网络变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && !isInitialStickyBroadcast()) {
            notifyObservers(NetworkUtils.getNetworkType(context));
        }
    }

    /**
     * 注册网络监听广播
     */
    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the receiver is registered as not exported, so other apps cannot send to
            // it.
            context.registerReceiver(INSTANCE, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(INSTANCE, filter);
        }
    }

    /**
     * 注册网络变化观察者
     */
    public static void registerObserver(NetStateChangeObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (INSTANCE.mObservers) {
            if (!INSTANCE.mObservers.contains(observer)) {
                INSTANCE.mObservers.add(observer);
            }
        }
    }

    /**
     * 取消网络变化观察者
     */
    public static void unregisterObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE.mObservers) {
            INSTANCE.mObservers.remove(observer);
        }
    }

    private void notifyObservers(NetworkType networkType) {
        List<NetStateChangeObserver> observers;
        synchronized (mObservers) {
            // Callbacks run on a snapshot outside the lock, so an observer may register or
            // unregister inside its callback without changing the list being looped over.
            observers = new ArrayList<>(mObservers);
        }
        for (NetStateChangeObserver observer : observers) {
            if (networkType == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(networkType);
            }
        }
    }
}
