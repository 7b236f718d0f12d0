package lists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.response.AttachmentClickListener;
import callbacks.MultiCallback;
import pe.telbevio.R;
import pe.telbevio.modules.http.header.FileEntry;

/**
 * The files attached to an answer (FileEntry rows: name and size), each with a delete and a download button
 * that report to listener. type "_DEFAULT" lets the user delete; "_READ_ONLY" hides the delete button. kind
 * tells which screen lists them (4: publication details).
 */
public final class ResultListAdapter extends RecyclerView.Adapter<ResultListAdapter.FileHolder> {
    public final int kind;
    public ArrayList data = new ArrayList();
    public MultiCallback listener;
    public String type = "_DEFAULT";

    public ResultListAdapter(int kind) {
        this.kind = kind;
    }

    /** Forgets the rows (the list itself is cleared by its owner) and redraws. */
    public void reset() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_file, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        FileEntry entry = (FileEntry) data.get(position);
        holder.nameText.setText(entry.getName());
        String size = entry.getSize();
        holder.sizeText.setText(size == null ? "" : size);
        holder.deleteIcon.setVisibility("_READ_ONLY".equals(type) ? View.GONE : View.VISIBLE);
        holder.deleteIcon.setOnClickListener(new AttachmentClickListener(listener, entry, 0));
        holder.downloadIcon.setVisibility("_PENDENT".equalsIgnoreCase(entry.getStatus()) ? View.GONE : View.VISIBLE);
        holder.downloadIcon.setOnClickListener(new AttachmentClickListener(listener, entry, 1));
    }

    /** One file row. */
    public static final class FileHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView sizeText;
        public final ImageView deleteIcon;
        public final ImageView downloadIcon;

        public FileHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_answer_file_name);
            sizeText = view.findViewById(R.id.tv_answer_file_size);
            deleteIcon = view.findViewById(R.id.imv_answer_file_delete);
            downloadIcon = view.findViewById(R.id.imv_answer_file_download);
        }
    }
}
