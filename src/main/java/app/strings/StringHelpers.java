package app.strings;

import pe.telbevio.tools.constructors.note0620.Config;
import urls.UrlBuilder;

/**
 * Helpers of the workshop enrollment: a setting's value test and a school-server URL.
 */
public final class StringHelpers {

    private StringHelpers() {
    }

    /** True when the setting's value reads as value (case ignored). */
    public static boolean valueEquals(Config config, String value) {
        return UrlBuilder.hasValue(config, value);
    }

    /** sb + the school base URL of source + path. */
    public static String buildUrl(Object source, StringBuilder sb, String path) {
        return UrlBuilder.build(source, sb, path);
    }
}
