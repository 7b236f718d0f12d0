package app.challenge;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a 3-D Secure challenge's form data for transport: URL-safe Base64 of its UTF-8 bytes,
 * without padding or line breaks.
 */
public final class ChallengeDataEncoder {

    private ChallengeDataEncoder() {
    }

    public static String encode(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
