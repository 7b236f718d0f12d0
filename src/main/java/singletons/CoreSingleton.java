package singletons;

import java.util.concurrent.Executor;

/**
 * The shared executor that runs each task at once on the calling thread. kind tells which direct
 * executor it stands for; instance is the one the app uses.
 */
public final class CoreSingleton implements Executor, executors.SingletonHolderA, singleton.SingletonHolderA {

    public static volatile CoreSingleton instance;

    public final int kind;

    public CoreSingleton(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
