package app.listeners;

import java.util.ArrayList;

/** Receives a list a request loaded. */
public interface ListListener {
    void onListLoaded(ArrayList<?> list);
}
