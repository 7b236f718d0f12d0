/*
 * View holder with a binding field that the constructor leaves unset for callers.
 */
package app.notes.ui;

import android.view.View;

import chat.ChatItemBinding;

import recycler.BaseViewHolder;

public final class NoteViewHolder extends BaseViewHolder {
  public ChatItemBinding binding;

  public NoteViewHolder(View view) {
    super(view);
  }
}
