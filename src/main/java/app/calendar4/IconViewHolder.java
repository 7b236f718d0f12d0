/*
 * Row holder with a public icon slot that the constructor leaves unassigned.
 */
package app.calendar4;

import android.view.View;
import android.widget.ImageView;

import recycler.BaseViewHolder;

public final class IconViewHolder extends BaseViewHolder {

  public ImageView icon;

  public IconViewHolder(View base) {
    super(base);
  }
}
