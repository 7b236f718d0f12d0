package app.modules;

import com.google.android.gms.common.Feature;

/** Shared module defaults: the optional features a module asks for when none are given (none). */
public final class TextUtil {
    public static final Feature[] defaultModules = new Feature[0];

    private TextUtil() {
    }
}
