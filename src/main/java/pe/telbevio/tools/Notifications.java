package pe.telbevio.tools;

import android.app.IntentService;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import pe.telbevio.R;

import pe.telbevio.tools.push.m_2;
import pe.telbevio.tools.push.s_2;

import androidx.core.content.ContextCompat;

/**
 * IntentService runs onHandleIntent on a worker thread and handles queued intents one at a time.
 */
public class Notifications extends IntentService {

	public Notifications() {
		super("Download Notify");
	}
	
	/*--------------------------------------------------*/
	/*-				IntentService					-*/
	/*------------------------------------------------*/
	
	@Override
	public final void onHandleIntent(Intent wrapper) {

		final String fileName =
			wrapper.getStringExtra("fileName");

		// A non-null "fileName" extra is required. A blank or whitespace-only name posts nothing.
		if( fileName.trim().isEmpty()) return;

		final Context context =
			this.getApplicationContext();

		final s_2 nC =
			new s_2(context);

		final m_2 nB =
			new m_2(getApplicationContext(), getString(R.string.default_notification_channel_id));

		nB.w.icon = 	R.drawable.ic_download_complete;
		nB.e = m_2.b("Descarga completada de " + fileName);
		nB.j = 1;
		nB.q = "msg";
		nB.d(8, true);
		nB.s = getApplicationContext().getResources().getColor(R.color.colorAccent);
		nB.d(16, true);
		nB.i = 10;
		nB.d(2, true);
		nB.m = 100;
		nB.n = 2;
		nB.c(7);

		Notification newNil =
			nB.a();


		// Below Android 13 the notification is posted directly. From Android 13 on it is posted
		// only if POST_NOTIFICATIONS is granted, and otherwise it is dropped silently.
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU )
			nC.a(null,3, newNil);

		else if( ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED)
			nC.a(null,3, newNil);
		
	}
	
}
