package common;

import pe.telbevio.tools.constructors.note0620.Config;
import urls.UrlBuilder;

/**
 * Helpers of the workshop screens: a setting's value test and a school-server URL.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /** True when the setting's value reads as value (case ignored). */
    public static boolean isConfigValue(Config config, String value) {
        return UrlBuilder.hasValue(config, value);
    }

    /** sb + the school base URL of source + path. */
    public static String buildPath(Object source, StringBuilder sb, String path) {
        return UrlBuilder.build(source, sb, path);
    }
}
