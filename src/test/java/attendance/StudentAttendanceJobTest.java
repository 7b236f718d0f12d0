package attendance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P10 J39: the student opens "Asistencia" (ALU003) and sees the month's attendance calendar the school keeps. */
@RunWith(AppRunner.class)
public class StudentAttendanceJobTest extends AppTestCase {

    @Test
    public void studentSeesTheAttendanceOfTheMonth() {
        Activity home = Session.loginAs("_ALUMNO");
        Fragment screen = Drawer.open(home, "Asistencia");
        assertTrue(screen instanceof AttendanceFragment);
        waitUntil("the month's attendance", () -> server.log.contains("POST /AsistenciaAvanzada/Listar_Eventos"));
        System.out.println("TEXTS " + visibleTexts(screen.requireView()));
    }
}
