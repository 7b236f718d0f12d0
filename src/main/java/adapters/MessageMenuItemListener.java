package adapters;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Menu callback used by {@link MessageDetailActionListener}; reports the two
 * message menu items as handled.
 */
public final class MessageMenuItemListener implements MenuBuilder.Callback {
    @Override
    public void onMenuModeChange(MenuBuilder menu) { }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // A null item is reported unhandled, and only the two listed ids count as handled.
        if (item == null) return false;
        int id = item.getItemId();
        return id == 2131363203 || id == 2131363204;
    }
}
