/*
 * RecyclerView holder for one item view; the constructor leaves the public contact binding null.
 */
package vellanor.helpers;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ContactViewHolder extends RecyclerView.ViewHolder {

    public ToolbarCardBinding contact;

    public ContactViewHolder(View itemView) {
        super(itemView);
    }
}
