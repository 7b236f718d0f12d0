/*
 * Holds what a remote settings load needs and performs the HTTP fetch itself. The parser and
 * cacheStore are only stored here, and no method shown sets currentSettings or pendingTask after
 * construction. Both are atomic references, so other threads can read and swap them safely.
 */
package settings;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import app.dispatch3.SettingsParser;
import common.SettingsFileStore;

/**
 * Loads and caches an app's remote settings. The newest settings are in currentSettings, and
 * pendingTask is completed the first time settings are loaded.
 */
public final class SettingsController {

    public final Context context;
    public final SettingsRequest request;
    public final SettingsParser parser;
    public final SettingsFileStore cacheStore;
    public final AtomicReference<Object> currentSettings = new AtomicReference<>();
    public final AtomicReference<TaskCompletionSource<Object>> pendingTask =
            new AtomicReference<>(new TaskCompletionSource<>());

    public SettingsController(Context context, SettingsRequest request, SettingsParser parser,
            SettingsFileStore cacheStore) {
        this.context = context;
        this.request = request;
        this.parser = parser;
        this.cacheStore = cacheStore;
    }

    /** Logs the settings JSON with the given prefix when debug logging is on for the tag. */
    public static void logSettings(JSONObject json, String message) {
        // The isLoggable check comes first, so the JSON is turned into a string only when debug
        // logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString());
        }
    }

    /** Fetches the settings from the endpoint; any failure or a non-200 answer gives null. */
    public JSONObject fetchRemote() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            // Connecting and reading each wait at most 10000 ms. A stalled endpoint then ends in
            // the catch block and gives null instead of hanging the calling thread.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // When headers is null, the request is sent with no extra properties.
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try {
                // Any status other than 200, such as a redirect or 204, gives null, and the
                // finally block still disconnects.
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // readLine drops line breaks, so the body is joined without them. JSON
                        // allows but does not need whitespace between tokens, so parsing still
                        // works.
                        body.append(line);
                    }
                }
                // A body that is not a JSON object throws JSONException. The catch below logs it
                // and returns null.
                return new JSONObject(body.toString());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            return null;
        }
    }
}
