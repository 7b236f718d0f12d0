package realtime;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

/**
 * A realtime database value listener that reads each change as the project's Snapshot.
 */
public interface ValueListener extends ValueEventListener {

    void onDataChange(Snapshot snapshot);

    @Override
    default void onDataChange(DataSnapshot snapshot) {
        onDataChange(Snapshot.of(snapshot));
    }
}
