package testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import pe.telbevio.R;

/** The home's drawer menu, used the way a user does: tap the row that shows a menu entry's title. */
public final class Drawer {

    private Drawer() {
    }

    /** Taps the drawer row titled {@code title} (the menu's TitMenMov) and returns the screen it puts in the content. */
    public static Fragment open(Activity home, String title) {
        AppTestCase.waitUntil("the drawer menu entry " + title, () -> find(home.getWindow().getDecorView(), title) != null);
        View row = find(home.getWindow().getDecorView(), title);
        while (row != null && !row.hasOnClickListeners()) row = row.getParent() instanceof View ? (View) row.getParent() : null;
        if (row == null) throw new AssertionError("the menu entry " + title + " cannot be tapped");
        Fragment before = content(home);
        row.performClick();
        AppTestCase.waitUntil("the screen of " + title, () -> content(home) != null && content(home) != before);
        return content(home);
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
}
