/*
 * Runs submitted tasks one at a time on a single non-daemon worker thread and shuts that worker
 * down after a period with no new submissions. Each execute call restarts a one-shot timer on a
 * separate scheduler thread. When the timer fires, onTimeout stops the scheduler and shuts the
 * pool down, so later execute calls are rejected. The idle period counts from the latest
 * submission, not from when queued work finishes, and a shut-down pool still completes the tasks
 * already queued.
 */
package com.rd.rdutils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class CustomTimeoutExecutor {
    public final ThreadPoolExecutor executor;
    public final ScheduledExecutorService scheduler;
    public final AtomicReference<ScheduledFuture<?>> timeoutFuture = new AtomicReference<>();
    public final long timeoutMillis;

    // 构造函数：指定超时时间（TimeUnit，如SECONDS/MINUTES）
    public CustomTimeoutExecutor(long timeout, TimeUnit unit) {
        // Stored in milliseconds so resetTimer can schedule with one unit, whatever unit the
        // caller chose; for example (2, MINUTES) gives 120000.
        this.timeoutMillis = unit.toMillis(timeout);
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        // 创建可手动关闭的自定义线程池
        this.executor = new ThreadPoolExecutor(
                1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), // 无界队列
                new ThreadFactory() { // 自定义线程工厂，设置非守护线程
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "CustomTimeoutThread");
                        // Because the thread is non-daemon, it keeps the process alive until
                        // onTimeout shuts the pool down.
                        t.setDaemon(false); // 非守护线程，无任务时也不会自动退出
                        return t;
                    }
                }
        );
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    // 重置超时计时（每次提交新任务时调用）
    public final void resetTimer() {
        // 取消之前的定时任务
        ScheduledFuture<?> prevFuture = timeoutFuture.getAndSet(null);
        if (prevFuture != null && !prevFuture.isDone()) {
            prevFuture.cancel(false);
        }
        // 设置新的超时定时任务
        ScheduledFuture<?> newFuture = scheduler.schedule(
                this::onTimeout,
                timeoutMillis,
                TimeUnit.MILLISECONDS
        );
        // A concurrent resetTimer may have stored its own future between the two swaps; whichever
        // future this swap displaces is cancelled, so only one timer stays live.
        ScheduledFuture<?> racedFuture = timeoutFuture.getAndSet(newFuture);
        if (racedFuture != null) {
            racedFuture.cancel(false);
        }
    }

    // 超时后的处理：关闭线程池
    public void onTimeout() {

        ScheduledFuture<?> future = timeoutFuture.get();
        if (future != null) future.cancel(false);

        scheduler.shutdownNow(); // 关闭定时器
        executor.shutdown();
        // Integer division: a 1500 ms timeout is reported as 1 second.
        System.out.println("线程池已关闭（空闲超时：" + timeoutMillis / 1000 + "秒）");
    }

    // 执行任务（自动重置超时计时）
    public void execute(Runnable task) {
        if (executor.isShutdown()) {
            throw new RejectedExecutionException("Executor已关闭");
        }
        resetTimer(); // 每次任务到来时重置计时
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                // Catching here keeps a failing task from ending the worker thread; throwables
                // that are not RuntimeException still propagate.
                LogUtils.logErrorThrowable("CustomTimeoutExecutor task failed", e);
            }
        });
    }
}
