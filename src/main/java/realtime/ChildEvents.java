package realtime;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Told of changes among the children of a realtime database location, and of a cancelled listen.
 * It is attached as the database's child listener: a child that arrives or changes comes to
 * onUserDataChanged, a removed one to onWriteReverted, a moved one to onWriteCanceled.
 */
public interface ChildEvents extends ChildEventListener {

    void onEntryAdded(Snapshot snapshot);

    void onUserDataChanged(Snapshot snapshot);

    void onWriteReverted(Snapshot snapshot);

    void onWriteCanceled(Snapshot snapshot);

    void onValueChanged(QueryError error);

    @Override
    default void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        onUserDataChanged(Snapshot.of(snapshot));
    }

    @Override
    default void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        onUserDataChanged(Snapshot.of(snapshot));
    }

    @Override
    default void onChildRemoved(DataSnapshot snapshot) {
        onWriteReverted(Snapshot.of(snapshot));
    }

    @Override
    default void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        onWriteCanceled(Snapshot.of(snapshot));
    }

    @Override
    default void onCancelled(DatabaseError error) {
        onValueChanged(new QueryError(error.getCode(), error.getMessage()));
    }
}
