/*
 * Shows one list whose rows are either file attachments or health-declaration questions, and picks
 * each row's kind from the item's runtime type. The view type returned by getItemViewType decides
 * which layout onCreateViewHolder inflates and which branch onBindViewHolder takes. File rows
 * report taps to the owner as "_DOWNLOAD" or "_DELETE" actions. Question rows write the user's
 * answer and detail text straight back into the bound item.
 */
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
    /**
     * Starts empty, so getItemCount returns 0 until a screen sets its own list.
     */
    public ArrayList items = new ArrayList();
    public Object state;
    /**
     * Must be a FileChangeListener once file rows are bound, because their taps are cast to it.
     */
    public Object owner;
    public boolean loading;
    public Object callback;
    public Object extraState;
    public Object extraData;
    public Object activity;
    public Object host;
    /**
     * When true, both answer buttons and the detail field are disabled, so the answers are
     * read-only.
     */
    public boolean history;

    public ItemAdapter() {
    }

    /**
     * Keeps the caller's list reference, so the screen and the adapter read the same items.
     */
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

    /** A file row (app.model2.LocalFile: a justification's or permission's attachments) or a question row. */
    @Override
    public int getItemViewType(int position) {
        // Example: a list holding a LocalFile and then a Prerequisite yields types 1 and 0. Any
        // other item type also gets 0 and is later cast to Prerequisite.
        return items.get(position) instanceof app.model2.LocalFile ? 1 : 0;
    }

    /** A health declaration's question row (the screen's list of app.school.forms.Prerequisite). */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // An attachment: its name (tapped: the owner downloads it) and a delete icon.
            return new BaseViewHolder(android.view.LayoutInflater.from(parent.getContext())
                    .inflate(pe.telbevio.R.layout.multi_type_row, parent, false));
        }
        android.view.View row = android.view.LayoutInflater.from(parent.getContext())
                .inflate(pe.telbevio.R.layout.item_covid_question, parent, false);
        app.forms.ScheduleItemHolder holder = new app.forms.ScheduleItemHolder(row);
        holder.binding = new comment.ActivityCommentBinding(row, row.findViewById(pe.telbevio.R.id.covid_question_text),
                row.findViewById(pe.telbevio.R.id.covid_question_icon), row.findViewById(pe.telbevio.R.id.covid_question_detail_layout),
                row.findViewById(pe.telbevio.R.id.covid_question_yes), row.findViewById(pe.telbevio.R.id.covid_question_no));
        return holder;
    }

    /** The question, its answer (0 yes, 1 no, -1 none) and detail; read-only in history mode. */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (items.get(position) instanceof app.model2.LocalFile) {
            app.model2.LocalFile file = (app.model2.LocalFile) items.get(position);
            android.widget.TextView name = holder.itemView.findViewById(pe.telbevio.R.id.rowTitle);
            android.widget.ImageView delete = holder.itemView.findViewById(pe.telbevio.R.id.rowIcon);
            name.setText(file.getNomArc());
            delete.setImageResource(android.R.drawable.ic_menu_delete);
            // The owner is read when the row binds, so it must be set before the list is shown.
            listeners.FileChangeListener owner = (listeners.FileChangeListener) this.owner;
            name.setOnClickListener(v -> owner.handleAction(file, "_DOWNLOAD"));
            delete.setOnClickListener(v -> owner.handleAction(file, "_DELETE"));
            return;
        }
        app.forms.ScheduleItemHolder h = (app.forms.ScheduleItemHolder) holder;
        app.school.forms.Prerequisite q = (app.school.forms.Prerequisite) items.get(position);
        android.widget.TextView text = (android.widget.TextView) h.binding.card;
        text.setText(q.getPre());
        text.setError(q.getError());
        android.widget.RadioGroup group = h.itemView.findViewById(pe.telbevio.R.id.covid_question_answer);
        // The old listener is detached first, so setting the checks for this item does not fire
        // it. A recycled row's listener still points at its previous position and would overwrite
        // that question.
        group.setOnCheckedChangeListener(null);
        ((android.widget.RadioButton) h.binding.firstOption).setChecked(q.isAccept() == 0);
        ((android.widget.RadioButton) h.binding.secondOption).setChecked(q.isAccept() == 1);
        // Added only after the checks are set, so it reports just the user's taps for this
        // position.
        group.setOnCheckedChangeListener(new app.forms.AcceptRadioListener(this, h, position));
        h.binding.firstOption.setEnabled(!history);
        h.binding.secondOption.setEnabled(!history);
        h.binding.icon.setVisibility(q.isTieDet() ? android.view.View.VISIBLE : android.view.View.GONE);
        h.binding.icon.setOnClickListener(new app.adapter2.RowClickListener(this, position, h, 1));
        h.binding.obsLayout.setVisibility(q.isShowObs() ? android.view.View.VISIBLE : android.view.View.GONE);
        android.widget.EditText detail = h.itemView.findViewById(pe.telbevio.R.id.covid_question_detail);
        // A recycled row keeps the watcher of the question it showed before in its tag. Removing
        // that watcher stops this row's typing from being written into the earlier question.
        Object old = detail.getTag();
        if (old instanceof android.text.TextWatcher) detail.removeTextChangedListener((android.text.TextWatcher) old);
        // A null detail, or the literal text "null", shows as an empty field. The text is set
        // before the new watcher is added, so loading it does not write it back.
        detail.setText(q.getObs() == null || "null".equals(q.getObs()) ? "" : q.getObs());
        detail.setEnabled(!history);
        android.text.TextWatcher watcher = new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void afterTextChanged(android.text.Editable s) { q.setObs(s.toString()); }
        };
        detail.addTextChangedListener(watcher);
        // The watcher is stored in the tag so the next bind of this view can remove it.
        detail.setTag(watcher);
    }

}
