/*
 * Tests IMSClient against a loopback ServerSocket acting as the server, with newline-ended JSON
 * lines parsed by Gson into IMMessageEntity. setUp starts the client on the server's address and
 * accepts its connection; each test then runs acceptHandshake and trades lines through readLine
 * and writeLine. Messages the client dispatches land in the dispatched queue, and the connected
 * latch records onConnected. The tests check that only real messages are dispatched, and that a
 * message is resent until its receipt or else ends in one failed receipt.
 */
package com.belletor.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belletor.im.bean.IMMessageEntity;
import com.belletor.im.listener.IMSConnectStatusCallback;
import com.belletor.im.listener.OnEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The IM client against a ServerSocket on 127.0.0.1 playing the IM server (the wire protocol in README.md).
 */
public class IMSClientTest {

    /**
     * Milliseconds between resends; also scales the wait used to prove no further resend arrives.
     */
    private static final int RESEND_INTERVAL = 300;
    /**
     * Resends after the first send, so an unreceipted message goes out RESEND_COUNT + 1 = 3 times.
     */
    private static final int RESEND_COUNT = 2;

    private final Gson gson = new Gson();
    /**
     * Filled by TestListener.dispatchMsg and polled with timeouts, so a missing dispatch shows as
     * null rather than a hang.
     */
    private final BlockingQueue<IMMessageEntity> dispatched = new LinkedBlockingQueue<>();
    /**
     * Count 1 means the client has not yet reported a finished handshake.
     */
    private final CountDownLatch connected = new CountDownLatch(1);
    private ServerSocket server;
    private IMSClient client;
    private Socket socket;
    private BufferedReader in;
    private OutputStream out;

    @Before
    public void setUp() throws IOException {
        // Port 0 takes any free port, with a backlog of 5, bound to loopback only.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        client = new IMSClient();
        client.init(new Vector<>(Collections.singletonList("127.0.0.1:" + server.getLocalPort())), new TestListener(), new IMSConnectStatusCallback() {
            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnected() {
                connected.countDown();
            }

            @Override
            public void onConnectFailed() {
            }
        });
        // Accept and later reads fail after 5 s instead of hanging when the client sends nothing.
        server.setSoTimeout(5000);
        socket = server.accept();
        socket.setSoTimeout(5000);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        out = socket.getOutputStream();
    }

    @After
    public void tearDown() throws IOException {
        // The client is closed before the server side of the socket.
        client.close();
        socket.close();
        server.close();
    }

    private IMMessageEntity readLine() throws IOException {
        // At end of stream readLine returns null and Gson returns null for it, so the caller's
        // assertion then throws.
        return gson.fromJson(in.readLine(), IMMessageEntity.class);
    }

    private void writeLine(String json) throws IOException {
        // Each frame ends with a newline and is flushed at once so the client sees it without
        // delay.
        out.write((json + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void acceptHandshake() throws Exception {
        IMMessageEntity handshake = readLine();
        assertEquals(IMMessageEntity.LOGIN, handshake.ht);
        assertEquals("token-1", handshake.t);
        // Count still 1 shows the client does not report connected before the server answers.
        assertEquals(1, connected.getCount());
        writeLine("{\"ht\":0,\"s\":true,\"i\":\"7\"}");
        // The answer line must lead to onConnected within 2 s.
        assertTrue(connected.await(2, TimeUnit.SECONDS));
    }

    @Test
    public void handshakeThenServerLinesReachTheListener() throws Exception {
        acceptHandshake();
        // Heartbeat echo first, then a chat message; the first thing dispatched must be the
        // message.
        writeLine("{\"ht\":2,\"mhb\":{\"i\":\"echo\"}}");
        writeLine("{\"ht\":3,\"id\":\"s1\",\"m\":{\"i\":\"s1\",\"c\":\"hello\",\"f\":8,\"t\":7,\"mt\":0}}");

        // neither the handshake answer nor the heartbeat echo is dispatched
        IMMessageEntity received = dispatched.poll(2, TimeUnit.SECONDS);
        assertEquals(IMMessageEntity.MESSAGE, received.ht);
        assertEquals("hello", received.m.c);
        assertEquals(8, received.m.f);
    }

    @Test
    public void unreceiptedMessageIsResentUntilItsReceiptOrReportedFailed() throws Exception {
        acceptHandshake();
        client.sendMsg(message("m1"));
        // No receipt has come, so the same id arrives again after RESEND_INTERVAL.
        assertEquals("m1", readLine().id);
        assertEquals("m1", readLine().id);

        // Receipt line for m1; it is dispatched to the listener and must stop the resends.
        writeLine("{\"ht\":7,\"snt\":0,\"mr\":{\"i\":\"m1\",\"c\":0}}");
        assertEquals("m1", dispatched.poll(2, TimeUnit.SECONDS).mr.i);
        // Any line within 900 ms, three intervals, would be a resend after the receipt; the read
        // timeout is the passing result.
        socket.setSoTimeout(RESEND_INTERVAL * 3);
        try {
            fail("resent after its receipt: " + in.readLine());
        } catch (SocketTimeoutException expected) {
        }

        // without a receipt: sent once, resent RESEND_COUNT times, then a failed receipt
        socket.setSoTimeout(5000);
        client.sendMsg(message("m2"));
        // Reads the first send and both resends, 3 lines with id m2.
        for (int i = 0; i <= RESEND_COUNT; i++) {
            assertEquals("m2", readLine().id);
        }
        IMMessageEntity failure = dispatched.poll(2, TimeUnit.SECONDS);
        assertEquals(0, failure.snt);
        assertEquals("m2", failure.mr.i);
        assertNotEquals(0, failure.mr.c);
        // Nothing more within 600 ms, so the failure is reported once.
        assertNull(dispatched.poll(RESEND_INTERVAL * 2, TimeUnit.MILLISECONDS));
    }

    /**
     * Outgoing message with only ht and id set.
     */
    private static IMMessageEntity message(String id) {
        IMMessageEntity msg = new IMMessageEntity();
        msg.ht = IMMessageEntity.MESSAGE;
        msg.id = id;
        return msg;
    }

    private class TestListener implements OnEventListener {
        @Override
        public void dispatchMsg(IMMessageEntity msg) {
            dispatched.add(msg);
        }

        @Override
        public int getReconnectInterval() {
            return 200;
        }

        @Override
        public int getResendCount() {
            return RESEND_COUNT;
        }

        @Override
        public int getResendInterval() {
            return RESEND_INTERVAL;
        }

        @Override
        public int getBackgroundHeartbeatInterval() {
            // Both heartbeat intervals are 60 s, so no heartbeat line falls among the lines these
            // short tests read.
            return 60000;
        }

        @Override
        public int getForegroundHeartbeatInterval() {
            return 60000;
        }

        @Override
        public int getConnectTimeout() {
            return 2000;
        }

        @Override
        public IMMessageEntity getHandshakeMsg() {
            // acceptHandshake checks the LOGIN type and this token on the first line the client
            // sends.
            IMMessageEntity msg = new IMMessageEntity();
            msg.ht = IMMessageEntity.LOGIN;
            msg.t = "token-1";
            return msg;
        }

        @Override
        public IMMessageEntity getHeartbeatMsg() {
            IMMessageEntity msg = new IMMessageEntity();
            msg.ht = IMMessageEntity.HEART_BEAT;
            return msg;
        }

        @Override
        public boolean isNetworkAvailable() {
            // Always true, so the client never waits for a network.
            return true;
        }

        @Override
        public void getOfflineMessage() {
        }
    }
}
