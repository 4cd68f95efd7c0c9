package com.pelridor.xchat_framework.util.util.worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread, named after its owner, that runs the tasks given to it in order.
 */
public class NamedWorker {

    private final ExecutorService executor;

    public NamedWorker(final String name) {
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
