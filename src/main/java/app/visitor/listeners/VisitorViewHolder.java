/*
 * Recycler view holder whose TitleCardBinding the constructor leaves null for the caller to fill.
 */
package app.visitor.listeners;

import android.view.View;

import app.ui3.TitleCardBinding;

import recycler.BaseViewHolder;

public final class VisitorViewHolder extends BaseViewHolder {
  public TitleCardBinding binding;

  public VisitorViewHolder(View v) { super(v); }
}
