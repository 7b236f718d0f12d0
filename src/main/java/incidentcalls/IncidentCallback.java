package incidentcalls;

import callbacks.ResultCallback;

/** Receives the incident the user opens. The chosen item is delivered through onSuccess(item). */
public interface IncidentCallback extends ResultCallback {
}
