package app.menu2;

import android.graphics.drawable.Drawable;

/**
 * Immutable pairing of a menu item with its display title and icon.
 */
public final class MenuEntry {
    public final MenuItem2 item;
    public final String title;
    public final Drawable icon;

    public MenuEntry(MenuItem2 item, String title, Drawable icon) {
        this.item = item;
        this.title = title;
        this.icon = icon;
    }


}
