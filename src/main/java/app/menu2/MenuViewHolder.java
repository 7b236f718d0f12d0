package app.menu2;

import android.view.View;

import app.ui3.ListRowBinding;

import z2.h0_2;

public final class MenuViewHolder extends h0_2 {
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public ListRowBinding binding;

    public MenuViewHolder(View view) {
        super(view);
    }
}
