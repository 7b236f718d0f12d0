/*
 * RecyclerView row holder whose public binding and context fields are left unset by the
 * constructor, so whoever binds the row must assign them.
 */
package app.competences;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class CompetenceItemHolder extends RecyclerView.ViewHolder {
    public databinding.ItemTwoTextBinding binding;

    public android.content.Context context;

    public CompetenceItemHolder(View view) {
        super(view);
    }
}
