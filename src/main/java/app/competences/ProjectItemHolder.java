/*
 * RecyclerView row holder whose public context and project binding are left unset by the
 * constructor, so whoever binds the row must assign them.
 */
package app.competences;

import android.content.Context;
import android.view.View;

import app.ui3.TwoLineCardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ProjectItemHolder extends RecyclerView.ViewHolder {
    public Context context;
    public TwoLineCardBinding project;

    public ProjectItemHolder(View view) {
        super(view);
    }
}
