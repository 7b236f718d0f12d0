/*
 * A Runnable with two jobs chosen by type. Type 0 writes the current time into timeText and
 * reposts itself every 1000 ms until the fragment is paused. Type 1 is the camera provider
 * future's listener: it stores the provider and starts the camera.
 */
package app.cleaning;

import android.os.Handler;

import java.util.Date;

import app.databinding.ActivityCommentBinding;

public final class ClockTicker implements Runnable {

  public final int type;
  public final CleaningFragment fragment;

  public ClockTicker(CleaningFragment cleaningFragment, int type) {
    this.type = type;
    this.fragment = cleaningFragment;
  }

  @Override
  public final void run() {
    int type = this.type;
    CleaningFragment cleaningFragment = this.fragment;
    switch (type) {
      case 0: {
        Date date = new Date();
        ActivityCommentBinding binding = cleaningFragment.binding;
        // After the view is destroyed the label update is skipped; whether the next tick is posted
        // depends only on paused.
        if (binding != null) {
          String time = cleaningFragment.timeFormat.format(Long.valueOf(date.getTime()));
          binding.timeText.setText(time);
        }
        // Keeps the clock ticking every second until the fragment is paused
        if (!cleaningFragment.paused) {
          new Handler().postDelayed(new ClockTicker(cleaningFragment, 0), 1000L);
        }
        return;
      }
      default:
        try {
          // The listener runs after the future completes, so get() returns without waiting. A
          // failed future throws, the error is printed, and the camera stays off.
          cleaningFragment.cameraProvider = cleaningFragment.cameraProviderFuture.get();
          cleaningFragment.startCamera();
        }
        catch (Exception exception) {
          exception.printStackTrace();
        }
        return;
    }
  }
}
