package common;

import java.io.File;

/**
 * Where cached settings are kept on disk.
 */
public final class SettingsFileStore {

    public final File file;

    public SettingsFileStore(File file) {
        this.file = file;
    }

    public SettingsFileStore(File directory, String name) {
        this(new File(directory, name));
    }
}
