package app.preferences;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

/**
 * LiveData over a SharedPreferences file: while observed, every change of the file posts the key
 * that changed.
 */
public final class PreferenceLiveData extends LiveData<String>
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferences preferences;

    public PreferenceLiveData(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    protected void onActive() {
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onInactive() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        setValue(key);
    }
}
