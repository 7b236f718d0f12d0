/*
 * A contact row holder; its binding starts null and must be set before use.
 */
package contacts;

import android.view.View;
import databinding.ItemStudentBinding;
import recycler.BaseViewHolder;

/** Row holder of a contact. */
public class ContactHolder extends BaseViewHolder {
    public ItemStudentBinding binding;

    public ContactHolder(View root) {
        super(root);
    }
}
