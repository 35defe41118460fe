/*
 * Runs submitted tasks one at a time on the executor returned by TaskExecutors.getExecutor(),
 * keeping at most one task waiting behind the running one. Each task is wrapped so that, when it
 * ends, scheduleNext either starts the waiting task or clears activeTask, which lets the next
 * execute call start immediately.
 */
package com.kwad.sdk.utils.serial;

import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    private Runnable activeTask;

    private Runnable pendingTask;

    public static void onTaskFinished(SerialExecutor executor) {
        executor.scheduleNext();
    }

    private Runnable wrap(final Runnable runnable) {
        return new Runnable() {
            @Override
            public final void run() {
                try {
                    runnable.run();
                } finally {
                    // Sits in finally so that a task that throws still frees the slot; otherwise
                    // the executor would stay busy for good.
                    SerialExecutor.onTaskFinished(SerialExecutor.this);
                }
            }
        };
    }

    private synchronized void scheduleNext() {
        Runnable runnable = this.pendingTask;
        this.activeTask = runnable;
        this.pendingTask = null;
        if (runnable != null) {
            TaskExecutors.getExecutor().execute(this.activeTask);
        }
    }

    @Override
    public final synchronized void execute(Runnable runnable) {
        if (this.activeTask == null) {
            this.activeTask = wrap(runnable);
            TaskExecutors.getExecutor().execute(this.activeTask);
        } else if (this.pendingTask == null) {
            // Only one task is kept waiting; further submissions are dropped while it is pending.
            this.pendingTask = wrap(runnable);
        }
    }
}
