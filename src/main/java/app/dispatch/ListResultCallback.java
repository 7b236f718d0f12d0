/*
 * Observer that writes a loaded list into one of two lists held by FamilyAttentionFragment.
 * classId 0 targets the children list, its adapter and its recycler; any other value targets the
 * attentions list and its views. Each onNext replaces the list contents with the sorted result and
 * hides that recycler's shimmer, while onError logs the throwable and hides the same shimmer.
 */
package app.dispatch;

import android.util.Log;



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListResultCallback extends observers.BaseObserver {
    /**
     * Selects the target: 0 means children, anything else means attentions, in both onNext and
     * onError.
     */
    public final int classId;
    public final FamilyAttentionFragment fragment;

    private void clearPending() {
    }

    private void clearPendingArray() {
    }

    public ListResultCallback(FamilyAttentionFragment familyAttentionFragment, int classId) {
        this.classId = classId;
        this.fragment = familyAttentionFragment;
    }

    @Override
    public final void onComplete() {
        int id = this.classId;
    }

    @Override
    public final void onNext(Object obj) {
        switch (classId) {
            case 0: {
                List list = (List) obj;
                // Clearing before addAll makes a repeated emission replace the list instead of
                // appending to it.
                fragment.childrenList.clear();
                // The incoming list is sorted in place by natural order, so its elements must be
                // Comparable or a ClassCastException is thrown.
                Collections.sort(list);
                fragment.childrenList.addAll(list);
                // The adapter is notified only after the list is refilled, so it never renders a
                // half-filled list.
                fragment.childrenAdapter.notifyDataSetChanged();
                fragment.binding.childrenRecycler.hideShimmer();
                return;
            }
            default: {
                // This branch casts to ArrayList, so a different List implementation throws here.
                ArrayList list = (ArrayList) obj;
                fragment.attentionsList.clear();
                Collections.sort(list);
                fragment.attentionsList.addAll(list);
                fragment.attentionsAdapter.notifyDataSetChanged();
                fragment.binding.attentionsRecycler.hideShimmer();
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable e) {
        switch (classId) {
            case 0: {
                Log.d("TAG", e.toString());
                fragment.binding.childrenRecycler.hideShimmer();
                return;
            }
            default: {
                Log.d("TAG", e.toString());
                fragment.binding.attentionsRecycler.hideShimmer();
                return;
            }
        }
    }
}
