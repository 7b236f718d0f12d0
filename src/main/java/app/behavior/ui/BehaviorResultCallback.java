/*
 * Handles the outcome of two kinds of request for the behavior details screen, with mode choosing
 * the kind. Mode 0 follows deleting a behavior, and any other mode follows loading the behaviors
 * of a period. After a successful delete it calls loadBehaviors so the list is fetched again. The
 * load path sorts the results and rebuilds the adapter's items, keeping only the teacher's own
 * entries when the user is a teacher. Every non-zero mode hides the list shimmer on success, on
 * error and on session expiry.
 */
package app.behavior.ui;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import app.network.callbacks.ApiRequests;
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity;
import pe.telbevio.tools.constructors.behavior.Behavior;
import callbacks.ResultCallback;
import app.util3.AppHelpers;

public final class BehaviorResultCallback implements ResultCallback {

    /**
     * 0 selects the delete handling, and any other value selects the period-load handling.
     */
    public final int mode;
    public final BehaviorDetailsActivity activity;

    public BehaviorResultCallback(BehaviorDetailsActivity activity, int fetchMode) {
        mode = fetchMode;
        this.activity = activity;
    }

    @Override
    public final void onSessionExpired() {
        switch (mode) {
            // The delete path never showed the shimmer, so it only logs out.
            case 0: {
                    ApiRequests.logout(activity);
                }
                break;
            default: {
                    // The shimmer is hidden before logging out so the loading state does not stay
                    // on screen.
                    activity.recyclerView.hideShimmer();
                    ApiRequests.logout(activity);
                }
                break;
        }
    }

    @Override
    public final void onError(String error) {
        switch (mode) {
            case 0: {
                    Log.e("deleteBehavior", error);
                    Toast.makeText(activity.getApplicationContext(), "No se pudo eliminar. Intente de nuevo mas tarde.", Toast.LENGTH_LONG).show();
                }
                break;
            default: {
                    activity.recyclerView.hideShimmer();
                    Log.e("getBehaviorsByPeriodd", error);
                    Toast.makeText(activity.getApplicationContext(), "No se cargar las amonestaciones en este periodo.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        switch (mode) {
            case 0: {
                    Toast.makeText(activity.getApplicationContext(), "Se eliminó correctamente.", Toast.LENGTH_LONG).show();
                    // Reloads the current period so the deleted entry no longer appears.
                    activity.loadBehaviors();
                }
                break;
            default: {
                    // The cast requires an ArrayList. Collections.sort uses the natural ordering
                    // of the elements, so each Behavior must be Comparable, or sort throws.
                    ArrayList behaviors = (ArrayList) response;
                    Collections.sort(behaviors);

                    ((ArrayList) activity.adapter.items).clear();
                    // The full-range notify after clearing keeps the adapter in step with its
                    // now-empty list. Without it, the per-item inserts below would be reported
                    // against the old item count.
                    activity.adapter.notifyDataSetChanged();
                    for (Behavior behavior : (ArrayList<Behavior>) behaviors) {
                        // teachers only see the behaviors they registered themselves
                        if (AppHelpers.getRol(activity.getApplicationContext()).equalsIgnoreCase("_PROFESOR")) {
                            // The match ignores case: an entry is kept only when its getCod()
                            // value equals the logged-in userId.
                            if (activity.userId.equalsIgnoreCase(behavior.getCod())) {
                                ((ArrayList) activity.adapter.items).add(behavior);
                                // Each insert reports position size - 1, the index just appended.
                                // For example, after two kept entries the third insert reports
                                // position 2.
                                activity.adapter.notifyItemInserted(((ArrayList) activity.adapter.items).size() - 1);
                            }
                        } else {
                            ((ArrayList) activity.adapter.items).add(behavior);
                            activity.adapter.notifyItemInserted(((ArrayList) activity.adapter.items).size() - 1);
                        }
                    }
                    // The shimmer is hidden only after every insert. An empty response leaves a
                    // cleared list.
                    activity.recyclerView.hideShimmer();
                }
                break;
        }
    }
}
