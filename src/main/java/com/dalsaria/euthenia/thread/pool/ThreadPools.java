/*
 * Builds two thread pools, one for network work and one for database work, with the same sizing
 * rules, plus a synchronized registry mapping tags to threads. Each pool has a 128-slot queue,
 * lets idle core threads die after 30 seconds, and names its threads with a counter starting at 1.
 */
package com.dalsaria.euthenia.thread.pool;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {

    private ThreadPools() {
    }

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 processors give max(2, min(7, 4)) = 4 core threads and a maximum of 17; 1
     * processor gives 2 core threads and a maximum of 3.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;
    /**
     * getThreads returns this live synchronized map, so iterating it safely requires synchronizing
     * on the map.
     */
    private static volatile Map<String, Thread> threads = Collections.synchronizedMap(new HashMap<String, Thread>());

    public static Map<String, Thread> getThreads() {
        return threads;
    }

    public static void putThread(String tag, Thread thread) {
        threads.put(tag, thread);
    }

    public static void removeThread(Object tag) {
        threads.remove(tag);
    }

    private static final ThreadFactory netThreadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "EutheniaNET #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * ThreadPoolExecutor starts threads beyond the core size only once this bounded queue is full;
     * with all threads busy and the queue full, DiscardOldestPolicy silently drops the oldest
     * queued task to make room.
     */
    private static final BlockingQueue<Runnable> netQueue = new LinkedBlockingQueue<>(128);
    public static final Executor netExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            // 30 seconds.
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            netQueue, netThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy()) {
        {
            // Core threads also time out, so an idle pool shrinks to zero threads and recreates
            // them on demand.
            allowCoreThreadTimeOut(true);
        }
    };

    private static final ThreadFactory dbThreadFactory = new ThreadFactory() {

        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "EutheniaDB #" + threadNumber.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> dbQueue = new LinkedBlockingQueue<>(128);
    public static final Executor dbExecutor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,
            MAX_POOL_SIZE,
            // 30 seconds.
            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
            dbQueue, dbThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy()) {
        {
            allowCoreThreadTimeOut(true);
        }
    };

}
