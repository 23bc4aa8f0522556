/*
 * Wraps one static cached thread pool shared by every instance, so creating more MyThreadPool
 * objects adds no extra pools.
 */
package com.ixderio.haifu.haifu.base.component.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/*
    线程池：所有实例共用一个缓存线程池
 */
public class MyThreadPool {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
