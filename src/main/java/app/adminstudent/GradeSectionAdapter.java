/*
 * Spinner adapter over a list of Grade2 items. Each item is labelled with its grade, followed by
 * the section in parentheses when the section has non-blank text. Count, items and ids come
 * straight from the backing list, and the position doubles as the id. The closed view is a new
 * TextView built on every call. The dropdown reuses ArrayAdapter's row and only restyles and
 * relabels it.
 */
package app.adminstudent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.util4.AppUtils;

import java.util.ArrayList;

import format.DateFormatter;

import pe.telbevio.R;
import pe.telbevio.modules.http.request.extra.Grade2;

public final class GradeSectionAdapter extends ArrayAdapter {

    public final ArrayList sections;

    public GradeSectionAdapter(Context context, ArrayList list) {
        super(context, android.R.layout.simple_spinner_item, list);
        sections = list;
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int index) {
        return sections.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }



    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call allocates a new TextView.
        TextView textView = new TextView(parent.getContext());

        ArrayList list = sections;
        String section = ((Grade2) list.get(index)).getSection();

        // A blank or all-space section adds nothing after the grade; otherwise the section wrapped
        // in " (" and ")" is appended. getSection must not return null, or trim throws.
        String gradeSection = ((Grade2) list.get(index)).getGrade() + (section.trim().isEmpty() ? "" : DateFormatter.concat(" (", section, ")"));

        int color = AppUtils.resolveViewColor(parent, R.attr.text_color_light);
        textView.setTextColor(color);
        textView.setText(gradeSection);

        return textView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The super call builds or reuses a row from the simple_spinner_item resource passed to
        // the constructor, unless another dropdown resource was set. That row's root is a
        // TextView, which is why the cast below holds.
        View dropdownView = super.getDropDownView(position, convertView, parent);

        TextView dropdownTextView = (TextView) dropdownView;

        dropdownTextView.setPadding(2, 6, 2, 6);

        int color = AppUtils.resolveViewColor(parent, R.attr.text_color_light);

        dropdownTextView.setTextColor(color);

        String section = ((Grade2) sections.get(position)).getSection();

        dropdownTextView.setText(((Grade2) sections.get(position)).getGrade() + (section.trim().isEmpty() ? "" : DateFormatter.concat(" (", section, ")")));

        return dropdownView;
    }
}
