// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database, which no
// registry serves): gets the whole value at a location each time it changes.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
