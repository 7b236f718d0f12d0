/*
 * Recycler view holder whose ToolbarCardBinding field the constructor leaves null for the caller
 * to set.
 */
package app.visitor.listeners;

import android.view.View;

import app.ui3.ToolbarCardBinding;

import recycler.BaseViewHolder;

public final class VisitorRowHolder extends BaseViewHolder {
  public ToolbarCardBinding binding;

  public VisitorRowHolder(View v) { super(v); }
}
