/*
 * A plain RecyclerView row holder; its ToolbarCardBinding item starts null until callers assign
 * it.
 */
package app.cas.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ToolbarCardBinding;

public final class ItemHolderA extends RecyclerView.ViewHolder {


    public ToolbarCardBinding item;

    public ItemHolderA(View view) {
        super(view);
    }

}
