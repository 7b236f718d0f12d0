package urls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.core3.UserPreferences;
import pe.telbevio.tools.constructors.note0620.Config;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

/**
 * Small shared string helpers: school URLs built from a base and a path, plain joins, error logs,
 * date text, config value tests and the shimmer set-up of lists. Every other UrlBuilder name in
 * the program points here.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    // ---- school URL from a session source -------------------------------------------------

    /**
     * The school base URL (pref_user "urlSchool", with a trailing "/") held by source: a
     * UserPreferences, a Context (read through UserPreferences), SharedPreferences, or a plain
     * base URL string.
     */
    public static String schoolUrl(Object source) {
        if (source instanceof UserPreferences) {
            return ((UserPreferences) source).getSchoolUrl();
        }
        if (source instanceof Context) {
            return new UserPreferences((Context) source).getSchoolUrl();
        }
        if (source instanceof SharedPreferences) {
            String url = ((SharedPreferences) source).getString("urlSchool", "https://google.com/");
            url = url == null ? "" : url.trim();
            if (url.length() <= 1) {
                return "https://google.com/";
            }
            return url.endsWith("/") ? url : url + "/";
        }
        return String.valueOf(source);
    }

    /** sb + the school base URL of source + path. */
    public static String build(Object source, StringBuilder sb, String path) {
        sb.append(schoolUrl(source));
        sb.append(path);
        return sb.toString();
    }

    public static String buildUrl(Object source, StringBuilder sb, String path) {
        return build(source, sb, path);
    }

    // ---- plain concatenation ----------------------------------------------------------------

    /** sb + base + path. */
    public static String build(StringBuilder sb, String base, String path) {
        sb.append(base);
        sb.append(path);
        return sb.toString();
    }

    public static String buildUrl(StringBuilder sb, String base, String path) {
        return build(sb, base, path);
    }

    public static String join(StringBuilder sb, String base, String path) {
        return build(sb, base, path);
    }

    public static String concat(StringBuilder sb, String text, String suffix) {
        return build(sb, text, suffix);
    }

    public static String appendPath(StringBuilder sb, String base, String path) {
        return build(sb, base, path);
    }

    public static String appendLine(StringBuilder sb, String text, String end) {
        return build(sb, text, end);
    }

    public static String appendAndBuild(StringBuilder sb, String separator, String text) {
        return build(sb, separator, text);
    }

    public static String finish(StringBuilder sb, String text, String end) {
        return build(sb, text, end);
    }

    /** Appends every part to sb and gives sb back. */
    public static StringBuilder appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /** A builder holding first + number + second, for the caller to go on appending. */
    public static StringBuilder buildMessage(String first, int number, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(number);
        sb.append(second);
        return sb;
    }

    public static String build(String a, String b) {
        return a + b;
    }

    public static String build(String a, String b, Object c) {
        return a + b + c;
    }

    public static String buildUrl(String a, String b) {
        return a + b;
    }

    public static String buildUrl(String a, String b, String c) {
        return a + b + c;
    }

    public static String buildPath(String a, String b, Object c) {
        return a + b + c;
    }

    public static String join(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinParts(String a, String b, String c) {
        return a + b + c;
    }

    public static String joinWithId(String a, String b, Object id) {
        return a + b + id;
    }

    public static String joinPath(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String append(String a, String b) {
        return a + b;
    }

    public static String appendPath(String a, String b) {
        return a + b;
    }

    // ---- logging ------------------------------------------------------------------------------

    /** Logs sb + prefix + the throwable's message as an error under tag. */
    public static void logError(Throwable throwable, StringBuilder sb, String prefix, String tag) {
        sb.append(prefix);
        sb.append(throwable.getMessage());
        Log.e(tag, sb.toString());
    }

    public static void logThrowable(Throwable throwable, StringBuilder sb, String prefix, String tag) {
        logError(throwable, sb, prefix, tag);
    }

    public static void logFailure(Throwable throwable, StringBuilder sb, String prefix, String tag) {
        logError(throwable, sb, prefix, tag);
    }

    // ---- checks -----------------------------------------------------------------------------

    /** Throws a NullPointerException when value is null. */
    public static void check(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** The error for an element that can not be there: the iterator's next element fails its cast. */
    public static ClassCastException castError(Iterator iterator) {
        Object item = iterator.next();
        return new ClassCastException(item == null ? "null" : item.getClass().getName());
    }

    public static ClassCastException createUnexpectedItemException(Iterator iterator) {
        return castError(iterator);
    }

    /** True when the config's value reads as value (case ignored). */
    public static boolean hasValue(Config config, String value) {
        return value.equalsIgnoreCase(String.valueOf(config.getVal()));
    }

    public static boolean matches(Config config, String value) {
        return hasValue(config, value);
    }

    // ---- time ---------------------------------------------------------------------------------

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** The time used when a configured date can not be read: now. */
    public static long defaultTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate(String pattern, Date date, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    // ---- lists ----------------------------------------------------------------------------------

    /** Starts a list's placeholder rows until its data arrives (the caller hides them then). */
    public static void prepareList(ShimmerRecyclerView list) {
        // A list whose layout gives it no layout manager is laid out as a vertical list.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(list.getContext()));
        }
        list.showShimmer();
    }

    public static void prepare(ShimmerRecyclerView list) {
        prepareList(list);
    }

    public static void setupShimmer(ShimmerRecyclerView list) {
        prepareList(list);
    }

    public static void setUpList(ShimmerRecyclerView list) {
        prepareList(list);
    }

    public static void startShimmer(ShimmerRecyclerView list) {
        prepareList(list);
    }

    /** Adds pub to items as a list entry showing the date of the given type (creation/start/end). */
    public static void addPublicationItem(int typeDate, PublicationManagementAcademic pub, SimpleDateFormat format,
            List items) {
        items.add(new PublicationsType(typeDate, pub, format));
    }

    public static void addPublication(int typeDate, PublicationManagementAcademic pub, SimpleDateFormat format,
            List items) {
        addPublicationItem(typeDate, pub, format, items);
    }

    public static void addPublicationType(int typeDate, PublicationManagementAcademic pub, SimpleDateFormat format,
            List items) {
        addPublicationItem(typeDate, pub, format, items);
    }

    public static void setup(ShimmerRecyclerView list) {
        prepareList(list);
    }

    public static void appendAndLog(Throwable throwable, StringBuilder sb, String prefix, String tag) {
        logError(throwable, sb, prefix, tag);
    }

    public static boolean valueEquals(Config config, String value) {
        return hasValue(config, value);
    }

    /** A new id from the clock (milliseconds), e.g. for an outgoing message. */
    public static long generate() {
        return System.currentTimeMillis();
    }

    /** Gives request a retry policy: timeout in ms, retry count, backoff multiplier. */
    public static void applyRetryPolicy(int timeoutMs, int maxRetries, float backoff, Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoff));
    }
}
