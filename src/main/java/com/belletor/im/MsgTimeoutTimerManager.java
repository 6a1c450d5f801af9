/*
 * Tracks messages that expect a receipt, with one scheduled timer per message id on a single
 * daemon scheduler. Each timer fires after the client's resend interval. While resends remain, it
 * sends the message again without re-tracking it and reschedules itself. Once they run out, it
 * removes itself and dispatches a synthetic MESSAGERESPONSE receipt with mr.c set to SEND_FAILED.
 * IMSClient calls add for tracked sends, remove when a receipt with mr.i arrives, and removeAll on
 * close.
 */
package com.belletor.im;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能：消息发送超时管理。每条发出的消息(按消息Id)一个定时器：在重发间隔内没收到回执就重发，
 * 重发次数用完仍无回执时，按发送失败的回执交给业务层；收到回执(mr.i)后移除。
 */
public class MsgTimeoutTimerManager {

    /**
     * 发送失败时回执的结果码(mr.c)，0 为成功
     */
    public static final int SEND_FAILED = 1;

    private final IMSClientInterface imsClient;
    private final Map<String, MsgTimeoutTimer> mMsgTimeoutMap = new ConcurrentHashMap<>();
    private final ScheduledThreadPoolExecutor executor;

    public MsgTimeoutTimerManager(IMSClientInterface imsClient) {
        this.imsClient = imsClient;
        executor = new ScheduledThreadPoolExecutor(1, runnable -> {
            Thread thread = new Thread(runnable, "MsgTimeoutTimer");
            thread.setDaemon(true);
            return thread;
        });
        // The core thread may exit after 10 s idle, so no thread lingers while nothing is pending.
        executor.setKeepAliveTime(10, TimeUnit.SECONDS);
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * 添加消息到发送超时管理器，没有消息Id的消息不需要回执
     */
    public void add(IMMessageEntity msg) {
        if (msg == null || msg.id == null || msg.id.isEmpty()) {
            return;
        }
        MsgTimeoutTimer timer = new MsgTimeoutTimer(msg);
        // Re-adding an id replaces its timer and cancels the old one, restarting the resend count
        // from zero.
        MsgTimeoutTimer old = mMsgTimeoutMap.put(msg.id, timer);
        if (old != null) {
            old.cancel();
        }
        timer.schedule();
    }

    /**
     * 收到回执后，从发送超时管理器移除该消息
     */
    public void remove(String msgId) {
        if (msgId == null) {
            return;
        }
        MsgTimeoutTimer timer = mMsgTimeoutMap.remove(msgId);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 移除所有消息（关闭连接时）
     */
    public void removeAll() {
        for (String msgId : mMsgTimeoutMap.keySet()) {
            remove(msgId);
        }
    }

    private class MsgTimeoutTimer implements Runnable {
        private final IMMessageEntity msg;
        private int currentResendCount = 0;
        private volatile ScheduledFuture<?> future;

        MsgTimeoutTimer(IMMessageEntity msg) {
            this.msg = msg;
        }

        void schedule() {
            future = executor.schedule(this, imsClient.getResendInterval(), TimeUnit.MILLISECONDS);
        }

        void cancel() {
            ScheduledFuture<?> f = future;
            if (f != null) {
                f.cancel(false);
            }
        }

        @Override
        public void run() {
            // A timer that was replaced or removed, or that fires after close, does nothing even
            // if its cancel came too late.
            if (mMsgTimeoutMap.get(msg.id) != this || imsClient.isClosed()) {
                return;
            }
            // With the defaults (3 resends, 8000 ms), a message is resent at 8, 16 and 24 s and
            // reported failed at 32 s; resends use autoRelease true so they do not restart
            // tracking.
            if (currentResendCount < imsClient.getResendCount()) {
                currentResendCount++;
                imsClient.sendMsg(msg, true);
                schedule();
            } else {
                // The two-argument remove deletes the entry only if it still maps to this timer.
                mMsgTimeoutMap.remove(msg.id, this);
                IMMessageEntity receipt = new IMMessageEntity();
                receipt.ht = IMMessageEntity.MESSAGERESPONSE;
                receipt.snt = 0;
                receipt.mr = new IMMessageEntity.MpBean();
                receipt.mr.ht = msg.ht;
                receipt.mr.i = msg.id;
                receipt.mr.c = SEND_FAILED;
                // The failure receipt goes through the same dispatcher as server receipts,
                // carrying the original ht and id.
                imsClient.getMsgDispatcher().receivedMsg(receipt);
            }
        }
    }
}
