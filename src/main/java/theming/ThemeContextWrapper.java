package theming;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context wrapped in a theme overlay; themeResId tells which one. */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
