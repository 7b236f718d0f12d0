/*
 * A plain RecyclerView row holder; its CardTextBinding item starts null until callers assign it.
 */
package app.cas.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.CardTextBinding;

public final class ItemHolderD extends RecyclerView.ViewHolder {

    public CardTextBinding item;

    public ItemHolderD(View view) {
        super(view);
    }

}
