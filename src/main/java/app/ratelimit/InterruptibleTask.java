package app.ratelimit;

import com.google.common.util.concurrent.ListenableFuture;
import core.AppServices;

/**
 * Task whose work is run by an {@link InterruptibleTaskRunner}. The runner records the
 * thread it runs on through {@link #setThread(InterruptibleTask, Thread)}.
 */
public abstract class InterruptibleTask {

    /**
     * Volatile so that the thread written by the runner is visible to other threads.
     */
    private volatile Thread thread;

    /**
     * One runner per task, made at construction; every submit hands over this same instance.
     */
    private final Runnable runner = new InterruptibleTaskRunner(this);

    static void setThread(InterruptibleTask task, Thread thread) {
        task.thread = thread;
    }

    public abstract void execute();

    /** Hands the runner to {@code AppServices.executor} and returns the resulting future. */
    public ListenableFuture<?> submit() {
        return AppServices.executor.submit(runner);
    }
}
