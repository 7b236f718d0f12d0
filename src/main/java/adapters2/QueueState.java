package adapters2;

import java.util.ArrayList;

/**
 * Three raw lists with no initial value; each is null until it is assigned.
 */
public final class QueueState {
        public ArrayList pending;
        public ArrayList active;
        public ArrayList completed;
    }
