package jobqueue;

import app.task.SerialExecutor;

/** A task of a serial queue (kind 8): runs it, then lets the queue start the next one. */
public final class QueueRunnable implements Runnable {
    public final int kind;
    public final SerialExecutor executor;
    public final Runnable command;

    public QueueRunnable(int kind, SerialExecutor executor, Runnable command) {
        this.kind = kind;
        this.executor = executor;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } finally {
            executor.runNext();
        }
    }
}
