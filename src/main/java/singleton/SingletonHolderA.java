package singleton;

import java.util.concurrent.Executor;

/**
 * The shared direct executor (app.map.MapHelpers.getCoreInstance()) as startup.Bootstrap registers
 * it: runs each task at once on the calling thread.
 */
public interface SingletonHolderA extends Executor {
}
