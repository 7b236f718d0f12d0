/*
 * Finds views by id below a root's children, and answers module-title requests from a local
 * lookup. Each finder name forwards unchanged to findChildViewById. Each loader name, whatever it
 * says, forwards to loadModuleTitle, which looks up the SchoolHeader in AcademicConstants and
 * calls the callback before returning. The class also carries a clock read and a Volley
 * retry-policy setter.
 */
package views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import java.util.NoSuchElementException;

import app.database.AcademicConstants;
import listeners.FileChangeListener;
import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * View lookups for the hand-written view bindings, and the module-title loaders: a screen asks
 * for its menu entry (title header) by module code and gets it through a FileChangeListener.
 * Every other ViewFinder name in the program points here.
 */
public class ViewFinder {

    /**
     * Protected so the class can be extended; every member is static, so no instance is needed.
     */
    protected ViewFinder() {
    }

    // ---- child views --------------------------------------------------------------------------

    /**
     * The first view with the given id found inside rootView's direct children (each child and
     * its descendants); null when rootView is no ViewGroup or holds no such view.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        // A plain View has no children to search, so it gives null rather than an exception.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            // findViewById checks the child itself and then its descendants, so children are
            // searched in index order and the first hit wins. rootView's own id is never matched
            // here.
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                // The cast is unchecked, so if the found view is not a T, the ClassCastException
                // surfaces at the caller's assignment, not here.
                return (T) view;
            }
        }
        return null;
    }

    /**
     * This finder and those below it, up to loadView, differ only in name and return exactly what
     * findChildViewById returns.
     */
    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findOptionalView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T loadView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    // ---- module title loaders -----------------------------------------------------------------

    /**
     * Gives callback the menu entry (SchoolHeader: title, subtitle) of the module with the given
     * code, and its subtitle as the second value. When the signed-in user's menu has no such
     * module the callback gets an error instead.
     */
    public static void loadModuleTitle(Context context, String schoolId, String code, FileChangeListener callback) {
        // context is not used; the lookup depends only on schoolId and code.
        SchoolHeader header = AcademicConstants.find(schoolId, code);
        if (header != null) {
            // The callback runs synchronously, on the caller's thread, before loadModuleTitle
            // returns.
            callback.onResult(header, header.getSubTit());
        } else {
            // The message carries the code: code "ABC" gives "No menu entry for ABC".
            callback.onError(new NoSuchElementException("No menu entry for " + code));
        }
    }

    /**
     * This loader and every one below it, up to checkModulePermission, make the same lookup and
     * callback as loadModuleTitle. Their names do not change what the callback receives.
     */
    public static void loadTitle(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadScreenTitle(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadHeaderTitle(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadMenuTitle(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadModuleName(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadModuleHeader(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadModuleAccess(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    /**
     * No count is computed: the callback receives the SchoolHeader and its subtitle, or the
     * not-found error.
     */
    public static void loadPendingCount(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadConfig(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadEntries(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void loadData(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void load(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void requestTitle(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void requestOption(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    /**
     * Access shows only as the callback getting a header or a NoSuchElementException; nothing else
     * is checked.
     */
    public static void checkAccess(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void checkModuleAccess(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void verifyAccessLevel(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    /**
     * No keys are returned; the result is still the menu entry, given through callback.
     */
    public static void getPermissionKeys(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void getPermissionFromCache(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void fetchData(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void fetchSchoolItems(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void fetchFamilyConfig(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void requestSchoolData(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void fetchByCode(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    public static void checkModulePermission(Context context, String schoolId, String code, FileChangeListener callback) {
        loadModuleTitle(context, schoolId, code, callback);
    }

    // ---- small helpers merged here ------------------------------------------------------------

    public static long currentTime() {
        // Wall-clock epoch milliseconds, which can jump if the device clock changes, so it does
        // not suit measuring intervals.
        return System.currentTimeMillis();
    }

    /** Gives request a retry policy: timeout in ms, retry count, backoff multiplier. */
    public static void setRetryPolicy(int timeoutMs, int maxRetries, float backoff, Request<?> request) {
        // On each retry Volley adds timeout times backoff to the current timeout. For example,
        // 10000 ms, 1 retry and backoff 1f give 10000 ms, then 20000 ms. maxRetries 0 means one
        // attempt only.
        request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, maxRetries, backoff));
    }
}
