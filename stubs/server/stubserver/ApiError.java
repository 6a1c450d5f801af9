/*
 * Part of the stand-in for the app's API server: an error answered in the app's HttpDataEntity
 * shape ({"status": status, "message": message}). Status codes as the app routes them in
 * HttpSubscriber: 1 bad or expired token, 2 server under maintenance ("defend"), -1 a common
 * refusal shown as a toast; other codes as the app's screens check them (4001: may not register).
 */
package stubserver;

public class ApiError extends RuntimeException {
    public static final int COMMON = -1;
    public static final int TOKEN = 1;
    public static final int DEFEND = 2;

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    public static ApiError token() {
        return new ApiError(TOKEN, "登录已失效，请重新登录");
    }
}
