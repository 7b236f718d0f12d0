package files;

import android.view.View;

import pe.telbevio.modules.http.header.FileEntry;

/**
 * Click on one of the two buttons of an attached-file row; action 0 is the first card, 1 the
 * second. Nothing happens while no editor is set.
 */
public final class FileClickListener implements View.OnClickListener {
    public final FileEditorCall editor;
    public final FileEntry file;
    public final int action;

    public FileClickListener(FileEditorCall editor, FileEntry file, int action) {
        this.editor = editor;
        this.file = file;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (editor != null) {
            editor.onFileAction(file, action);
        }
    }
}
