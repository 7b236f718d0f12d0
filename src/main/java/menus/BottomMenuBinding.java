package menus;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui3.MainScreenBinding;

/** The section menu at the bottom of a child's screens (the same views as MainScreenBinding). */
public final class BottomMenuBinding {

    public final MainScreenBinding menu;

    public BottomMenuBinding(MainScreenBinding menu) {
        this.menu = menu;
    }

    /** The menu of an included layout (MainScreenBinding.bind). */
    public static BottomMenuBinding bind(@NonNull View view) {
        return new BottomMenuBinding(MainScreenBinding.bind(view));
    }
}
