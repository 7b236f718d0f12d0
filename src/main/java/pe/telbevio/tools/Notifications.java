/*
 * Posts a one-off notification that names a finished download. The file name arrives as the
 * fileName intent extra, and IntentService runs onHandleIntent on its worker thread, one intent at
 * a time. A name that is blank after trimming stops the work before any builder is made. The
 * notification is posted under a null tag and the fixed id 3, so each new one replaces the last.
 * On Android 13 and later it is posted only when POST_NOTIFICATIONS is granted; otherwise it is
 * dropped without any report.
 */
package pe.telbevio.tools;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import pe.telbevio.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

public class Notifications extends IntentService {

	public Notifications() {
		// The string names the worker thread that IntentService creates.
		super("Download Notify");
	}
	
	/*--------------------------------------------------*/
	/*-				IntentService					-*/
	/*------------------------------------------------*/
	
	@Override
	public final void onHandleIntent(Intent wrapper) {

		final String fileName =
			wrapper.getStringExtra("fileName");

		if( fileName.trim().isEmpty()) return;

		final Context context =
			this.getApplicationContext();

		final NotificationManagerCompat nC =
			NotificationManagerCompat.from(context);

		final NotificationCompat.Builder nB =
			new NotificationCompat.Builder(getApplicationContext(), getString(R.string.default_notification_channel_id));

		nB.setSmallIcon(R.drawable.ic_download_complete);
		nB.setContentTitle("Descarga completada de " + fileName);
		nB.setPriority(NotificationCompat.PRIORITY_HIGH);
		nB.setCategory(NotificationCompat.CATEGORY_MESSAGE);
		nB.setOnlyAlertOnce(true);
		nB.setColor(getApplicationContext().getResources().getColor(R.color.colorAccent));
		nB.setAutoCancel(true);
		nB.setNumber(10);
		nB.setOngoing(true);
		nB.setProgress(100, 2, false);
		nB.setDefaults(NotificationCompat.DEFAULT_ALL);

		Notification newNil =
			nB.build();


		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU )
			nC.notify(null,3, newNil);

		else if( ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)
			nC.notify(null,3, newNil);
		
	}
	
}
