/*
 * Passes a click on an attachment row to a shared MultiCallback, together with the clicked
 * FileEntry and an action tag. The tag is "_DELETE" or "_DOWNLOAD", and the handler decides what
 * each tag does.
 */
package app.response;

import android.view.View;

import callbacks.MultiCallback;
import pe.telbevio.modules.http.header.FileEntry;

public final class AttachmentClickListener implements View.OnClickListener {
    // 0 deletes the attachment, any other value downloads it
    public final int action;
    public final FileEntry attachment;
    public final MultiCallback handler;

    /**
     * The argument order is not the field order: handler first, entry second, action code last.
     */
    public AttachmentClickListener(MultiCallback multiCallback, FileEntry fileEntry, int i) {
        this.action = i;
        this.handler = multiCallback;
        this.attachment = fileEntry;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FileEntry fileEntry = this.attachment;
                this.handler.onFileAction(fileEntry, "_DELETE");
                return;
            default:
                FileEntry fileEntry2 = this.attachment;
                this.handler.onFileAction(fileEntry2, "_DOWNLOAD");
                return;
        }
    }
}
