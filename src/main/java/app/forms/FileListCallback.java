/*
 * Shares one owner and one int between two roles: perform casts the owner to SideSheetBehavior and
 * passes the int to setState, while onSuccess casts it to ItemAdapter and stores the result list
 * as the files of the Prerequisite at that index.
 */
package app.forms;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import accessibility.ViewCommand;
import callbacks.ResultCallback;
import app.adapter.ItemAdapter;
import app.school.forms.Prerequisite;

import java.util.ArrayList;

public final class FileListCallback implements ResultCallback, ViewCommand {

    public final Object owner;
    /**
     * Sheet state in perform, item index in onSuccess.
     */
    public final int position;

    public FileListCallback(Object owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean perform(final View v) {
        ((SideSheetBehavior) owner).setState(position);
        return true;
    }

    @Override
    public void onSuccess(final Object r) {
        ArrayList files = (ArrayList) r;
        ItemAdapter adapter = (ItemAdapter) owner;
        int position = this.position;
        ((Prerequisite) adapter.items.get(position)).setFiles(files);
    }
}
