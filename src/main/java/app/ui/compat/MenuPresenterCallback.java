/*
 * Relays menu mode changes from a toolbar's menu to the ToolbarActionBar's window callback;
 * ToolbarActionBar.ensureMenu installs it on the toolbar.
 */
package app.ui.compat;

import android.view.MenuItem;
import android.view.Window;

import menu.MenuModel;

public final class MenuPresenterCallback implements MenuModel.MenuBuilderCallback {
 public final ToolbarActionBar actionBar;

 public MenuPresenterCallback(ToolbarActionBar actionBar) {
  this.actionBar = actionBar;
 }

 @Override
 public final void onMenuModeChange(MenuModel menu) {
  ToolbarActionBar toolbarActionBar = this.actionBar;
  // If toolbarWrapper.a.p() holds, panel 108 is closed; otherwise panel 108 opens only when
  // onPreparePanel for panel 0 agrees.
  if (toolbarActionBar.toolbarWrapper.a.p()) {
   toolbarActionBar.windowCallback.onPanelClosed(108, menu);
  } else {
   Window.Callback callback = toolbarActionBar.windowCallback;
   if (callback.onPreparePanel(0, null, menu))
    callback.onMenuOpened(108, menu);
  }
 }

 @Override
 public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
  return false;
 }
}
