/*
 * Copies each key and value of a container's configs JSON object into a map and gives that map to
 * Firebase Remote Config as its in-app defaults, returning the library's task for the caller to
 * wait on.
 */
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import configstore.ShowHandler;

/**
 * The in-app defaults of remote config: put() hands a container's values to the library as its
 * defaults.
 */
public final class ConfigCache {
    public final FirebaseRemoteConfig config;

    public ConfigCache(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public Task<Void> put(ShowHandler container) {
        Map<String, Object> defaults = new HashMap<>();
        JSONObject configs = container.configs;
        Iterator<String> keys = configs.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt hands back the stored value as it is, so nested objects, arrays or
            // JSONObject.NULL reach the map unconverted.
            defaults.put(key, configs.opt(key));
        }
        return config.setDefaultsAsync(defaults);
    }
}
