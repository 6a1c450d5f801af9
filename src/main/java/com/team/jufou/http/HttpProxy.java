/*
 * Builds the shared OkHttp client and the Retrofit instance that service interfaces are created
 * from. Requests pass through the application interceptors in the order they are added: retry,
 * base-address rewrite, offline cache forcing, then header and token handling, with logging as a
 * network interceptor. getInstance lazily creates the static instance, while newInstance releases
 * the current one and installs a fresh one with the given timeouts. The token and the stored
 * address live in LocalConfig, so changes there apply to the next request without rebuilding
 * anything.
 */
package com.team.jufou.http;

import android.text.TextUtils;

import com.team.jufou.base.MApplication;
import com.team.jufou.utils.DeviceInfoModel;
import com.team.jufou.utils.Utils;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetworkUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpProxy {
    private static final String ETH0_MAC_ADDR = "/sys/class/net/eth0/address";
    private static final String BASE_URL = "https://app.service.example";
    /**
     * Timeouts are in seconds: 10 to connect, 20 each to read and write.
     */
    public static final int DEFAULT_TIMEOUT = 10;
    public static final int DEFAULT_READ_TIMEOUT = 20;
    public static final int DEFAULT_WRITE_TIMEOUT = 20;

    public static HttpProxy httpProxy;
    private Retrofit mRetrofit;
    private OkHttpClient client;
    private boolean useCache = true;


    public HttpProxy(boolean useCache) {
        this(useCache, DEFAULT_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT);
    }

    public HttpProxy(boolean useCache, int connectTimeOut, int readTimeOut, int writeTimeOut) {
        this.useCache = useCache;



        // Order matters: RetryIntercepter is outermost, so each retry re-runs the address rewrite,
        // offline check and header injection below it; the pool keeps up to 32 idle connections
        // for 5 minutes.
        client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .dns(OkHttpDns.getInstance(MApplication.context))
                .connectTimeout(connectTimeOut, TimeUnit.SECONDS)
                .readTimeout(readTimeOut, TimeUnit.SECONDS)
                .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES))
                .addInterceptor(new RetryIntercepter(3))
                .addInterceptor(new BaseUrlManagerInterceptor())
                .addInterceptor(new NoNetInterceptor())
                .addInterceptor(new HeaderInterceptor())

                .addNetworkInterceptor(new LogInterceptor())
                .build();
        // Must follow the client build, because Retrofit is bound to the client built just above.
        initRetrofit();
    }

    /**
     * Lazily creates the shared instance with default timeouts; synchronized so concurrent first
     * calls build only one.
     */
    public static synchronized HttpProxy getInstance() {
        if (httpProxy == null) {
            httpProxy = new HttpProxy(true);
        }
        return httpProxy;
    }

    public static synchronized HttpProxy newInstance() {
        httpProxy = newInstance(true);
        return httpProxy;

    }

    public static synchronized HttpProxy newInstance(boolean useCache) {
        httpProxy = newInstance(useCache, DEFAULT_TIMEOUT, DEFAULT_READ_TIMEOUT, DEFAULT_WRITE_TIMEOUT);
        return httpProxy;

    }

    /**
     * Releases the previous instance before replacing it; code still holding that old object gets
     * null from getRetrofit, so calling create on it throws NullPointerException.
     */
    public static synchronized HttpProxy newInstance(boolean useCache, int connectTimeOut, int readTimeOut, int writeTimeOut) {
        if (httpProxy != null) {
            httpProxy.release();
        }
        httpProxy = new HttpProxy(useCache, connectTimeOut, readTimeOut, writeTimeOut);
        return httpProxy;
    }

    public <T> T create(Class<T> t) {
        return getRetrofit().create(t);
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }

    public void release() {
        mRetrofit = null;
        client = null;
    }


    /**
     * Binds Retrofit to this instance's client and BASE_URL with Gson conversion and the RxJava
     * call adapter, so service methods can return Observables.
     */
    public void initRetrofit() {

        mRetrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    /**
     * Re-sends a request whose response is not 2xx up to maxRetry extra times; with maxRetry 3 a
     * failing endpoint is called at most 4 times and the last response is returned whatever its
     * code. Exceptions from proceed are not caught, so IO failures are not retried by this loop.
     */
    public static class RetryIntercepter implements Interceptor {
        public int maxRetry;

        public RetryIntercepter(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            int retryNum = 0;
            System.out.println("retryNum=" + retryNum);
            Response response = chain.proceed(request);

            while (!response.isSuccessful() && retryNum < maxRetry) {

                retryNum++;
                System.out.println("retryNum=" + retryNum);
                // The previous response is closed before proceeding again so its body and
                // connection are released.
                response.close();
                response = chain.proceed(request);
            }
            return response;
        }
    }

    /**
     * Lets a stored "address" replace the built-in base URL at request time: when it differs and
     * the URL starts with BASE_URL, only that prefix is swapped, so with address X a request to
     * BASE_URL + "/user/info" goes to X + "/user/info"; other URLs pass unchanged.
     */
    public static class BaseUrlManagerInterceptor implements Interceptor {


        @Override
        public Response intercept(Chain chain) throws IOException {
            Request oldRequest = chain.request();
            String url = oldRequest.url().toString();
            String address = LocalConfig.get().get("address", BASE_URL);
            if (!TextUtils.equals(BASE_URL, address) && url.startsWith(BASE_URL)) {
                String newURL = address + url.substring(BASE_URL.length());
                Request newRequest = oldRequest.newBuilder().url(newURL).build();
                return chain.proceed(newRequest);
            }

            return chain.proceed(chain.request());
        }
    }

    /**
     * With no connection, the request is forced to be answered from cache and the response is
     * marked only-if-cached with up to 3600 seconds, one hour, of staleness; online requests pass
     * untouched.
     */
    public static class NoNetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isConnected(MApplication.context)) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Response response = chain.proceed(request);
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=3600")
                        .removeHeader("Pragma")
                        .build();
            }
            return chain.proceed(request);
        }
    }

    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (NetworkUtils.isConnected(MApplication.context)) {
                Response response = chain.proceed(request);
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + Integer.MAX_VALUE)
                        .build();
            }
            return chain.proceed(request);

        }
    }

    /**
     * Only online requests get headers: the stored token as authKey, a device-id that is the UUID
     * alone or UUID + "_" + user id once a non-empty id exists, device model, app version code,
     * and an identity Accept-Encoding that asks for uncompressed bodies.
     */
    public static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (NetworkUtils.isConnected(MApplication.context)) {

                Request.Builder builder = request.newBuilder();
                builder.header("authKey", LocalConfig.getLocalConfig().getToken());
                builder.header("user-agent", "Android");
                if (LocalConfig.getInstance().getUserInfo() == null ||
                        TextUtils.isEmpty(LocalConfig.getInstance().getUserInfo().id)) {
                    builder.header("device-id", DeviceInfoModel.getUUID());
                } else {
                    builder.header("device-id", DeviceInfoModel.getUUID() + "_" + LocalConfig.getInstance().getUserInfo().id);
                }
                builder.header("device-version", DeviceInfoModel.getPhoneModel());
                builder.header("app-version", Utils.getAppVersionCode(MApplication.context));
                builder.header("Accept-Encoding", "identity");

                Response response = chain.proceed(builder.build());
                // A non-empty Token header on a response replaces the stored token, so the next
                // request sends the refreshed value; offline requests skip both the headers and
                // this update.
                String token = response.header("Token");
                if (!TextUtils.isEmpty(token)) {
                    LocalConfig.getLocalConfig().setToken(token);
                }
                return response;

            }
            return chain.proceed(request);
        }
    }

}
