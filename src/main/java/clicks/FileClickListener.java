package clicks;

import android.view.View;

import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.tools.constructors.managementAcademic.File;

/**
 * A tap on a file of a screen's list. kind 15: a file of the publication shown in the details screen; it
 * becomes the selected file and is downloaded (or opened, for a cloud drive link).
 */
public final class FileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public FileClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 15:
            default: {
                PublicationDetails details = (PublicationDetails) target;
                details.setSelectedFile((File) item);
                details.downloadFile();
                break;
            }
        }
    }
}
