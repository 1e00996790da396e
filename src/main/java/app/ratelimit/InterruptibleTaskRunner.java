/*
 * Runs an InterruptibleTask on whichever thread executes it, and hands the task that thread
 * through setThread before execute starts the work.
 */
package app.ratelimit;

/** Records the thread it runs on with the task, then runs the task's work. */
final class InterruptibleTaskRunner implements Runnable {
    private final InterruptibleTask task;

    InterruptibleTaskRunner(InterruptibleTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        InterruptibleTask.setThread(task, Thread.currentThread());
        task.execute();
    }
}
