/*
 * Keeps the given Service2 together with an initially empty HashMap for callers to fill.
 */
package app.storage;

import android.content.Context;

import app.service.Service2;

import java.util.HashMap;

public final class LocalStore {
    public final HashMap entries = new HashMap<>();
    public final Service2 store;

    public LocalStore(Context context, Service2 service2) {
        this.store = service2;
    }
}
