package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.telbevio.modules.matricula.talleres.WorkshopDetails;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** A family enrolls a child in a workshop through the five-step wizard (menu "Talleres", FAM004). */
@RunWith(AppRunner.class)
public class WorkshopEnrollmentJobTest extends AppTestCase {

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
    }

    private static void tap(View root, String text) {
        layout(root);
        View v = Drawer.find(root, text);
        assertTrue(text + " is shown", v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The wizard's next button; its two-second guard against double taps reads the wall clock, so the test clears it. */
    private static void next(WorkshopEnrollmentFragment wizard) {
        wizard.lastUpdate = 0L;
        wizard.binding.nextButton.performClick();
    }

    @Test
    public void familyEnrollsAChildInAWorkshop() {
        Activity home = Session.loginAs("_FAMILIA");
        WorkshopEnrollmentFragment wizard = (WorkshopEnrollmentFragment) Drawer.open(home, "Talleres");
        // The school shows no terms to accept (its setting): the wizard opens on the family's children; Sofía is picked.
        View sofia = sofiasRow(wizard);
        View children = wizard.termsFragment.requireView();
        // Luis owes a fee: his row offers no enrollment.
        assertTrue(visibleTexts(children).toString(), visibleTexts(children).contains("Tiene una deuda pendiente."));
        tap(sofia, "Matrícula de Talleres");
        // The workshops with vacancies; chess is chosen.
        waitUntil("the workshops", () -> wizard.stepThreeFragment != null && wizard.stepThreeFragment.items.size() == 2);
        JsonObject enrollment = server.store.first("talleres_matricula", "IdFam", "FAM1");
        assertEquals("AC2", enrollment.get("IdAluCicLec").getAsString());
        tap(wizard.stepThreeFragment.requireView(), "Grupo A - Ajedrez (Marzo - Junio)");
        next(wizard);
        // No debts to pay first: the confirmation lists the chosen workshop, and the wizard finishes.
        waitUntil("the confirmation", () -> wizard.stepFiveFragment != null && !wizard.stepFiveFragment.items.isEmpty());
        assertEquals("Finalizar", wizard.binding.titleText.getText().toString());
        // Before finishing, the workshop's row prints its enrollment sheet, as the school's card says.
        layout(wizard.stepFiveFragment.requireView());
        assertTrue(visibleTexts(wizard.stepFiveFragment.requireView()).contains("Toque un taller para imprimir su ficha de matrícula."));
        tap(wizard.stepFiveFragment.requireView(), "Ajedrez");
        waitUntil("the sheet's download", () -> shadowOf(home).peekNextStartedService() != null);
        String sheet = shadowOf(home).getNextStartedService().getStringExtra("dir");
        assertTrue(server.store.first("fichas", "Nombre", sheet.substring(sheet.indexOf("archivo=") + 8)).get("Datos").getAsString().contains("Ajedrez"));
        next(wizard);
        // The wizard tells the family once it has the server's answer: only then is what the server kept read (it marks
        // the enrollment confirmed before dating it).
        waitUntil("the enrollment's confirmation shown", () -> visibleTexts(wizard.requireView().getRootView())
                .contains("La matrícula fue hecha correctamente."));
        assertTrue("the enrollment confirmed", enrollment.has("Con"));
        assertEquals("TL1", enrollment.getAsJsonArray("objTalleres").get(0).getAsJsonObject().get("IdTal").getAsString());
        assertEquals(4, server.store.first("talleres", "IdTal", "TL1").get("VacDis").getAsInt());
    }

    /** The wizard's first step, the family's children, laid out: Sofía's row. */
    private View sofiasRow(WorkshopEnrollmentFragment wizard) {
        waitUntil("the children", () -> wizard.termsFragment != null && wizard.termsFragment.items.size() == 2);
        View children = wizard.termsFragment.requireView();
        layout(children);
        View sofia = Drawer.find(children, "Quispe Soto Sofía");
        while (!(sofia.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) sofia = (View) sofia.getParent();
        return sofia;
    }

    /** A workshop whose schedules the server leaves out (no "objListaTallerHorario") is listed with its days alone. */
    @Test
    public void aWorkshopWithoutSchedulesIsListedWithItsDays() {
        server.store.first("talleres", "IdTal", "TL2").remove("objListaTallerHorario");
        Activity home = Session.loginAs("_FAMILIA");
        WorkshopEnrollmentFragment wizard = (WorkshopEnrollmentFragment) Drawer.open(home, "Talleres");
        View sofia = sofiasRow(wizard);
        tap(sofia, "Matrícula de Talleres");
        waitUntil("the workshops", () -> wizard.stepThreeFragment != null && wizard.stepThreeFragment.items.size() == 2);
        View workshops = wizard.stepThreeFragment.requireView();
        layout(workshops);
        java.util.List<String> shown = visibleTexts(workshops);
        assertTrue(shown.toString(), shown.contains("Grupo B - Natación (Marzo - Junio)") && shown.contains("Martes\nJueves"));
    }

    @Test
    public void familyOpensAConcludedEnrollmentAndSeesItsWorkshops() {
        // Sofía's enrollment of the period as the wizard leaves it once confirmed (chess chosen).
        JsonObject done = new JsonObject();
        done.addProperty("IdFam", "FAM1");
        done.addProperty("IdPeriodo", 1);
        done.addProperty("Pas", 5);
        done.addProperty("IdAluCicLec", "AC2");
        done.addProperty("Con", true);
        JsonObject chess = new JsonObject();
        chess.addProperty("IdTal", "TL1");
        chess.addProperty("Selec", true);
        com.google.gson.JsonArray chosen = new com.google.gson.JsonArray();
        chosen.add(chess);
        done.add("objTalleres", chosen);
        server.store.insertWithId("talleres_matricula", "IdMat", done);

        Activity home = Session.loginAs("_FAMILIA");
        WorkshopEnrollmentFragment wizard = (WorkshopEnrollmentFragment) Drawer.open(home, "Talleres");
        waitUntil("the concluded enrollment", () -> {
            if (wizard.termsFragment == null || wizard.termsFragment.getView() == null) return false;
            layout(wizard.termsFragment.requireView());
            return visibleTexts(wizard.termsFragment.requireView()).contains("Matrícula concluida (Ver detalles)");
        });
        tap(wizard.termsFragment.requireView(), "Matrícula concluida (Ver detalles)");
        WorkshopDetails details = (WorkshopDetails) followStartedActivity(home);
        waitUntil("the enrollment's workshops", () -> {
            layout(details.binding.root);
            return visibleTexts(details.binding.root).contains("Grupo A - Ajedrez (Marzo - Junio)");
        });
        assertTrue(server.log.contains("POST /MatriculaTaller/MatriculaTaller/ObtenerTalleres"));
    }
}
