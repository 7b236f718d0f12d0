/*
 * Row holder keeping a ChatDirectoryBinding, which the constructor leaves null until something
 * assigns it.
 */
package app.library.forms;

import android.view.View;

import app.ui4.ChatDirectoryBinding;

import recycler.BaseViewHolder;

public final class LibraryItemViewHolder extends BaseViewHolder {
    public ChatDirectoryBinding binding;

    public LibraryItemViewHolder(View view) {
        super(view);
    }
}
