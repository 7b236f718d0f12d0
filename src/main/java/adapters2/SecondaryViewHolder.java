/*
 * View holder holding a ToolbarCardBinding, which stays null until a caller assigns it after
 * construction.
 */
package adapters2;

import android.view.View;

import recycler.BaseViewHolder;

import app.ui3.ToolbarCardBinding;

public final class SecondaryViewHolder extends BaseViewHolder {
    public ToolbarCardBinding binding;
    public SecondaryViewHolder(View v) { super(v); }
}
