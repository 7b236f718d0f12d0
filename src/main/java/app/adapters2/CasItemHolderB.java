/*
 * A row holder built on BaseViewHolder; its TwoLineCardBinding item starts null until callers
 * assign it.
 */
package app.adapters2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.TwoLineCardBinding;

public final class CasItemHolderB extends recycler.BaseViewHolder {

    public TwoLineCardBinding item;

    public CasItemHolderB(View view) {
        super(view);
    }

}
