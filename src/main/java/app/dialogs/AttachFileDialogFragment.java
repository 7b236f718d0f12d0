/*
 * Shows a dialog where the user picks one of attachedOwls by name from a spinner and types or
 * dictates text into textInput. SpeechClickListener handles two buttons: mode 0 starts voice input
 * and mode 1, on the send card, dismisses the dialog. Voice results return through
 * onActivityResult under request code 21. The remaining card passes the spinner to ClickHandler.
 * attachedOwls and context must be set before onCreateDialog runs.
 */
package app.dialogs;

import android.app.Activity;
import pe.telbevio.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.login.ui.ClickHandler;
import app.messages.ActionCallback;

import pe.telbevio.tools.constructors.owl.Owl;

public class AttachFileDialogFragment extends app.ui.compat.CompatDialogFragment {
    /**
     * Each item is cast to Owl, and its getNomAtr value becomes one spinner entry, in list order.
     */
    public ArrayList attachedOwls;
    public Context context;
    public ActionCallback adapter;
    public EditText textInput;

    public AttachFileDialogFragment() {
    }

    @Override
    public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        View view = this.getActivity().getLayoutInflater().inflate(2131558807, (ViewGroup)null);
        AppCompatSpinner spinner = (AppCompatSpinner)view.findViewById(R.id.spinner_options_answer);
        this.textInput = (EditText)view.findViewById(R.id.et_wserror_report);
        // The array holds one label per item, so an empty list produces an empty spinner.
        String[] response = new String[this.attachedOwls.size()];

        for(int cb = 0; cb < this.attachedOwls.size(); ++cb) {
            response[cb] = ((Owl)this.attachedOwls.get(cb)).getNomAtr();
        }

        ArrayAdapter responseadapter = new ArrayAdapter(this.context, 2131559037, response);
        spinner.setAdapter(responseadapter);
        CardView cb1 = (CardView)view.findViewById(R.id.cardViewbtn_CAS_AA);
        CardView cv_sendResponse = (CardView)view.findViewById(R.id.cardViewbtnSend_CAS_AA);
        FloatingActionButton fabSpeech = view.findViewById(R.id.fab_antispamobile_Rep_error);
        // Mode 0 launches speech recognition.
        fabSpeech.setOnClickListener(new SpeechClickListener(this, 0));
        // Mode 1 only dismisses the dialog.
        cv_sendResponse.setOnClickListener(new SpeechClickListener(this, 1));
        cb1.setOnClickListener(new ClickHandler(7, this, spinner));
        builder.setView(view);
        return builder.create();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 21 && resultCode == Activity.RESULT_OK && data != null) {
            // The recognizer returns its matches ranked, and only the first, best-ranked phrase
            // replaces the typed text.
            ArrayList result = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            String spokenText = (String)result.get(0);
            this.textInput.setText(spokenText, TextView.BufferType.EDITABLE);
        }

    }
}
