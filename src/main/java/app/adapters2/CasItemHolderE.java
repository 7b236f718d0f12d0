/*
 * A plain RecyclerView row holder; its ItemLabelBinding item starts null until callers assign it.
 */
package app.adapters2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ItemLabelBinding;

public final class CasItemHolderE extends RecyclerView.ViewHolder {

    public ItemLabelBinding item;

    public CasItemHolderE(View view) {
        super(view);
    }

}
