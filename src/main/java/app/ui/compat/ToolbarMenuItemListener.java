/*
 * Set by ToolbarActionBar's constructor as the toolbar's menu item click listener; it only keeps
 * that action bar.
 */
package app.ui.compat;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarMenuItemListener implements Toolbar.a_2 {
 public final ToolbarActionBar actionBar;

 public ToolbarMenuItemListener(ToolbarActionBar actionBar) {
  this.actionBar = actionBar;
 }
}
