/*
 * Appends each file reported as removed to the getFilesDeleting list of the Prerequisite at a
 * fixed adapter position; onSuccess ignores its result.
 */
package app.forms;

import app.adapter.ItemAdapter;
import app.school.forms.Prerequisite;
import pe.telbevio.tools.constructors.File;
import callbacks.ResultCallback;

public final class DeletedFileCallback implements ResultCallback {

    public final ItemAdapter adapter;
    public final int position;

    public DeletedFileCallback(ItemAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onInfoFileRemoved(Object r) {
        // The result must be a File, or the cast throws ClassCastException.
        File file = (File) r;
        ((Prerequisite) adapter.items.get(position)).getFilesDeleting().add(file);
    }

    @Override
    public void onSuccess(Object r) { }
}
