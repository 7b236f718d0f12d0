/*
 * Recycler view holder whose LibraryReserveBinding field the constructor leaves null for the
 * caller to set.
 */
package publication;

import android.view.View;

import app.camera.LibraryReserveBinding;

import recycler.BaseViewHolder;

public final class PublicationViewHolder extends BaseViewHolder {
  public LibraryReserveBinding binding;

  public PublicationViewHolder(View v) { super(v); }
}
