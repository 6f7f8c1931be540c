/*
 * Builds two independent pools, one for network work and one for database work, with identical
 * sizing; each pool names its threads and numbers them from 1.
 */
package com.dalsaria.msg.push.provider.dal.threading;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPools {
    // 空闲线程的销毁时间
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core size is the CPU count minus one, clamped to 2..4: 8 CPUs give 4, and 2 CPUs give 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * Threads beyond the core size start only once the 128-slot queue is full; 8 CPUs allow up to
     * 17 threads.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    private static final ThreadFactory netThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "EutheniaNET #" + threadCount.getAndIncrement());
        }
    };
    /**
     * When the queue is full and the maximum number of threads are all busy, DiscardOldestPolicy
     * silently drops the oldest queued task to admit the new one.
     */
    private static final BlockingQueue<Runnable> netQueue = new LinkedBlockingQueue<>(128);

    private static final ThreadFactory dbThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "EutheniaDB #" + threadCount.getAndIncrement());
        }
    };
    private static final BlockingQueue<Runnable> dbQueue = new LinkedBlockingQueue<>(128);

    public static final Executor netExecutor;
    public static final Executor dbExecutor;

    static {
        ThreadPoolExecutor netPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                netQueue,
                netThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
        // Core threads also stop after 30 idle seconds, so an idle pool holds no threads.
        netPool.allowCoreThreadTimeOut(true);
        netExecutor = netPool;

        ThreadPoolExecutor dbPool = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                dbQueue,
                dbThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy());
        dbPool.allowCoreThreadTimeOut(true);
        dbExecutor = dbPool;
    }

    private ThreadPools() { }


}
