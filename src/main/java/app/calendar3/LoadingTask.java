/*
 * Runnable whose effect depends on kind: kinds 0 and 1 log a debug "Loading..." message, while
 * kind 2 and any other value do nothing.
 */
package app.calendar3;

import android.util.Log;


public final class LoadingTask implements Runnable {
    public final int kind;


    public LoadingTask(int i) {
        this.kind = i;

    }

    private final void clearState() {
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Log.d("Variable", "Loading...");
                break;
            case 1:
                Log.d("Variable", "Loading...");
                break;
            case 2:
                break;
        }
    }
}
