package sheet;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Listener of the navigation drawer under the names its users give: expanded when the drawer has
 * opened, collapsed when it has closed, and the slide offset. It is a DrawerLayout.DrawerListener,
 * so it goes straight to DrawerLayout.addDrawerListener.
 */
public interface SheetStateListener extends DrawerLayout.DrawerListener {
    void onSheetExpanded(View v);

    void onSheetCollapsed(View v);

    void onSlide(float offset);

    @Override
    default void onDrawerOpened(View drawerView) {
        onSheetExpanded(drawerView);
    }

    @Override
    default void onDrawerClosed(View drawerView) {
        onSheetCollapsed(drawerView);
    }

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onSlide(slideOffset);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
