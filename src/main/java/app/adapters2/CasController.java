package app.adapters2;

import app.attendance.SwitchObserver;

import app.dispatch.TaskCallback;

import app.handlers.CallbackHandler;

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
}
