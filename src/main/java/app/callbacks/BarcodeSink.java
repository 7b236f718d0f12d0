/*
 * Routes two callback interfaces to one object using a kind code fixed at construction. onResult
 * serves only kind 28 and onSuccess only kind 29, and each throws for any other kind, so a new
 * kind needs its own branch. The target is cast to the screen its kind expects, so pairing a kind
 * with the wrong target fails with ClassCastException. Errors of every kind are only logged.
 */
package app.callbacks;

import android.util.Log;

import java.util.ArrayList;

import adapters2.DocumentListFragment;
import pe.telbevio.modules.http.request.config.SchoolHeader;
import app.model2.Requirement;
import app.model2.RequirementFile;
import callbacks.RequirementCallback;
import listeners.FileChangeListener;
import pe.telbevio.modules.partsTable.PartsTableExpedientEdit;

/**
 * Callbacks of the parts desk screens; the kind names the call site.
 * kind 28: the document list's module header (ViewFinder.checkModuleAccess, menu FAM022): its
 * subtitle becomes the host's title.
 * kind 29: a requirement row of the new-expediente screen: its format files are downloaded.
 */
public final class BarcodeSink implements FileChangeListener, RequirementCallback {

    public final Object target;
    public final int kind;

    public BarcodeSink(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result, Object extra) {
        if (kind != 28) {
            throw new IllegalStateException("BarcodeSink kind " + kind + " does not load a module header");
        }
        DocumentListFragment fragment = (DocumentListFragment) target;
        // A fragment that is no longer attached to an activity has no title to set, so the result
        // is dropped.
        if (fragment.getActivity() == null) {
            return;
        }
        // A String extra takes precedence over the header's subtitle. Any other result type leaves
        // title null, and the title is not changed.
        String title = extra instanceof String ? (String) extra
                : result instanceof SchoolHeader ? ((SchoolHeader) result).getSubTit() : null;
        if (title != null && !title.isEmpty()) {
            fragment.getActivity().setTitle(title);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (kind != 29) {
            throw new IllegalStateException("BarcodeSink kind " + kind + " does not open requirements");
        }
        PartsTableExpedientEdit screen = (PartsTableExpedientEdit) target;
        ArrayList<RequirementFile> files = ((Requirement) result).getFiles();
        // A null list downloads nothing, and so does an empty one. Each file is downloaded by its
        // stored name together with its display name.
        if (files == null) {
            return;
        }
        for (RequirementFile file : files) {
            screen.downloadFile(file.getNomArcEnc(), file.getNomArc());
        }
    }

    @Override
    public void onError(Throwable error) {
        Log.e("BarcodeSink", "kind " + kind, error);
    }
}
