/*
 * Covers a family's use of a child's attendance calendar. The family justifies today's absence
 * with two picked files, edits a permission, removes its file and cancels it, and reopens an hour
 * permission; a cancel is refused after approval. Each test seeds asistenciaAlumno rows and
 * settings in the server store and opens the hub's attendance tab. It then drives the activities
 * started for result by hand, keeping each opening intent in the opening field so a screen's
 * result can be handed back to the hub. What the server kept is read only after a form closes.
 */
package attendance;

import static app.behavior.ui.BehaviorJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.course.listeners.PublishJobTest.PickedFiles;
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails;
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify;
import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import server.Store;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * A family taps a day of its child's attendance calendar and justifies the absence (with two files), or edits
 * and cancels a permission.
 */
@RunWith(AppRunner.class)
public class FamilyDayDetailsJobTest extends AppTestCase {

    @Test
    public void familyJustifiesTodaysAbsenceFromTheCalendar() {
        // Two school settings, both stored as true, let the family justify absences and list grade
        // PRI1 for it.
        config("_ASISTENCIA_FAMILIA_PUEDE_JUSTIFICAR_INASISTENCIA", "");
        config("_ASISTENCIA_LISTA_GRADO_JUSTIFICA", "PRI1");
        // Today's unjustified absence, record 801, is the row the day screen will show.
        record("801", "_AUSENCIA_INJUSTIFICADA", "Falta injustificada");
        ChildDetailActivity hub = attendanceOfLuis();
        AssistanceFamAdvancedDetails day = openToday(hub);
        tap(Drawer.findContaining(day.b.getRoot(), "Falta injustificada"));

        AssistanceFamAdvancedJustify form = Robolectric.buildActivity(AssistanceFamAdvancedJustify.class,
                shadowOf(day).getNextStartedActivity()).setup().get();
        assertEquals("Registrar justificación - Luis", form.binding.loadingView.getText().toString());
        // The subtitle is today's date as dd/MM/yyyy.
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new Date()), form.binding.subtitleText.getText().toString());
        // Waits for both motives, the helper and the loading dialog to be gone, so the selection
        // below hits a filled spinner.
        waitUntil("the motives", () -> form.getSpinnerItems().size() == 2 && form.getAssistanceHelper() != null && !form.loading.isShowing());
        // Motive 0 is kept as M1, as the store check below shows.
        form.binding.actionButtonView.setSelection(0);
        // Lays out the form at a fixed size before its cards are tapped.
        layOut(form);
        form.binding.searchField.setText("Tuvo fiebre.");
        // Two files picked on the device go with it.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        // Each pass taps the header card, which asks for a file for result. It then registers the
        // file's bytes under a content URI and hands that URI back as the answer, so two passes
        // give two files in order.
        for (String name : new String[]{"receta.pdf", "constancia.pdf"}) {
            tapShown(form.binding.headerCard);
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/" + name);
            shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertEquals(2, form.getFileList().size());
        form.binding.footerCard.performClick();

        // The form closes on the server's answer: only then is what the server kept read (it keeps the note before
        // marking the record as the family's).
        waitUntil("the form closed", form::isFinishing);
        // The kept record holds the note, motive M1, the family mark and both file names in the
        // order they were picked.
        JsonObject kept = server.store.first("asistenciaAlumno", "IdAsi", "801");
        assertEquals("Tuvo fiebre.", Store.str(kept, "ObsJus"));
        assertEquals("M1", kept.get("IdAsiMot").getAsString());
        assertEquals(true, kept.get("EsRegPad").getAsBoolean());
        java.util.List<String> names = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement f : kept.getAsJsonArray("ArchivosPermiso")) names.add(Store.str(f.getAsJsonObject(), "NomArc"));
        assertEquals(java.util.List.of("receta.pdf", "constancia.pdf"), names);
        // The reopened day must show the absence as pending.
        AssistanceFamAdvancedDetails again = openToday(hub);
        assertNotNull(Drawer.findContaining(again.b.getRoot(), "(Pendiente)"));
    }

    @Test
    public void familyEditsThenCancelsAPermissionFromTheCalendar() {
        // Permission 901 is seeded with a note, the family mark and one file record.
        JsonObject permission = permission();
        permission.addProperty("Obs", "Desfile escolar.");
        permission.addProperty("EsRegPad", true);
        JsonObject file = new JsonObject();
        file.addProperty("IdAsi", "901");
        file.addProperty("NomArc", "constancia.pdf");
        permission.add("ArchivosPermiso", new JsonArray());
        permission.getAsJsonArray("ArchivosPermiso").add(file);
        ChildDetailActivity hub = attendanceOfLuis();

        PermissionAddActivity form = openPermission(hub);
        assertEquals("Editar permiso", form.b.inputFieldOne.getText().toString());
        View row = (View) Drawer.find(form.getWindow().getDecorView(), "constancia.pdf").getParent();
        // The file's row holds its name and a rowIcon, and tapping the icon takes the file off.
        row.findViewById(pe.telbevio.R.id.rowIcon).performClick();
        // The wait checks both the server's file list and the form's own upload list, which
        // empties when the permission reloads.
        waitUntil("the file taken off and the permission reloaded", () -> server.store.first("asistenciaAlumno", "IdAsi", "901")
                .getAsJsonArray("ArchivosPermiso").size() == 0 && form.dataFileUpload.isEmpty());
        form.b.inputFieldSeven.setText("Desfile y ensayo general.");
        // The text in inputFieldSeven is kept as Com once inputFieldSix is tapped.
        form.b.inputFieldSix.performClick();
        // The form closes on the server's answer: what the server kept is read after that.
        closeInto(hub, form);
        assertEquals("Desfile y ensayo general.", Store.str(server.store.first("asistenciaAlumno", "IdAsi", "901"), "Com"));
        // Still a single _PERMISO row: the save changed 901 rather than adding a new permission.
        assertEquals(1, server.store.where("asistenciaAlumno", "TipAsi", "_PERMISO").size());

        PermissionAddActivity again = openPermission(hub);
        assertEquals("Desfile y ensayo general.", again.b.inputFieldSeven.getText().toString());
        // fieldCardTwo is shown on an existing permission, and tapping it removes the row from the
        // store.
        assertEquals(View.VISIBLE, again.b.fieldCardTwo.getVisibility());
        again.b.fieldCardTwo.performClick();
        waitUntil("the permission cancelled", () -> server.store.first("asistenciaAlumno", "IdAsi", "901") == null);
        closeInto(hub, again);
        // The tab's count text reads 0 once the month reloads without the permission.
        waitUntil("the month without it", () -> "0".contentEquals(tab(hub).binding.prCountText.getText()));
    }

    /** An hour permission reopened from the calendar shows the hours kept, and saving it again keeps them. */
    @Test
    public void familyReopensAnHourPermissionWithItsHours() {
        // Making type TP1 an hour type (_HORA) lets the permission carry hours.
        server.store.first("tiposPermiso", "stId", "TP1").addProperty("tiperAsi", "_HORA");
        JsonObject permission = permission();
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new Date());
        // Start and end dates are today as dd/MM/yyyy, with hours 08:30 to 10:00 in 24-hour text.
        for (String[] kv : new String[][]{{"FecIni", today}, {"FecFin", today}, {"HorIni", "08:30"}, {"HorFin", "10:00"}})
            permission.addProperty(kv[0], kv[1]);
        ChildDetailActivity hub = attendanceOfLuis();

        // The form shows the hours kept, and saving it again keeps them.
        PermissionAddActivity form = openPermission(hub);
        // The form shows the kept hours in 12-hour form, 08:30 AM and 10:00 AM, in two labels
        // joined here for one check.
        assertEquals("08:30 AM - 10:00 AM", form.b.captionLabel.getText() + " - " + form.b.errorLabel.getText());
        form.b.inputFieldSix.performClick();
        closeInto(hub, form);
        JsonObject kept = server.store.first("asistenciaAlumno", "IdAsi", "901");
        // Saving again stores the hours back in the 24-hour form they were seeded in.
        assertEquals("08:30 - 10:00", Store.str(kept, "HorIni") + " - " + Store.str(kept, "HorFin"));
    }

    /** A permission approved while its form is open is not cancelled: the form says why and takes taps again. */
    @Test
    public void aPermissionApprovedMeanwhileIsNotCancelledAndTheFormSaysWhy() {
        JsonObject permission = permission();
        ChildDetailActivity hub = attendanceOfLuis();
        PermissionAddActivity form = openPermission(hub);
        // Approval is set on the seeded row after the form has loaded, so only the cancel meets
        // it.
        permission.addProperty("EsRegApr", true);
        form.b.fieldCardTwo.performClick();
        waitUntil("the refusal shown", () -> visibleTexts(form.getWindow().getDecorView()).contains("El permiso ya fue aprobado."));
        // The loading dialog must be gone, so the form takes taps again.
        assertFalse(form.loading.isShowing());
        assertNotNull(server.store.first("asistenciaAlumno", "IdAsi", "901"));
    }

    /** A general attendance setting of the school (true), for one grade when valId is given. */
    private void config(String key, String valId) {
        // A _BOOLEAN setting of the _ASISTENCIA group with Val true. The key fills both IdConfEnc
        // and Mot, and an empty valId leaves ValID empty.
        JsonObject c = new JsonObject();
        for (String[] kv : new String[][]{{"IdConfEnc", key}, {"IdCicLecEnc", "CL2025"}, {"Grup", "_ASISTENCIA"}, {"Mot", key},
                {"TipVal", "_BOOLEAN"}, {"TipConf", ""}, {"ValID", valId}, {"Val", "true"}})
            c.addProperty(kv[0], kv[1]);
        server.store.insert("generalConfig", c);
    }

    /** Today's attendance record of Luis (AC1) of the given kind. */
    private JsonObject record(String id, String kind, String label) {
        JsonObject r = new JsonObject();
        for (String[] kv : new String[][]{{"IdAsi", id}, {"IdAluCicLec", "AC1"}, {"IdAlu", "ALU1"}, {"Cod", "alumno"}, {"TipAsi", kind},
                {"TipAsiDes", label}, {"IdAsiMot", "0"}, {"ComFin", ""}, {"Back", "#F44336"}, {"Tex", "#FFFFFF"}})
            r.addProperty(kv[0], kv[1]);
        // FecAsi is today at 08:00 in ISO text, so the record falls on today in the calendar.
        r.addProperty("FecAsi", LocalDate.now() + "T08:00:00");
        // Neither registered by the family nor approved at first.
        r.addProperty("EsRegPad", false);
        r.addProperty("EsRegApr", false);
        // Callers add properties to the returned row to shape it further.
        return server.store.insert("asistenciaAlumno", r);
    }

    /** Today's permission 901 of Luis (type TP1, motive M2), as the family asked for it. */
    private JsonObject permission() {
        // Reuses record with id 901, then adds the permission id, its type and its motive.
        JsonObject permission = record("901", "_PERMISO", "Actividad del colegio");
        for (String[] kv : new String[][]{{"IdAsiPer", "901"}, {"TipPerAsi", "TP1"}, {"IdAsiMot", "M2"}})
            permission.addProperty(kv[0], kv[1]);
        return permission;
    }

    /** Signs in as the family and opens Luis's attendance from "Mis hijos", as the existing family test does. */
    private ChildDetailActivity attendanceOfLuis() {
        ChildDetailActivity hub = Session.childHub("Luis");
        // cardRight opens the attendance tab. The wait needs the tab to be found, its count text
        // filled and its data source set before the hub is used.
        hub.binding.mainBinding.cardRight.performClick();
        waitUntil("the attendance tab", () -> tab(hub) != null && tab(hub).binding.prCountText.getText().length() > 0
                && tab(hub).getDataSource() != null);
        return hub;
    }

    private static AttendanceFragment tab(ChildDetailActivity hub) {
        // Looks the fragment up by a fixed numeric id and returns null unless it is the attendance
        // tab, so the polls above can keep waiting.
        Object f = ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(2131362344);
        return f instanceof AttendanceFragment ? (AttendanceFragment) f : null;
    }

    /** Taps today in the calendar's month page; the day's records open. */
    private AssistanceFamAdvancedDetails openToday(ChildDetailActivity hub) {
        // Lays out the hub so the calendar's pages exist before they are searched.
        layOut(hub);
        Calendar today = Calendar.getInstance();
        GridView month = monthGrid(tab(hub).requireView(), today);
        // monthGrid picks the page that holds today's month and year.
        if (month == null) fail("no month page holds today");
        // Each cell holds a Date. Cells matching today's month and day are clicked; the year is
        // already fixed by the page chosen.
        for (int i = 0; i < month.getCount(); i++) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) month.getItemAtPosition(i));
            if (c.get(Calendar.MONTH) == today.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))
                month.performItemClick(month.getAdapter().getView(i, null, month), i, i);
        }
        // The click starts the day screen for result.
        ShadowActivity.IntentForResult opened = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(AssistanceFamAdvancedDetails.class.getName(), opened.intent.getComponent().getClassName());
        AssistanceFamAdvancedDetails day = Robolectric.buildActivity(AssistanceFamAdvancedDetails.class, opened.intent).setup().get();
        // Waits until the day's data has arrived and its list has at least one laid-out row.
        waitUntil("the day's records", () -> !day.getData().isEmpty() && Drawer.laidOut(day.b.getRecycler()).getChildCount() > 0);
        // The day screen's intent is kept so its result can be handed to the hub later.
        opening = opened;
        return day;
    }

    /**
     * The intent of the last screen the hub started for result, either the day screen or the
     * permission form. receiveResult needs it to route a result to the hub.
     */
    private ShadowActivity.IntentForResult opening;

    /** The day's permission row hands the permission back to the calendar, which opens it in the permission form. */
    private PermissionAddActivity openPermission(ChildDetailActivity hub) {
        AssistanceFamAdvancedDetails day = openToday(hub);
        tap(Drawer.findContaining(day.b.getRoot(), "Actividad del colegio"));
        // Tapping the permission row finishes the day screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
        // Handed to the hub under the day's intent, that result makes the hub start the permission
        // form. The form's intent then replaces opening, for closeInto.
        shadowOf(hub).receiveResult(opening.intent, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(PermissionAddActivity.class.getName(), asked.intent.getComponent().getClassName());
        opening = asked;
        PermissionAddActivity form = Robolectric.buildActivity(PermissionAddActivity.class, asked.intent).setup().get();
        // The form counts as loaded once getNotes returns 901 and the loading dialog is gone.
        waitUntil("the permission loaded", () -> "901".equals(form.getNotes()) && !form.loading.isShowing());
        layOut(form);
        return form;
    }

    /** The form saved or cancelled and closed: its result reaches the calendar, which reloads the month. */
    private void closeInto(ChildDetailActivity hub, PermissionAddActivity form) {
        // Waits for the form to finish with RESULT_OK, hands its result to the hub under the
        // form's intent, and idles so the month reload runs.
        waitUntil("the form closed", () -> form.isFinishing() && shadowOf(form).getResultCode() == Activity.RESULT_OK);
        shadowOf(hub).receiveResult(opening.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();
    }

    /**
     * Searches the view tree depth first for a GridView whose cells include at least 28 days of
     * the given month and year. Every month has at least 28 days, so its own page passes. A
     * neighbouring page holds only the few days that spill over and does not. For example, a
     * 42-cell page of a 30-day month counts 30 and is returned.
     */
    private static GridView monthGrid(View v, Calendar day) {
        if (v instanceof GridView) {
            GridView g = (GridView) v;
            int inMonth = 0;
            for (int i = 0; i < g.getCount(); i++) {
                Calendar c = Calendar.getInstance();
                c.setTime((Date) g.getItemAtPosition(i));
                if (c.get(Calendar.MONTH) == day.get(Calendar.MONTH) && c.get(Calendar.YEAR) == day.get(Calendar.YEAR)) inMonth++;
            }
            return inMonth >= 28 ? g : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = monthGrid(((ViewGroup) v).getChildAt(i), day);
                if (g != null) return g;
            }
        }
        return null;
    }

    /**
     * Measures the whole window at exactly 1080 by 1920 pixels, lays it out there and idles, so
     * views get sizes and lists create their rows.
     */
    private static void layOut(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }
}
