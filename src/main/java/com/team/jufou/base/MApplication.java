/*
 * Sets up process-wide services when the app process starts and keeps static state that other
 * classes read: screen metrics, the application context, the files directory path, background
 * state and the current chat ids. onCreate runs push, crash reporting, the WeChat API, local
 * config, the downloader, screen size, the database, a lifecycle callback and a network receiver,
 * in that order. The lifecycle callback counts started activities to tell when the app leaves and
 * returns to the foreground, and opens LockActivity on return. A static activity list, changed
 * only through addActivity and removeActivity, backs getTopActivity and the finish methods.
 */
package com.team.jufou.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.team.jufou.R;
import com.team.jufou.ui.activity.LockActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;
import com.team.jufou.utils.network.NetStateChangeReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class MApplication extends Application {
    /**
     * Absolute path of the app's internal files directory; null until onCreate sets it.
     */
    public static String base_path;
    /**
     * 屏幕宽度
     */
    public static int screenWidth;
    /**
     * 屏幕高度
     */
    public static int screenHeight;
    /**
     * 屏幕像素密度
     */
    public static float screenDensity;
    /**
     * application context
     */
    public static Context context;

    /**
     * 静态设置全局刷新头部
     */
    static {
        // Runs once when the class loads, so every refresh layout that has no header or footer of
        // its own gets a classic header on these theme colors and a classic footer with drawables
        // of size 20.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.bg_gray, R.color.black);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    private IWXAPI api;

    /**
     * Starts false and is set true in onCreate, so it reads true in any process whose Application
     * has been created.
     */
    public static boolean isReStartAPP = false;

    /**
     * Number of activities between onStart and onStop; when it drops to zero the app counts as in
     * background.
     */
    private int account = 0;
    /**
     * True until the first foreground entry, which gets a delayed lock screen instead of the
     * elapsed-time check.
     */
    private boolean isFirst = true;

    /**
     * Wall-clock milliseconds of the last drop of the activity count to zero; 0 before the first
     * time.
     */
    private long runInBackgroundTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        JPushInterface.setDebugMode(true);     //设置开启日志,发布时请关闭日志
        JPushInterface.init(this);              // 初始化 JPush
        //非默认进程使用独立的 WebView 数据目录
        if (Build.VERSION.SDK_INT >= 28) {
            // From API 28 one WebView data directory cannot be shared between processes, so any
            // process whose name differs from this one gets its own directory suffix.
            String processName = getProcessName(this);
            if (!"com.team.firechat".equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        CrashReport.initCrashReport(getApplicationContext(), "BUGLY_APP_ID_PLACEHOLDER", false);

        isReStartAPP = true;

        // Creates the config singleton; it must run before LocalConfig.get() on the next line.
        LocalConfig.getInstance(getApplicationContext());
        //本地缓存目录
        LocalConfig.get().put("cache_dir", new File(getCacheDir(), "cache").getPath());
        // The static fields are set only here, so code that reads context, base_path or the screen
        // fields before onCreate finishes sees null or 0.
        MApplication.context = getApplicationContext();
        base_path = getApplicationContext().getFilesDir().getAbsolutePath();
        // Downloads use plain URL connections with a 20 s connect timeout and a 30 s read timeout,
        // and always connect directly without a proxy.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection
                        .Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(20000) // set connection timeout.
                        .readTimeout(30000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                ));
        FileDownloadLog.NEED_LOG = false;

        initScreenSize();
        //初始化 lite orm
        initLiteOrm();

        //注册声明周期回调
        initBackgroundCallBack();
        //监听网络变化
        NetStateChangeReceiver.registerReceiver(this);
    }

    /**
     * Finds the current process name by matching this pid in the running app process list; returns
     * null for a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Moving between two activities keeps the count above zero, because the new one starts before
     * the old one stops; leaving the app brings it to zero.
     */
    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                account++;
                // isRunInBackground starts true, so the first start also counts as a return to the
                // foreground.
                if (isRunInBackground) {
                    isRunInBackground = false;
                    //前台
                    long current = System.currentTimeMillis();
                    // On the first foreground entry, an RxJava timer opens the lock screen 5
                    // seconds later from the activity that started.
                    if (isFirst) {
                        isFirst = false;
                        Observable.timer(5, TimeUnit.SECONDS)
                                .subscribe(l -> activity.startActivity(new Intent(activity, LockActivity.class)));

                    } else if (current - runInBackgroundTime > 5 * 60 * 1000) {
                        // Later returns lock only if more than 5*60*1000 = 300000 ms passed since
                        // going to background; for example, a return after 4 minutes shows no
                        // lock.
                        activity.startActivity(new Intent(activity, LockActivity.class));
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                account--;
                // Only the last stop records the time, so the five-minute window counts from when
                // no activity remains started.
                if (account == 0) {
                    isRunInBackground = true;
                    runInBackgroundTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Logs a debug line only when createCascadeDB returns true.
     */
    private void initLiteOrm() {
        if (LiteOrmDBUtil.createCascadeDB(this)) {
            Log.d(MApplication.class.getSimpleName(), "创建数据库成功");
        }
    }

    //当前是否在后台运行
    public static boolean isRunInBackground = true;
    //当前正在聊天的 会话
    public static long currentChat = -1L;
    /**
     * Both ids start at -1L; nothing in this class changes them.
     */
    public static long currentSesssion = -1L;

    /**
     * Copies pixel width, height and density once at startup; nothing here refreshes them after
     * rotation or other configuration changes.
     */
    private void initScreenSize() {
        // 设置屏幕宽度和高度
        Resources appResources = getApplicationContext().getResources();
        DisplayMetrics displayMetrics = appResources.getDisplayMetrics();
        MApplication.screenWidth = displayMetrics.widthPixels;
        MApplication.screenHeight = displayMetrics.heightPixels;
        MApplication.screenDensity = displayMetrics.density;
    }

    //------------------------------app生命周期管理（退出app）---------------------------
    static ArrayList<Activity> list = new ArrayList<>();

    /**
     * If the activity is not in the list, the list stays unchanged.
     */
    public static void removeActivity(Activity a) {
        list.remove(a);
    }

    /**
     * Appends to the end, so the newest activity is the last element; adding the same activity
     * twice stores it twice.
     */
    public static void addActivity(Activity activity) {
        list.add(activity);
    }

    //获取前台activity
    public static Activity getTopActivity() {
        // Returns the most recently added activity, or null when the list is empty; this follows
        // add order, not which activity is actually visible.
        if (list.size() != 0) {
            return list.get(list.size() - 1);
        }
        return null;
    }

    /**
     * 结束所有Activity
     */
    public static void finishActivity() {
        // Calls finish on every listed activity but leaves them in the list; entries leave only
        // through removeActivity.
        for (Activity activity : list) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Compares exact classes, so activities of a subclass of clz are not finished.
     */
    public static void finishActivity(Class<?> clz) {
        for (Activity activity : list) {
            if (activity.getClass() == clz)
                activity.finish();
        }
    }
}
