package app.adapter;

import android.view.ViewGroup;
import java.util.ArrayList;
import recycler.BaseViewHolder;
import recycler.FileUploadAdapter;

/**
 * A list adapter merged from two screens: the attachment list of a justification (state, owner,
 * loading) and the questions of a health declaration (questions, history mode, screen, callback).
 */
public class ItemAdapter extends FileUploadAdapter {

    /** The call site an instance serves (-1 when made without a kind). */
    public int kind = -1;
    public ArrayList items = new ArrayList();
    public Object state;
    public Object owner;
    public boolean loading;
    public Object callback;
    public Object extraState;
    public Object extraData;
    public Object activity;
    public Object host;
    public boolean history;

    public ItemAdapter() {
    }

    public ItemAdapter(ArrayList items, boolean history, Object activity, Object callback) {
        this.items = items;
        this.history = history;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("ItemAdapter rows are not built yet for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        throw new IllegalStateException("ItemAdapter rows are not bound yet");
    }

}
