package registry;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Sends the work handed to one executor on to another: register(from, to) links them, execute runs
 * the task on the executor registered for from (on from itself when none is).
 */
public final class Dispatcher {
    private final Map<Executor, Executor> targets = new HashMap<>();

    public synchronized void register(Executor from, Executor to) {
        targets.put(from, to);
    }

    public synchronized Executor targetOf(Executor from) {
        Executor to = targets.get(from);
        return to != null ? to : from;
    }

    public void execute(Executor from, Runnable task) {
        targetOf(from).execute(task);
    }
}
