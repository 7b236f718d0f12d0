/*
 * Recycler view holder whose AttachmentItemBinding field the constructor leaves null for the
 * caller to set.
 */
package app.visitor.listeners;

import android.view.View;

import app.cas.students.AttachmentItemBinding;

import recycler.BaseViewHolder;

public final class VisitorCardHolder extends BaseViewHolder {
  public AttachmentItemBinding binding;

  public VisitorCardHolder(View v) { super(v); }
}
