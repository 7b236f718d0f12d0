package reactive.plugins;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** Reports errors that can't be delivered downstream (RxJava's {@link RxJavaPlugins}). */
public final class RxPlugins {

    private RxPlugins() {
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
