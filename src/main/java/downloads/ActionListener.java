package downloads;

/**
 * A screen that downloads report-card (notebook) files: it starts the download and hears back
 * whether it worked.
 */
public interface ActionListener {
    void startNotebookDownload(String url, String fileName);

    void onSuccess();

    void onError(String message);

    /** Same as startNotebookDownload; some callers use this name. */
    default void download(String url, String fileName) throws java.io.IOException {
        startNotebookDownload(url, fileName);
    }
}
