/*
 * Click handler for AttachFileDialogFragment, chosen by mode: mode 0 launches speech recognition
 * and any other mode dismisses the dialog. The intent asks for the es-PE language tag, up to three
 * free-form results, and request code 21. The fragment's onActivityResult matches that code and
 * puts the first result into its text field.
 */
package app.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class SpeechClickListener implements View.OnClickListener {
    public final int mode;
    public final AttachFileDialogFragment owner;

    public SpeechClickListener(AttachFileDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AttachFileDialogFragment fragment;
        Intent intent;
        String key;
        switch (this.mode) {
            case 0:
                fragment = this.owner;
                intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                key = "android.speech.extra.LANGUAGE";
                intent.putExtra(key, "es-PE");
                key = "android.speech.extra.MAX_RESULTS";
                intent.putExtra(key, 3);
                key = "android.speech.extra.LANGUAGE_MODEL";
                intent.putExtra(key, "free_form");

                try {
                    // Started from the fragment so the result reaches the fragment's
                    // onActivityResult. If no activity can handle the intent, the launch throws
                    // and a short toast is shown instead.
                    fragment.startActivityForResult(intent, 21, null);
                } catch (ActivityNotFoundException e) {
                    String message = "Tú dispositivo no soporta el reconocimiento por voz";
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                fragment = this.owner;
                fragment.dismiss();
        }

    }
}
