/*
 * Part of the stand-in for the app's API server: one request as a handler sees it. Query
 * parameters, url-encoded form fields (Retrofit @Field), multipart fields and files (Retrofit
 * @Multipart / MultipartBody.Part), a JSON body (Retrofit @Body), and the account that the
 * "authKey" header's token names (null when there is none or it is no longer valid).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {
    public final String method;
    public final String path;
    public final String baseUrl;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    /** Every value of each query or form field, in order (a repeated field: Retrofit's @Field List). */
    public final Map<String, List<String>> values = new HashMap<>();
    /** Every uploaded file, in order (several may share one name). */
    public final List<Part> parts = new ArrayList<>();
    public final JsonElement json;
    public final String token;
    public final Db.Account user;

    Req(HttpExchange ex, Db db, String baseUrl) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        this.baseUrl = baseUrl;
        parseEncoded(ex.getRequestURI().getRawQuery(), query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        JsonElement parsed = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1));
            }
        } else if (type.startsWith("application/json") && body.length > 0) {
            parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        json = parsed;
        String auth = ex.getRequestHeaders().getFirst("authKey");
        token = auth == null || auth.isEmpty() ? null : auth;
        user = db.userOf(token);
    }

    /** A query parameter, form field or multipart field; null when absent. */
    public String param(String name) {
        String v = query.get(name);
        return v != null ? v : form.get(name);
    }

    /** A parameter the endpoint can't do without: absent or blank is refused with the given message. */
    public String need(String name, String message) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(ApiError.COMMON, message);
        }
        return v.trim();
    }

    public long longParam(String name, long fallback) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? fallback : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.COMMON, "参数错误：" + name);
        }
    }

    /** The logged-in account; a missing or stale token is refused with status 1. */
    public Db.Account user() {
        if (user == null) {
            throw ApiError.token();
        }
        return user;
    }

    public <T> T body(Class<T> type) {
        if (json == null) {
            throw new ApiError(ApiError.COMMON, "参数错误");
        }
        return new Gson().fromJson(json, type);
    }

    /** One uploaded file of a multipart request. */
    public static class Part {
        public String name;
        public String fileName;
        public String contentType;
        public byte[] bytes;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseEncoded(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
            values.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                return;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                return;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + blank.length, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null && fileName == null) {
                form.put(name, new String(content, StandardCharsets.UTF_8));
            } else if (name != null) {
                Part p = new Part();
                p.name = name;
                p.fileName = fileName;
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                p.contentType = ct.find() ? ct.group(1).trim() : "application/octet-stream";
                p.bytes = content;
                files.put(name, p);
                parts.add(p);
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
