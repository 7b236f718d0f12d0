/*
 * A plain RecyclerView row holder whose AssistanceActivityBinding item starts null until callers
 * assign it.
 */
package app.cas.holders;

import adapters3.AssistanceActivityBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolderC extends RecyclerView.ViewHolder  {


    public AssistanceActivityBinding item;

    public ItemHolderC(View view) {
        super(view);
    }

}
