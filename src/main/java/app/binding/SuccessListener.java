package app.binding;

import java.util.ArrayList;

import pe.telbevio.modules.http.request.workshop.WorkshopGroup;

/**
 * Hands a child screen's live list back to the enrollment screen. Kind 0: the evaluation step's
 * row list becomes the fragment's pendingItems, so the step-3 check reads the rows (and their
 * selected flags) that the evaluation list shows, including rows loaded later.
 */
public final class SuccessListener {

    public final WorkshopEnrollmentFragment fragment;
    public final int kind;

    public SuccessListener(WorkshopEnrollmentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public void onSuccess(ArrayList<?> items) {
        if (kind == 0) {
            fragment.pendingItems = (ArrayList<WorkshopGroup>) items;
        }
    }

    /** The same, handed the adapter's own list (an ArrayList under its AbstractList type). */
    public void onSuccess(java.util.AbstractList<?> items) {
        onSuccess((ArrayList<?>) items);
    }
}
