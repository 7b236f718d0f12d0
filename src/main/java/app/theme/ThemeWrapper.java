/*
 * wrapContext resolves an overlay style from the attributes and defaults. It returns the context
 * unchanged when none is set or when the context is already wrapped with that overlay. Otherwise
 * it wraps the context and then reapplies any explicit theme attribute on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import theming.ThemeContextWrapper;

/** Wraps a context in the theme overlay named by its style attribute, unless it already carries it. */
public abstract class ThemeWrapper {

  public static final int[] THEME_ATTRS = {
      android.R.attr.theme,
      pe.telbevio.R.attr.theme};

  public static final int[] STYLE_ATTRS = {
      pe.telbevio.R.attr.materialThemeOverlay};

  public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
    int themeId = a.getResourceId(0, 0);
    a.recycle();
    // Prevents stacking the same overlay when an already-wrapped context is passed again.
    boolean isThemeWrapperContextThemeId = context instanceof ThemeContextWrapper
        && ((ThemeContextWrapper) context).themeResId == themeId;
    if (themeId != 0 && !isThemeWrapperContextThemeId) {
      Context themedContext = new ThemeContextWrapper(context, themeId);

      a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int mainThemeId = a.getResourceId(0, 0);
      int secondThemeId = a.getResourceId(1, 0);
      a.recycle();
      // android:theme wins; the app theme attribute is used only when the former is 0.
      int finalThemeId = mainThemeId != 0 ? mainThemeId : secondThemeId;
      if (finalThemeId != 0) {
        themedContext.getTheme().applyStyle(finalThemeId, true);
      }
      return themedContext;
    }
    return context;
  }
}
