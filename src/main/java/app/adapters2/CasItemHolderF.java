/*
 * A plain RecyclerView row holder; its TitleCardBinding item starts null until callers assign it.
 */
package app.adapters2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui3.TitleCardBinding;

public final class CasItemHolderF extends RecyclerView.ViewHolder {

    public TitleCardBinding item;

    public CasItemHolderF(View view) {
        super(view);
    }

}
