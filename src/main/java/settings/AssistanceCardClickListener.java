package settings;

/**
 * Remote config settings: the minimum interval between fetches, in seconds.
 */
public final class AssistanceCardClickListener {
    public long value;

    public AssistanceCardClickListener() {
    }
}
