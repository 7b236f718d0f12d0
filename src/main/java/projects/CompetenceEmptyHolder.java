/*
 * Keeps its root view through BaseViewHolder; the binding is set later.
 */
package projects;

import android.view.View;
import databinding.ItemEmptyBinding;
import recycler.BaseViewHolder;

/** Empty-state row of the competence list. */
public class CompetenceEmptyHolder extends BaseViewHolder {
    /**
     * Null until whoever creates the holder assigns it.
     */
    public ItemEmptyBinding binding;

    public CompetenceEmptyHolder(View root) {
        super(root);
    }
}
