/*
 * Shows a search box above a list of choices. onCreateDialog builds a ChoiceAdapter over a new
 * empty list and gives it the activity, the DialogCallbacks listener and this fragment. Query text
 * goes to ActionRouter with variant 29, which receives this fragment and can reach the list
 * through getSuggestionAdapter and getUsers. activity and listener must be set before the dialog
 * is created.
 */
package app.dialogs;

import pe.telbevio.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import adapters.ChoiceAdapter;
import app.covid.declaration.DialogCallbacks;
import app.dispatch5.ActionRouter;
import app.helper.AppHelper;
import app.ui.compat.CompatDialogFragment;

public class SearchListDialog extends CompatDialogFragment {

    public Activity activity;
    public ChoiceAdapter adapter;
    public DialogCallbacks listener;
    public ArrayList data;

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        int themeResId = AppHelper.resolveAttrResourceId(this.activity, R.attr.dialogTheme);
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        View inflate = requireActivity().getLayoutInflater().inflate(R.layout.search_list_layout, (ViewGroup) null);
        ListView list = (ListView) inflate.findViewById(R.id.listView);
        SearchView editText = (SearchView) inflate.findViewById(R.id.search_bar);
        Activity activity2 = this.activity;
        ArrayList data = new ArrayList<>();
        DialogCallbacks listener2 = this.listener;
        // Kept in the adapter field so later code can reach it through getSuggestionAdapter; it
        // starts with no items.
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(0);
        choiceAdapter.context = activity2;
        choiceAdapter.items = data;
        choiceAdapter.extraData = listener2;
        choiceAdapter.extraState = this;
        this.adapter = choiceAdapter;
        list.setAdapter(adapter);
        // The search view asks for focus so the user can type at once.
        editText.requestFocus();
        editText.setOnQueryTextListener(new ActionRouter(this, 29));
        builder.setView(inflate);
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 7));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** The suggestion list (adapter) and the people it filters (data), as the search listener reads them. */
    public ChoiceAdapter getSuggestionAdapter() {
        return adapter;
    }

    public ArrayList getUsers() {
        return data;
    }
}
