/*
 * Receives the results of CleaningFragment's two launchers, and a plain success callback. Type 0
 * takes the speech recognizer's result and appends its first phrase to the observations. Type 1
 * takes the camera permission map and starts camera analysis only when nothing was denied.
 * onSuccess binds the scanner whatever the type.
 */
package app.cleaning;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Map;

import callbacks.ResultCallback;

public final class LauncherResultCallback implements ActivityResultCallback, ResultCallback {

  public final int type;

  public final CleaningFragment cleaningFragment;

  public LauncherResultCallback(CleaningFragment cleaningFragment, int type) {
    this.type = type;
    this.cleaningFragment = cleaningFragment;
  }

  @Override
  public void onActivityResult(Object object) {
    switch (this.type) {
      case 0: {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) object;
        CleaningFragment fragment = this.cleaningFragment;
        // A cancelled recognizer or a missing data intent leaves the observations unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
          Intent data = result.getData();
          if (data != null) {
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
            // A missing or empty result list appends "", which leaves only the added space. For
            // example, "Piso" plus the phrase "limpio" becomes "Piso limpio".
            String spoken = results != null && !results.isEmpty()
                    ? results.get(0) : "";
            String text = fragment.binding.observationText.getText().toString() + " " + spoken;
            fragment.binding.observationText.setText(text, TextView.BufferType.EDITABLE);
          }
        }
        return;
      }
      default: {
        Map map = (Map) object;
        CleaningFragment fragment = this.cleaningFragment;
        // A single false in the map counts as a denial, and the camera is not started.
        if (map.containsValue(Boolean.FALSE)) {
          Log.d("permissions", "Te falta permisos");
        } else {
          fragment.initCameraAnalysis();
        }
        return;
      }
    }
  }

  @Override
  public void onSuccess(Object object) {
    // Does not check the type, and needs the provider and use cases to exist already.
    cleaningFragment.showScanner();
  }
}
