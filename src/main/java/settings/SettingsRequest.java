package settings;

import java.util.Map;

/**
 * What is sent to the remote settings endpoint: its URL, the app's installation id and the headers
 * that identify the app.
 */
public final class SettingsRequest {

    public final String url;
    public final String instanceId;
    public final Map<String, String> headers;

    public SettingsRequest(String url, String instanceId, Map<String, String> headers) {
        this.url = url;
        this.instanceId = instanceId;
        this.headers = headers;
    }
}
