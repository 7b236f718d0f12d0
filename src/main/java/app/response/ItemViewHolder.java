/*
 * Holds one attachment row for a RecyclerView; the constructor leaves binding null.
 */
package app.response;

import android.view.View;

import app.cas.students.AttachmentItemBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends recycler.BaseViewHolder {

    public AttachmentItemBinding binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
