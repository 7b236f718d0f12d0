/*
 * Sheet listener that, when the sheet expands, shows the loading layout and asks the activity to
 * reload its general config with the same menu list, adapter and views. When the sheet collapses
 * it only shows the list again. It keeps no state beyond the four references passed in.
 */
package app.menu;

import app.visitor.listeners.MultiTypeAdapter;

import android.view.View;

import java.util.ArrayList;

import databinding.NavHeaderSiaNetBinding;

import pe.telbevio.SiaNetActivity;

import sheet.SheetStateListener;

/** Switches between the loading layout and the menu list; reloads the menu when the loading layout is shown. */
public final class SheetToggleCallback implements SheetStateListener {

    public final SiaNetActivity activity;
    public final NavHeaderSiaNetBinding views;
    public final ArrayList menuItems;
    public final MultiTypeAdapter adapter;

    public SheetToggleCallback(SiaNetActivity activity, NavHeaderSiaNetBinding views,
                               ArrayList menuItems, MultiTypeAdapter adapter) {
        this.activity = activity;
        this.views = views;
        this.menuItems = menuItems;
        this.adapter = adapter;
    }

    @Override
    public void onSheetExpanded(View v) {
        // The list stays hidden until a later step makes it visible, as MenuLoadCallback does when
        // a load succeeds or fails.
        views.loadingLayout.setVisibility(View.VISIBLE);
        views.menuList.setVisibility(View.GONE);
        int count = SiaNetActivity.backPressCount;
        activity.loadGeneralConfig(menuItems, adapter, views);
    }

    @Override
    public void onSheetCollapsed(View v) {
        // Collapsing leaves menuItems untouched, so the list shows whatever rows it last held.
        views.loadingLayout.setVisibility(View.GONE);
        views.menuList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSlide(float offset) {
    }
}
