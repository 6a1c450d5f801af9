/*
 * Stand-in for the app's IM server, speaking the wire protocol of README.md ("IM wire protocol"): TCP on a
 * free port of 127.0.0.1 (the app reaches it through its "imAddress" setting), one JSON
 * IMMessageEntity a line. It accepts the handshake (ht=0) of a logged-in token, echoes heartbeats
 * (ht=2), routes the messages the app sends (text and media ht=3, red packet 4, transfer 5,
 * notice/recall 10, card 11, goods 12) to the receiver, or to every other member of a group,
 * stamping the sender's id, name, avatar and the time as the receiving app needs them, answers
 * the sender with the receipt (ht=7, snt=0, mr.i = the message id; a notice such as a recall, ht 10,
 * also goes back to the sender's own chat, where it replaces the message), keeps what an offline
 * account misses in its queue (a recalled message leaves it) and hands the queue over through
 * /im/offline/message/offlinePage, deleting a page once the app confirms it (ht=14, mc.dk) or asks
 * for the next one. Other areas push their notices (friend applications, group invitations, red
 * packets, transfers) with notify(), and may refuse messages by their own rules through gates.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImServer {
    /** The payload key of each kind of packet that is routed from one account to others. */
    static final Map<Integer, String> ROUTED = new HashMap<>();

    static {
        ROUTED.put(3, "m");
        ROUTED.put(4, "rp");
        ROUTED.put(5, "tm");
        ROUTED.put(10, "gn");
        ROUTED.put(11, "c");
        ROUTED.put(12, "g");
    }

    static final int PAGE = 100;

    /** A message on its way: its sender, receiver (account or group) and the packet as it will be sent. */
    public static class Routed {
        public Db.Account from;
        public int ht;
        public boolean group;
        public long to;
        public JsonObject packet;
        public JsonObject payload;
    }

    /** An area's rule on messages: throws ApiError(code, text) to refuse one (answered as mr.c / mr.m, e=1). */
    public interface Gate {
        void check(Routed message);
    }

    public final List<Gate> gates = new CopyOnWriteArrayList<>();

    private final Db db;
    private final Map<Long, Conn> online = new HashMap<>();
    private final Map<Long, List<String>> queues = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private ServerSocket serverSocket;

    public ImServer(Db db) {
        this.db = db;
    }

    public String start() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket s = serverSocket.accept();
                    Thread t = new Thread(() -> serve(new Conn(s)), "stub-im-conn");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-im-accept");
        accept.setDaemon(true);
        accept.start();
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public void stop() {
        reset();
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
    }

    /** Drops every connection and queue (between tests). */
    public void reset() {
        List<Conn> conns;
        synchronized (db) {
            conns = new ArrayList<>(online.values());
            online.clear();
            queues.clear();
            pages.clear();
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    /** Registers the offline-message endpoint that the app's HomeModel.getOffline calls. */
    public void register(ApiServer api) {
        api.route("/im/offline/message/offlinePage", req -> {
            Db.Account user = req.user();
            String delKey = req.param("delKey");
            if (delKey != null && !delKey.isEmpty()) {
                confirm(user.id, delKey);
            }
            List<String> queue = queue(user.id);
            Map<String, Object> data = new LinkedHashMap<>();
            List<String> list = new ArrayList<>(queue.subList(0, Math.min(PAGE, queue.size())));
            String key = db.randomKey();
            if (!list.isEmpty()) {
                pages.put(key, new Page(user.id, list));
            }
            data.put("list", list);
            data.put("isNextPage", queue.size() > list.size());
            data.put("delKey", key);
            return data;
        });
    }

    /** Pushes a server-made packet (an IMMessageEntity-shaped object) to an account, or queues it. */
    public void notify(long userId, Object entity) {
        synchronized (db) {
            deliver(userId, ApiServer.GSON.toJson(entity));
        }
    }

    public boolean isOnline(long userId) {
        synchronized (db) {
            return online.containsKey(userId);
        }
    }

    /** The packets waiting for an offline account. */
    public List<String> queued(long userId) {
        synchronized (db) {
            return new ArrayList<>(queue(userId));
        }
    }

    /** Closes an account's connection (its session ended: logged out or account closed). */
    public void kick(long userId) {
        Conn c;
        synchronized (db) {
            c = online.remove(userId);
        }
        if (c != null) {
            c.close();
        }
    }

    // ---------------------------------------------------------------- connection

    private void serve(Conn c) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8));
            String line = in.readLine();
            if (!handshake(c, line)) {
                return;
            }
            while ((line = in.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    receive(c, line);
                }
            }
        } catch (Exception e) {
            if (!c.closed) {
                System.out.println("IM connection error: " + e);
            }
        } finally {
            synchronized (db) {
                if (online.get(c.userId) == c) {
                    online.remove(c.userId);
                }
            }
            c.close();
        }
    }

    private boolean handshake(Conn c, String line) {
        JsonObject p = parse(line);
        Db.Account user = null;
        Conn replaced = null;
        synchronized (db) {
            if (p != null && intOf(p, "ht") == 0) {
                user = db.userOf(stringOf(p, "t"));
            }
            if (user != null) {
                c.userId = user.id;
                replaced = online.put(user.id, c);
            }
        }
        if (replaced != null) {
            replaced.close();
        }
        if (user == null) {
            System.out.println("IM handshake refused");
            c.send("{\"ht\":0,\"s\":false}");
            c.close();
            return false;
        }
        System.out.println("IM handshake of " + user.id);
        c.send("{\"ht\":0,\"s\":true,\"i\":\"" + user.id + "\"}");
        return true;
    }

    private void receive(Conn c, String line) {
        JsonObject p = parse(line);
        if (p == null) {
            return;
        }
        int ht = intOf(p, "ht");
        if (ht == 2) {
            c.send(line);
        } else if (ht == 1) {
            kick(c.userId);
        } else if (ht == 14) {
            JsonObject mc = p.has("mc") && p.get("mc").isJsonObject() ? p.getAsJsonObject("mc") : null;
            String dk = mc == null ? null : stringOf(mc, "dk");
            if (dk != null) {
                synchronized (db) {
                    confirm(c.userId, dk);
                }
            }
        } else if (ROUTED.containsKey(ht) && p.has(ROUTED.get(ht)) && p.get(ROUTED.get(ht)).isJsonObject()) {
            route(c, ht, p);
        } else {
            System.out.println("IM from " + c.userId + ": ht=" + ht + " not routed");
        }
    }

    private void route(Conn c, int ht, JsonObject p) {
        JsonObject payload = p.getAsJsonObject(ROUTED.get(ht));
        Db.Account from = db.account(c.userId);
        if (from == null) {
            c.close();
            return;
        }
        String id = stringOf(p, "id");
        if (id == null) {
            id = stringOf(payload, ht == 10 ? "id" : "i");
        }
        JsonObject mr = new JsonObject();
        mr.addProperty("i", id);
        synchronized (db) {
            Routed r = new Routed();
            r.from = from;
            r.ht = ht;
            r.group = intOf(payload, "tt") == 1;
            r.to = r.group && longOf(payload, "gi") != 0 ? longOf(payload, "gi") : longOf(payload, "t");
            r.packet = p;
            r.payload = payload;
            try {
                List<Long> receivers = receivers(r);
                for (Gate g : gates) {
                    g.check(r);
                }
                stamp(r, id);
                String out = ApiServer.GSON.toJson(p);
                for (long receiver : receivers) {
                    if (ht == 10 && intOf(payload, "nt") == 6) {
                        // a recall takes the message out of what an offline receiver still has to fetch
                        String recalled = stringOf(payload, "i");
                        queue(receiver).removeIf(line -> recalled != null && recalled.equals(stringOf(parse(line), "id")));
                    }
                    deliver(receiver, out);
                }
                if (ht == 10) {
                    // a notice (a recall, a screenshot) shows in the sender's own chat as well
                    deliver(from.id, out);
                }
                mr.addProperty("c", 0);
                System.out.println("IM " + c.userId + " ht=" + ht + " -> " + (r.group ? "group " : "") + r.to);
            } catch (ApiError e) {
                mr.addProperty("c", e.status);
                mr.addProperty("e", 1);
                mr.addProperty("m", e.getMessage());
                System.out.println("IM " + c.userId + " ht=" + ht + " -> " + r.to + " refused: " + e.getMessage());
            }
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("ht", 7);
        receipt.addProperty("snt", 0);
        receipt.add("mr", mr);
        c.send(ApiServer.GSON.toJson(receipt));
    }

    private List<Long> receivers(Routed r) {
        List<Long> list = new ArrayList<>();
        if (r.group) {
            Db.Group g = db.groups.get(r.to);
            if (g == null) {
                throw new ApiError(8, "该群已解散");
            }
            if (!g.members.contains(r.from.id)) {
                throw new ApiError(7, "你已不在该群聊中");
            }
            for (long m : g.members) {
                if (m != r.from.id) {
                    list.add(m);
                }
            }
        } else {
            Db.Account to = db.account(r.to);
            if (to == null || Db.CLOSED.equals(to.userStatus)) {
                throw new ApiError(1, "对方账号不存在或已注销");
            }
            list.add(to.id);
        }
        return list;
    }

    /** Fills in what the receiving app needs and only the server knows for sure: who sent it, and when. */
    private void stamp(Routed r, String id) {
        JsonObject m = r.payload;
        long now = System.currentTimeMillis();
        r.packet.addProperty("i", String.valueOf(r.from.id));
        if (longOf(r.packet, "st") == 0) {
            r.packet.addProperty("st", now);
        }
        if (r.ht == 10) {
            if (longOf(m, "ui") == 0) {
                m.addProperty("ui", r.from.id);
            }
            if (stringOf(m, "id") == null && id != null) {
                m.addProperty("id", id);
            }
        } else {
            m.addProperty("f", r.from.id);
            if (stringOf(m, "i") == null && id != null) {
                m.addProperty("i", id);
            }
        }
        putIfEmpty(m, "fn", r.from.nickName);
        putIfEmpty(m, "fh", r.from.headImg);
        putIfEmpty(m, "st", db.now());
        if (r.group) {
            Db.Group g = db.groups.get(r.to);
            putIfEmpty(m, "gn", g.name);
            putIfEmpty(m, "gh", g.headImg);
            putIfEmpty(m, "ut", g.ownerId == r.from.id ? "myCreate" : g.managers.contains(r.from.id) ? "myManager" : null);
        }
    }

    /** Sends one packet line to an online account, else keeps it in the account's queue. Holds the Db lock. */
    private void deliver(long userId, String line) {
        Conn c = online.get(userId);
        if (c == null || !c.send(line)) {
            queue(userId).add(line);
        }
    }

    private List<String> queue(long userId) {
        return queues.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** Deletes a page of offline packets the account has stored. */
    private void confirm(long userId, String delKey) {
        Page page = pages.get(delKey);
        if (page == null || page.userId != userId) {
            return;
        }
        pages.remove(delKey);
        List<String> queue = queue(userId);
        for (String line : page.lines) {
            for (int i = 0; i < queue.size(); i++) {
                if (queue.get(i) == line) {
                    queue.remove(i);
                    break;
                }
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject parse(String line) {
        try {
            JsonElement e = line == null ? null : JsonParser.parseString(line);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            System.out.println("IM bad line: " + line);
            return null;
        }
    }

    private static String stringOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static long longOf(JsonObject o, String key) {
        try {
            JsonElement e = o.get(key);
            return e == null || !e.isJsonPrimitive() ? 0 : e.getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static int intOf(JsonObject o, String key) {
        return (int) longOf(o, key);
    }

    private static void putIfEmpty(JsonObject o, String key, String value) {
        if (stringOf(o, key) == null && value != null) {
            o.addProperty(key, value);
        }
    }

    static class Page {
        final long userId;
        final List<String> lines;

        Page(long userId, List<String> lines) {
            this.userId = userId;
            this.lines = lines;
        }
    }

    static class Conn {
        final Socket socket;
        long userId;
        volatile boolean closed;

        Conn(Socket socket) {
            this.socket = socket;
        }

        synchronized boolean send(String line) {
            if (closed) {
                return false;
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            closed = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
