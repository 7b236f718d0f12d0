package directions;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Hears the live position of a school route on a map screen: the route's node in the realtime
 * database, child by child. A first value (added) and each update (changed) carry the position;
 * removed and moved children carry nothing the map shows.
 */
public interface DirectionsListener extends ChildEventListener {
    void onDirectionsError(DatabaseError error);

    void onDirectionsResult(DataSnapshot result);

    void onDirectionsUpdate(DataSnapshot result);

    void onDirectionsReady(DataSnapshot result);

    void onDirectionsCancelled(DataSnapshot result);

    @Override
    default void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        onDirectionsReady(snapshot);
    }

    @Override
    default void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        onDirectionsResult(snapshot);
    }

    @Override
    default void onChildRemoved(DataSnapshot snapshot) {
        onDirectionsUpdate(snapshot);
    }

    @Override
    default void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        onDirectionsCancelled(snapshot);
    }

    @Override
    default void onCancelled(DatabaseError error) {
        onDirectionsError(error);
    }
}
