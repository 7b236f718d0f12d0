package directions;

import java.util.ArrayList;
import java.util.List;

/**
 * A route answer: the encoded polylines of its legs, the total distance (m) and duration (s).
 */
public final class DirectionsResult {
    public final List<String> polylines;
    public final long distanceMeters;
    public final long durationSeconds;

    public DirectionsResult(List<String> polylines, long distanceMeters, long durationSeconds) {
        this.polylines = polylines != null ? polylines : new ArrayList<>();
        this.distanceMeters = distanceMeters;
        this.durationSeconds = durationSeconds;
    }
}
