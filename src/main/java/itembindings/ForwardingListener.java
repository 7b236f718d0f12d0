package itembindings;

import app.psychology.ui.FilesPsEditLauncher;
import callbacks.ResultCallback;

/**
 * Result callback that hands the chosen item on to another listener; kind 28 forwards a tapped
 * psychology file of a category to the screen that opens it for editing.
 */
public final class ForwardingListener implements ResultCallback {
    public final FilesPsEditLauncher target;
    public final int kind;

    public ForwardingListener(FilesPsEditLauncher target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object item) {
        if (target != null) {
            target.onSuccess(item);
        }
    }
}
