/*
 * RecyclerView holder for a menu row; its binding field starts null, because the constructor never
 * sets it.
 */
package app.menu2;

import android.view.View;

import app.ui3.ListRowBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public ListRowBinding binding;

    public MenuViewHolder(View view) {
        super(view);
    }
}
