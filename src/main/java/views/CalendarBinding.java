package views;

import android.view.View;

/**
 * Holds a screen's root view and three of its child views; kind says which layout (17: the
 * splash screen, with its logo, root layout and retry button).
 */
public final class CalendarBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final int kind;

    public CalendarBinding(View root, View first, View second, View third, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public View getRoot() {
        return root;
    }
}
