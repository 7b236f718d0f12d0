package forms;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.core3.BaseDialogFragment;
import uploads.UploadGroup;

/**
 * A form whose attachments are kept in groups: the picked file goes into the group at
 * selectedIndex, read from storage as fileType, and filesAdapter shows the files.
 */
public abstract class AttachmentsFragment extends BaseDialogFragment {
    public String fileType;
    public final ArrayList<UploadGroup> groups = new ArrayList<>();
    public int selectedIndex;
    public FilesAdapter<?> filesAdapter;

    /** The list of the picked files. */
    public abstract static class FilesAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        /** Redraws the list after a file was added or removed. */
        public void notifyItemsChanged() {
            notifyDataSetChanged();
        }
    }
}
