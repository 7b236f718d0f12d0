/*
 * Click handler for a LocalFile row that asks a FileChangeListener to download or delete the file,
 * with the action picked by the kind fixed at construction. Each branch returns without acting
 * when the file or the listener is null.
 */
package adapters2;

import android.view.View;

import listeners.FileChangeListener;

import app.model2.LocalFile;

public final class DownloadClickListener implements View.OnClickListener {
    public final int kind;
    public final LocalFile local;
    public final FileChangeListener changer;

    public DownloadClickListener(LocalFile local, FileChangeListener changer, int kind) {
        this.kind = kind;
        this.local = local;
        this.changer = changer;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                if (local == null) return;

                // Toggles between downloading and deleting depending on whether data is present.
                String action = (local.getData() == null) ? "_DOWNLOAD" : "_DELETE";
                if (changer != null) changer.handleAction(local, action);
                return;
            }
            // Kind 1 always deletes, whether or not the file currently holds data.
            case 1:
                if (local == null) return;
                if (changer != null) changer.handleAction(local, "_DELETE");
                return;
            // Any kind other than 0 or 1 downloads unconditionally.
            default:
                if (local == null) return;
                if (changer != null) changer.handleAction(local, "_DOWNLOAD");
                return;
        }
    }
}
