/*
 * Recycler view holder whose SystemData binding the constructor leaves null for the caller to
 * fill.
 */
package app.visitor.listeners;

import android.view.View;

import app.sort.SystemData;

import recycler.BaseViewHolder;

public final class VisitorItemHolder extends BaseViewHolder {
  public SystemData binding;

  public VisitorItemHolder(View v) { super(v); }
}
