/*
 * Routes the answer of an attendance-motive request back to the screen that asked for it. On
 * success, kind 6 replaces the TypeActivity motive list and refreshes its adapter, and any other
 * kind throws. An error message becomes a long toast, and an unauthorized answer logs the user
 * out.
 */
package handlers;

import android.widget.Toast;

import java.util.ArrayList;

import app.network.callbacks.ApiRequests;
import app.ui.callbacks.AssistanceMotiveCallbackApi;
import pe.telbevio.modules.assistance.registerAssistance.manual.TypeActivity;

/**
 * The attendance motives a screen asked for (ApiRequests.requestAttendanceMotives). Kind 6: the manual
 * register's motive picker (TypeActivity) lists them.
 */
public final class MotiveCallbackHandler implements AssistanceMotiveCallbackApi {

    public final Object target;
    public final int kind;

    public MotiveCallbackHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onMotivesLoaded(ArrayList<?> motives) {
        switch (kind) {
            case 6: {
                TypeActivity activity = (TypeActivity) target;
                // Clearing before addAll replaces the list rather than appending to it, so a
                // repeated answer does not duplicate rows; the adapter is notified only after both
                // steps.
                activity.typeMotives.clear();
                activity.typeMotives.addAll(motives);
                activity.adapter.notifyDataSetChanged();
                break;
            }
            default:
                throw new IllegalStateException("MotiveCallbackHandler kind " + kind + " does not handle onMotivesLoaded");
        }
    }

    @Override
    public void onError(String message) {
        // This cast and the one in onUnauthorized take the target as a TypeActivity whatever the
        // kind.
        TypeActivity activity = (TypeActivity) target;
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUnauthorized() {
        ApiRequests.logout((TypeActivity) target);
    }
}
