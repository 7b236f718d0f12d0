package actions;

import android.view.View;

import pe.telbevio.modules.splash.Splash;

/**
 * The splash screen's retry: the retry button (kind 0) and the snackbar action shown when the
 * server could not be reached (kind 1) both run the routing again.
 */
public final class RetryListener implements View.OnClickListener {
    public final Splash splash;
    public final int kind;

    public RetryListener(Splash splash, int kind) {
        this.splash = splash;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
            default:
                splash.holder.first = splash;
                splash.holder.routeFromSplash(splash.prefs);
                break;
        }
    }
}
