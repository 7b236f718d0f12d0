/*
 * Adds each CompetenceNote result to the Cas evaluations list as it arrives, one per onSuccess
 * call, and treats onError as the end of loading. At that point it sorts the collected notes,
 * tells the ContentAdapter to redraw and hides the shimmer on the dispatcher's target view.
 */
package app.adapters2;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.Collections;

import callbacks.ResultCallback;
import app.dispatch6.TaggedDispatcher;
import app.grades.CompetenceNote;

import pe.telbevio.modules.cas.cas.Cas;

public final class CasLoadCallback implements ResultCallback {

    public final Cas cas;
    public final ContentAdapter presenter;
    public final TaggedDispatcher binding;

    public CasLoadCallback(Cas cas,
                           ContentAdapter calendarPickerDialog,
                           TaggedDispatcher casBinding) {

        this.cas = cas;
        this.binding = casBinding;
        this.presenter = calendarPickerDialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The cast expects every result to be a CompetenceNote; any other type throws
        // ClassCastException.
        CompetenceNote competenceNote = (CompetenceNote) obj;
        cas.evaluations.add(competenceNote);
    }

    @Override
    public final void onError(String mensaje) {
        // Loading ended: sort what was collected, refresh and stop the shimmer
        Collections.sort(cas.evaluations);
        // onSuccess never notifies the adapter, so added notes reach the list only through this
        // refresh, already in sorted order.
        presenter.notifyDataSetChanged();
        ((ShimmerRecyclerView) binding.target).hideShimmer();
    }
}
