package attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.applandeo.materialcalendarview.CalendarDay;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** The student opens "Asistencia" (ALU003) and sees the month's attendance the school keeps for them, day by day. */
@RunWith(AppRunner.class)
public class StudentAttendanceJobTest extends AppTestCase {

    @Test
    public void studentSeesTheAttendanceOfTheMonth() {
        // The school registered today: the student (ALU1, AC1) was absent with no justification.
        JsonObject absent = new JsonObject();
        absent.addProperty("IdAsi", "601");
        absent.addProperty("IdAluCicLec", "AC1");
        absent.addProperty("TipAsi", "_FALTA");
        // The date is today's ISO date plus a fixed morning time, so the record always falls in
        // the current month whenever the test runs.
        absent.addProperty("FecAsi", LocalDate.now() + "T08:00:00");
        absent.addProperty("EsRegApr", false);
        server.store.insert("asistenciaAlumno", absent);

        Activity home = Session.loginAs("_ALUMNO");
        Fragment screen = Drawer.open(home, "Asistencia");
        assertTrue(screen instanceof AttendanceFragment);
        AttendanceFragment attendance = (AttendanceFragment) screen;
        // The counters fill only after the server answers, so the test polls until the unexcused
        // counter reads "1" before asserting anything else.
        waitUntil("the month's attendance", () -> "1".contentEquals(attendance.binding.injustifiedCountText.getText()));
        assertTrue(server.log.contains("POST /AsistenciaAvanzada/Listar_Eventos"));
        // The other counter reads "0", so the seeded absence is counted only as unexcused.
        assertEquals("0", attendance.binding.asiCountText.getText().toString());
        // The calendar gets the absence's day.
        CalendarDay day = (CalendarDay) attendance.getCalendarDays().get(0);
        // The first calendar entry must carry today's day of the month.
        assertEquals(LocalDate.now().getDayOfMonth(), day.getCalendar().get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from zero while getMonthValue counts from one: in March the first
        // gives 2 and the second 3, hence the minus one.
        assertEquals(LocalDate.now().getMonthValue() - 1, day.getCalendar().get(Calendar.MONTH));
    }
}
