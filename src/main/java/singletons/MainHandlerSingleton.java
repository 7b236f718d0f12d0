package singletons;

/**
 * Keeps the app's main-thread executor once it is made.
 */
public final class MainHandlerSingleton {

    public static volatile MainHandlerHolder instance;

    private MainHandlerSingleton() {
    }
}
