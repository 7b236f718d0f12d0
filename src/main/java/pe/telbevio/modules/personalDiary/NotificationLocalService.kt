/*
 * Shows an alarm-style notification built from the title, description and id extras, then moves
 * the service to the foreground. IntentService runs each intent on a worker thread and stops
 * itself when onHandleIntent returns.
 */
package pe.telbevio.modules.personalDiary

import android.Manifest
import android.app.IntentService
import android.app.Notification
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import pe.telbevio.R

class NotificationLocalService : IntentService("SERVICE") {
    private var messageId = 1
    private var notificationHelper: NotificationManagerCompat? = null

    override fun onHandleIntent(intent: Intent?) {
        notificationHelper = NotificationManagerCompat.from(applicationContext)
        // The alarm ringtone is used rather than the notification sound.
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        val msgTitle = intent?.getStringExtra("msg_title") ?: ""
        val msgDesc = intent?.getStringExtra("msg_desc") ?: ""
        // A null intent or missing extra gives 0.
        messageId = intent?.getIntExtra("msg_id",0) ?: 0
        // On Android 8+ a channel with this id must already exist, or the notification is not
        // shown.
        val channelId = getString(R.string.default_notification_channel_id)

        val notificationBuilder = NotificationCompat.Builder(applicationContext,channelId)

        notificationBuilder.setContentTitle(msgTitle)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setSmallIcon(R.drawable.logoctb)
            .setContentText(msgDesc)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setVibrate(longArrayOf(100,200,300,400,500,400,300,200,400))
        val notification: Notification = notificationBuilder.build()

        // Without the permission, this calls startForeground and returns before notify.
        if(ContextCompat.checkSelfPermission(this,Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) { startForeground(1, notification); return }

        // The tag "" plus msg_id identify it, so a later alarm with the same id replaces it while
        // different ids stack.
        notificationHelper!!.notify("", messageId, notification)
        // Fixed id 1 meets the foreground-start requirement from AlarmReceiver, separate from the
        // tagged notification above.
        startForeground(1, notification)
    }
}
