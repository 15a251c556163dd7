/*
 * Runs the SDK's AsyncTasks on a private bounded pool instead of AsyncTask's shared executors.
 */
package com.sybedor.synapse.kddi.android.library.http;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The SDK's own pool for its HTTP tasks; a full queue rejects the task. */
public final class SynapseTaskExecutor {
    /**
     * Threads beyond the core 2 start only once the 64-slot queue is full. With 70 tasks at once,
     * 2 run, 64 wait, 2 more threads start, and the last 2 are rejected.
     */
    private static final Executor EXECUTOR = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(64));

    private SynapseTaskExecutor() {
    }

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(EXECUTOR, params);
    }
}
