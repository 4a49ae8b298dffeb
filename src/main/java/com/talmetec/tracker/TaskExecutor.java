/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread, so posts
 * never overlap.
 */
package com.talmetec.tracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class TaskExecutor{
    final DataReporter owner;
    private ExecutorService executor;

    public TaskExecutor(DataReporter reporter){
        this.owner=reporter;
        this.executor= Executors.newSingleThreadExecutor();
    }
    public Future submit(Runnable task){
        // Returns null without running anything for a null task or an executor that is shut down.
        if(!executor.isTerminated()&&!executor.isShutdown()&&task!=null){
            return executor.submit(task);
        }

        return null;
    }
}
