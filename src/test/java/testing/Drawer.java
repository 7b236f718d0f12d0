package testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.menu2.MenuEntry;
import app.visitor.listeners.MultiTypeAdapter;

import pe.telbevio.R;

/** The home's drawer menu, used the way a user does: tap the row that shows a menu entry's title. */
public final class Drawer {

    private Drawer() {
    }

    /**
     * Opens the drawer (which loads the menu), scrolls its list to the entry titled {@code title} (the menu's
     * TitMenMov), taps it and returns the screen it puts in the content.
     */
    public static Fragment open(Activity home, String title) {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        RecyclerView list = home.findViewById(R.id.listMenuWorkFilesAcademic);
        int[] at = {-1};
        AppTestCase.waitUntil("the drawer menu entry " + title, () -> (at[0] = position(list, title)) >= 0);
        list.scrollToPosition(at[0]);
        AppTestCase.waitUntil("the drawer row " + title, () -> find(list, title) != null);
        View row = find(list, title);
        while (row != null && !row.hasOnClickListeners()) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        if (row == null) throw new AssertionError("the menu entry " + title + " cannot be tapped");
        Fragment before = content(home);
        row.performClick();
        AppTestCase.waitUntil("the screen of " + title, () -> content(home) != null && content(home) != before);
        return content(home);
    }

    /** The drawer list's position of the entry titled {@code title}; -1 while it is not (yet) in the menu. */
    private static int position(RecyclerView list, String title) {
        MultiTypeAdapter adapter = (MultiTypeAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof MenuEntry && title.equals(((MenuEntry) item).title)) return i;
        }
        return -1;
    }

    /** The fragment shown in the home's content area. */
    public static Fragment content(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    /** The first TextView (any visibility) whose text is exactly {@code text}. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first TextView (any visibility) whose text contains {@code part}. */
    public static View findContaining(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findContaining(((ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list measured and laid out on a tall screen, so that its rows are bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return list;
    }

    /** Taps the action that the screen's toolbar shows for its menu item {@code id}, once it is shown inside the window. */
    public static void tapToolbarItem(Activity screen, int id) {
        ViewGroup bar = screen.findViewById(R.id.toolbar);
        View[] shown = {null};
        AppTestCase.waitUntil("the toolbar's " + screen.getResources().getResourceEntryName(id) + " inside the window",
                () -> (shown[0] = action(bar, id)) != null && shown[0].isShown() && inWindow(shown[0]));
        shown[0].performClick();
    }

    /** Whether the view has a size and lies wholly inside its window. */
    private static boolean inWindow(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        return v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= window.getWidth() && at[1] + v.getHeight() <= window.getHeight();
    }

    /** The view of the toolbar's actions that stands for the menu item {@code id}; null while none does. */
    private static View action(ViewGroup bar, int id) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (!(bar.getChildAt(i) instanceof ActionMenuView)) continue;
            ViewGroup actions = (ViewGroup) bar.getChildAt(i);
            for (int j = 0; j < actions.getChildCount(); j++) {
                View v = actions.getChildAt(j);
                if (v instanceof ActionMenuItemView && ((ActionMenuItemView) v).getItemData().getItemId() == id) return v;
            }
        }
        return null;
    }

    /** Taps the home's menu button (the toolbar's navigation icon). */
    public static void tapMenuButton(Activity home) {
        ViewGroup bar = home.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
    }
}
