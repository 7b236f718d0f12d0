/*
 * A RecyclerView row holder built on BaseViewHolder; item, a ToolbarCardBinding, starts null until
 * assigned.
 */
package app.adapters2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ToolbarCardBinding;

public final class CasItemHolderA extends recycler.BaseViewHolder {

    public ToolbarCardBinding item;

    public CasItemHolderA(View view) {
        super(view);
    }

}
