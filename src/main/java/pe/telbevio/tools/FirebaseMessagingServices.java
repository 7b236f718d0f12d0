/*
 * Receives Firebase Cloud Messaging callbacks, keeps the registration token in private shared
 * preferences, and turns data messages into Android notifications whose tap opens Splash with
 * routing extras. onMessageReceived hands each message to handleMessage, which copies known data
 * keys into local strings, checks the stored token and person id, and picks a branch from the
 * "type" value. Most branches build the same BigTextStyle notification and differ only in channel,
 * notify tag, summary text and intent extras; showNotification is the shared builder for the two
 * expedient types. The notification id and the PendingIntent request code both come from the
 * message's sent time. The _MENSAJE, _ENFERMERIA and catch-all branches also record the push
 * through the EventDao that onCreate opens.
 */
package pe.telbevio.tools;

import urls.UrlBuilder;

import app.helper.AppHelper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import com.google.firebase.messaging.RemoteMessage;

import pe.telbevio.R;
import pe.telbevio.modules.splash.Splash;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.database.AppDatabaseHelper;
import app.database.EventDao;

import app.util3.AppHelpers;

/**
 * NewApi lint checks are switched off for the whole class, so calls such as getColor(int) on the
 * service and Html.fromHtml with a flags argument are not flagged against the minimum SDK; only
 * the SDK_INT checks below guard by version.
 */
@SuppressLint("NewApi")
public class FirebaseMessagingServices extends FirebaseMessagingService {
    /**
     * Tag for the final debug log in handleMessage; the other log calls pass literal tags of their
     * own.
     */
    public final String logTag = "FirebaseMessagingService";

    private Random rand = new Random();

    /**
     * DAO that handleMessage uses to record pushes through insertNotifyPush, passing the id, the
     * type and the title of each recorded notification.
     */
    public EventDao notificationStore;

    // region Firebase Lifecycle
    @Override
    public void onCreate() {

        // The Firebase base class must finish its own setup first, so the superclass call stays
        // ahead of the database work.
        super.onCreate();

        // The helper is built on the application context, not the service, so the DAO it hands out
        // is not tied to this service instance's context.
        AppDatabaseHelper db = new AppDatabaseHelper(this.getApplicationContext());
        // The service runs onCreate before any message reaches handleMessage, so notificationStore
        // is set before the _MENSAJE, _ENFERMERIA and catch-all branches write to it.
        notificationStore = db.getEventDao();
    }
    // endregion

    // region Events
    @Override
    public void onNewToken(@NonNull String token) {
        // Firebase calls this when the device gets a new or rotated registration token; the token
        // is only persisted here and not sent anywhere by the code shown.
        saveToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // All incoming messages go through handleMessage, which can also be called directly with a
        // RemoteMessage.
        handleMessage(message);
    }

    public void saveToken(@NonNull String token) {
        // apply() writes the preference asynchronously, so a read straight after may still see the
        // old value in memory only through the same SharedPreferences instance; a later token
        // simply overwrites key "_fb_tk".
        getSharedPreferences("_pref_sys", Context.MODE_PRIVATE).edit().putString("_fb_tk", token).apply();
    }

    @NonNull
    public static String getSavedToken(@NonNull Context context) {
        // Returns the literal "empty" rather than null when no token was ever saved, so callers
        // can compare against that marker without a null check.
        return context.getSharedPreferences("_pref_sys", Context.MODE_PRIVATE).getString("_fb_tk", "empty");
    }
    // endregion

    public void handleMessage(@NonNull RemoteMessage remoteMessage) {

        // Logs the message object itself; the data and notification contents are logged field by
        // field further down.
        Log.i("Notificationss", remoteMessage.toString());

        // A message can carry a notification payload, a data payload or both; the title and body
        // are logged with "" in place of null so Log.i never gets a null message.
        if (remoteMessage.getNotification() != null) {
            Log.i("NOTIFICATIONDATA1", remoteMessage.getNotification().getTitle() != null ? remoteMessage.getNotification().getTitle() : "");
            Log.i("NOTIFICATIONDATA1", remoteMessage.getNotification().getBody() != null ? remoteMessage.getNotification().getBody() : "");
        }

        // Only messages with a non-empty data map build a notification. Any other message is just
        // logged, here and at the end of the method.
        if (!remoteMessage.getData().isEmpty()) {

            // The data map holds only string keys and values, as sent by the server.
            Map<String, String> data = remoteMessage.getData();

            // Dumps every data pair as "key->value" before anything is parsed, which shows the raw
            // payload even when no branch matches.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                Log.i("NOTIFICATIONDATA", entry.getKey() + "->" + entry.getValue());
            }

            // getSentTime is the server send time in milliseconds since the epoch.
            Log.i("NOTIFICATIONDATA", "TIME_SEND->" + remoteMessage.getSentTime());

            // the trailing digits of the sent time serve as notification id and request code
            String timeSend = String.valueOf(remoteMessage.getSentTime());
            // For a 13-digit millisecond value such as 1234567890123, dropping the first five
            // characters leaves "67890123", which parses to 67890123; eight digits always fit in
            // an int.
            String substringTimeSend = timeSend.substring(5);
            // The same number is the notify id and the PendingIntent request code in every branch,
            // so two messages whose sent times share these trailing digits get the same id.
            int idRandom = Integer.parseInt(substringTimeSend);
            Log.i("NOTIFICATIONDATA", "idRandom->" + idRandom);


            // Every field starts as "" so a key missing from the payload reaches the branches as
            // an empty string rather than null.
            String type = "";
            String idAlu = "", idHisCli = "", typeChat = "", typeGesAca = "", title = "", body_1 = "", user = "";
            String nameChild = "", idCor = "", idGesAca = "", idAluCicLec = "";
            String codAlu = "", idCurAsi = "", NomDoc = "", courseName = "", tipAte = "";
            String idPerson = "", timeStart = "", timeEnd = "", idGroup = "";

            Map<String, String> dataMap = remoteMessage.getData();
            // Keys not listed in the switch are ignored; each listed key copies its value, with
            // null turned into "".
            for (Map.Entry<String, String> entry : dataMap.entrySet()) {
                switch (entry.getKey()) {
                    case "idCor":
                        idCor = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "idGesAca":
                        idGesAca = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "body":
                        body_1 = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "title":
                        title = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    // Both sender keys fill the same variable; if a payload carries both, the
                    // value seen last in the map iteration is kept.
                    case "userNameFrom":
                    case "userFrom":
                        user = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "idPer":
                        idPerson = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "userNameTo":
                        nameChild = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "timeStart":
                        timeStart = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "typeChat":
                        typeChat = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "timeEnd":
                        timeEnd = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "type":
                        type = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "idAlu":
                        idAlu = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    // The payload key "idGesAcaAsi" is kept in typeGesAca and is sent back out
                    // under the extra name "idGesAcaAsi" by the catch-all branch.
                    case "idGesAcaAsi":
                        typeGesAca = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "idGroup":
                        idGroup = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "idAluCicLec":
                        idAluCicLec = entry.getValue() != null ? entry.getValue() : "";
                        break;

                    case "codAlu":
                        codAlu = entry.getValue() != null ? entry.getValue() : "";
                        break;

                    case "idCurAsi":
                        idCurAsi = entry.getValue() != null ? entry.getValue() : "";
                        break;

                    case "courseName":
                        courseName = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "NomDoc":
                        NomDoc = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "idHisCli":
                        idHisCli = entry.getValue() != null ? entry.getValue() : "";
                        break;
                    case "tipAte":
                        tipAte = entry.getValue() != null ? entry.getValue() : "";
                        break;
                }
            }

            // The token and person id come from AppHelpers, separate from the Firebase token
            // handled by saveToken and getSavedToken.
            String id = AppHelpers.getToken(getApplicationContext());
            String idPeopleApp = AppHelpers.getIdPeople(this.getApplicationContext());

            // With an empty token no notification is built at all; the message is only logged.
            if (!id.isEmpty()) {
                // When the payload's idPer matches the signed-in person, the type decides the
                // branch; otherwise only a "_CHAT" type produces a notification and every other
                // type is dropped.
                if (idPeopleApp.equals(idPerson)) {
                    // Branch tests run in order: exact matches first, then case-insensitive ones,
                    // then substring tests, so a type that contains several markers takes the
                    // first branch it matches.
                    if (type.equals("_MENSAJE")) {
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        // The channel_messages string is the notify tag; tag plus id identify the
                        // posted notification, so a later post with the same tag and id replaces
                        // it.
                        final int batchId = R.string.channel_messages;
                        String MESSAGE_TITLE = getString(batchId);
                        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        String idNotify = MESSAGE_TITLE;
                        // Besides the DAO, this branch writes its own row to the notify_history
                        // table with the message id, the tag and the notify id.
                        AppDatabaseHelper mDbHelper = new AppDatabaseHelper(this.getApplicationContext());
                        SQLiteDatabase db = mDbHelper.getWritableDatabase();
                        mDbHelper.getReadableDatabase();

                        ContentValues values = new ContentValues();
                        values.put("id_pub", idCor);
                        values.put("tag", idNotify);
                        values.put("id_notify", idRandom);

                        // insert returns the new row id, or -1 when the row cannot be written; the
                        // branch carries on either way.
                        long newRowId = db.insert("notify_history", null, values);
                        // Closing the helper after the insert releases the database handle opened
                        // just above for this one write.
                        mDbHelper.close();

                        // Every branch opens Splash; the "activity" extra tells it which screen to
                        // go on to, here the message detail for idCor.
                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("idCor", idCor);
                        intent.putExtra("activity", "MessageDetailActivity");
                        // FLAG_IMMUTABLE is used from API 23 (M) on; older versions fall back to
                        // FLAG_UPDATE_CURRENT, since FLAG_IMMUTABLE does not exist there.
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        // PendingIntent.getActivity reuses an existing PendingIntent whose intent
                        // and request code match, so the per-message request code keeps each
                        // notification's extras apart.
                        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), idRandom /* Request code */, intent,
                                flagIntent);

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(2131952150));
                        // The status-bar icon is required; build() on a notification without a
                        // small icon fails when posted.
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        // The summary line appears under the expanded text and marks this as a new
                        // message.
                        style.setSummaryText("Nuevo mensaje");
                        style.setBigContentTitle(title);
                        // Body HTML is parsed so tags render as styled text; this branch passes
                        // the DIV line-break flag, which the other branches do not.
                        style.bigText(Html.fromHtml(body_1, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV));
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        // If a notification with this tag and id is already showing, an update
                        // replaces it without sound or vibration again.
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        // Tapping the notification fires the content intent and dismisses it.
                        notificationCompatBuilder.setAutoCancel(true);
                        // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        // Sound comes from the Uri AppHelper.buildResourceUri builds from the
                        // package name, which is set on the builder here.
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        // Accent colour for the icon and header, taken from the primary_bg_notify
                        // colour resource.
                        notificationCompatBuilder.setColor(this.getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);


                        Notification notification = notificationCompatBuilder.build();

                        // From API 33 (TIRAMISU) on, posting needs the POST_NOTIFICATIONS grant;
                        // without it nothing is shown, but the DAO insert after this block still
                        // runs.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(MESSAGE_TITLE, idRandom, notification);
                        }

                        //insert db
                        notificationStore.insertNotifyPush(idCor, type, title);

                    } else if (type.equals("_ASISTENCIA") || type.equals("_ASISTENCIA_SALIDA") || type.equals("_CURSO_ASISTENCIA")) {
                        // The three attendance types share one builder; the intent carries the
                        // student, lecture-cycle, course and teacher values so the "assistance"
                        // screen can open on the right record.
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        // The notify tag is the channel_batch string while the channel id is
                        // channel_assistance, so tag and channel are separate values.
                        final int batchId = R.string.channel_batch;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("idAluCicLec", idAluCicLec);
                        intent.putExtra("idAlu", idAlu);
                        intent.putExtra("codAlu", codAlu);
                        intent.putExtra("idCurAsi", idCurAsi);
                        intent.putExtra("type", type);
                        intent.putExtra("name", nameChild);
                        intent.putExtra("courseName", courseName);
                        intent.putExtra("NomDoc", NomDoc);
                        intent.putExtra("activity", "assistance");
                        // Same flag choice as the other branches: FLAG_IMMUTABLE from API 23,
                        // FLAG_UPDATE_CURRENT below.
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                flagIntent);

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        notificationCompatBuilder.setStyle(style);
                        // Shows the post time next to the title; the _MENSAJE branch does not set
                        // this.
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();

                        // Without the API 33 grant nothing is posted, and this branch records
                        // nothing in the DAO either.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                    } else if (type.equals("_AMONESTACIONES")) {
                        // Reprimand messages go to the same "assistance" screen as attendance but
                        // carry only the student id, the type and the name.
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        final int batchId = R.string.channel_batch;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("idAlu", idAlu);
                        intent.putExtra("type", type);
                        intent.putExtra("name", nameChild);
                        intent.putExtra("activity", "assistance");
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                flagIntent);

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();

                        // Same permission gate as above; no DAO record is written for this type.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                    } else if (type.equalsIgnoreCase("_ENFERMERIA")) {
                        // The type match ignores case, and the intent sends the clinical history
                        // id and care type to the "medicine" screen.
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        final int batchId = R.string.channel_batch;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("idHisCli", idHisCli);
                        intent.putExtra("tipAte", tipAte);
                        intent.putExtra("type", type);
                        intent.putExtra("name", nameChild);
                        intent.putExtra("activity", "medicine");
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                flagIntent);

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                        // Recorded with idHisCli as the id, after the post attempt and whether or
                        // not it was shown.
                        notificationStore.insertNotifyPush(idHisCli, type, title);
                    } else if (type.equalsIgnoreCase("_CONDUCTADIARIA")) {
                        // Daily-conduct messages open Splash with no extras at all, so Splash gets
                        // no screen or record to route to.
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        // Tag comes from channel_student while the channel id is channel_social.
                        final int batchId = R.string.channel_student;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                flagIntent);

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_social));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        // CATEGORY_SOCIAL here, where most other branches use CATEGORY_MESSAGE.
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                    } else if (type.equalsIgnoreCase("_ACTIVIDAD_ACADEMICA")) {
                        // Academic activity opens the "cal_act" screen with idGesAca.
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        final int batchId = R.string.channel_report;
                        String ASSISTANCE_TITLE = getString(batchId);
                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("idGesAca", idGesAca);
                        // The type extra is the fixed upper-case constant, so
                        // "_actividad_academica" in the payload still reaches Splash as
                        // "_ACTIVIDAD_ACADEMICA".
                        intent.putExtra("type", "_ACTIVIDAD_ACADEMICA");
                        intent.putExtra("activity", "cal_act");
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                flagIntent);

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(2131952151));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        // Fixed summary label shown under the expanded text.
                        style.setSummaryText("Actividad académica");
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        notificationCompatBuilder.setStyle(style);
                        // This branch sets no setDefaults, so the default-lights flag the other
                        // branches add is not applied here.
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));

                        Notification notification = notificationCompatBuilder.build();

                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                    } else if (type.equalsIgnoreCase("_InformacionPsicologica") || type.equalsIgnoreCase("_EXPEDIENTE_PSICOLÓGICO")) {
                        // Psychology types, matched without case, go through showNotification with
                        // "_EXPEDIENT_PSYCHOLOGY" as the intent type and the raw type as its
                        // summary source.
                        showNotification(title, body_1, "_EXPEDIENT_PSYCHOLOGY", type, idGesAca, nameChild, idRandom);

                    } else if (type.toLowerCase().contains("_expediente_academico")) {
                        // Any type whose lower-case form contains "_expediente_academico" is
                        // handled here, e.g. "_EXPEDIENTE_ACADEMICO_X" too.
                        showNotification(title, body_1, "_EXPEDIENT_ACADEMIC", type, idGesAca, nameChild, idRandom);
                    } else if (type.toUpperCase().contains("_RECEPCION")) {
                        // Substring test on the upper-cased type, so it comes before the _EVENTO
                        // and _TRIAJE tests for any type that holds more than one of them.
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        final int batchId = R.string.channel_report;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        // The record id goes out under the generic "id" key, with the fixed type
                        // "_RECEPCION".
                        intent.putExtra("id", idGesAca);
                        intent.putExtra("type", "_RECEPCION");
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        // Here FLAG_UPDATE_CURRENT is ORed in on every version, so a matching
                        // PendingIntent has its extras replaced instead of kept.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | flagIntent);

                        // Summary label is the title-cased constant, not any value from the
                        // payload.
                        String title_notification = AppHelper.toTitleCase("RECEPCIÓN");

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setSummaryText(title_notification);
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();

                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }


                    } else if (type.toUpperCase().contains("_EVENTO")) {
                        // Event types, matched by substring on the upper-cased type; idGesAca is
                        // sent as "id" with the fixed type "_EVENTO".
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        final int batchId = R.string.channel_report;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("id", idGesAca);
                        intent.putExtra("type", "_EVENTO");
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | flagIntent);

                        // Title-cased constant used as the summary line.
                        String title_notification = AppHelper.toTitleCase("EVENTOS");

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        style.setSummaryText(title_notification);
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();
                        // Same API 33 gate; no DAO record is made for events.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                    } else if (type.toUpperCase().contains("_TRIAJE")) {
                        // Triage uses the clinical history id as "id" and the fixed type
                        // "_TRIAJE".
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                        final int batchId = R.string.channel_report;
                        String ASSISTANCE_TITLE = getString(batchId);

                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("id", idHisCli);
                        intent.putExtra("type", "_TRIAJE");
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | flagIntent);

                        // Title-cased constant used as the summary line.
                        String title_notification = AppHelper.toTitleCase("TRIAJE");

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        style.setSummaryText(title_notification);
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                        Notification notification = notificationCompatBuilder.build();
                        // Same API 33 gate; triage is not recorded in the DAO.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                    } else {
                        // Every type not matched above lands here; "_AUTORIZACION_RESPUESTA" is
                        // first renamed to "_AUTORIZACIONES", so the intent, colour, summary and
                        // DAO record all use the new name.
                        if(type.equals("_AUTORIZACION_RESPUESTA")) type = "_AUTORIZACIONES";
                        Context context = this.getApplicationContext();
                        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);
                        // Tag comes from channel_report, shared with the activity, reception,
                        // event, triage and expedient notifications.
                        final int batchId = R.string.channel_report;
                        String ASSISTANCE_TITLE = getString(batchId);
                        // The intent opens "PublicationDetails" with the academic-management ids,
                        // the student ids and a fixed "0" course id.
                        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                        intent.putExtra("idGesAca", idGesAca);
                        intent.putExtra("idGesAcaAsi", typeGesAca);
                        // The type name travels as "typeGesAca", while "type" is put as the int 0,
                        // not as a string.
                        intent.putExtra("typeGesAca", type);
                        intent.putExtra("idCurAsi", "0");
                        intent.putExtra("idAlu", idAlu);
                        intent.putExtra("idAluCicLec", idAluCicLec);
                        intent.putExtra("nameChild", nameChild);
                        intent.putExtra("type", 0);
                        intent.putExtra("title", "Publicaciones");
                        intent.putExtra("activity", "PublicationDetails");
                        // Logs the id and type that the publication intent was built with.
                        Log.i("Noticaciones", "con datos");
                        Log.i("Noticaciones", "idGesAca ->" + idGesAca);
                        Log.i("Noticaciones", "ypeGesAca ->" + type);
                        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

                        // FLAG_UPDATE_CURRENT is ORed in, so a PendingIntent with the same request
                        // code has its extras replaced.
                        PendingIntent pendingIntent = PendingIntent.getActivity(
                                this.getApplicationContext(),
                                idRandom /* Request code */,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT | flagIntent);

                        String title_notification = "";

                        // Strips the leading underscore and title-cases the rest for the five
                        // listed types; the value is set again below for every type.
                        switch (type) {
                            case "_TAREA":
                            case "_AGENDA":
                            case "_NOTICIA":
                                title_notification = type.substring(1);
                                title_notification = AppHelper.toTitleCase(title_notification);
                                break;
                            case "_ARCHIVO_WEB":
                            case "_ENLACE":
                                title_notification = type.substring(1);
                                title_notification = AppHelper.toTitleCase(title_notification);
                                break;
                        }

                        // Notification colour comes from ManagementAcademic.getColor for the type,
                        // in place of the fixed colour the other branches use.
                        int color = ManagementAcademic.getColor(this.getApplicationContext(), type);

                        // The summary becomes the type minus its first character, title-cased;
                        // "_TAREA" becomes AppHelper.toTitleCase("TAREA").
                        title_notification = AppHelper.toTitleCase(type.substring(1));

                        // When the payload names a course, UrlBuilder.join adds "/" and the course
                        // name after the type label.
                        if (!courseName.isEmpty()) {
                            title_notification = UrlBuilder.join(title_notification, "/", courseName);
                        }

                        // For tasks, start and end are parsed with AppHelper.parseFlexibleDate and
                        // formatted in Spanish as weekday, day "de" month "a las" hour:minute with
                        // AM/PM.
                        if (type.equals("_TAREA")) {
                            SimpleDateFormat formatoFecha = new SimpleDateFormat("EEEE, dd 'de' MMMM 'a las' hh:mm a", new Locale("es"));
                            Date inicio = AppHelper.parseFlexibleDate(timeStart);
                            Date fin = AppHelper.parseFlexibleDate(timeEnd);
                            String fechaInicioStr = formatoFecha.format(inicio);
                            String fechaFinStr = formatoFecha.format(fin);
                        }

                        //Set notification info
                        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(2131952151));
                        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                        notificationCompatBuilder.setContentTitle(title);
                        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.setBigContentTitle(title);
                        style.bigText(Html.fromHtml(body_1));
                        style.setSummaryText(title_notification);
                        notificationCompatBuilder.setStyle(style);
                        notificationCompatBuilder.setShowWhen(true);
                        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                        notificationCompatBuilder.setContentIntent(pendingIntent);
                        notificationCompatBuilder.setOnlyAlertOnce(true);
                        notificationCompatBuilder.setAutoCancel(true);
                        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                        // Uses the per-type colour computed above, and sets no default lights.
                        notificationCompatBuilder.setColor(color);

                        Notification notification = notificationCompatBuilder.build();
                        // Same API 33 gate; the DAO record below is written whether or not the
                        // post went through.
                        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                            //notify
                            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                        }

                        // Recorded with idGesAca and the type after the authorisation rename.
                        notificationStore.insertNotifyPush(idGesAca, type, title);

                    }

                } else if (type.equals("_CHAT")) {
                    // Reached only when idPer differs from the signed-in person's id; chat
                    // notifications are the one type shown in that case.
                    Context context = this.getApplicationContext();
                    NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

                    final int batchId = R.string.channel_student;
                    String ASSISTANCE_TITLE = getString(batchId);

                    // The intent carries the chat type, the sender and the group id for the "chat"
                    // screen.
                    Intent intent = new Intent(this.getApplicationContext(), Splash.class);
                    intent.putExtra("type", type);
                    intent.putExtra("typeChat", typeChat);
                    intent.putExtra("user", user);
                    intent.putExtra("idGroup", idGroup);
                    intent.putExtra("activity", "chat");
                    int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;

                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            this.getApplicationContext(),
                            idRandom /* Request code */,
                            intent,
                            flagIntent);

                    //Set notification info
                    NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_social));
                    // Chat posts on the channel_social channel, tagged with the channel_student
                    // string.
                    notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
                    notificationCompatBuilder.setContentTitle(title);
                    NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                    style.setBigContentTitle(title);
                    style.bigText(Html.fromHtml(body_1));
                    notificationCompatBuilder.setStyle(style);
                    notificationCompatBuilder.setShowWhen(true);
                    notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                    notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
                    notificationCompatBuilder.setOnlyAlertOnce(true);
                    notificationCompatBuilder.setAutoCancel(true);
                    notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
                    notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
                    notificationCompatBuilder.setContentIntent(pendingIntent);
                    notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
                    notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

                    Notification notification = notificationCompatBuilder.build();
                    // Same API 33 gate as the other branches.
                    if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        //notify
                        dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
                    }
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Runs for every message, after any data handling, and logs the notification body when
            // one is present.
            Log.d(logTag, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Shared builder for the two expedient branches: type is the intent's type extra, typeGesAca
     * is the raw payload type that becomes the summary, and idRandom is both notify id and request
     * code.
     */
    public void showNotification(String title, String body_1, String type, String typeGesAca, String idGesAca, String nameChild, int idRandom) {
        Context context = this.getApplicationContext();
        NotificationManagerCompat dispatcher = NotificationManagerCompat.from(context);

        final int batchId = R.string.channel_report;
        String ASSISTANCE_TITLE = getString(batchId);

        // Splash gets idGesAca as "id", the child's name and the given expedient type.
        Intent intent = new Intent(this.getApplicationContext(), Splash.class);
        intent.putExtra("id", idGesAca);
        intent.putExtra("name", nameChild);
        intent.putExtra("type", type);
        // FLAG_IMMUTABLE from API 23, FLAG_UPDATE_CURRENT below; FLAG_UPDATE_CURRENT is also ORed
        // in when the PendingIntent is fetched.
        int flagIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this.getApplicationContext(),
                idRandom /* Request code */,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | flagIntent);

        // Underscores become spaces and the ends are trimmed, so "_EXPEDIENTE_PSICOLÓGICO" turns
        // into "EXPEDIENTE PSICOLÓGICO", while "_InformacionPsicologica" becomes
        // "InformacionPsicologica".
        String title_notification = typeGesAca.replaceAll("_", " ").trim();

        // Title-casing the cleaned text gives the summary line shown under the expanded body.
        title_notification = AppHelper.toTitleCase(title_notification);

        //Set notification info
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(this.getApplicationContext(), getString(R.string.channel_assistance));
        // Channel channel_assistance, tag channel_report, and the same style, priority, vibration
        // and sound settings as the branches in handleMessage.
        notificationCompatBuilder.setSmallIcon(R.drawable.ctb_ic_statusbar);
        notificationCompatBuilder.setContentTitle(title);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(Html.fromHtml(body_1));
        style.setSummaryText(title_notification);
        notificationCompatBuilder.setStyle(style);
        notificationCompatBuilder.setShowWhen(true);
        notificationCompatBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationCompatBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        notificationCompatBuilder.setOnlyAlertOnce(true);
        notificationCompatBuilder.setAutoCancel(true);
        notificationCompatBuilder.setVibrate(new long[]{0, 1000, 500, 1000});
        notificationCompatBuilder.setSound(AppHelper.buildResourceUri(this.getPackageName()));
        notificationCompatBuilder.setContentIntent(pendingIntent);
        notificationCompatBuilder.setColor(getResources().getColor(R.color.primary_bg_notify));
        notificationCompatBuilder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);

        // This path writes nothing to the DAO; only the post below is attempted.
        Notification notification = notificationCompatBuilder.build();
        // As in handleMessage's branches: from API 33 on, nothing is posted unless
        // POST_NOTIFICATIONS is granted.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            //notify
            dispatcher.notify(ASSISTANCE_TITLE, idRandom, notification);
        }
    }

}
