package support;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Names used when the background-work database is moved to the no-backup directory.
 */
public final class WorkDatabaseConstants {

    public static final String tag = "WrkDbPathHelper";

    /** The files SQLite keeps next to a database, by suffix. */
    public static final List<String> extraFileSuffixes =
            Collections.unmodifiableList(Arrays.asList("-journal", "-shm", "-wal"));

    private WorkDatabaseConstants() {
    }
}
