package handlers;

import android.util.Log;

import app.model2.ExpedientFile;
import listeners.FileChangeListener;
import pe.telbevio.modules.partsTable.PartsTableDetails;

/**
 * Taps on a file list's rows; the kind names the screen.
 * kind 1: a file of a registered expediente (PartsTableDetails): the server is asked for it (IE:
 * the expediente, N: the stored name) and the answer starts the download (onStatusChanged).
 */
public final class FileClickHandler implements FileChangeListener {

    public final Object target;
    public final int kind;

    public FileClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        if (kind != 1) {
            throw new IllegalStateException("FileClickHandler kind " + kind + " does not handle a file");
        }
        PartsTableDetails screen = (PartsTableDetails) target;
        ExpedientFile file = (ExpedientFile) result;
        if (!screen.getMProgress().isShowing()) {
            screen.getMProgress().show();
        }
        screen.getController().downloadFile(file.getIdExp() == null ? "" : file.getIdExp(),
                file.getNomArcEnc(), file.getNomArc());
    }

    @Override
    public void onError(Throwable error) {
        Log.e("FileClickHandler", "kind " + kind, error);
    }
}
