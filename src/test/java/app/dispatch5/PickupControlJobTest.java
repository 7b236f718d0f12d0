package app.dispatch5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.library.LibraryJobTest;
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Pickup control (FAM015): a family sees today's arrival and incidents of its child's transport, then opens the child's pickup setting. */
@RunWith(AppRunner.class)
public class PickupControlJobTest extends AppTestCase {

    /** A step of the child's vehicle (the seed's, IdMob 1). */
    JsonObject transportRecord(String step, String time, String note) {
        JsonObject r = new JsonObject();
        r.addProperty("IdAluCicLec", "AC1");
        r.addProperty("IdMob", "1");
        r.addProperty("Gra", step);
        r.addProperty("Fec", java.time.LocalDate.now() + "T" + time);
        r.addProperty("ObsRecCas", note);
        return server.store.insert("movilidad_llegadas", r);
    }

    @Test
    public void familyFollowsTheTransportAndOpensThePickupSetting() {
        // What the transport registered today (its own part's screens send these).
        transportRecord("_ARRIBO", "07:05:00", "Subió en el paradero");
        server.store.first("recojo_alumnos", "IdAluCicLec", "AC1").addProperty("Mod", "_MOVILIDAD");
        transportRecord("_INCIDENCE", "07:20:00", "Tráfico en la avenida");
        transportRecord("_INCIDENCE", "07:30:00", "Choque en otra ruta").addProperty("IdMob", "2");
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Salida del colegio");
        assertTrue(screen instanceof FamilyFragment);
        FamilyFragment family = (FamilyFragment) screen;
        RecyclerView students = family.binding.primaryList;
        RecyclerView incidents = family.binding.secondaryList;
        waitUntil("the child and its arrival", () -> Drawer.findContaining(Drawer.laidOut(students), "Subió en el paradero") != null
                && Drawer.findContaining(students, "Quispe Soto, Luis") != null);
        waitUntil("the incident", () -> Drawer.findContaining(Drawer.laidOut(incidents), "Tráfico en la avenida") != null);
        // The pick-up's step and time are shown, the steps not reached are not; another vehicle's incident is not.
        assertTrue(Drawer.findContaining(students, "07:05 AM") != null && Drawer.findContaining(incidents, "otra ruta") == null);
        assertTrue(visibleTexts(students).contains("Subió a la movilidad") && !visibleTexts(students).contains("Llegó al colegio"));
        // On board, the child's card opens the map.
        assertTrue(visibleTexts(students).contains("Ver en el mapa"));

        ((StudentHolder) students.findViewHolderForAdapterPosition(0)).binding.actionCard.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LeavingSchoolManager.class.getName(), open.getComponent().getClassName());
        LeavingSchoolManager setting = Robolectric.buildActivity(LeavingSchoolManager.class, open).setup().get();
        assertEquals("AC1", setting.getStudent().getIdAluCicLec());

        // The school blocks the families' choice (its transport settings, read as the screen opens and comes back):
        // the child's card no longer offers the pickup setting.
        JsonObject lock = new JsonObject();
        lock.addProperty("Grup", "_TITIGO");
        lock.addProperty("Mot", "_BLOQUEAR_SELECCION_MOVILIDAD_TITIGO_PPFF");
        lock.addProperty("Val", "true");
        server.store.insert("generalConfig", lock);
        shadowOf(home).receiveResult(open, Activity.RESULT_OK, null);
        waitUntil("the pickup setting hidden", () -> Drawer.laidOut(students).findViewHolderForAdapterPosition(0) instanceof StudentHolder
                && ((StudentHolder) students.findViewHolderForAdapterPosition(0)).binding.actionCard.getVisibility() == View.GONE);
    }
}
