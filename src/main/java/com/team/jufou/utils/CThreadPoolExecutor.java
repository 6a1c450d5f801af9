/*
 * Runs background tasks on one daemon thread, one at a time, in submission order, queuing the rest
 * without limit.
 */
package com.team.jufou.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 功能：后台任务线程池；单个线程按提交顺序执行，消息的发送顺序不变
 */
public class CThreadPoolExecutor {

    private static final int POOL_SIZE = 1;

    private static final ExecutorService EXECUTOR;

    static {
        // With an unbounded queue the maximum size is never reached. allowCoreThreadTimeOut lets
        // the idle thread end after 30 seconds, and the next task starts a new one.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "CThreadPoolExecutor");
            thread.setDaemon(true);
            return thread;
        });
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = executor;
    }

    /**
     * 在后台线程执行
     */
    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
