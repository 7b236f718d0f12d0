package adapters2;

import java.util.ArrayList;

/**
 * Same three raw lists as QueueState, passed to onListLoaded; each is null until it is assigned.
 */
public final class QueueSnapshot {
    public ArrayList pending;
    public ArrayList active;
    public ArrayList completed;
}
