package insets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets as handed between views: impl is the platform-independent insets object, and the
 * system* methods read its system-window insets.
 */
public final class WindowInsetsWrapper {

    public final WindowInsetsCompat impl;

    public WindowInsetsWrapper(WindowInsetsCompat impl) {
        this.impl = impl;
    }

    @SuppressWarnings("deprecation")
    public int systemLeft() {
        return impl.getSystemWindowInsetLeft();
    }

    @SuppressWarnings("deprecation")
    public int systemTop() {
        return impl.getSystemWindowInsetTop();
    }

    @SuppressWarnings("deprecation")
    public int systemRight() {
        return impl.getSystemWindowInsetRight();
    }

    @SuppressWarnings("deprecation")
    public int systemBottom() {
        return impl.getSystemWindowInsetBottom();
    }
}
