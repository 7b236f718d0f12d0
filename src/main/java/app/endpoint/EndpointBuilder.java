package app.endpoint;

import urls.UrlBuilder;

/**
 * Builds the URL of a school-server endpoint: sb + the school base URL of source (a context,
 * the app or the user's preferences) + path.
 */
public final class EndpointBuilder {

    private EndpointBuilder() {
    }

    public static String buildUrl(Object source, StringBuilder sb, String path) {
        return UrlBuilder.build(source, sb, path);
    }
}
