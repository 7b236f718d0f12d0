/*
 * A family logs in with a school setting that enables editing the declaration, then registers a
 * sheet for the first child. The guardian fields come from the family's responsible persons, and
 * two questions are answered "No" before saving. "Editar" then reopens that sheet once it has
 * loaded, changes the first answer to "Sí" and saves, which keeps one sheet and turns its approval
 * to "false". The history screen must then list the declaration. When the persons cannot be
 * listed, the family types the guardian fields and the sheet still saves. Two helpers force a
 * layout of an activity and wait for a list row that shows a text.
 */
package app.assistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.forms.AttachmentItemHolder;
import app.forms.ScheduleItemHolder;
import pe.telbevio.modules.medicine.prevention.fam.sr.CVHistoryActivity;
import pe.telbevio.modules.medicine.prevention.fam.sr.SymptomatologicalRecord;
import server.SchoolServer;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * The family's declaration (FAM010): the family fills a child's sworn declaration, the guardian's data coming from the
 * family's responsible persons; the server keeps it and the health-pass history lists it.
 */
@RunWith(AppRunner.class)
public class CovidFamilyDeclarationJobTest extends AppTestCase {

    @Test
    public void familyDeclaresForAChildAndSeesItInTheHistory() {
        // The school lets families edit the day's declaration.
        com.google.gson.JsonObject edits = new com.google.gson.JsonObject();
        // The config row is inserted before login, so it is in the store when the app reads the
        // school's settings.
        edits.addProperty("Grup", "_COVID19");
        edits.addProperty("Mot", "_COVID19_ACTIVAR_BOTON_EDICION_DECLARACION_JURADA");
        edits.addProperty("Val", "true");
        // The store keeps the row under the "generalConfig" collection that the app reads.
        server.store.insert("generalConfig", edits);
        Activity home = Session.loginAs("_FAMILIA");
        assertTrue(Drawer.open(home, "Prevención COVID") instanceof MenuFragment);
        // For a family, the declaration fragment sits directly in the home's mainContent
        // container, not inside the hub.
        DeclarationFragment pass = (DeclarationFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(pe.telbevio.R.id.mainContent);
        RecyclerView list = (RecyclerView) pass.binding.recyclerContent;
        // Both of the family's children are offered.
        row(list, 1, "Sofía");
        tapShown(((AttachmentItemHolder) row(list, 0, "Registrar")).binding.firstButtonCard);
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SymptomatologicalRecord.class.getName(), open.intent.getComponent().getClassName());

        Activity sheet = Robolectric.buildActivity(SymptomatologicalRecord.class, open.intent).setup().get();
        app.covid.declaration.DeclarationFragment form = (app.covid.declaration.DeclarationFragment)
                ((FragmentActivity) sheet).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.linear);
        // The guardian picker holds the family's persons; the first one's data fills the guardian's fields.
        waitUntil("the guardian's data", () -> laidOut(sheet) && "Jorge".equals(((EditText) form.binding.nombresInput).getText().toString()));
        // The sheet has two questions, and each is answered with its second option. "?" matches
        // any question's text.
        for (int i = 0; i < 2; i++) {
            ScheduleItemHolder question = (ScheduleItemHolder) row(form.binding.recyclerView, i, "?");
            ((RadioButton) question.binding.secondOption).performClick();   // "No"
        }
        // The clock is advanced past the save button's 1.5 s guard before the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        form.binding.displayContainer.performClick();
        waitUntil("the sheet saved", sheet::isFinishing);
        // One sheet is kept for the child's enrolment "AC1".
        assertEquals(1, server.store.where("covid_fichas", "IdAluCicLec", "AC1").size());
        // The guardian's document number and sex come from the first responsible person.
        assertEquals("41234567", server.store.all("covid_fichas").get(0).get("AduDNI").getAsString());
        assertEquals("Masculino", server.store.all("covid_fichas").get(0).get("AduSexo").getAsString());
        // The result is sent back so the list reloads and the row shows "Editar".
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, sheet.getIntent());

        // "Editar" opens the day's sheet as answered; saving it updates that sheet.
        View done = (View) ((AttachmentItemHolder) row(list, 0, "Editar")).binding.firstDoneCard;
        tapShown(done);
        ShadowActivity.IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        Activity again = Robolectric.buildActivity(SymptomatologicalRecord.class, edit.intent).setup().get();
        app.covid.declaration.DeclarationFragment edited = (app.covid.declaration.DeclarationFragment)
                ((FragmentActivity) again).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.linear);
        // Every condition must hold before editing. There must be two questions and the first must
        // carry the saved answer (isAccept 1). The extra data must be loaded, the progress dialog
        // closed, and the guardian's name filled. Otherwise a tap could race the loading and be
        // overwritten.
        waitUntil("the sheet's answers", () -> laidOut(again) && edited.questions.size() == 2 && edited.questions.get(0).isAccept() == 1
                && edited.requestExtra != null && !edited.progressDialog.isShowing()
                && "Jorge".equals(((EditText) edited.binding.nombresInput).getText().toString()));
        ((RadioButton) ((ScheduleItemHolder) row(edited.binding.recyclerView, 0, "?")).binding.firstOption).performClick();   // "Sí"
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        edited.binding.displayContainer.performClick();
        waitUntil("the sheet updated", again::isFinishing);
        // Saving an edited sheet updates it, so the count stays at one.
        assertEquals(1, server.store.where("covid_fichas", "IdAluCicLec", "AC1").size());
        // With one answer "Sí", the kept sheet's "Apr" becomes "false".
        assertEquals("false", server.store.all("covid_fichas").get(0).get("Apr").getAsString());

        // The health-pass history lists the kept declaration.
        tapShown((View) pass.binding.cardItemFicha);
        ShadowActivity.IntentForResult history = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CVHistoryActivity.class.getName(), history.intent.getComponent().getClassName());
        CVHistoryActivity past = Robolectric.buildActivity(CVHistoryActivity.class, history.intent).setup().get();
        RecyclerView rows = (RecyclerView) past.binding.recyclerView;
        // The wait re-lays out the history screen on each try until both the declaration's title
        // and the child's name show.
        waitUntil("the declaration in the history", () -> laidOut(past)
                && visibleTexts(rows).toString().contains("Declaracion jurada") && visibleTexts(rows).toString().contains("Luis"));
    }

    /** The school cannot list the family's responsible persons: the family types the guardian's data in, and the sheet is saved. */
    @Test
    public void familyTypesTheGuardiansDataWhenThePersonsCannotBeListed() {
        // This route is replaced so it replies with a failure, which leaves the guardian picker
        // empty.
        server.route("/GenericoMobile/PersonasResponsablesxTipoListarCombo", r -> SchoolServer.reply(false, "No se pudo listar.", null));
        Activity home = Session.loginAs("_FAMILIA");
        Drawer.open(home, "Prevención COVID");
        DeclarationFragment pass = (DeclarationFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(pe.telbevio.R.id.mainContent);
        tapShown(((AttachmentItemHolder) row((RecyclerView) pass.binding.recyclerContent, 0, "Registrar")).binding.firstButtonCard);
        Activity sheet = Robolectric.buildActivity(SymptomatologicalRecord.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        app.covid.declaration.DeclarationFragment form = (app.covid.declaration.DeclarationFragment)
                ((FragmentActivity) sheet).getSupportFragmentManager().findFragmentById(pe.telbevio.R.id.linear);
        // The questions must be loaded and the dialog closed before the fields are typed, or
        // loading could overwrite them.
        waitUntil("the questions", () -> laidOut(sheet) && form.questions.size() == 2 && !form.progressDialog.isShowing());
        Object[] fields = {form.binding.nombresInput, form.binding.apellidosInput, form.binding.documentoInput, form.binding.edadInput,
                form.binding.distritoInput, form.binding.domicilioInput, form.binding.telefonoInput};
        // Each of the seven guardian fields gets the same digits, which makes every field
        // non-empty.
        for (Object field : fields) ((EditText) field).setText("41234567");
        for (int i = 0; i < 2; i++) ((RadioButton) ((ScheduleItemHolder) row(form.binding.recyclerView, i, "?")).binding.secondOption).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        form.binding.displayContainer.performClick();
        waitUntil("the sheet saved", sheet::isFinishing);
        // The typed document number is what the server stores as the guardian's.
        assertEquals("41234567", server.store.all("covid_fichas").get(0).get("AduDNI").getAsString());
    }

    private static boolean laidOut(Activity a) {
        View root = a.getWindow().getDecorView();
        // The decor view is measured and laid out at an exact 1080×1920, so its children get sizes
        // and can be found and read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The helper always returns true, so it can lead a waitUntil condition and re-lay out the
        // screen on every try.
        return true;
    }

    /** The list's holder at a position once a text shows in it. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position, String text) {
        waitUntil(text, () -> {
            // Unlike the teacher test's helper, this one matches only the holder's visible texts.
            RecyclerView.ViewHolder h = Drawer.laidOut(list).findViewHolderForAdapterPosition(position);
            return h != null && visibleTexts(h.itemView).toString().contains(text);
        });
        return list.findViewHolderForAdapterPosition(position);
    }
}
