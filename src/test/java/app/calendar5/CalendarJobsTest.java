/*
 * Covers the activities calendar, the academic calendar and a teacher's personal agenda in
 * Robolectric. Each test seeds or edits records in the test server's store, logs in as a role and
 * opens a drawer entry. It then waits for the asynchronous list and reads the laid-out views or
 * the fragment's adapter. The agenda tests drain already started intents before tapping add, so
 * the next started intent is the add screen. The time zone test swaps the JVM default zone and
 * restores it in finally, because the default is shared with the other tests.
 */
package app.calendar5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.time.LocalDateTime;
import java.util.List;

import pe.telbevio.modules.personalDiary.AddEventMyCalendar;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Calendars: the activities calendar and the personal agenda. */
@RunWith(AppRunner.class)
public class CalendarJobsTest extends AppTestCase {

    /** A student sees today's activities for her in the activities calendar and opens one. */
    @Test
    public void studentOpensTodaysActivityFromTheActivitiesCalendar() {
        // The date is today at 10:00, formatted as "yyyy-MM-ddT10:00:00" with no zone, so the
        // activity falls on the day the calendar opens on whatever the hour the test runs.
        String today = LocalDateTime.now().withHour(10).withMinute(0).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        JsonObject mine = new JsonObject();
        mine.addProperty("stIdActividadAcademica", "A1");
        mine.addProperty("stTipoActividad", "Deportes");
        mine.addProperty("stColor", "#3366CC");
        mine.addProperty("stTitulo", "Olimpiada escolar");
        mine.addProperty("stDescripcion", "En el patio principal.");
        mine.addProperty("daFecha", today);
        mine.addProperty("Para", "ALU1");
        server.store.insert("activities", mine);
        // The second activity is a deep copy of the first, so changing its id, title and recipient
        // leaves the first record's object untouched; only the recipient, ALU9 instead of ALU1,
        // must keep it off the student's list.
        JsonObject other = mine.deepCopy();
        other.addProperty("stIdActividadAcademica", "A2");
        other.addProperty("stTitulo", "Reunión de otro salón");
        other.addProperty("Para", "ALU9");
        server.store.insert("activities", other);

        Activity home = Session.loginAs("_ALUMNO");
        CalendarFragment calendar = (CalendarFragment) Drawer.open(home, "Calendario de actividades");
        waitUntil("today's activities", () -> calendar.adapter.getItemCount() > 0);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarActividadAcademica"));
        RecyclerView list = calendar.binding.recyclerView;
        // The RecyclerView creates row views only when measured and laid out; without this,
        // visibleTexts would find no rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Olimpiada escolar"));
        assertTrue(visibleTexts(list).toString(), !visibleTexts(list).contains("Reunión de otro salón"));
        // Intents already started, for example during login, are drained so the one read after the
        // click is the details screen.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        // Position 0 is the only row, because the other seeded activity is for another student.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = followStartedActivity(home);
        View root = details.getWindow().getDecorView();
        waitUntil("the activity's details", () -> visibleTexts(root).contains("Olimpiada escolar"));
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).contains("Deportes"));
        // The description is shown as the school wrote it, in a page that reads no files of the device.
        android.webkit.WebView page = ((pe.telbevio.activityCalendar.DetailsCalendarActivity) details).binding.getWvInteracDetails();
        // The description reaches the WebView through loadDataWithBaseURL, which the shadow
        // records, so its data is searched for the text.
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("En el patio principal."));
        assertTrue(!page.getSettings().getAllowFileAccess() && !page.getSettings().getJavaScriptCanOpenWindowsAutomatically());
    }

    /** A teacher adds two events to her agenda (Mi agenda) at two times of the day; both are listed that day. */
    @Test
    public void teacherAddsTwoEventsToHerAgendaAndBothAreListed() {
        Activity home = Session.loginAs("_PROFESOR");
        app.calendar2.CalendarEventFragment agenda = (app.calendar2.CalendarEventFragment) Drawer.open(home, "Mi agenda");
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        // Each pair is a title and an hour of the day; the hours are given in the order expected
        // on the list, 8 before 11.
        String[][] events = {{"Reunión con la tutora", "8"}, {"Entrega de libretas", "11"}};
        for (String[] event : events) {
            tapShown(agenda.binding.addButton);
            AddEventMyCalendar add = (AddEventMyCalendar) followStartedActivity(home);
            add.binding.cardTime.performClick();
            // The time picker is a dialog fragment committed asynchronously; executing pending
            // transactions makes it findable by its "time_pick" tag at once.
            add.getSupportFragmentManager().executePendingTransactions();
            MaterialTimePicker time = (MaterialTimePicker) add.getSupportFragmentManager().findFragmentByTag("time_pick");
            time.setHour(Integer.parseInt(event[1]));
            time.requireView().findViewById(com.google.android.material.R.id.material_timepicker_ok_button).performClick();
            ((android.widget.EditText) add.findViewById(pe.telbevio.R.id.event_title)).setText(event[0]);
            add.findViewById(pe.telbevio.R.id.event_save).performClick();
            // Saving finishes the add screen; waiting here keeps the second loop pass from reading
            // a started intent before the first event is stored.
            waitUntil("the agenda screen closed", add::isFinishing);
        }
        RecyclerView list = agenda.binding.eventList;
        waitUntil("the events listed", () -> list.getAdapter().getItemCount() == 2);
        List<String> shown = visibleTexts(Drawer.laidOut(list));
        // Each row: the event's title, then its time; the day's events by time.
        assertEquals(shown.toString(), List.of("Reunión con la tutora", "Entrega de libretas"), List.of(shown.get(0), shown.get(2)));
        // Times are zero-padded, so 8 shows as "08:" and 11 as "11:".
        assertTrue(shown.toString(), shown.get(1).startsWith("08:") && shown.get(3).startsWith("11:"));
    }

    /** On a device in Lima (UTC-5) the day picked for a new agenda event is the day kept, not the day before. */
    @Test
    public void theDayPickedForAnAgendaEventIsKeptWestOfUtc() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // Lima is UTC-5 with no daylight saving, so a UTC midnight is 19:00 of the previous day
        // there; e.g. a picked day 30 at 00:00 UTC is day 29 at 19:00 local, which is the
        // off-by-one this test guards against.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Lima"));
        try {
            Activity home = Session.loginAs("_PROFESOR");
            app.calendar2.CalendarEventFragment agenda = (app.calendar2.CalendarEventFragment) Drawer.open(home, "Mi agenda");
            while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
            }
            tapShown(agenda.binding.addButton);
            AddEventMyCalendar add = (AddEventMyCalendar) followStartedActivity(home);
            add.binding.cardDate.performClick();
            add.getSupportFragmentManager().executePendingTransactions();
            idle();
            MaterialDatePicker<?> picker = (MaterialDatePicker<?>) add.getSupportFragmentManager().findFragmentByTag("date_pick");
            // The picker opens on this month; its last day (never before today) is picked. The picker's days are UTC midnights.
            long today = MaterialDatePicker.todayInUtcMilliseconds();
            android.widget.GridView month = null;
            // The picker may hold several month grids; the one showing this month is the grid
            // whose items include today's UTC-midnight value.
            for (android.widget.GridView grid : grids(picker.getDialog().getWindow().getDecorView())) {
                for (int i = 0; i < grid.getAdapter().getCount(); i++) if (Long.valueOf(today).equals(grid.getAdapter().getItem(i))) month = grid;
            }
            assertTrue("this month's days", month != null);
            int last = 0;
            // Cells outside the month are null padding, so the last non-null index is the month's
            // last day.
            for (int i = 0; i < month.getAdapter().getCount(); i++) if (month.getAdapter().getItem(i) != null) last = i;
            long picked = (Long) month.getAdapter().getItem(last);
            month.performItemClick(null, last, month.getAdapter().getItemId(last));
            picker.getDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
            idle();
            // The expected label is formatted in UTC with the "es", "PE" locale, so it names the
            // picked UTC day rather than the previous local day.
            java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", new java.util.Locale("es", "PE"));
            utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            assertEquals(utc.format(new java.util.Date(picked)), add.binding.dateText.getText().toString());
            // kept reads the stored date in the default zone, Lima, while day reads the picked
            // value in UTC; equal day-of-month values show the picked day survived conversion.
            java.util.Calendar kept = java.util.Calendar.getInstance();
            kept.setTime(add.getEventDate());
            java.util.Calendar day = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
            day.setTimeInMillis(picked);
            assertEquals(day.get(java.util.Calendar.DAY_OF_MONTH), kept.get(java.util.Calendar.DAY_OF_MONTH));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * Collects every GridView in the hierarchy by a depth-first walk, the root first and then each
     * child's subtree in order.
     */
    private static List<android.widget.GridView> grids(View root) {
        List<android.widget.GridView> found = new java.util.ArrayList<>();
        if (root instanceof android.widget.GridView) found.add((android.widget.GridView) root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) found.addAll(grids(((android.view.ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** The academic calendar shows the family's publications of the day it opens on. */
    @Test
    public void familySeesTodaysPublicationInTheAcademicCalendar() {
        String now = LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
        JsonObject pub = new JsonObject();
        pub.addProperty("IdGesAca", "905");
        pub.addProperty("TipGes", "_AGENDA");
        pub.addProperty("Tit", "Visita al planetario");
        pub.addProperty("CodAdm", "profesor");
        pub.addProperty("CodPer", "familia");
        pub.addProperty("FecPub", now);
        pub.addProperty("FecIni", now);
        pub.addProperty("FecFin", now);
        // A seeded publication whose fixed end falls on the day the test runs would be listed with this one.
        server.store.remove("publications", p -> p.get("FecFin").getAsString().startsWith(now.substring(0, 10)));
        server.store.insert("publications", pub);
        Activity home = Session.loginAs("_FAMILIA");
        app.calendar4.CalendarFragment calendar = (app.calendar4.CalendarFragment) Drawer.open(home, "Calendario académico");
        waitUntil("today's publications", () -> !calendar.adapter.publications.isEmpty());
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarPublicaciones"));
        // Only the inserted publication falls on today, so it must be the first in the adapter's
        // list.
        assertTrue("Visita al planetario".equals(calendar.adapter.publications.get(0).getPublication().getTit()));
    }
}
