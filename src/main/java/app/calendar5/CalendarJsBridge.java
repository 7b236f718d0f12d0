/*
 * Exposes download, image viewing and toasts to JavaScript running in a WebView of
 * DetailsCalendarActivity. WebView calls these methods on a background thread, not on the UI
 * thread.
 */
package app.calendar5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.util.Date;

import pe.telbevio.activityCalendar.DetailsCalendarActivity;
import pe.telbevio.gallery.ImageVisorWV;

import app.dispatch4.TaskRunnable;

import requests.RequestUtils;

public final class CalendarJsBridge {
   public final DetailsCalendarActivity activity;
   public final Context context;

   public CalendarJsBridge(DetailsCalendarActivity activity, Context context) {
      this.activity = activity;
      this.context = context;
   }

   @JavascriptInterface
   public final void download() {
      Activity host = this.activity;
      // Moves to the UI thread with runOnUiThread, because JavaScript calls arrive on another
      // thread; the work itself is TaskRunnable case 13 run on the activity.
      host.runOnUiThread(new TaskRunnable(host, 13));
   }

   // Opens the image viewer, ignoring taps that come within 500 ms of the last one.
   @JavascriptInterface
   public final void showImg(String url) {
      int defaultValue = DetailsCalendarActivity.DEFAULT_INT;
      // With startTime at t, a call at t+300 ms is dropped, while a call at t+600 ms opens the
      // viewer and moves startTime forward.
      if (new Date().getTime() - activity.startTime > (long) 500) {
         activity.startTime = RequestUtils.now();
         Intent intent = new Intent(activity.getApplicationContext(), ImageVisorWV.class);
         intent.putExtra("url", url);
         activity.startActivity(intent);
      }

   }

   @JavascriptInterface
   public final void showToast(String toast) {
      Toast.makeText(this.context, (CharSequence)toast, Toast.LENGTH_LONG).show();
   }
}
