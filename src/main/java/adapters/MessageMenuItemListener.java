package adapters;

import android.view.MenuItem;

import o.j_2;

/**
 * Menu callback used by {@link MessageDetailActionListener}; reports the two
 * message menu items as handled.
 */
public final class MessageMenuItemListener implements j_2.a_2 {
    @Override
    public void b(j_2 menu) { }

    @Override
    public boolean a(j_2 menu, MenuItem item) {
        // A null item is reported unhandled, and only the two listed ids count as handled.
        if (item == null) return false;
        int id = item.getItemId();
        return id == 2131363203 || id == 2131363204;
    }
}
