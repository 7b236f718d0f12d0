/*
 * Static helpers shared by the app's screens: they build server URLs from ServerConfig's base URL
 * and client code, format and parse dates in Spanish and US locales, turn names into initials,
 * colors and bitmaps drawn off-screen, clean text, and call Android services such as the calendar
 * provider, notifications, sharing and dialogs. An instance keeps one Context and acts as both the
 * loader factory builder and the resource opener: build hands a DrawableResourceLoader this
 * object, which then serves Drawables through open and close. The instance also gathers device
 * facts into a SystemData. Many later public methods only forward to an earlier helper, so a
 * change to the target changes every alias. The date helpers shown here create their
 * SimpleDateFormat and Calendar objects on each call and keep no state between calls.
 */
package app.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import adapters2.ContentAdapter;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import app.database.AppDatabaseHelper;
import app.sort.SystemData;
import builders.StringBuilders;
import cache.CacheSettings;
import config.ServerConfig;
import dialog.DialogButtonListener;
import format.TextFormat;
import graphics.DrawableResolver;
import imageload.ImageLoadOptions;
import network.ConnectionTask;
import notification.NotificationHelper;
import permission.PermissionCompat;
import strings.StringConcat;
import util.Utils;

import pe.telbevio.tools.constructors.Event;

/**
 * Implements both the loader-building and resource-opening roles, so a single instance is enough
 * to produce and feed the drawable loader.
 */
public final class AppHelper implements LoaderFactoryBuilder, ResourceOpener {
    /**
     * Context used by the instance methods (build, open, getDeviceInfo); the static helpers take
     * their own Context or Activity instead.
     */
    public final Context context;

    public AppHelper(Context context) {
        this.context = context;
    }

    /**
     * The dialog theme comes from the custom_dialog attribute through resolveThemeResource, which
     * gives 0 when the attribute is not a reference. The dialog is indeterminate and not
     * cancelable, so the back key and outside touches do not close it; only the negative button's
     * DialogButtonListener is wired to it.
     */
    public static ProgressDialog createProgressDialog(Activity activity) {
        int theme = resolveThemeResource(activity, pe.telbevio.R.attr.custom_dialog);
        ProgressDialog dialog = new ProgressDialog(activity, theme);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(null);
        dialog.setMessage(activity.getResources().getString(2131951979));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cerrar", new DialogButtonListener(dialog, 2));
        return dialog;
    }

    /**
     * The attribute must resolve to a string resource holding a hex color, because its resourceId
     * is read through getColorHex with getString; a literal color value leaves resourceId at 0 and
     * getString then fails.
     */
    public static String resolveThemeColor(Activity activity, int attr) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedValue, true);
        return getColorHex(activity, typedValue.resourceId);
    }

    // Turns an "#AARRGGBB" resource string into "#RRGGBBAA"; without alpha, "FF" is appended.
    public static String getColorHex(Context context, int resId) {
        // A length of 9 is taken to mean "#AARRGGBB". For example, "#80FF0000" becomes
        // "#FF000080", and "#FF0000" takes the other branch and becomes "#FF0000FF". The same
        // string resource is read up to three times.
        if (context.getResources().getString(resId).length() == 9) {
            String substring = context.getResources().getString(resId).substring(1, 3);
            return "#" + context.getResources().getString(resId).substring(3) + substring;
        }
        return "#" + context.getResources().getString(resId).substring(1) + "FF";
    }

    // Returns the publication types that are not in the given list, joined by "|".
    public static String buildEventTypeFilter(ArrayList arrayList) {
        // Eleven fixed type codes are checked in this order, and the output keeps that order
        // whatever order the list has.
        String[] strArr = {"_TAREA", "_EXAMEN", "_AGENDA", "_MATERIALES", "_ENLACE", "_ENLACE_WEB", "_ENCUESTA",
                "_ARCHIVO_WEB", "_NOTICIA", "_ARCHIVO", "_CLASE_VIRTUAL"};
        StringBuilder sb = new StringBuilder();
        // For each code, the inner loop scans the whole list. A match skips the code; running out
        // of elements appends it with a trailing "|". For example, the list ["_TAREA", "_EXAMEN"]
        // gives "_AGENDA|_MATERIALES|…|_CLASE_VIRTUAL|". An empty list gives all eleven codes, and
        // a list holding all of them gives "". A non-String element throws ClassCastException.
        for (int i = 0; i < 11; i++) {
            String str = strArr[i];
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sb.append(str);
                    sb.append("|");
                    break;
                } else if (str.equals((String) it.next())) {
                    break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Every element is followed by "|", the last one included: ["a", "b"] gives "a|b|", and an
     * empty list gives "".
     */
    public static String joinWithPipes(ArrayList arrayList) {
        StringBuilder sb = new StringBuilder();
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            sb.append("|");
        }
        return sb.toString();
    }

    /**
     * The argument becomes the URI authority, followed by a fixed resource id, giving an
     * android.resource URI for that resource.
     */
    public static Uri buildResourceUri(String str) {
        return Uri.parse("android.resource://" + str + "/2131886087");
    }

    /**
     * Query order differs from argument order: code goes to C, type to T and sex to S. Values are
     * appended as given.
     */
    public static String buildImageUrl(Context context, String code, String sex, String type) {
        return TextFormat.appendAll(new StringBuilder().append(ServerConfig.getBaseUrl(context))
                .append("/ImagenesMobile.ashx?C=").append(code).append("&CL=").append(ServerConfig.getClientCode(context))
                .append("&T=").append(type).append("&S="), sex, "&MB=true");
    }

    /**
     * Same endpoint as buildImageUrl, but with the type fixed to IX, an empty S and the extra flag
     * CE=true; str is inserted without encoding.
     */
    public static String buildIxImageUrl(Activity activity, String str) {
        return ServerConfig.getBaseUrl(activity) + "/ImagenesMobile.ashx?C=" + str + "&CL=" + ServerConfig.getClientCode(activity) + "&T=IX&S=&MB=true&CE=true";
    }

    // Removes HTML tags and decodes the common entities.
    public static String stripHtml(String str) {
        // The first pattern removes a tag together with any following tags separated only by
        // whitespace, and (?s) lets a tag span lines. "&amp;" is decoded before "&lt;", so
        // "&amp;lt;" ends as "<". A null argument throws NullPointerException.
        if (!str.isEmpty()) {
            return str.replaceAll("(?s)<[^>]*>(\\s*<[^>]*>)*", "").replaceAll("&nbsp;", " ").replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replace("&apos;", "'");
        }
        return "";
    }

    /**
     * The color is chosen by getInitial's upper-cased first letter. Each of A–Z and Ñ has its own
     * color resource, so "ana" and "Ana" share a color. Digits, accented vowels such as "Á",
     * symbols and an empty name all take the default case.
     */
    public static int getInitialColor(Context context, String str) {
        int colorId;
        String initial = getInitial(str);
        switch (initial) {
            case "A":
                colorId = 2131099818;
                break;
            case "B":
                colorId = 2131099819;
                break;
            case "C":
                colorId = 2131099820;
                break;
            case "D":
                colorId = 2131099821;
                break;
            case "E":
                colorId = 2131099822;
                break;
            case "F":
                colorId = 2131099823;
                break;
            case "G":
                colorId = 2131099824;
                break;
            case "H":
                colorId = 2131099825;
                break;
            case "I":
                colorId = 2131099826;
                break;
            case "J":
                colorId = 2131099827;
                break;
            case "K":
                colorId = 2131099828;
                break;
            case "L":
                colorId = 2131099829;
                break;
            case "M":
                colorId = 2131099830;
                break;
            case "N":
                colorId = 2131099831;
                break;
            case "O":
                colorId = 2131099833;
                break;
            case "P":
                colorId = 2131099835;
                break;
            case "Q":
                colorId = 2131099836;
                break;
            case "R":
                colorId = 2131099837;
                break;
            case "S":
                colorId = 2131099838;
                break;
            case "T":
                colorId = 2131099839;
                break;
            case "U":
                colorId = 2131099840;
                break;
            case "V":
                colorId = 2131099841;
                break;
            case "W":
                colorId = 2131099842;
                break;
            case "X":
                colorId = 2131099843;
                break;
            case "Y":
                colorId = 2131099844;
                break;
            case "Z":
                colorId = 2131099845;
                break;
            case "Ñ":
                colorId = 2131099832;
                break;
            default:
                colorId = 2131099834;
                break;
        }
        // The null theme means the color is read without theme attributes applied.
        return context.getResources().getColor(colorId, null);
    }

    // First letter of the first non-empty word, upper-cased.
    public static String getInitial(String str) {
        // The regex replaces pairs of spaces only, so runs of three or more leave empty words
        // after split; the isEmpty check skips those. For example, "  maria   jose " gives "M".
        // Tabs are not separators. An empty or blank input gives "", and a null input throws
        // NullPointerException.
        String[] split = str.trim().replaceAll(" {2}", " ").split(" ");
        StringBuilder sb = new StringBuilder();
        for (String word : split) {
            if (sb.length() < 1 && !word.trim().isEmpty()) {
                sb.append(word.trim().charAt(0));
            }
        }
        return sb.toString().toUpperCase();
    }

    public static String getGreeting(Context context) {
        // The hour is formatted as two digits in 24-hour form and parsed back, so it is always
        // 0–23.
        int hour = Integer.parseInt(new SimpleDateFormat("HH", new Locale("es")).format(Long.valueOf(new Date().getTime())));
        // Hours 12–17 and 6–11 have their own strings. Hours 18–23 and 0–5 both end on the same
        // third string, so early morning shares the evening text.
        if (hour >= 12 && hour < 18) {
            return context.getString(2131951922);
        }
        if (hour >= 6 && hour < 12) {
            return context.getString(2131951921);
        }
        if (hour >= 18) {
            return context.getString(2131951923);
        }
        return context.getString(2131951923);
    }

    // Replaces the characters ". # $ [ ]" with digits so the text can be used as a key.
    public static String sanitizeKey(String str) {
        // Different inputs can collide: "a.b" and "a0b" both become "a0b", so the mapping cannot
        // be reversed.
        return str.replaceAll("\\.", "0").replaceAll("#", "1").replaceAll("\\$", "2").replaceAll("\\[", "3").replaceAll("]", "4");
    }

    /**
     * The image is made faint (alpha 0.2) and capped at 200 px wide before loading. The base URL
     * comes from the "pref_user" preference urlSchool2, falling back to a fixed default URL. The
     * theme folder comes from urlSchool3, which defaults to "".
     */
    public static void loadSchoolLogo(ImageView imageView, Activity activity) {
        imageView.setAlpha(0.2f);
        imageView.setMaxWidth(200);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        String str = "https://google.com/";
        if (sharedPreferences != null) {
            // The preference is read twice: once to test for null, then through Utils.getString
            // for the value that is kept.
            String schoolUrl = sharedPreferences.getString("urlSchool2", "https://google.com/") != null ? Utils.getString(sharedPreferences, "urlSchool2", "https://google.com/") : "https://google.com/";
            // Only values longer than one character replace the default, and they are given a
            // trailing "/" when Utils.endsWith reports it missing.
            if (schoolUrl.length() > 1) {
                str = Utils.endsWith(schoolUrl, 1, "/") ? schoolUrl : schoolUrl.concat("/");
            }
        }
        String string = sharedPreferences != null ? sharedPreferences.getString("urlSchool3", "") : "";
        if (!str.isEmpty()) {
            // The logo path is base + "/App_Themes/" + theme folder + "/isotipo.png". Glide loads
            // it with the application context, so the request is not tied to this activity's
            // lifecycle, and it applies ImageLoadOptions.FLAG_OPTION and CacheSettings' disk cache
            // strategy.
            String logoUrl = StringConcat.concat(str, "/App_Themes/", string, "/isotipo.png");
            BaseRequestOptions request = Glide.with(activity.getApplicationContext()).load(logoUrl);
            ((RequestBuilder) ((RequestBuilder) request.set(ImageLoadOptions.FLAG_OPTION, Boolean.TRUE)).diskCacheStrategy(CacheSettings.STRATEGY)).into(imageView);
        }
    }

    /**
     * Sends plain text through the system chooser, whose title is a string resource. A null str
     * throws NullPointerException at isEmpty.
     */
    public static void shareText(Activity activity, String str) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        if (!str.isEmpty()) {
            str = stripHtml(str);
        }
        intent.putExtra("android.intent.extra.TEXT", str);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(2131952208)));
    }

    public static String formatIsoDateTime(Date date) {
        // Locale.US keeps digits and separators ASCII, and the pattern matches parseDate(String),
        // so a date written here reads back to the same second. Milliseconds and the time zone are
        // dropped.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    public static String buildDocumentUrl(FragmentActivity activity, String str) {
        // The id goes in unencoded, with fixed T=VII and E=PDF.
        return ServerConfig.getBaseUrl(activity) + "/Archivos.ashx?T=VII&ID=" + str + "&E=PDF&CL=" + ServerConfig.getClientCode(activity);
    }

    public static String buildFileUrl(Context context, String str, String str2) {
        // str is sent as NA and str2 as CWM, with the fixed type T=II and the client code last.
        return ServerConfig.getBaseUrl(context) + "/Archivos.ashx?NA=" + str + "&T=II&CWM=" + str2 + "&CL=" + ServerConfig.getClientCode(context);
    }

    // Inserts a calendar event with a reminder 10 minutes before it.
    public static void addCalendarReminder(Activity activity, ContentValues contentValues) {
        // Both calendar permissions must already be granted. This method asks for neither; it only
        // shows a toast when one is missing. The caller's ContentValues must hold the columns the
        // calendar provider requires for a new event.
        if (PermissionCompat.checkSelfPermission(activity, "android.permission.WRITE_CALENDAR") == PackageManager.PERMISSION_GRANTED && PermissionCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR") == PackageManager.PERMISSION_GRANTED) {
            ContentResolver contentResolver = activity.getContentResolver();
            // The provider returns the new event's URI, whose last segment is its row id. That id
            // links the reminder row to the event. A null URI from insert throws here, before any
            // reminder is added.
            Long valueOf = Long.valueOf(Long.parseLong(contentResolver.insert(CalendarContract.Events.CONTENT_URI, contentValues).getLastPathSegment()));
            Log.d("Reminder", valueOf + "");
            ContentValues contentValues2 = new ContentValues();
            // The reminder fires 10 minutes before the event start, as an alert.
            contentValues2.put("minutes", 10);
            contentValues2.put("event_id", valueOf);
            contentValues2.put("method", CalendarContract.Reminders.METHOD_ALERT);
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, contentValues2);
            Toast.makeText(activity, "Se añadio tu recordatorio", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(activity, "Dar permiso de escritura en calendario, para agregar recordatorio", Toast.LENGTH_LONG).show();
    }

    /**
     * A file size as the size limits are shown to the user: bytes, "KB" or "MB" with at most one
     * decimal (5242880 gives "5 MB", 1536 gives "1.5 KB").
     */
    public static String formatFileSize(long bytes) {
        // Units never go beyond MB, so 2147483648 bytes gives "2048 MB". A value that is not a
        // whole number keeps one rounded decimal: 1075 bytes is 1.0498… KB and gives "1.0 KB".
        // Negative sizes fall into the bytes branch.
        if (bytes < 1024) {
            return bytes + " B";
        }
        double value = bytes / 1024.0;
        String unit = "KB";
        if (value >= 1024) {
            value = value / 1024.0;
            unit = "MB";
        }
        String number = value == Math.floor(value) ? String.valueOf((long) value) : String.format(java.util.Locale.US, "%.1f", value);
        return number + " " + unit;
    }

    /**
     * Each word is lower-cased and then its first character is upper-cased, so "JUAN pérez" gives
     * "Juan Pérez". Any failure returns "" for the whole string. Three spaces in a row leave an
     * empty word, whose charAt(0) throws, so "ana   maria" gives "". An empty input also gives "",
     * and so does null.
     */
    public static String toTitleCase(String str) {
        try {
            String[] split = str.trim().toLowerCase().replaceAll(" {2}", " ").split(" ");
            StringBuilder sb = new StringBuilder();
            for (String word : split) {
                sb.append(Character.toUpperCase(word.charAt(0)) + word.substring(1));
                sb.append(" ");
            }
            return sb.toString().trim();
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Only the very first character is upper-cased after the whole text is lower-cased, so "HOLA
     * Mundo" gives "Hola mundo". Null and blank inputs give "".
     */
    public static String capitalizeFirst(String str) {
        try {
            String trim = str.trim().toLowerCase().replaceAll(" {2}", " ");
            return trim.trim().isEmpty() ? "" : Character.toUpperCase(trim.charAt(0)) + trim.substring(1);
        } catch (Exception unused) {
            return "";
        }
    }

    // Cancels the notification shown for a publication and removes it from the history.
    public static void cancelNotification(Context context, String str) {
        String[] args = new String[2];
        args[0] = str;
        // The notification tag comes from a string resource and must match the tag the row was
        // stored with.
        String string = context.getString(2131951620);
        args[1] = string;
        SQLiteOpenHelper databaseHelper = new AppDatabaseHelper(context);
        SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
        // LIKE is used for both columns, so "%" or "_" inside the id act as wildcards.
        Cursor query = databaseHelper.getReadableDatabase().query("notify_history", null, "id_pub LIKE ? AND tag LIKE ?", args, null, null, null);
        // Only the first matching row's id_notify is cancelled, but the delete below removes every
        // matching row. getColumnIndex gives -1 when the column is missing, and getInt then fails.
        if (query.moveToFirst()) {
            NotificationHelper notificationHelper = new NotificationHelper(context);
            int notifyId = query.getInt(query.getColumnIndex("id_notify"));
            notificationHelper.manager.cancel(string, notifyId);
            writableDatabase.delete("notify_history", "id_pub LIKE ? AND tag LIKE ?", new String[]{str, string});
        }
        query.close();
        // Closing the helper also closes the database obtained from it, after the cursor is
        // closed.
        databaseHelper.close();
    }

    // Renders a grid of events off-screen and returns it as a drawable.
    public static BitmapDrawable renderEventsDrawable(Activity activity, ArrayList arrayList, int spanCount) {
        // The inflated layout root must be a RecyclerView. The adapter is built with spanCount *
        // 2, and the grid uses orientation 1 (vertical) without reversed layout. For example,
        // spanCount 3 gives three columns and at most six events.
        RecyclerView recyclerView = (RecyclerView) activity.getLayoutInflater().inflate(2131558748, null);
        ContentAdapter adapter = new ContentAdapter(activity, spanCount * 2);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount, 1, false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        for (Event event : (ArrayList<Event>) arrayList) {
            ArrayList items = adapter.items;
            // Events past adapter.maxItems are skipped rather than added. Each accepted event's
            // position is passed to onItemAdded, and every element must be an Event or the cast
            // fails.
            if (items.size() < adapter.maxItems) {
                items.add(event);
                adapter.onItemAdded(items.size() - 1);
            }
        }
        // Measuring with 0 for both specs means UNSPECIFIED, so the view picks its own size. The
        // bitmap takes that size, and a measured width or height of 0 makes createBitmap throw.
        // The view is laid out and drawn straight onto the canvas without being attached to a
        // window.
        recyclerView.measure(0, 0);
        Bitmap createBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        recyclerView.layout(0, 0, recyclerView.getMeasuredWidth(), recyclerView.getMeasuredHeight());
        recyclerView.draw(canvas);
        return new BitmapDrawable(activity.getResources(), createBitmap);
    }

    public static String formatDate(String str, Date date, Locale locale) {
        // A null date gives "" instead of reaching TextFormat.
        if (date == null) {
            return "";
        }
        return TextFormat.formatDate(str, date, locale);
    }

    // Converts a date string between patterns; if it does not match the source pattern, the target pattern is tried.
    public static String reformatDate(String str, Locale locale, String fromPattern, Locale locale2, String toPattern) {
        if (str == null) {
            return "";
        }
        // Both formats are lenient by default, and parse(String) may stop before the end of the
        // text, so trailing characters do not cause a failure.
        DateFormat fromFormat = new SimpleDateFormat(fromPattern, locale);
        DateFormat toFormat = new SimpleDateFormat(toPattern, locale2);
        try {
            Date date = fromFormat.parse(str);
            if (date == null) {
                return "";
            }
            return toFormat.format(date);
        } catch (Exception e) {
            // The fallback parses with the target pattern and formats with that same pattern, so
            // text already in the target form is normalized and returned. Text matching neither
            // pattern gives "".
            try {
                Date date = toFormat.parse(str);
                if (date == null) {
                    return "";
                }
                return toFormat.format(date);
            } catch (Exception e2) {
                return "";
            }
        }
    }

    // Start (true) or end (false) of the current week.
    public static Date getWeekBoundary(boolean start) {
        if (start) {
            Calendar calendar = Calendar.getInstance();
            // The minimum and maximum of DAY_OF_WEEK are Sunday and Saturday. Calendar places that
            // day inside the current week as the default locale defines the week, so with a
            // Monday-first locale the Sunday found is the week's last day. The start is
            // 00:00:00.000; the end uses each field's maximum, giving 23:59:59.999.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMinimum(Calendar.DAY_OF_WEEK));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        return calendar.getTime();
    }

    public static Date parseDate(String str, String pattern, Locale locale) {
        DateFormat dateFormat = new SimpleDateFormat(pattern, locale);
        // Null, empty and unparseable strings all give null, so callers must check for null.
        // Leniency lets out-of-range fields roll over instead of failing.
        if (str != null) {
            try {
                if (!str.equals("")) {
                    return dateFormat.parse(str);
                }
            } catch (ParseException e) {
            }
        }
        return null;
    }

    /** parseDate with the server's date-time pattern (yyyy-MM-dd'T'HH:mm:ss, Locale.US). */
    public static Date parseDate(String str) {
        return parseDate(str, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    /** First (true) or last (false) moment of the calendar's month (same as getMonthBoundary). */
    public static String formatMonthBoundary(Calendar calendar, boolean start) {
        return getMonthBoundary(calendar, start);
    }

    public static String getMonthBoundary(Calendar calendar, boolean start) {
        return formatMonthBoundary(calendar, start, "yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    // First (true) or last (false) moment of the calendar's month, formatted with the given pattern.
    public static String formatMonthBoundary(Calendar calendar, boolean start, String pattern, Locale locale) {
        // Both branches work on a copy, so the caller's calendar is not changed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);
        if (start) {
            Calendar boundary = Calendar.getInstance();
            boundary.setTime(calendar.getTime());
            boundary.set(Calendar.DAY_OF_MONTH, 1);
            boundary.set(Calendar.HOUR_OF_DAY, 0);
            boundary.set(Calendar.MINUTE, 0);
            boundary.set(Calendar.SECOND, 0);
            boundary.set(Calendar.MILLISECOND, 0);
            return simpleDateFormat.format(Long.valueOf(boundary.getTime().getTime()));
        }
        Calendar boundary = Calendar.getInstance();
        boundary.setTime(calendar.getTime());
        // The maxima are read from the input calendar, which is in the same month as the copy.
        // Seconds and milliseconds are not set, so the end keeps the input's seconds, for example
        // the last day at 23:59 plus the input's seconds.
        boundary.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        boundary.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        boundary.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        return simpleDateFormat.format(boundary.getTime());
    }

    // For start, the last day of the previous year; otherwise the last day of the current year.
    public static String getYearBoundary(boolean start) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (start) {
            Calendar calendar = Calendar.getInstance();
            // MONTH is set before DAY_OF_MONTH so that getActualMaximum recomputes for the new
            // month, January or December. In the end branch this gives day 31 of December.
            calendar.set(Calendar.MONTH, calendar.getActualMinimum(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
            // Subtracting one fixed day (86400000 ms) from January 1 at 23:59 gives the last day
            // of the previous year at 23:59. The seconds come from the current time.
            return simpleDateFormat.format(Long.valueOf(calendar.getTime().getTime() - 86400000L));
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        return simpleDateFormat.format(calendar.getTime());
    }

    // Tries several known date patterns in turn.
    public static Date parseFlexibleDate(String str) {
        Locale locale = Locale.US;
        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        DateFormat usFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", locale);
        DateFormat shortTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm a", locale);
        DateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", locale);
        DateFormat dateOnlyFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        DateFormat sqlFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
        // An empty string falls through to null. The chain below is entered only when the ISO
        // pattern throws, and each later pattern is tried only after the one before it fails.
        if (str != null) {
            try {
                if (!str.equals("")) {
                    return isoFormat.parse(str);
                }
            } catch (ParseException e) {
                try {
                    // The order decides which pattern wins. Because parsing is lenient and may
                    // ignore trailing text, a string that an earlier pattern accepts never reaches
                    // a later one.
                    return usFormat.parse(str);
                } catch (ParseException e1) {
                    try {
                        return sqlFormat.parse(str);
                    } catch (ParseException e2) {
                        try {
                            return dateTimeFormat.parse(str);
                        } catch (ParseException e3) {
                            try {
                                return shortTimeFormat.parse(str);
                            } catch (ParseException e4) {
                                try {
                                    return dateOnlyFormat.parse(str);
                                } catch (ParseException e5) {
                                    // Only the failure of the last pattern is printed; the earlier
                                    // failures are silent.
                                    e5.printStackTrace();
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static long getYearBoundaryMillis(boolean start) {
        if (start) {
            Calendar calendar = Calendar.getInstance();
            // The start is January 1 at 00:00:00, but MILLISECOND is not set, so it keeps the
            // current milliseconds. The end branch sets December 31 at 23:59 and keeps the current
            // seconds and milliseconds.
            calendar.set(Calendar.MONTH, calendar.getActualMinimum(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
            return calendar.getTime().getTime();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, calendar.getActualMaximum(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        return calendar.getTime().getTime();
    }

    public static String formatDay(Long millis) {
        // Format.format accepts the boxed Long as a Number. A null argument throws.
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("es")).format(millis);
    }

    // Relative label for a past or future moment.
    public static String formatRelativeTime(Long millis) {
        Date date = new Date(millis.longValue());
        Date now = new Date();
        long nowTime = now.getTime();
        Locale locale = new Locale("es", "PE");
        // A positive elapsed value means the moment is in the past and a positive remaining value
        // means it is in the future. Within 1 s either way the result is "Ahora".
        long elapsed = nowTime - millis;
        long remaining = millis - nowTime;
        if (elapsed > 1000L) {
            // For past moments: under 60 s gives "N seg", and under 60 min gives "Hace N min". For
            // example, 90000 ms gives 90 s, which is over 59, so 1 min gives "Hace 1 min". Beyond
            // that, the date format decides.
            long seconds = elapsed / 1000L;
            if (seconds > 59L) {
                long minutes = elapsed / 60000L;
                if (minutes > 59L) {
                    // Within 24 hours, a matching day-of-month means the same day, because
                    // adjacent days always differ in "dd". The same day shows the time "hh:mm a"
                    // and another day shows "dd, MMM". After 24 hours, the label is "MMM yyyy"
                    // when the year is earlier than now, and "dd, MMM" otherwise.
                    if (elapsed / 3600000L > 23L) {
                        Format dayFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
                        if (dayFormat.format(Long.valueOf(nowTime - 86400000L)).equals(dayFormat.format(millis))) {
                            return TextFormat.formatDate("dd, MMM", date, locale);
                        }
                        if (now.getYear() > date.getYear()) {
                            return TextFormat.formatDate("MMM yyyy", date, locale);
                        }
                        return TextFormat.formatDate("dd, MMM", date, locale);
                    }
                    DateFormat dayOfMonthFormat = new SimpleDateFormat("dd", new Locale("es"));
                    if (dayOfMonthFormat.format(now).equals(dayOfMonthFormat.format(date))) {
                        return TextFormat.formatDate("hh:mm a", date, locale);
                    }
                    return TextFormat.formatDate("dd, MMM", date, locale);
                }
                return "Hace " + minutes + " min";
            }
            return seconds + " seg";
        }
        // Future moments mirror the past branch, except that under 60 s gives "Hace poco" and
        // minutes give "En N min".
        if (remaining > 1000L) {
            if (remaining / 1000L > 59L) {
                long minutes = remaining / 60000L;
                if (minutes > 59L) {
                    if (remaining / 3600000L > 23L) {
                        Format dayFormat = new SimpleDateFormat("dd-MM-yyyy", locale);
                        if (dayFormat.format(Long.valueOf(nowTime - 86400000L)).equals(dayFormat.format(millis))) {
                            return TextFormat.formatDate("dd, MMM", date, locale);
                        }
                        if (now.getYear() > date.getYear()) {
                            return TextFormat.formatDate("MMM yyyy", date, locale);
                        }
                        return TextFormat.formatDate("dd, MMM", date, locale);
                    }
                    DateFormat dayOfMonthFormat = new SimpleDateFormat("dd", new Locale("es"));
                    if (dayOfMonthFormat.format(now).equals(dayOfMonthFormat.format(date))) {
                        return TextFormat.formatDate("hh:mm a", date, locale);
                    }
                    return TextFormat.formatDate("dd, MMM", date, locale);
                }
                return "En " + minutes + " min";
            }
            return "Hace poco";
        }
        return "Ahora";
    }

    public static String formatRelativeDay(Long millis) {
        Date date = new Date(millis.longValue());
        Date now = new Date();
        long nowTime = now.getTime();
        Locale locale = new Locale("es");
        long elapsed = nowTime - millis;
        // Integer division truncates toward zero, so anything less than an hour in the future
        // gives 0 hours and falls to the time format. For example, 30 min ahead gives -1800000 ms,
        // 0 hours and "hh:mm a".
        long hours = elapsed / 3600000L;
        Log.d("DateFormat", "" + hours);
        if (hours > 23L) {
            // "Ayer" means 24 to 47 hours ago, counted in elapsed time rather than calendar days.
            // Older moments show "MMMM 'del' yyyy" when the year differs from now, and "dd 'de'
            // MMM" otherwise.
            if (elapsed / 86400000L < 2L) {
                return "Ayer";
            }
            if (now.getYear() > date.getYear()) {
                return TextFormat.formatDate("MMMM 'del' yyyy", date, locale);
            }
            return TextFormat.formatDate("dd 'de' MMM", date, locale);
        }
        // Only moments at least an hour ahead reach this branch and show the day and month without
        // a time.
        if (hours < 0L) {
            return TextFormat.formatDate("dd 'de' MMM", date, locale);
        }
        return TextFormat.formatDate("hh:mm a", date, locale);
    }

    public static String formatPresentationDate(Long millis) {
        Date date = new Date(millis.longValue());
        DateFormat dateFormat = new SimpleDateFormat("EEEE dd 'de' MMMM", new Locale("es", "PE"));
        Calendar calendar = Calendar.getInstance();
        // The calendar is set to today at 23:59:59 with the current milliseconds. Adding one day
        // to millis minus that moment counts whole days past today. For example, tomorrow at noon
        // is about 12 h + 24 h = 36 h, which gives 1 day; the day after tomorrow at noon gives 60
        // h, which gives 2 days. Today and past moments give at most 24 h and fall to "hoy".
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        long untilDue = millis - calendar.getTime().getTime() + 86400000L;
        if (untilDue > 86400000L) {
            int days = (int) (untilDue / 86400000L);
            // Only the noun changes between singular "día" and plural "días".
            if (days == 1) {
                return StringBuilders.start("Se presenta en ", days, " día, el ").append(dateFormat.format(date)).toString();
            }
            return StringBuilders.start("Se presenta en ", days, " días, el ").append(dateFormat.format(date)).toString();
        }
        return "Se presenta hoy, " + dateFormat.format(date);
    }

    public static String formatStartDate(Long millis) {
        Calendar.getInstance();
        Format format = new SimpleDateFormat("EEEE, dd 'de' MMMM", new Locale("es", "PE"));
        new SimpleDateFormat("yyyy-MM-dd", new Locale("es", "PE"));
        new SimpleDateFormat("hh:mm a", new Locale("es", "PE"));
        // Only the "EEEE, dd 'de' MMMM" format in es-PE reaches the result, for example a weekday
        // name, the day and a month name after "Se inició el ".
        return "Se inició el " + format.format(millis);
    }

    /**
     * Gives the resource a theme attribute refers to, or 0 when the attribute holds a literal
     * value or is not set.
     */
    public static int resolveThemeResource(Activity activity, int attr) {
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    // Draws the initial of the name on a card colored by that initial.
    public static Bitmap createInitialBitmap(Context context, String str) {
        // The card is inflated without a parent and never attached. Measuring with 0 specs lets it
        // take its wrap-content size, and the bitmap is drawn from that size. The background is
        // the initial's color at alpha 200 of 255, and the letter is white at 20 sp.
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(2131558665, null, false);
        int color = getInitialColor(context, str);
        cardView.setCardBackgroundColor(Color.argb(200, Color.red(color), Color.green(color), Color.blue(color)));
        TextView textView = (TextView) cardView.findViewById(2131361811);
        textView.setText(getInitial(str));
        textView.setTextColor(context.getResources().getColor(android.R.color.white, null));
        textView.setTextSize(20.0F);
        cardView.measure(0, 0);
        Bitmap createBitmap = Bitmap.createBitmap(cardView.getMeasuredWidth(), cardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        cardView.layout(0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        cardView.draw(canvas);
        return createBitmap;
    }

    // Draws up to three initials of the name with the given colors.
    public static Bitmap createInitialsBitmap(Context context, String str, int textColor, int backgroundColor) {
        // Words are taken after collapsing double spaces, and empty words are skipped. At most
        // three first letters are kept and upper-cased, so "ana maria lopez diaz" gives "AML". The
        // card and sizing steps match createInitialBitmap, with 14 sp text and the caller's
        // colors.
        String[] split = str.trim().replaceAll(" {2}", " ").split(" ");
        StringBuilder sb = new StringBuilder();
        for (String word : split) {
            if (sb.toString().length() < 3 && word.trim().length() > 0) {
                sb.append(word.charAt(0));
            }
        }
        CardView cardView = (CardView) LayoutInflater.from(context).inflate(2131558665, null);
        cardView.setCardBackgroundColor(backgroundColor);
        TextView textView = (TextView) cardView.findViewById(2131361811);
        textView.setText(sb.toString().toUpperCase());
        textView.setTextColor(textColor);
        textView.setTextSize(14.0F);
        cardView.measure(0, 0);
        Bitmap createBitmap = Bitmap.createBitmap(cardView.getMeasuredWidth(), cardView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        cardView.layout(0, 0, cardView.getMeasuredWidth(), cardView.getMeasuredHeight());
        cardView.draw(canvas);
        return createBitmap;
    }

    @Override
    public LoaderFactory build(ItemSource itemSource) {
        return new DrawableResourceLoader(this.context, this);
    }

    @Override
    public Class getDataClass() {
        // Must match the type that open returns.
        return Drawable.class;
    }

    @Override
    public Object open(int resId, Resources.Theme theme, Resources resources) {
        Context context = this.context;
        // The Resources argument is not used; DrawableResolver gets this object's context in both
        // context positions, together with the caller's theme.
        return DrawableResolver.getDrawable(context, context, resId, theme);
    }

    @Override
    public void close(Object object) {
        // Nothing is released; the cast only checks that the object is a Drawable.
        Drawable drawable = (Drawable) object;
    }

    public SystemData getDeviceInfo() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        SystemData systemData = new SystemData();
        systemData.model = model;
        systemData.manufacturer = manufacturer;
        Context context2 = this.context;
        // The global device_name setting is preferred, with the Bluetooth name as a fallback; both
        // can be missing, which leaves deviceName null.
        String string = Settings.Global.getString(context2.getContentResolver(), "device_name");
        if (string == null) {
            string = Settings.Secure.getString(context2.getContentResolver(), "bluetooth_name");
        }
        systemData.deviceName = string;
        systemData.osName = "Android";
        systemData.osVersion = Build.VERSION.RELEASE;
        // First non-loopback IPv4 address of the device, or empty if none.
        String hostAddress = "";
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            // The labeled break leaves both loops at the first match. Which address wins when
            // several interfaces have one depends on the order the platform lists them in.
            loop0: while (true) {
                if (!networkInterfaces.hasMoreElements()) {
                    break;
                }
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress nextElement = inetAddresses.nextElement();
                    if (!nextElement.isLoopbackAddress() && (nextElement instanceof Inet4Address)) {
                        hostAddress = nextElement.getHostAddress();
                        break loop0;
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        systemData.ipAddress = hostAddress;
        // getActiveNetworkInfo can return null when there is no active network; that null is
        // passed on to ConnectionTask as is.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context2.getSystemService("connectivity")).getActiveNetworkInfo();
        FutureTask futureTask = new FutureTask(new ConnectionTask(activeNetworkInfo, 6));
        new Thread(futureTask).start();
        String connection;
        try {
            // get blocks the calling thread until ConnectionTask finishes, so a call from the main
            // thread waits on it. Interruption or a task failure leaves connection null.
            connection = (String) futureTask.get();
        } catch (InterruptedException | ExecutionException e2) {
            e2.printStackTrace();
            connection = null;
        }
        systemData.connection = connection;
        return systemData;
    }
    // ---- Names the screens call these helpers by ----

    public static String formatName(String str) {
        // Both names forward to toTitleCase, not to capitalizeFirst.
        return toTitleCase(str);
    }

    public static String capitalize(String str) {
        return toTitleCase(str);
    }

    public static void loadSchoolIcon(ImageView imageView, Activity activity) {
        // Both loaders forward to loadSchoolLogo, including its fading and width cap.
        loadSchoolLogo(imageView, activity);
    }

    public static void loadImage(ImageView imageView, Activity activity) {
        loadSchoolLogo(imageView, activity);
    }

    /** The resource id a theme attribute points at (a style, a color...), or 0 when unset. */
    public static int resolveAttrResourceId(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.resourceId;
    }

    /** The style a theme attribute names, for dialogs built with a theme id. */
    public static int loadStyle(Context context, int attr) {
        return resolveAttrResourceId(context, attr);
    }

    /** Same as resolveAttrResourceId: the resource a theme attribute refers to. */
    public static int resolveAttribute(Context context, int attr) {
        return resolveAttrResourceId(context, attr);
    }

    /** The color value of a theme attribute (a color or a reference to one). */
    public static int resolveColor(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attr, typedValue, true);
        if (typedValue.resourceId != 0) {
            // A reference is resolved through the theme. For a literal color, resourceId is 0 and
            // the raw data already holds the ARGB value.
            return context.getResources().getColor(typedValue.resourceId, context.getTheme());
        }
        return typedValue.data;
    }

    public static String attrColorHex(Activity activity, int attr) {
        // Unlike colorFromAttr, this gives getColorHex's "#RRGGBBAA" form, read through a string
        // resource.
        return resolveThemeColor(activity, attr);
    }

    /** A theme attribute's color as "#RRGGBB", for HTML and CSS text. */
    public static String colorFromAttr(Context context, int attr) {
        // The mask drops the alpha and %06X pads with zeros. For example, 0x800000FF gives
        // "#0000FF".
        return String.format("#%06X", 0xFFFFFF & resolveColor(context, attr));
    }

    public static String toArgbHex(Context context, int resId) {
        // Despite the name, the result has its alpha last, as "#RRGGBBAA".
        return getColorHex(context, resId);
    }

    public static String joinList(ArrayList arrayList) {
        // Also ends with a trailing "|".
        return joinWithPipes(arrayList);
    }

    public static BitmapDrawable eventsIcon(Activity activity, ArrayList arrayList, int spanCount) {
        return renderEventsDrawable(activity, arrayList, spanCount);
    }

    public static String buildDebitUrl(FragmentActivity activity, String str) {
        return buildDocumentUrl(activity, str);
    }

    public static String getDateMargin(Calendar calendar, boolean start, String pattern, Locale locale) {
        // Forwards to the four-argument month boundary, so the end value keeps the calendar's
        // seconds.
        return formatMonthBoundary(calendar, start, pattern, locale);
    }

    /** First (true) or last (false) moment of the current month, as "yyyy-MM-dd HH:mm:ss". */
    public static String formatMonthRange(boolean start) {
        return getMonthBoundary(Calendar.getInstance(), start);
    }

    /** The default date range of the publication filters: the year boundary. */
    public static String defaultDate(boolean start) {
        return getYearBoundary(start);
    }

    /** First millisecond (true) or last millisecond (false) of the current month. */
    public static long getMonthBoundaryMillis(boolean start) {
        Calendar calendar = Calendar.getInstance();
        // The end uses this month's real length, for example 28 or 29 in February, and sets every
        // field down to 999 ms. This differs from getYearBoundaryMillis, which leaves some fields
        // at the current time.
        calendar.set(Calendar.DAY_OF_MONTH, start ? 1 : calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, start ? 0 : 23);
        calendar.set(Calendar.MINUTE, start ? 0 : 59);
        calendar.set(Calendar.SECOND, start ? 0 : 59);
        calendar.set(Calendar.MILLISECOND, start ? 0 : 999);
        return calendar.getTimeInMillis();
    }

    /** A day in milliseconds as "dd/MM/yyyy" with Spanish names, or "" for 0. */
    public static String formatDateEs(long millis) {
        // Only 0 is treated as "no date"; negative values are still formatted.
        if (millis == 0) {
            return "";
        }
        return new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES")).format(new Date(millis));
    }

    /** The time a message is stored with: "yyyy-MM-dd HH:mm:ss". */
    public static String formatMessageDate(Date date) {
        // Locale.US keeps the digits ASCII. A null date throws.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Up to two initials: of the description, else of the user name. */
    public static String getInitials(String description, String user) {
        // Blank descriptions fall back to the user name. Splitting on runs of any whitespace means
        // tabs and repeated spaces create no empty words, unlike getInitial. For example, "maría
        // del carmen" gives "MD", and an empty source gives "".
        String source = description != null && !description.trim().isEmpty() ? description : (user == null ? "" : user);
        StringBuilder sb = new StringBuilder();
        for (String word : source.trim().split("\\s+")) {
            if (!word.isEmpty() && sb.length() < 2) {
                sb.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return sb.toString();
    }

    public static void displayAlert(Activity activity, String message) {
        // A null listener on the positive button still closes the dialog when it is pressed.
        new android.app.AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Aceptar", null)
                .show();
    }

    public static void displayToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    public static void displayError(Activity activity, Throwable throwable) {
        // A null throwable or a null message falls back to a fixed generic message.
        String message = throwable == null || throwable.getMessage() == null
                ? "Ocurrió un error, inténtelo nuevamente." : throwable.getMessage();
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** A back arrow that finishes the screen. */
    public static void setupBackButton(android.view.View button, Activity activity) {
        // The listener keeps a reference to the activity for as long as the view holds it.
        button.setOnClickListener(v -> activity.finish());
    }

    /** Ends the session and returns to the login screen. */
    public static void logout(Activity activity) {
        // All logout work happens in ApiRequests.logout.
        app.network.callbacks.ApiRequests.logout(activity);
    }

    /** The device facts (same as getDeviceInfo()); getName() is the machine name sent as MaqCre. */
    public SystemData getDevice() {
        return getDeviceInfo();
    }
}
