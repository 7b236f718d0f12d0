package attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.attendance.AttendanceFragment;
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Staff open "Registrar asistencia" (ADM003) and the entry scanner; the scanner's reader hands the screen a
 * student's pass (the camera's stand-in: the code the run gives), kept locally; back on the register it is sent.
 */
@RunWith(AppRunner.class)
public class QrAttendanceJobTest extends AppTestCase {

    @Test
    public void staffRegistersAnEntryByQr() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Registrar asistencia");
        assertTrue(screen instanceof AttendanceFragment);
        AttendanceFragment register = (AttendanceFragment) screen;
        register.binding.navigationCard.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CodeQRActivity.class.getName(), scan.intent.getComponent().getClassName());
        CodeQRActivity scanner = Robolectric.buildActivity(CodeQRActivity.class, scan.intent).setup().get();

        // The camera's reader hands each code it reads to the screen's scan handler (BarcodeHandler kind 11).
        new app.enrollment.BarcodeHandler(scanner, 11)
                .onResult("{\"code\":\"alumno\",\"name\":\"Quispe Soto, Luis\",\"grade\":\"PRIMERO A\",\"id\":\"ALU1\"}", null);
        waitUntil("the entry kept on the device", () -> scanner.dbHelper.countAssistance() == 1);
        tapShown(scanner.binding.deleteCard); // "Finalizar": back to the register with the entries
        assertTrue(scanner.isFinishing());
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        waitUntil("the entry sent", () -> server.store.first("asistenciaIngresos", "Cod", "alumno") != null);
        JsonObject kept = server.store.first("asistenciaIngresos", "Cod", "alumno");
        assertEquals("ALU1", kept.get("IdPerSet").getAsString());
        assertEquals("_ALUMNO", kept.get("TipPer").getAsString());
    }

    /** A pass with a code the school does not know is refused with the server's message; the entry stays on the device. */
    @Test
    public void anUnknownStudentCodeIsRefused() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        AttendanceFragment register = (AttendanceFragment) Drawer.open(home, "Registrar asistencia");
        register.binding.navigationCard.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        CodeQRActivity scanner = Robolectric.buildActivity(CodeQRActivity.class, scan.intent).setup().get();
        new app.enrollment.BarcodeHandler(scanner, 11)
                .onResult("{\"code\":\"ZZ777\",\"name\":\"Nadie, Inventado\",\"grade\":\"PRIMERO A\",\"id\":\"ZZ777\"}", null);
        waitUntil("the entry kept on the device", () -> scanner.dbHelper.countAssistance() == 1);
        tapShown(scanner.binding.deleteCard);
        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        waitUntil("the server's refusal", () -> visibleTexts(home.getWindow().getDecorView()).contains("No existe un alumno con el código ZZ777."));
        assertTrue(server.store.all("asistenciaIngresos").isEmpty());
        assertEquals(1, register.dbHelper.countAssistance());
    }
}
