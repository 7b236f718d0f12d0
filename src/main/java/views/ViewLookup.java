/*
 * Four static methods under different names, each passing its two arguments unchanged to
 * ViewFinder.findChildViewById and returning that result; the private constructor keeps the class
 * from being created.
 */
package views;

import android.view.View;

/** Another name of {@link ViewFinder}'s child-view lookup. */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewFinder.findChildViewById(rootView, id);
    }
}
