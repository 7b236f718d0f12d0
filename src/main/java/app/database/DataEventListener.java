package app.database;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * A realtime database value listener: onMessage gets the value at the location each time it
 * changes, onEvent the error that ended the listening.
 */
public interface DataEventListener extends ValueEventListener {

    void onMessage(DataSnapshot snapshot);

    void onEvent(DatabaseError error);

    @Override
    default void onDataChange(DataSnapshot snapshot) {
        onMessage(snapshot);
    }

    @Override
    default void onCancelled(DatabaseError error) {
        onEvent(error);
    }
}
