package app.cleaning;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Disinfection (ADM009 cleaning hub, "Desinfección" card): the cleaner scans an area's QR, is found assigned to it and registers its disinfection. */
@RunWith(AppRunner.class)
public class CleaningRegistrationJobTest extends AppTestCase {

    @Test
    public void cleanerRegistersTheDisinfectionOfAScannedArea() {
        // The school requires the cleaner to be assigned to the area; the classroom is assigned to the admin.
        JsonObject rule = new JsonObject();
        rule.addProperty("Grup", "_COVID19");
        rule.addProperty("Mot", "_COVID19_VALIDAR_ASIGNACION_PERSONAL_MANTENIMIENTO_AREA");
        rule.addProperty("Val", "true");
        server.store.insert("generalConfig", rule);
        server.store.first("limpieza_asignaciones", "IdAreLimDes", "AR1").addProperty("IdPerLim", "ADM1");

        Activity home = Session.loginAs("_ADMINISTRATIVO");
        // The user has answered the home's own permission request (an unanswered one turns the next request down).
        org.robolectric.util.ReflectionHelpers.setField(home, "mHasCurrentPermissionsRequest", false);
        Fragment hub = Drawer.open(home, "Prevención COVID");
        hub.requireView().findViewById(pe.telbevio.R.id.card_place).performClick();
        waitUntil("the cleaning register", () -> screen(home) instanceof CleaningFragment);
        CleaningFragment register = (CleaningFragment) screen(home);

        // The camera's barcode reader hands each code it reads to the screen's analyzer result (ActionDispatcher kind 12).
        new app.ui.ActionDispatcher(register, 12).onResult("{\"code\":\"AR1\",\"name\":\"Aula 3° A\"}", null);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the assigned area", () -> "AR1".equals(register.binding.areaText.getText().toString()));
        assertEquals("Aula 3° A", register.binding.labelText.getText().toString());

        register.binding.observationText.setText("Carpetas y manijas desinfectadas");
        tapShown(register.binding.registerCard);
        waitUntil("the record saved", () -> register.registered);
        JsonObject kept = server.store.first("limpieza_registros", "IdAreLimDes", "AR1");
        assertEquals("ADM1", kept.get("IdPerLim").getAsString());
        assertEquals("Carpetas y manijas desinfectadas", kept.get("Obs").getAsString());

        // Scanning resumes and, in the same opening, the next area is accepted and registered.
        JsonObject lab = new JsonObject();
        lab.addProperty("IdAreLimDes", "AR2");
        lab.addProperty("Are", "Laboratorio");
        lab.addProperty("IdPerLim", "ADM1");
        server.store.insert("limpieza_asignaciones", lab);
        // The reader takes the next code once a second has passed since the last one.
        waitUntil("the next scan taken", () -> time.TimeUtils.now() > register.lastScanTime + 1000L);
        new app.ui.ActionDispatcher(register, 12).onResult("{\"code\":\"AR2\",\"name\":\"Laboratorio\"}", null);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the second area", () -> "AR2".equals(register.binding.areaText.getText().toString()));
        register.binding.observationText.setText("Mesas desinfectadas");
        tapShown(register.binding.registerCard);
        waitUntil("the second record saved", () -> !register.binding.registerCard.isShown());
        assertEquals(2, server.store.all("limpieza_registros").size());
        assertEquals("Mesas desinfectadas", server.store.first("limpieza_registros", "IdAreLimDes", "AR2").get("Obs").getAsString());

        // The day's supervision list shows it.
        hub.requireView().findViewById(pe.telbevio.R.id.card_place2).performClick();
        waitUntil("the cleaning list", () -> screen(home) instanceof CleaningListFragment);
        RecyclerView rows = (RecyclerView) ((CleaningListFragment) screen(home)).binding.recyclerView;
        waitUntil("today's record", () -> {
            return visibleTexts(Drawer.laidOut(rows)).toString().contains("Aula 3° A");
        });
    }

    private static Fragment screen(Activity home) {
        return Drawer.content(home).getChildFragmentManager().findFragmentById(pe.telbevio.R.id.fragment_cl);
    }
}
