/*
 * Keeps one TCP connection to an IM server chosen from a list of host:port addresses, and
 * exchanges newline-terminated JSON messages over it. init starts a daemon connect thread that
 * loops: it connects to the first reachable address and sends the handshake. Once the server's
 * LOGIN reply has s true, it publishes the writer, starts heartbeats and reads lines until the
 * socket ends, then waits the reconnect interval and tries again. Outgoing messages go through a
 * single-thread write executor that uses whichever writer is current at write time. Messages with
 * an id are tracked by MsgTimeoutTimerManager until a receipt clears them. close stops every
 * thread, and resetConnect wakes the loop early.
 */
package com.belletor.im;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.interf.IMSClientInterface;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能：基于 TCP Socket 的 IMS 客户端。
 * 每个报文是一行 JSON（键名即 IMMessageEntity 的字段名），以 '\n' 结束。
 * 连接后先发握手消息，服务端接受后才算连接成功；之后按前台/后台间隔发心跳，
 * 连接断开后间隔一段时间重连，直到 close。时间单位均为毫秒，OnEventListener 返回 0 时使用默认值。
 */
public class IMSClient implements IMSClientInterface {

    /**
     * Passed to setAppStatus; background switches heartbeats to the background interval, and any
     * other value uses the foreground one.
     */
    public static final int APP_STATUS_FOREGROUND = 0;
    public static final int APP_STATUS_BACKGROUND = 1;

    /**
     * Defaults in milliseconds, used whenever the listener returns zero or less (see orDefault).
     */
    private static final int DEFAULT_RECONNECT_INTERVAL = 3 * 1000;
    private static final int DEFAULT_CONNECT_TIMEOUT = 10 * 1000;
    private static final int DEFAULT_FOREGROUND_HEARTBEAT_INTERVAL = 30 * 1000;
    private static final int DEFAULT_BACKGROUND_HEARTBEAT_INTERVAL = 60 * 1000;
    private static final int DEFAULT_RESEND_COUNT = 3;
    private static final int DEFAULT_RESEND_INTERVAL = 8 * 1000;

    private final Gson gson = new Gson();
    /**
     * Guards the wait/notify between connectLoop and resetConnect or close, and also the socket,
     * writer, isConnected and heartbeat state that sessions publish and clear.
     */
    private final Object lock = new Object();

    private Vector<String> serverUrlList;
    private OnEventListener mOnEventListener;
    private IMSConnectStatusCallback mIMSConnectStatusCallback;
    private MsgDispatcher msgDispatcher;
    private MsgTimeoutTimerManager msgTimeoutTimerManager;

    private ExecutorService writeExecutor;
    private ScheduledExecutorService heartbeatExecutor;
    private ScheduledFuture<?> heartbeatTask;
    /**
     * isStopped compares the running thread against this field, so a loop started by an earlier
     * init exits once a later init replaces it.
     */
    private volatile Thread connectThread;

    /**
     * Starts true so that the close() at the top of the first init returns before touching fields
     * that are still null.
     */
    private volatile boolean isClosed = true;
    private volatile boolean isConnected = false;
    private volatile int appStatus = APP_STATUS_FOREGROUND;
    /**
     * Set right after connecting and before the handshake, so close and resetConnect can close it
     * even while the handshake is in progress.
     */
    private volatile Socket socket;
    /**
     * Non-null only while a handshake-accepted session runs; write tasks read it once and drop the
     * message when it is null.
     */
    private volatile Writer writer;
    /**
     * Set by resetConnect under lock so connectLoop skips its next reconnect wait.
     */
    private boolean reconnectNow = false;

    @Override
    public void init(Vector<String> msgAddressList, OnEventListener onEventListener, IMSConnectStatusCallback connectStatusCallback) {
        // Re-initializing tears down any previous connection first; the old connect thread then
        // sees isStopped and ends.
        close();
        this.serverUrlList = msgAddressList;
        this.mOnEventListener = onEventListener;
        this.mIMSConnectStatusCallback = connectStatusCallback;
        msgDispatcher = new MsgDispatcher();
        msgDispatcher.setOnEventListener(onEventListener);
        msgTimeoutTimerManager = new MsgTimeoutTimerManager(this);
        writeExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(),
                runnable -> newThread(runnable, "IMSClient-write"));
        heartbeatExecutor = new ScheduledThreadPoolExecutor(1, runnable -> newThread(runnable, "IMSClient-heartbeat"));
        connectThread = newThread(this::connectLoop, "IMSClient-connect");
        // Cleared only after the executors and the thread exist, and before start, so the new loop
        // does not see itself as stopped.
        isClosed = false;
        connectThread.start();
    }

    private boolean isStopped() {
        // True after close, or on any thread other than the current connect thread, so a
        // superseded loop and its status callbacks stop even though a newer init has reset
        // isClosed.
        return isClosed || Thread.currentThread() != connectThread;
    }

    private static Thread newThread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads, so a client that is never closed does not keep the JVM alive.
        thread.setDaemon(true);
        return thread;
    }

    /**
     * 连接循环：连接、握手、读消息；断开后等待重连间隔再连，直到 close
     */
    private void connectLoop() {
        while (!isStopped()) {
            // Without network, the pass skips connecting and only waits the reconnect interval
            // before checking again.
            if (mOnEventListener.isNetworkAvailable()) {
                onConnectStatus(IMSConnectStatus.CONNECTING);
                Socket s = connectFirstReachable();
                if (s == null) {
                    onConnectStatus(IMSConnectStatus.FAILED);
                } else {
                    runSession(s);
                }
            }
            // Waits the reconnect interval (3000 ms by default) unless stopped or a reconnect was
            // requested; close and resetConnect notify the lock to end the wait early.
            synchronized (lock) {
                if (!isStopped() && !reconnectNow) {
                    try {
                        lock.wait(getReconnectInterval());
                    } catch (InterruptedException e) {
                        // close interrupts this thread, which ends the loop here.
                        return;
                    }
                }
                // Cleared after each pass, so one resetConnect skips only one wait.
                reconnectNow = false;
            }
        }
    }

    /**
     * 依次尝试地址列表中的 "host:port"，返回第一个连上的
     */
    private Socket connectFirstReachable() {
        if (serverUrlList == null) {
            return null;
        }
        for (String address : serverUrlList) {
            if (isStopped()) {
                return null;
            }
            // The port follows the last colon, so "im:9000" yields host "im" and port 9000;
            // entries that are null, have no colon or start with one are skipped.
            int index = address == null ? -1 : address.lastIndexOf(':');
            if (index <= 0) {
                continue;
            }
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(address.substring(0, index).trim(),
                        Integer.parseInt(address.substring(index + 1).trim())), getConnectTimeout());
                s.setTcpNoDelay(true);
                return s;
            } catch (IOException | IllegalArgumentException e) {
                closeQuietly(s);
            }
        }
        return null;
    }

    /**
     * 一次连接：握手，服务端接受后读消息直到连接断开
     */
    private void runSession(Socket s) {
        // Publishing the socket and re-checking isStopped under the lock lets close or a newer
        // init close it; if stopping already began, this socket is closed here instead.
        synchronized (lock) {
            if (isStopped()) {
                closeQuietly(s);
                return;
            }
            socket = s;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            Writer w = new BufferedWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8));
            // 握手消息必须是第一条
            writeLine(w, getHandshakeMsg());
            // The handshake reply must arrive within the connect timeout; a silent server raises
            // SocketTimeoutException, which the catch below reports as FAILED.
            s.setSoTimeout(getConnectTimeout());
            IMMessageEntity answer = parse(reader.readLine());
            // Only a LOGIN reply with s true counts as accepted; a missing, malformed, other-type
            // or refused reply reports FAILED, and the finally block closes the socket.
            if (answer == null || answer.ht != IMMessageEntity.LOGIN || !answer.s) {
                onConnectStatus(IMSConnectStatus.FAILED);
                return;
            }
            // Reads after the handshake block without a timeout; liveness then relies on a failed
            // heartbeat write closing the socket.
            s.setSoTimeout(0);
            synchronized (lock) {
                if (isStopped()) {
                    return;
                }
                // writer and isConnected become visible together, and only if the client was not
                // stopped meanwhile, so sendMsg cannot write before the handshake is accepted.
                writer = w;
                isConnected = true;
            }
            onConnectStatus(IMSConnectStatus.CONNECTED);
            startHeartbeat();
            // A listener exception while requesting offline messages is printed and does not end
            // the session.
            try {
                mOnEventListener.getOfflineMessage();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }

            String line;
            // readLine returns null when the server closes the stream, ending the session; a
            // socket closed by close, resetConnect or a failed write makes it throw instead.
            while (!isStopped() && (line = reader.readLine()) != null) {
                handleLine(line);
            }
        } catch (IOException e) {
            // Errors after the handshake was accepted report no status; the loop simply
            // reconnects.
            if (!isConnected) {
                onConnectStatus(IMSConnectStatus.FAILED);
            }
        } finally {
            closeQuietly(s);
            synchronized (lock) {
                // Only the session that still owns socket clears the shared state, so a session
                // that ends late cannot wipe out a newer one.
                if (socket == s) {
                    isConnected = false;
                    writer = null;
                    stopHeartbeat();
                    socket = null;
                }
            }
        }
    }

    private void handleLine(String line) {
        IMMessageEntity msg = parse(line);
        if (msg == null) {
            return;
        }
        // 握手应答和心跳回应不交给业务层
        if (msg.ht == IMMessageEntity.LOGIN || msg.ht == IMMessageEntity.HEART_BEAT) {
            return;
        }
        // A message carrying mr.i is a receipt for a sent message; its resend timer is cancelled
        // before the business layer sees it.
        if (msg.mr != null && msg.mr.i != null) {
            msgTimeoutTimerManager.remove(msg.mr.i);
        }
        try {
            msgDispatcher.receivedMsg(msg);
        } catch (RuntimeException e) {
            // 业务层处理一条消息出错，不影响连接
            e.printStackTrace();
        }
    }

    private IMMessageEntity parse(String line) {
        // Blank lines and lines with invalid JSON give null, which callers skip.
        if (line == null || line.trim().isEmpty()) {
            return null;
        }
        try {
            return gson.fromJson(line, IMMessageEntity.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private void writeLine(Writer w, IMMessageEntity msg) throws IOException {
        w.write(gson.toJson(msg));
        // One JSON object per line; flushing sends each message at once instead of leaving it in
        // the buffer.
        w.write('\n');
        w.flush();
    }

    private void startHeartbeat() {
        synchronized (lock) {
            // Cancelling any earlier task first keeps at most one heartbeat schedule, for example
            // when setAppStatus switches the interval.
            stopHeartbeat();
            if (isClosed || !isConnected) {
                return;
            }
            int interval = appStatus == APP_STATUS_BACKGROUND ? getBackgroundHeartbeatInterval() : getForegroundHeartbeatInterval();
            // The first beat comes after one full interval, then one interval after each send.
            // Heartbeats use autoRelease true so they are never tracked for resend, and
            // getHeartbeatMsg is asked anew each time.
            heartbeatTask = heartbeatExecutor.scheduleWithFixedDelay(() -> sendMsg(getHeartbeatMsg(), true),
                    interval, interval, TimeUnit.MILLISECONDS);
        }
    }

    private void stopHeartbeat() {
        synchronized (lock) {
            if (heartbeatTask != null) {
                // cancel(false) lets a beat already being written finish.
                heartbeatTask.cancel(false);
                heartbeatTask = null;
            }
        }
    }

    private void onConnectStatus(IMSConnectStatus status) {
        // Status from a stopped or superseded client is dropped.
        if (mIMSConnectStatusCallback == null || isStopped()) {
            return;
        }
        switch (status) {
            case CONNECTING:
                mIMSConnectStatusCallback.onConnecting();
                break;
            case CONNECTED:
                mIMSConnectStatusCallback.onConnected();
                break;
            case FAILED:
                mIMSConnectStatusCallback.onConnectFailed();
                break;
        }
    }

    @Override
    public MsgDispatcher getMsgDispatcher() {
        return msgDispatcher;
    }

    /**
     * 发送消息；带消息Id的消息加入超时管理，未收到回执时重发
     */
    @Override
    public void sendMsg(IMMessageEntity msg) {
        sendMsg(msg, false);
    }

    /**
     * @param autoRelease true 时只发送一次，不等待回执（握手、心跳、重发）
     */
    @Override
    public void sendMsg(IMMessageEntity msg, boolean autoRelease) {
        if (msg == null || isClosed) {
            return;
        }
        // Tracking starts before the write is queued, so a message sent while disconnected is
        // dropped now but retried by its timer.
        if (!autoRelease) {
            msgTimeoutTimerManager.add(msg);
        }
        try {
            // The single write thread keeps messages in send order and keeps socket writes off the
            // caller's thread.
            writeExecutor.execute(() -> {
                // Reads the writer when the task runs, not when it is queued, so messages queued
                // across a reconnect go to the new connection, or are dropped while none exists.
                Writer w = writer;
                if (w == null) {
                    return;
                }
                try {
                    writeLine(w, msg);
                } catch (IOException e) {
                    // 写失败说明连接已断开，关闭后由连接循环重连
                    closeQuietly(socket);
                }
            });
        } catch (RejectedExecutionException e) {
            // 已关闭
        }
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public void resetConnect() {
        resetConnect(false);
    }

    /**
     * 重连；isForce 为 false 时，已连接则不重连
     */
    @Override
    public void resetConnect(boolean isForce) {
        // Without force, a connected client is left alone; a forced reset ends the live session
        // and the loop reconnects at once.
        if (isClosed || (!isForce && isConnected)) {
            return;
        }
        // Closing the socket makes the session's blocking readLine fail, which returns control to
        // connectLoop.
        closeQuietly(socket);
        synchronized (lock) {
            reconnectNow = true;
            lock.notifyAll();
        }
    }

    @Override
    public void close() {
        if (isClosed) {
            return;
        }
        // isClosed is set before anything else, so loops, timers and sendMsg see the client as
        // stopped while resources are torn down.
        isClosed = true;
        synchronized (lock) {
            lock.notifyAll();
        }
        stopHeartbeat();
        msgTimeoutTimerManager.removeAll();
        closeQuietly(socket);
        // shutdownNow discards writes and heartbeats that are queued but not yet run.
        writeExecutor.shutdownNow();
        heartbeatExecutor.shutdownNow();
        if (connectThread != null) {
            connectThread.interrupt();
        }
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static int orDefault(int value, int defaultValue) {
        // Non-positive values fall back, so a listener returning 0 for the reconnect interval
        // gives 3000 ms.
        return value > 0 ? value : defaultValue;
    }

    /**
     * Config getters ask the listener on each call, so a changed value applies to the next
     * connect, heartbeat schedule or resend.
     */
    @Override
    public int getReconnectInterval() {
        return orDefault(mOnEventListener.getReconnectInterval(), DEFAULT_RECONNECT_INTERVAL);
    }

    @Override
    public int getResendCount() {
        return orDefault(mOnEventListener.getResendCount(), DEFAULT_RESEND_COUNT);
    }

    @Override
    public int getResendInterval() {
        return orDefault(mOnEventListener.getResendInterval(), DEFAULT_RESEND_INTERVAL);
    }

    @Override
    public int getBackgroundHeartbeatInterval() {
        return orDefault(mOnEventListener.getBackgroundHeartbeatInterval(), DEFAULT_BACKGROUND_HEARTBEAT_INTERVAL);
    }

    @Override
    public int getForegroundHeartbeatInterval() {
        return orDefault(mOnEventListener.getForegroundHeartbeatInterval(), DEFAULT_FOREGROUND_HEARTBEAT_INTERVAL);
    }

    @Override
    public int getConnectTimeout() {
        return orDefault(mOnEventListener.getConnectTimeout(), DEFAULT_CONNECT_TIMEOUT);
    }

    @Override
    public IMMessageEntity getHandshakeMsg() {
        return mOnEventListener.getHandshakeMsg();
    }

    @Override
    public IMMessageEntity getHeartbeatMsg() {
        return mOnEventListener.getHeartbeatMsg();
    }

    @Override
    public MsgTimeoutTimerManager getMsgTimeoutTimerManager() {
        return msgTimeoutTimerManager;
    }

    /**
     * 前台/后台切换，心跳间隔随之改变
     */
    @Override
    public void setAppStatus(int status) {
        if (appStatus == status) {
            return;
        }
        appStatus = status;
        // Only a connected client reschedules now; otherwise the next accepted session reads
        // appStatus when it starts its heartbeats.
        if (isConnected) {
            startHeartbeat();
        }
    }

    private enum IMSConnectStatus {
        CONNECTING, CONNECTED, FAILED
    }
}
