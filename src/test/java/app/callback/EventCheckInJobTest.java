package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.calendar2.EmojiCallbackHolder;
import pe.telbevio.R;
import pe.telbevio.modules.events.EventsAdmListRegister;
import pe.telbevio.modules.events.EventsAdmLoadQR;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Events (ADM014): staff read a family's QR pass at the door; the check-in is kept locally, then sent. */
@RunWith(AppRunner.class)
public class EventCheckInJobTest extends AppTestCase {

    /** Staff open "Eventos" and read a family's pass at the door (the QR reader stays open). */
    private static EventsAdmLoadQR readAPass(Activity home) {
        Fragment screen = Drawer.open(home, "Eventos");
        assertTrue(screen instanceof RegisterAttendanceFragment);
        // With nothing read yet, the screen opens the QR reader by itself.
        Intent[] open = {null};
        waitUntil("the QR reader", () -> (open[0] = shadowOf(home).getNextStartedActivity()) != null && open[0].getComponent() != null);
        assertEquals(EventsAdmLoadQR.class.getName(), open[0].getComponent().getClassName());
        EventsAdmLoadQR reader = Robolectric.buildActivity(EventsAdmLoadQR.class, open[0]).setup().get();

        // The camera is a device: the code it reads goes to the reader's own result path.
        new EmojiCallbackHolder(reader, 9).onResult("{\"idEvent\":\"EV1\",\"idRes\":\"FAM1\",\"nameRes\":\"Quispe Díaz, Rosa\","
                + "\"idAlu\":\"ALU1\",\"codeAlu\":\"alumno\"}", null);
        waitUntil("the last scan shown", () -> "Quispe Díaz, Rosa".contentEquals(((android.widget.TextView) reader.binding.thirdLabel).getText()));
        return reader;
    }

    /** The reader closed with its back key; back on the screen, the check-in shows. */
    private static RegisterAttendanceFragment checkAFamilyIn(Activity home) {
        EventsAdmLoadQR reader = readAPass(home);
        RegisterAttendanceFragment register = (RegisterAttendanceFragment) Drawer.content(home);
        reader.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(home).receiveResult(reader.getIntent(), Activity.RESULT_OK, null);
        waitUntil("the check-in on the screen", () -> "Quispe Díaz, Rosa".contentEquals(((android.widget.TextView) register.binding.tileCardSeven).getText())
                && "1 registro".contentEquals(register.binding.dashboardSubtitle.getText()) && !register.getLoading().isShowing());
        return register;
    }

    /** The reader's own "Enviar" card closes it, and the screen sends the check-ins read. */
    @Test
    public void staffChecksAFamilyInByQr() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        EventsAdmLoadQR reader = readAPass(home);
        RegisterAttendanceFragment register = (RegisterAttendanceFragment) Drawer.content(home);
        tapShown((android.view.View) reader.binding.sixthDisposable);
        shadowOf(home).receiveResult(reader.getIntent(), shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        waitUntil("the check-in kept by the server", () -> !server.store.where("eventos_asistencia", r ->
                "EV1".equals(r.get("IdEve").getAsString()) && "FAM1".equals(r.get("IdPer").getAsString())
                        && "ALU1".equals(r.get("IdAlu").getAsString())).isEmpty());
        waitUntil("the local store emptied", () -> "0 registros".contentEquals(register.binding.dashboardSubtitle.getText()));
    }

    /** "Registros": the screen's card lists the check-ins kept on the device; one confirmed off is deleted from it. */
    @Test
    public void staffListsTheCheckInsKeptAndDeletesOne() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        RegisterAttendanceFragment register = checkAFamilyIn(home);
        register.binding.tileCardFour.performClick();
        EventsAdmListRegister list = (EventsAdmListRegister) followStartedActivity(home);
        RecyclerView rows = list.findViewById(R.id.rv_results);
        waitUntil("the check-in listed", () -> Drawer.findContaining(Drawer.laidOut(rows), "Quispe Díaz, Rosa") != null);
        // The row tells the student's code and the day it was read.
        assertTrue(Drawer.findContaining(rows, "alumno · " + new java.text.SimpleDateFormat("dd/MM/yyyy ", java.util.Locale.US).format(new java.util.Date())) != null);
        android.view.View row = Drawer.findContaining(rows, "Quispe Díaz, Rosa");
        while (!row.hasOnClickListeners()) row = (android.view.View) row.getParent();
        row.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the check-in deleted", () -> list.data.isEmpty() && list.db.queryEvents().getCount() == 0);
    }
}
