package app.challenge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes one form field name or value in UTF-8 (null as an empty string).
 */
public final class UrlEncoding {

    private UrlEncoding() {
    }

    public static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
