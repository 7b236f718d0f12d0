/*
 * Holds a menu option together with its display title and icon, in final fields set once by the
 * constructor.
 */
package app.menu2;

import android.graphics.drawable.Drawable;

import menu.MenuOption;

public final class MenuEntry {
    public final MenuOption item;
    public final String title;
    public final Drawable icon;

    public MenuEntry(MenuOption item, String title, Drawable icon) {
        this.item = item;
        this.title = title;
        this.icon = icon;
    }


}
