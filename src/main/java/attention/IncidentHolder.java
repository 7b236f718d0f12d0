/*
 * Incident row holder; the constructor only hands root up, leaving binding null until it is
 * assigned.
 */
package attention;

import android.view.View;
import databinding.ItemAttentionBinding;
import recycler.BaseViewHolder;

/** Row holder of an incident. */
public class IncidentHolder extends BaseViewHolder {
    public ItemAttentionBinding binding;

    public IncidentHolder(View root) {
        super(root);
    }
}
