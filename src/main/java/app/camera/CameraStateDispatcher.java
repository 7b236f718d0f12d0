/*
 * Receives camera2 device state changes and acts in one of two modes fixed at construction. In
 * mode 0 each event is forwarded, in list order, to the stored StateCallbacks. In mode 1, close,
 * disconnect and error events first post a snapshot of the repository's e and c sets to its a.
 * They then clear the repository and shut down its sessions through closeAll. In mode 1, onError
 * also posts an ErrorTask carrying the error code, and onOpened does nothing.
 */
package app.camera;

import android.hardware.camera2.CameraDevice;

import F.L_2;

import app.dispatch4.TaskRunnable;

import app.tasks.ErrorTask;

import H.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.camera.B_2;
import app.camera.V_2;

import app.ui4.A0_2;

public final class CameraStateDispatcher extends CameraDevice.StateCallback {
    // Mode 0: target is the list of forwarded callbacks; mode 1: target is the session repository.
    public final Object target;
    public final int mode;

    public CameraStateDispatcher(A0_2 repository) {
        super();
        mode = 1;
        target = repository;
    }

    /**
     * Copies the given list into a new one and drops every B_2 element, so later changes to the
     * caller's list don't reach the dispatcher; a kept element that is not a StateCallback throws
     * ClassCastException when an event is dispatched.
     */
    public CameraStateDispatcher(ArrayList callbacks) {
        super();
        mode = 0;
        ArrayList result = new ArrayList();
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            Object obj = iterator.next();
            if (!(obj instanceof B_2)) {
                result.add(obj);
            }
        }
        target = result;
    }

    private final void handleDevice(CameraDevice device) {
    }

    /**
     * Takes H() and empties e, c and d while holding lock b, then releases b before touching
     * sessions, so no session lock is taken while b is held.
     */
    public void closeAll() {
        ArrayList sessions;
        synchronized (((A0_2) target).b) {
            sessions = ((A0_2) target).H();
            ((LinkedHashSet) ((A0_2) target).e).clear();
            ((LinkedHashSet) ((A0_2) target).c).clear();
            ((LinkedHashSet) ((A0_2) target).d).clear();
        }
        for (V_2 session : (ArrayList<V_2>) sessions) {
            synchronized (session.a) {
                // b() is called once on each L_2 in j, and j is then set to null, so a later
                // closeAll skips those actions.
                if (session.j != null) {
                    for (L_2 action : (List<L_2>) session.j) {
                        action.b();
                    }
                    session.j = null;
                }
            }
            session.t_2.q();
        }
    }

    /**
     * Copies e then c into one ordered set under lock b, so an item found in both appears once,
     * and the task gets a snapshot that later clears don't change.
     */
    public void finishPending() {
        LinkedHashSet all = new LinkedHashSet();
        synchronized (((A0_2) target).b) {
            all.addAll((LinkedHashSet) ((A0_2) target).e);
            all.addAll((LinkedHashSet) ((A0_2) target).c);
        }
        ((j_2) ((A0_2) target).a).execute(new TaskRunnable(all, 18));
    }

    @Override
    public final void onClosed(CameraDevice device) {
        switch (mode) {
            case 0: {
                for (Object obj : (ArrayList) target) {
                    ((CameraDevice.StateCallback) obj).onClosed(device);
                }
                return;
            }
            default: {
                // finishPending must run before closeAll: closeAll clears e and c, so the reverse
                // order would hand the task an empty set.
                finishPending();
                closeAll();
                return;
            }
        }
    }

    @Override
    public final void onDisconnected(CameraDevice device) {
        switch (mode) {
            case 0:
                Iterator iterator = ((ArrayList) target).iterator();
                while (iterator.hasNext()) {
                    ((CameraDevice.StateCallback) iterator.next()).onDisconnected(device);
                }
                return;
            default:
                finishPending();
                closeAll();
                return;
        }
    }

    @Override
    public final void onError(CameraDevice device, int errorCode) {
        switch (mode) {
            case 0:
                Iterator iterator = ((ArrayList) target).iterator();
                while (iterator.hasNext()) {
                    ((CameraDevice.StateCallback) iterator.next()).onError(device, errorCode);
                }
                return;
            default:
                finishPending();
                // This second snapshot is also taken before closeAll empties the sets, so
                // ErrorTask still receives the pending items.
                LinkedHashSet all = new LinkedHashSet();
                synchronized (((A0_2) target).b) {
                    all.addAll((LinkedHashSet) ((A0_2) target).e);
                    all.addAll((LinkedHashSet) ((A0_2) target).c);
                }
                ((j_2) ((A0_2) target).a).execute(
                        new ErrorTask(
                                all,
                                errorCode,
                                3
                        )
                );
                closeAll();
                return;
        }
    }

    @Override
    public final void onOpened(CameraDevice device) {
        switch (mode) {
            case 0:
                Iterator iterator = ((ArrayList) target).iterator();
                while (iterator.hasNext()) {
                    ((CameraDevice.StateCallback) iterator.next()).onOpened(device);
                }
                return;
            default:
                return;
        }
    }
}
