package app.dispatch6;

import android.media.Image;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.camera.core.ExperimentalGetImage;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adapters.ChoiceAdapter;
import app.calendar5.CalendarFragment;
import app.dialogs.SearchDialogFragment;
import listeners.FileChangeListener;
import pe.telbevio.tools.constructors.teacher.Student;

/**
 * Two things under one name. The static side is a small in-memory store that hands values
 * between screens under a tag (store(value, "_tag") ... take("_tag")). An instance made with a
 * target and a kind is a callback: each kind is one call site's handler, acting on that site's
 * target. The four-view constructor holds the views of the evaluation sheet.
 */
public class TaggedDispatcher implements FileChangeListener, SearchView.OnQueryTextListener, ImageAnalysis.Analyzer,
        io.reactivex.rxjava3.functions.Consumer<Object>, views.PeriodListView, listeners.CourseCallback,
        app.listeners.ResultCallback2 {

    private static final Map<String, Object> STORE = new HashMap<>();

    /** What this handler acts on; for the sheet binding, its list. */
    public final Object target;
    public final int kind;

    // the evaluation sheet's views
    public final Object root;
    public final Object closeButton;
    public final Object title;

    public TaggedDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.root = null;
        this.closeButton = null;
        this.title = null;
    }

    /** The evaluation sheet: its root, close button, list and title. */
    public TaggedDispatcher(Object root, Object closeButton, Object list, Object title) {
        this.target = list;
        this.kind = -1;
        this.root = root;
        this.closeButton = closeButton;
        this.title = title;
    }

    // ---- the tag store ---------------------------------------------------------------------------

    /** Keeps value under tag, replacing what was there. */
    public static void store(Object value, String tag) {
        synchronized (STORE) {
            STORE.put(tag, value);
        }
    }

    public static void put(Object value, String tag) {
        store(value, tag);
    }

    public static void dispatch(Object value, String tag) {
        store(value, tag);
    }

    /** The value kept under tag, or null. It stays stored, so a screen built again finds it too. */
    public static Object take(String tag) {
        synchronized (STORE) {
            return STORE.get(tag);
        }
    }

    public static Object get(String tag) {
        return take(tag);
    }

    // ---- handlers ------------------------------------------------------------------------------------

    private IllegalStateException unhandled(String what) {
        return new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle " + what);
    }

    /** Kind 8: the month's academic activities arrived; the calendar shows today's. */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object result, Object extra) {
        switch (kind) {
            case 8: {
                CalendarFragment fragment = (CalendarFragment) target;
                fragment.activities.clear();
                fragment.activities.addAll((List<Object>) result);
                fragment.filterActivitiesByDay(new Date());
                break;
            }
            case 20: {
                // Kind 20: a file row of the permission form (PermissionAddActivity) and its action: "_DELETE" drops a
                // file not yet sent, or asks the server to delete a kept one (RequestObserver 2 reloads the permission);
                // any other action downloads it.
                pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity form =
                        (pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity) target;
                app.model2.LocalFile file = (app.model2.LocalFile) result;
                if ("_DELETE".equals(extra) && file.isNew()) {
                    form.dataFileUpload.remove(file);
                    form.adapterFileUpload.notifyDataSetChanged();
                } else if ("_DELETE".equals(extra)) {
                    if (!form.loading.isShowing()) form.loading.show();
                    new app.attendance2.AttendanceRepository(form).uploadPermitFile(
                            new app.assistance.justify.RequestObserver(form, 2), file.getIdTraReq(), file.getNomArc());
                } else {
                    form.setFileUrl(urls.UrlBuilder.join(form.pd.getSchoolUrl2(), "/", file.getRut() == null ? "file" : file.getRut()));
                    form.setFileName(file.getNomArc() == null ? "file" : file.getNomArc());
                    form.downloadSelectedFile();
                }
                break;
            }
            default:
                throw unhandled("onResult");
        }
    }

    /** Kind 8: the activities could not be loaded; the wait ends and the list stays as it was. */
    @Override
    public void onError(Throwable error) {
        switch (kind) {
            case 8: {
                CalendarFragment fragment = (CalendarFragment) target;
                if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.dismiss();
                }
                break;
            }
            default:
                throw unhandled("onError");
        }
    }

    /** Kind 22: the search dialog lists the students whose row text (name and code) holds the query (case ignored). */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onQueryTextChange(String query) {
        switch (kind) {
            case 22: {
                SearchDialogFragment dialog = (SearchDialogFragment) target;
                ChoiceAdapter adapter = dialog.adapter;
                String needle = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
                ArrayList<Object> shown = new ArrayList<>();
                if (!needle.isEmpty() && dialog.items != null) {
                    for (Object item : dialog.items) {
                        // The name and code the row shows.
                        Student student = (Student) item;
                        if ((student.getAlu() + " (" + student.getCodAlu() + ")").toLowerCase(Locale.ROOT).contains(needle)) {
                            shown.add(item);
                        }
                    }
                }
                adapter.items = shown;
                adapter.notifyDataSetChanged();
                return true;
            }
            default:
                throw unhandled("onQueryTextChange");
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        switch (kind) {
            case 22:
                return onQueryTextChange(query);
            default:
                throw unhandled("onQueryTextSubmit");
        }
    }

    private BarcodeScanner scanner;

    /**
     * Kind 21: reads the codes in a camera frame; each text code (trimmed, not empty) goes to the
     * scanner screen's callback (target) as its result.
     */
    @Override
    @ExperimentalGetImage
    public void analyze(@NonNull ImageProxy image) {
        if (kind != 21) {
            image.close();
            throw unhandled("analyze");
        }
        Image media = image.getImage();
        if (media == null) {
            image.close();
            return;
        }
        if (scanner == null) {
            scanner = BarcodeScanning.getClient();
        }
        InputImage input = InputImage.fromMediaImage(media, image.getImageInfo().getRotationDegrees());
        scanner.process(input)
                .addOnSuccessListener(barcodes -> {
                    for (Barcode barcode : barcodes) {
                        String value = barcode.getRawValue();
                        if (barcode.getValueType() == Barcode.TYPE_TEXT && value != null && !value.trim().isEmpty()) {
                            ((FileChangeListener) target).onResult(value, null);
                        }
                    }
                })
                .addOnCompleteListener(task -> image.close());
    }


    /**
     * A stream value. Kind 19 (the permission form's attendance types, TaggedCallback kind 28): handed to
     * the target's result callback.
     */
    @Override
    public void accept(Object value) {
        switch (kind) {
            case 19:
                ((callbacks.ResultCallback) target).onSuccess(value);
                break;
            default:
                throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle accept");
        }
    }

    /** A list loaded for the call site (a CoursesCallback's courses); only subclasses that load lists handle it. */
    public void onLoaded(java.util.ArrayList<?> list) {
        throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle onLoaded");
    }

    /** The list could not be loaded: the server's message or the failure's text (kind 1: the dialog closes). */
    @Override
    public void onError(String message) {
        if (kind == 6) {
            // The course's attendance types could not be loaded: the spinner closes, the message is shown.
            app.ui.assistance.CourseAttendanceFragment fragment = (app.ui.assistance.CourseAttendanceFragment) target;
            pe.telbevio.profile.teacher.course.CourseDetailActivity activity =
                    (pe.telbevio.profile.teacher.course.CourseDetailActivity) fragment.attachedActivity;
            if (activity != null) activity.progressDialog.dismiss();
            fragment.showWhiteSnackbar((androidx.coordinatorlayout.widget.CoordinatorLayout) fragment.binding.rootLayout, message);
            return;
        }
        if (kind == 7) {
            // The teacher's courses could not be loaded: the home stays with its empty course pager.
            app.home.HomeFragment home = (app.home.HomeFragment) target;
            if (home.progressDialog != null && home.progressDialog.isShowing()) home.progressDialog.dismiss();
            android.util.Log.e("getCourses", String.valueOf(message));
            return;
        }
        if (kind != 1) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle onError(String)");
        }
        app.attendance3.PeriodAttendanceFragment fragment = (app.attendance3.PeriodAttendanceFragment) target;
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        android.util.Log.e("getPeriods", String.valueOf(message));
    }

    /**
     * Kind 1: the periods of a course's attendance (PeriodAttendanceFragment, target): the active
     * period (or the first) is shown with its arrows and its attendance is loaded.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onListLoaded(java.util.ArrayList<?> list) {
        if (kind != 1) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle onListLoaded");
        }
        app.attendance3.PeriodAttendanceFragment fragment = (app.attendance3.PeriodAttendanceFragment) target;
        fragment.periods.clear();
        fragment.periods.addAll(list);
        if (list.isEmpty()) {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            return;
        }
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            if (((pe.telbevio.tools.constructors.Period) list.get(i)).isAct()) {
                index = i;
                break;
            }
        }
        fragment.periodIndex = index;
        fragment.updatePeriodButtons(index);
        fragment.loadCourseAttendance(fragment.currentPeriod);
    }

    /**
     * Kind 6: the attendance types of a course's attendance tab (CourseAttendanceFragment, target): they become the
     * choices of each student's row, then the shown day's attendance is loaded.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(java.util.ArrayList<?> types) {
        if (kind != 6) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle onSuccess");
        }
        app.ui.assistance.CourseAttendanceFragment fragment = (app.ui.assistance.CourseAttendanceFragment) target;
        java.util.ArrayList<Object> choices = (java.util.ArrayList<Object>) fragment.adapter.typesMotive;
        choices.clear();
        choices.addAll(types);
        fragment.adapter.notifyDataSetChanged();
        // With the types known, the students' rows of the shown day can be drawn: the day's attendance is loaded.
        app.ui.assistance.CourseAttendanceFragment.fetchAttendance(fragment, fragment.selectedDateMillis);
    }

    /** Kind 1: the server refused the session; the user is signed out. */
    @Override
    public void onUnauthorized() {
        if (kind == 6) {
            app.network.callbacks.ApiRequests.logout(((app.ui.assistance.CourseAttendanceFragment) target).attachedActivity);
            return;
        }
        if (kind == 7) {
            app.network.callbacks.ApiRequests.logout(((app.home.HomeFragment) target).requireActivity());
            return;
        }
        if (kind != 1) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle onUnauthorized");
        }
        app.network.callbacks.ApiRequests.logout(((app.attendance3.PeriodAttendanceFragment) target).requireActivity());
    }

    /**
     * Kind 7: the teacher's courses (HomeFragment, target): the grades they belong to, in order of first appearance,
     * become the grade pager; the first grade's courses are shown, then the day's tasks are asked for.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onList(java.util.ArrayList<Object> list) {
        if (kind != 7) {
            throw new IllegalStateException("TaggedDispatcher kind " + kind + " does not handle onList");
        }
        showTeacherCourses((app.home.HomeFragment) target, list);
    }

    private static void showTeacherCourses(app.home.HomeFragment home, java.util.ArrayList<?> list) {
        home.courseLists.clear();
        home.courseLists.addAll(list);
        home.grades.clear();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (Object o : list) {
            pe.telbevio.tools.constructors.teacher.CourseList course = (pe.telbevio.tools.constructors.teacher.CourseList) o;
            if (course.getIdGra() != null && seen.add(course.getIdGra())) {
                home.grades.add(new pe.telbevio.tools.constructors.Grade(course.getIdGra(), course.getGra(), home.grades.size()));
            }
        }
        if (home.progressDialog != null && home.progressDialog.isShowing()) home.progressDialog.dismiss();
        home.gradeIndex = 0;
        home.updateNavButtons(0);
        if (!home.grades.isEmpty()) {
            home.selectedGradeId = ((pe.telbevio.tools.constructors.Grade) home.grades.get(0)).getIdGradeEnc();
            home.showCoursesForGrade();
        }
        home.loadEventsForDate(home.currentDate != null ? home.currentDate : new java.util.Date());
    }
}
