/*
 * A teacher opens the COVID prevention hub, whose child fragment lists the day's declaration.
 * "Registrar" opens a new sheet, and answering its question and saving keeps one sheet on the
 * server. After the result returns, the row offers "Editar", which reopens that same sheet by id
 * with its answer shown. Saving it again requests the sheet's format and leaves the count at one.
 * A second test checks that opening another menu entry removes the declaration fragment. The
 * helper row waits until a holder at a position shows a text, then returns that holder.
 */
package app.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.forms.AttachmentItemHolder;
import app.forms.ScheduleItemHolder;
import pe.telbevio.modules.medicine.prevention.fam.sr.SymptomatologicalRecord;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** The COVID declaration (PRO011): the staff's cleaning hub opens the health pass; the teacher answers the day's declaration, kept by the server. */
@RunWith(AppRunner.class)
public class CovidDeclarationJobTest extends AppTestCase {

    @Test
    public void teacherAnswersTheDaysDeclaration() {
        Activity home = Session.loginAs("_PROFESOR");
        androidx.fragment.app.Fragment hub = Drawer.open(home, "Prevención COVID");
        assertTrue(hub instanceof app.cleaning.MenuFragment);
        // For the teacher, the declaration list is a child fragment inside the hub, held in the
        // fragment_cl container.
        DeclarationFragment pass = (DeclarationFragment) hub.getChildFragmentManager().findFragmentById(pe.telbevio.R.id.fragment_cl);
        RecyclerView list = (RecyclerView) pass.binding.recyclerContent;
        AttachmentItemHolder row = (AttachmentItemHolder) row(list, 0, "Registrar");
        // tapShown taps the row's register button once it is shown.
        tapShown(row.binding.firstButtonCard);
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SymptomatologicalRecord.class.getName(), open.intent.getComponent().getClassName());

        Activity sheet = Robolectric.buildActivity(SymptomatologicalRecord.class, open.intent).setup().get();
        app.covid.declaration.DeclarationFragment form = (app.covid.declaration.DeclarationFragment)
                ((FragmentActivity) sheet).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.linear);
        RecyclerView questions = form.binding.recyclerView;
        ScheduleItemHolder question = (ScheduleItemHolder) row(questions, 0, "¿Presenta fiebre?");
        ((RadioButton) question.binding.secondOption).performClick();   // "No"
        // The save button ignores taps within 1.5 s of the last one (counted from the clock's start).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The display container acts as the save button.
        form.binding.displayContainer.performClick();
        waitUntil("the sheet saved", sheet::isFinishing);
        // Exactly one sheet is kept for the teacher "PRO1".
        assertEquals(1, server.store.where("covid_fichas_adm", "IdAdm", "PRO1").size());
        // "Apr" is "true" after answering "No". In the family test, answering "Sí" turns it
        // "false".
        assertEquals("true", server.store.all("covid_fichas_adm").get(0).get("Apr").getAsString());

        // The health pass reloads with the kept sheet, done: "Editar" opens that sheet, not a new one, and its button
        // leaves the day's one sheet.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, sheet.getIntent());
        // Once a sheet is kept, the row shows "Editar" and its done card instead of the register
        // button.
        tapShown(((AttachmentItemHolder) row(list, 0, "Editar")).binding.firstDoneCard);
        Intent edit = shadowOf(home).getNextStartedActivityForResult().intent;
        // The edit intent carries the kept sheet's id as "idFor", so the form loads that sheet.
        assertEquals(server.store.all("covid_fichas_adm").get(0).get("IdFicSinAdm").getAsString(), edit.getStringExtra("idFor"));
        Activity kept = Robolectric.buildActivity(SymptomatologicalRecord.class, edit).setup().get();
        app.covid.declaration.DeclarationFragment keptForm = (app.covid.declaration.DeclarationFragment)
                ((FragmentActivity) kept).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.linear);
        ScheduleItemHolder answered = (ScheduleItemHolder) row(keptForm.binding.recyclerView, 0, "¿Presenta fiebre?");
        // The reopened sheet shows the saved answer "No".
        assertTrue("its answer \"No\" shows", ((RadioButton) answered.binding.secondOption).isChecked());
        // The clock is advanced past the tap guard again before the second save.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        keptForm.binding.displayContainer.performClick();
        // Saving a kept sheet posts to the format generation route.
        waitUntil("the sheet's format", () -> server.log.contains("POST /Covid19/FormatosAdministrativo/Generar"));
        // The count stays at one, so editing added no second sheet.
        assertEquals(1, server.store.where("covid_fichas_adm", "IdAdm", "PRO1").size());
    }

    /** The hub's screen goes with the hub: another menu entry opened, the health pass no longer stays on the home. */
    @Test
    public void leavingTheHubClosesItsScreen() {
        Activity home = Session.loginAs("_PROFESOR");
        Drawer.open(home, "Prevención COVID");
        Drawer.open(home, "Mis cursos");
        // No fragment left in the home is a DeclarationFragment once "Mis cursos" has replaced the
        // hub.
        assertTrue(((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof DeclarationFragment));
    }

    /** The list's holder at a position once a text shows in it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position, String text) {
        waitUntil(text, () -> {
            // Each try forces a layout first, so holders exist to be found.
            Drawer.laidOut(list);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            // A holder matches when the text is among its visible texts or Drawer.find locates a
            // view with that text inside it.
            return h != null && visibleTexts(h.itemView).toString().contains(text)
                    || h != null && Drawer.find(h.itemView, text) != null;
        });
        // The holder is fetched again after the wait, because the lambda's variable is not
        // reachable here.
        return list.findViewHolderForAdapterPosition(position);
    }
}
