package directions;

/**
 * Hears the progress of a route request on a map screen.
 */
public interface DirectionsListener {
    void onDirectionsError(DirectionsError error);

    void onDirectionsResult(DirectionsResult result);

    void onDirectionsUpdate(DirectionsResult result);

    void onDirectionsReady(DirectionsResult result);

    void onDirectionsCancelled(DirectionsResult result);
}
