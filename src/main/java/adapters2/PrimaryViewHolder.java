/*
 * View holder holding a ChatDirectoryBinding, which stays null until a caller assigns it after
 * construction.
 */
package adapters2;

import android.view.View;

import recycler.BaseViewHolder;

import app.ui4.ChatDirectoryBinding;

public final class PrimaryViewHolder extends BaseViewHolder {
    public ChatDirectoryBinding binding;
    public PrimaryViewHolder(View v) { super(v); }
}
