/*
 * Builds a searchable pick-list dialog: a SearchView whose queries go to TaggedDispatcher kind 22,
 * and a ListView backed by a ChoiceAdapter that starts empty. activity and listener must be set
 * before the dialog is created, because the theme and the adapter's context come from activity.
 * The adapter receives listener as its extra state and this fragment as its extra data. items
 * holds the list to search and is reached through getStudents and setStudents.
 */
package app.dialogs;

import pe.telbevio.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import adapters.ChoiceAdapter;
import app.dispatch6.TaggedDispatcher;
import app.helper.AppHelper;

public class SearchDialogFragment extends app.ui.compat.CompatDialogFragment {

    public ArrayList items;
    public ChoiceAdapter adapter;
    public Activity activity;
    public TaggedDispatcher listener;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        int themeOverlay = AppHelper.resolveAttrResourceId(activity, pe.telbevio.R.attr.custom_alert_dialog);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), themeOverlay);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams")
        View contentView = inflater.inflate(2131558811, null);
        ListView searchedItems = contentView.findViewById(2131363063);
        SearchView searchBox = contentView.findViewById(2131363829);

        ChoiceAdapter choiceAdapter = new ChoiceAdapter(1);
        choiceAdapter.context = this.activity;
        choiceAdapter.items = new ArrayList<>();
        choiceAdapter.extraState = this.listener;
        choiceAdapter.extraData = this;
        // Replaced each time the dialog is created, so adapter always belongs to the list view of
        // the current dialog.
        this.adapter = choiceAdapter;
        searchedItems.setAdapter(this.adapter);

        searchBox.requestFocus();

        searchBox.setOnQueryTextListener(new TaggedDispatcher(this, 22));
        builder.setView(contentView);

        Dialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 12));
        // Taps outside the dialog don't close it; key presses go to DialogKeyListener kind 12.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** The students to pick from (TaggedCallback kind 10 sets them as students). */
    public ArrayList getStudents() {
        return items;
    }

    public void setStudents(ArrayList students) {
        this.items = students;
    }
}
