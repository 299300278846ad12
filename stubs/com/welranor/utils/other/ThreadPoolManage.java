// Stand-in for the welranor utils ThreadPoolManage: one shared thread pool.
package com.welranor.utils.other;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolManage {
    private static final ThreadPoolManage INSTANCE = new ThreadPoolManage();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPoolManage get() {
        return INSTANCE;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
