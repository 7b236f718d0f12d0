package app.publications2;

import android.view.View;

import app.ui3.TitleCardBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @description ViewHolder que guarda el enlace de la tarjeta de título.
*/
public final class DetailViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor does not set this field, so it stays null until a caller assigns it.
     */
    public TitleCardBinding card;

    public DetailViewHolder(View v) {
        super(v);
    }
}
