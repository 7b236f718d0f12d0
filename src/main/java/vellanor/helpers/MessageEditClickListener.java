/*
 * Routes taps on the message editing screen by action code. Code 0 starts Peruvian Spanish speech
 * recognition, and 1 opens VellaNorDirectoryActivity through the activity's attachment launcher
 * with a slide transition. Code 2 opens a system chooser for any local file, and any other code
 * opens a date picker that leads on to a time picker. The activity gets results under request
 * codes 200 and 234, and the permission answer under 120.
 */
package vellanor.helpers;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import app.helper.AppHelper;

import urls.UrlBuilder;

import java.util.Calendar;

import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public final class MessageEditClickListener implements View.OnClickListener {

    public final VellaNorEditActivity activity;
    public final int action;

    public MessageEditClickListener(final VellaNorEditActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(action){
            case 0: {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-PE");
                // Asks the recognizer for at most three candidate transcriptions, using the
                // free-form language model.
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                try {
                    // Request code 200 tags the speech result. If no recognizer handles the
                    // intent, the launch throws and a short toast says voice recognition is
                    // unsupported.
                    activity.startActivityForResult(intent, 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity.getApplicationContext(), "Tú dispositivo no soporta el reconocimiento por voz",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                activity.attachmentLauncher.launch(new Intent(
                        activity.getApplicationContext(), VellaNorDirectoryActivity.class));
                // Called right after the launch, this replaces the default animation for that
                // launch with a slide in from the right.
                activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                break;
            }
            case 2: {
                // On Android 13 (TIRAMISU) and later the chooser opens without a permission check.
                // Older versions first need WRITE_EXTERNAL_STORAGE, and if it is missing the tap
                // only requests it, so the user must tap again after granting it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Accepts any MIME type and only openable, local content. The chooser wrapper
                    // repeats the read-grant flag.
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                    final Intent destIntent = Intent.createChooser(intent, "Open folder");
                    destIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Ignore repeated taps within 1.5 seconds
                    if (activity.timestamp + 1500 < UrlBuilder.currentTimeMillis()) {
                        // Example: with timestamp at 10000, a tap at 11200 is dropped, while a tap
                        // at 11501 opens the chooser and moves timestamp to a fresh clock read.
                        activity.timestamp = UrlBuilder.currentTimeMillis();
                        activity.startActivityForResult(destIntent, 234);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 120 identifies this permission request, and no chooser
                        // opens on this tap.
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 120);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                        final Intent destIntent = Intent.createChooser(intent, "Open folder");
                        destIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Same 1.5-second guard and request code 234 as the newer-version branch.
                        if (activity.timestamp + 1500 < UrlBuilder.currentTimeMillis()) {
                            activity.timestamp = UrlBuilder.currentTimeMillis();
                            activity.startActivityForResult(destIntent, 234);
                        }
                    }
                }
                break;
            }
            default: {
                // The theme resolved from the custom_dialog attribute styles the date picker, and
                // through DateSetListener mode 0 it also styles the time picker that follows.
                final int resourceId = AppHelper.resolveAttrResourceId(activity,
                        pe.telbevio.R.attr.custom_dialog);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(
                        activity,
                        resourceId, new DateSetListener(activity, resourceId, 0),
                        activity.calendar.get(Calendar.YEAR),
                        activity.calendar.get(Calendar.MONTH),
                        activity.calendar.get(Calendar.DAY_OF_MONTH)
                );
                datePickerDialog.show();
            }
        }
    }
}
