/*
 * An OkHttp Dns that resolves through the system resolver, handed out as a lazily created
 * singleton.
 */
package com.team.jufou.http;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * 功能：OkHttp 的域名解析，使用系统解析
 */
public class OkHttpDns implements Dns {

    private static OkHttpDns instance;

    private OkHttpDns() {
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns();
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
