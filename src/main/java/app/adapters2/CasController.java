package app.adapters2;

import app.attendance.SwitchObserver;

import app.dispatch.TaskCallback;

import app.handlers.CallbackHandler;

import observers.BaseObserver;

import pe.telbevio.modules.cas.cas.Cas;

/**
 * Holds the data source and per-screen request state; both requests and helper start null, ready
 * starts false.
 */
public final class CasController {

    public final String tag = CasController.class.getSimpleName();

    public final CallbackHandler dataSource;

    public CasController(CallbackHandler callbackHandler) {
        this.dataSource = callbackHandler;
    }

    public TaskCallback listRequest = null;
    public TaskCallback detailRequest = null;
    public SwitchObserver helper = null;

    public boolean ready;
    public Cas cas;

    /**
     * The screen's running requests, disposed when it stops: the periods (a TaskCallback), the
     * student's project list (the SwitchObserver kept in helper) and a project's notes.
     */
    public BaseObserver periodObserver = null;
    public BaseObserver listObserver = null;
    public BaseObserver detailObserver = null;

    /** The project-notes request, under the name the project popup sets (detailObserver). */
    public BaseObserver getSubscription() {
        return detailObserver;
    }

    public void setSubscription(BaseObserver subscription) {
        this.detailObserver = subscription;
    }
}
