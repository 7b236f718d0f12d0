package app.dispatch3;

/**
 * One merged handler class: each kind is one call site's handler, acting on that site's target (see the switch in each method).
 */
public class CallbackDispatcher implements app.listeners.ResultCallback2, listeners.FileChangeListener,
        shared.StudentCallback {

    /** What this handler acts on (the screen, presenter or object of its call site). */
    public final Object target;
    /** The same object as target; some call sites read it under this name. */
    public final Object owner;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.owner = target;
        this.kind = kind;
    }

    /**
     * A list request's result (ApiRequests.requestAttendanceTypes). kind 5: the manual attendance register's
     * types go on to its loader step (app.dispatch3.MultiTypeDispatcher, as onResult(types, null)).
     */
    @Override
    public void onSuccess(java.util.ArrayList<?> items) {
        switch (kind) {
            case 5:
                ((listeners.FileChangeListener) target).onResult(items, null);
                break;
            default:
                throw new IllegalStateException("CallbackDispatcher kind " + kind + " does not handle onSuccess");
        }
    }

    /** kind 5: the register shows the failure (it closes its dialog and shows a message). */
    @Override
    public void onError(String message) {
        switch (kind) {
            case 5: {
                app.dispatch3.MultiTypeDispatcher dispatcher = (app.dispatch3.MultiTypeDispatcher) target;
                ((listeners.FileChangeListener) dispatcher.delegate).onError(new android.content.res.Resources.NotFoundException(message));
                break;
            }
            default:
                throw new IllegalStateException("CallbackDispatcher kind " + kind + " does not handle onError");
        }
    }

    /** kind 5: an expired session signs out from the register screen. */
    @Override
    public void onUnauthorized() {
        switch (kind) {
            case 5: {
                app.dispatch3.MultiTypeDispatcher dispatcher = (app.dispatch3.MultiTypeDispatcher) target;
                app.network.callbacks.ApiRequests.logout((android.app.Activity) dispatcher.delegate);
                break;
            }
            default:
                throw new IllegalStateException("CallbackDispatcher kind " + kind + " does not handle onUnauthorized");
        }
    }

    /**
     * A file of a list was tapped (FileListAdapter's "_EDIT" list). kind 25: the parts desk's
     * pending regulation; a file picked on this screen (it still holds its data) is taken off the
     * list, a file already on the server is asked for (IE: the expediente, N: the stored name) and
     * then downloaded (PartsTablePendingRegulation.onStatusChanged).
     */
    @Override
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 4:
            case 24:
                // kind 4: a student of ListGradeSectionAssistanceManual's search opens its manual
                // register; kind 24: a procedure of DocumentListFragment is printed or deleted.
                // Both are the first-commit branches of dispatch.CallbackDispatcher.
                new dispatch.CallbackDispatcher(target, kind).onResult(result, extra);
                break;
            case 25: {
                pe.telbevio.modules.partsTable.PartsTablePendingRegulation screen =
                        (pe.telbevio.modules.partsTable.PartsTablePendingRegulation) target;
                app.model2.ExpedientFile file = (app.model2.ExpedientFile) result;
                if (file.getData() != null) {
                    screen.getUploadFiles().remove(file);
                    screen.getAdapterFileUpload().notifyDataSetChanged();
                    break;
                }
                if (!screen.getProgressDialog().isShowing()) {
                    screen.getProgressDialog().show();
                }
                screen.getController().downloadFile(file.getIdExp() == null ? "" : file.getIdExp(),
                        file.getNomArcEnc(), file.getNomArc());
                break;
            }
            default:
                throw new IllegalStateException("CallbackDispatcher kind " + kind + " does not handle onResult");
        }
    }

    /** kind 25: nothing reports a failure through this listener. */
    @Override
    public void onError(Throwable error) {
        android.util.Log.e("CallbackDispatcher", "kind " + kind, error);
    }

    /** kind 4: a student picked in the manual attendance search (the same as onResult(student, null)). */
    @Override
    public void onSuccess(Object result) {
        onResult(result, null);
    }
}
