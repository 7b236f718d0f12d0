/*
 * A plain RecyclerView row holder; its CardTextBinding item starts null until callers assign it.
 */
package app.cas.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.CardTextBinding;

public final class ItemHolderB extends RecyclerView.ViewHolder {


    public CardTextBinding item;

    public ItemHolderB(View view) {
        super(view);
    }

}
