package executors;

import java.util.concurrent.Executor;

/**
 * The shared direct executor (app.map.MapHelpers.getCoreInstance()): runs each task at once on the
 * calling thread.
 */
public interface SingletonHolderA extends Executor {
}
