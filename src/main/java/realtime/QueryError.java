package realtime;

import java.util.HashMap;
import java.util.Map;

/**
 * An error answer from the realtime database server, built from its status text.
 */
public final class QueryError {

    public static final int DISCONNECTED = -4;
    public static final int OVERRIDDEN_BY_SET = -9;
    public static final int PERMISSION_DENIED = -3;
    public static final int UNAVAILABLE = -10;
    public static final int DATA_STALE = -1;
    public static final int UNKNOWN_ERROR = -999;

    private static final Map<String, Integer> CODES = new HashMap<>();

    static {
        CODES.put("datastale", DATA_STALE);
        CODES.put("permission_denied", PERMISSION_DENIED);
        CODES.put("disconnected", DISCONNECTED);
        CODES.put("overriddenbyset", OVERRIDDEN_BY_SET);
        CODES.put("unavailable", UNAVAILABLE);
    }

    public final int code;
    public final String message;

    public QueryError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** An unknown status gives UNKNOWN_ERROR; a null reason keeps the status text as message. */
    public static QueryError fromStatus(String status, String reason) {
        Integer code = CODES.get(status.toLowerCase());
        return new QueryError(code == null ? UNKNOWN_ERROR : code, reason == null ? status : reason);
    }

    @Override
    public String toString() {
        return "QueryError: " + message;
    }
}
