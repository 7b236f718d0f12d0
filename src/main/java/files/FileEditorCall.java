package files;

import pe.telbevio.modules.http.header.FileEntry;

/**
 * A screen that edits the files attached to a form: pick a file for an entry (0) or remove /
 * replace it (1).
 */
public interface FileEditorCall {
    void onFileAction(FileEntry file, int action);
}
