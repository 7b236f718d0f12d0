package configstore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A set of remote config values (key to value, as JSON), built with newBuilder().
 */
public final class ShowHandler {
    public final JSONObject configs;

    private ShowHandler(JSONObject configs) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Collects the values; build() copies them so later changes to the builder do not leak in. */
    public static final class Builder {
        public JSONObject configs = new JSONObject();

        public ShowHandler build() throws JSONException {
            return new ShowHandler(new JSONObject(configs.toString()));
        }
    }
}
