package com.dalsaria.msg.push.provider.executor;

/**
 * 在这里定义将某些耗时的操作放入后台线程执行
 *
 */
public interface TaskExecutor {
}
