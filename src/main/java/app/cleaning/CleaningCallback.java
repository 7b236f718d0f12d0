/*
 * Routes the results of the cleaning-list requests back into a CleaningListFragment and picks its
 * behaviour from the mode given at construction. In MODE_SUPERVISED a success result is treated as
 * a list: it is sorted and swapped into the fragment's items, and then the adapter is told to
 * refresh. In any other mode the result is treated as a boolean, and true reloads the list and
 * shows a message. Error and unauthorized results hide the shimmer in both modes before showing a
 * message or logging out.
 */
package app.cleaning;

import app.network.callbacks.ApiRequests;

import android.widget.LinearLayout;


import java.util.Collections;
import java.util.List;

import callbacks.ResultCallback;

public final class CleaningCallback implements ResultCallback {

    public final CleaningListFragment fragment;
    /**
     * MODE_SUPERVISED (0) selects list handling; every other value falls to the default branches,
     * which expect a boolean success result.
     */
    public final int mode;

    public CleaningCallback(CleaningListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {

        switch (mode) {
            case CleaningListFragment.MODE_SUPERVISED: {
                // Unchecked cast: a result that is not a List throws ClassCastException here,
                // before the shimmer is hidden or items are touched.
                List supervisedList = (List) result;

                fragment.binding.recyclerView.hideShimmer();

                // Sorted in place by natural ordering, so the elements must be Comparable with
                // each other or sort throws.
                Collections.sort(supervisedList);

                // Clearing and refilling keeps the same items instance the adapter was built with,
                // which is why notifyDataSetChanged alone is enough.
                fragment.items.clear();
                fragment.items.addAll(supervisedList);
                fragment.adapter.notifyDataSetChanged();
                break;
            }
            default: {
                // Unboxing cast: the result must be a non-null Boolean.
                boolean supervised = (boolean) result;

                if (supervised) {
                    // No hideShimmer on this path, because loadCleaningList shows the shimmer
                    // again and its own MODE_SUPERVISED callback hides it later.
                    fragment.loadCleaningList();
                    fragment.showMessage((LinearLayout) fragment.binding.rootView, "supervisado");
                } else {
                    fragment.binding.recyclerView.hideShimmer();
                }
                break;
            }
        }

    }

    @Override
    public void onUnauthorized() {

        // Both modes log out. The supervised branch passes the fragment's activity field; the
        // other passes requireActivity().
        switch (mode) {
            case CleaningListFragment.MODE_SUPERVISED: {
                fragment.binding.recyclerView.hideShimmer();
                ApiRequests.logout(fragment.activity);
                break;
            }
            default: {
                fragment.binding.recyclerView.hideShimmer();
                ApiRequests.logout(fragment.requireActivity());
                break;
            }
        }

    }

    @Override
    public void onError(String error) {

        // Both modes hide the shimmer and then show the same connection message in the root
        // layout.
        switch (mode) {
            case CleaningListFragment.MODE_SUPERVISED: {
                fragment.binding.recyclerView.hideShimmer();
                fragment.showMessage((LinearLayout) fragment.binding.rootView, "No se pudo conectar con el servidor");
                break;
            }
            default: {
                fragment.binding.recyclerView.hideShimmer();
                fragment.showMessage((LinearLayout) fragment.binding.rootView, "No se pudo conectar con el servidor");
                break;
            }
        }
    }

}
