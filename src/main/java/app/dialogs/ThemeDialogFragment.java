/*
 * Shows a single-choice list of theme names loaded from a string array resource. It preselects the
 * name saved under current_theme in pref_config_sys, or the default label "Según el sistema" when
 * nothing is saved. A tap goes to SaveListener along with the adapter. Cancelar closes the dialog,
 * and touches outside are ignored. activity must be set before onCreateDialog runs.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import app.helper.AppHelper;
import app.listeners.SaveListener;
import app.psychology.ui.CancelClickListener;
import app.settings.SettingsResultCallback;

public class ThemeDialogFragment extends app.ui.compat.CompatDialogFragment {
    public FragmentActivity activity;
    public SettingsResultCallback callback;

    public ThemeDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        int resId = AppHelper.resolveAttrResourceId(this.activity, pe.telbevio.R.attr.custom_alert_dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), resId);
        builder.setIcon(2131231307);
        builder.setTitle("Seleccione un tema:");
        ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(this.activity, android.R.layout.select_dialog_singlechoice);
        String[] arrayOfItems = this.activity.getResources().getStringArray(2130903051);
        listAdapter.addAll(arrayOfItems);
        String curColor = "Según el sistema";
        String name = this.getActivity().getSharedPreferences("pref_config_sys", Context.MODE_PRIVATE).getString("current_theme", curColor);
        // Falls back to the second entry when the saved theme is not in the list
        int checkedItem = 1;

        // Only the list entries are trimmed before the case-insensitive comparison. For example, a
        // saved "Claro" matches an entry " claro ", and the loop stops at the first match when
        // names repeat.
        for(int i = 0; i < listAdapter.getCount(); ++i) {
            String item = listAdapter.getItem(i);
            if (item.trim().equalsIgnoreCase(name)) {
                checkedItem = i;
                break;
            }
        }

        builder.setNegativeButton("Cancelar", new CancelClickListener(12));
        builder.setSingleChoiceItems(listAdapter, checkedItem, new SaveListener(3, this, listAdapter));
        AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new DialogKeyListener(this, 15));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
