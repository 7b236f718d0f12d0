package app.task;

import callbacks.ResultCallback;

import app.publications2.RespondAdapter;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.files.DownloadLauncher;

/**
 * A tap on a file attached to a task answer (RespondAdapter row at position): the file is
 * downloaded from its address and opened.
 */
public final class OpenCallback implements ResultCallback {

    public final RespondAdapter adapter;
    public final int position;
    public final Object binding;

    public OpenCallback(RespondAdapter adapter, int position, Object binding) {
        this.adapter = adapter;
        this.position = position;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object result) {
        File file = (File) result;
        new DownloadLauncher(adapter.activity).downloadFileUrlDirect(file.getPath(), file.getName(),
                adapter.activity.getWindow().getDecorView());
    }
}
