/*
 * Lists message recipients as attachment rows, from a students list when listType is 0 or from a
 * codes list of ContentValues otherwise. addItem appends to codes, reports the new size to
 * NewMessageActivity.messageStore and redraws everything. Each row's icon gets an
 * ItemClickListener carrying the row position, and emptyMode decides whether that icon shows.
 */
package app.course.listeners;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pe.telbevio.R;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.teacher.Student;

import recycler.FileUploadAdapter;
import recycler.BaseViewHolder;

import app.core3.BaseActivity;
import app.ui.click.ItemClickListener;
import adapters.AttachmentHolder;
import adapters.EmptyHolder;

public final class RecipientAdapter extends FileUploadAdapter {
    public final BaseActivity context;
    public final ArrayList students;
    public final ArrayList codes;
    /**
     * 0 hides each row's icon and 1 shows it; any other value leaves the visibility the recycled
     * view already had.
     */
    public final int emptyMode;
    public final int listType;


    public RecipientAdapter(BaseActivity context, int emptyMode, int listType) {
        this.context = context;
        this.students = new ArrayList();
        this.codes = new ArrayList();
        this.emptyMode = emptyMode;
        this.listType = listType;

    }

    @Override
    public final int getItemViewType(int p_position) {
        // Every row gets type 1, whichever list is active.
        final ArrayList arrayList = this.listType == 0 ? this.students : this.codes;
        arrayList.size();
        return 1;
    }

    /**
     * notifyDataSetChanged rather than an insertion notice, so every row is rebound after each
     * addition.
     */
    public final void addItem(ContentValues contentValues) {
        this.codes.add(contentValues);
        NewMessageActivity.messageStore.updateCount(this.codes.size());
        this.notifyDataSetChanged();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int p_viewType) {
        // Every view type is inflated from item_attachment as an AttachmentHolder.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_attachment, parent, false);
        return new AttachmentHolder(v);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {

        if (holder instanceof EmptyHolder) {
            TextView textView = ((EmptyHolder) holder).textView;
            textView.setText("Sin destinatario");
            textView.setTextColor(Color.GRAY);
            return;
        }

        if (holder instanceof AttachmentHolder) {

            AttachmentHolder cardHolder = (AttachmentHolder) holder;
            String itemText;
            String code;

            if (this.listType != 0) {

                StringBuilder sb = new StringBuilder();

                ArrayList codes = this.codes;

                // Each ContentValues entry is read for a "code" and a "desc" string.
                code = ((ContentValues) codes.get(position)).getAsString("code");

                String description = ((ContentValues) codes.get(position)).getAsString("desc");

                sb.append(description);

                // The code is appended in parentheses unless the description already contains it,
                // ignoring case. Example: desc "Grade 3" with code "G3" gives "Grade 3(G3)", while
                // desc "G3 Grade" stays as it is.
                if (!description.toLowerCase().contains(code.toLowerCase())) {
                    sb.append("(");
                    sb.append(code);
                    sb.append(")");
                }

                itemText = sb.toString();

                cardHolder.nameView.setText(itemText);

            } else {

                ArrayList students = this.students;

                // Student rows show only the name from getAlu(); the code is read but not added to
                // the text.
                code = ((Student) students.get(position)).getCodAlu();
                String studentName = ((Student) students.get(position)).getAlu();

                studentName.toLowerCase().contains(code.toLowerCase());

                cardHolder.nameView.setText(studentName);

            }
            if (this.emptyMode == 0) {
                cardHolder.iconView.setVisibility(View.GONE);
            } else if (this.emptyMode == 1) {
                cardHolder.iconView.setVisibility(View.VISIBLE);
            }

            // The listener takes the position at bind time together with this adapter.
            cardHolder.iconView.setOnClickListener(new ItemClickListener(this, position, 12));

        }
    }

    @Override
    public final int getItemCount() {
        return (this.listType == 0 ? this.students : this.codes).size();
    }

    /** The recipients added so far (codes, where addItem appends). */
    public final ArrayList getItems() {
        return this.codes;
    }
}
