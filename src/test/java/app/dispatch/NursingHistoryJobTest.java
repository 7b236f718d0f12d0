/*
 * Checks the family's medical history screen in a Robolectric run. openForFirstChild opens it from
 * the drawer, waits for the children spinner to hold two rows and selects the child with id ALU1,
 * after which the screen lists that child's attentions and triages from the server. Each test
 * waits for a known entry, checks the request in the server log, taps the row and builds the
 * details activity from the started intent. It then asserts that the detail text appears and the
 * empty-state text does not. The triage test first stores a menu entry and a triage record before
 * signing in.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;

import pe.telbevio.modules.medicine.history.HistoryMedicalDetails;
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails;
import pe.telbevio.tools.constructors.children.ChildFamily;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Nursing history (FAM012): the family picks a child, sees the attentions the nursing staff registered, opens one. */
@RunWith(AppRunner.class)
public class NursingHistoryJobTest extends AppTestCase {

    @Test
    public void familySeesTheNursingAttentionsOfAChildAndOpensOne() {
        // The seed holds an attention the nursing staff registered for the first child (ALU1): "Dolor de cabeza".
        Activity home = Session.loginAs("_FAMILIA");
        FamilyAttentionFragment history = openForFirstChild(home);

        RecyclerView list = history.binding.childrenRecycler;
        // The list is laid out on every poll because rows exist only after layout, and the adapter
        // fills only once the attention request answers.
        waitUntil("the child's attentions", () -> {
            return visibleTexts(Drawer.laidOut(list)).toString().contains("Dolor de cabeza");
        });
        assertTrue(server.log.contains("POST /medico/historiaclinica/atencionporalumno_listar"));

        // The row is found by its motive in the fragment's data, so the position does not depend
        // on the order in which the attentions arrive.
        list.findViewHolderForAdapterPosition(indexOf(history, "Dolor de cabeza")).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryMedicalDetails.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(HistoryMedicalDetails.class, open).setup().get();
        waitUntil("the attention's detail", () -> visibleTexts(details.getWindow().getDecorView()).contains("Cefalea tensional"));
        assertFalse(visibleTexts(details.getWindow().getDecorView()).contains("Sin atención registrada"));
    }

    /** Opens the medical history (FAM012) and picks the first child (ALU1) in its spinner. */
    private static FamilyAttentionFragment openForFirstChild(Activity home) {
        Fragment screen = Drawer.open(home, "Historia médica");
        assertTrue(screen instanceof FamilyAttentionFragment);
        FamilyAttentionFragment history = (FamilyAttentionFragment) screen;
        // The loop below indexes spinnerItems, so the test first waits until both of the family's
        // children are in it.
        waitUntil("the family's children", () -> history.spinnerItems.size() == 2);
        int child = 0;
        while (!"ALU1".equals(((ChildFamily) history.spinnerItems.get(child)).getIdAlu())) child++;
        // The user picks the child in the spinner (its listener gets the row, as Android calls it).
        Spinner spinner = history.binding.fragment;
        // setSelection only moves the spinner; the listener is then called directly, with the
        // position given as both position and id, so the screen loads that child's data at once.
        spinner.setSelection(child);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, child, child);
        return history;
    }

    /**
     * Returns the position in childrenList of the first attention whose motive equals the given
     * text, or 0 when none does.
     */
    private static int indexOf(FamilyAttentionFragment f, String motive) {
        for (int i = 0; i < f.childrenList.size(); i++) {
            if (motive.equals(((app.school.forms.Attention) f.childrenList.get(i)).getMot())) return i;
        }
        return 0;
    }

    /** Where the school's menu holds the triages (FAM020), the family also sees its child's triages and opens one. */
    @Test
    public void familySeesTheTriagesOfAChild() {
        // Both rows are stored before signing in: the menu row adds the triage entry FAM020 for
        // the family role, and the triage belongs to ALU1.
        server.store.insert("menu", com.google.gson.JsonParser.parseString(
                "{Rol: '_FAMILIA', CodMenMov: 'FAM020', TitMenMov: 'Triaje', Posc: 20}").getAsJsonObject());
        // The triage's TipGra and AtePor are what the list later shows as "Gravedad Leve" and
        // "Atendido por Enfermera Ruiz".
        server.store.insert("triajes", com.google.gson.JsonParser.parseString(
                "{IdTri: 'T9', IdAlu: 'ALU1', AtePor: 'Enfermera Ruiz', TipGra: 'Leve', Fec: '2024-04-10T09:30:00', Mot: 'Fiebre'}").getAsJsonObject());
        Activity home = Session.loginAs("_FAMILIA");
        FamilyAttentionFragment history = openForFirstChild(home);

        RecyclerView triages = history.binding.attentionsRecycler;
        // The triage list is laid out on every poll for the same reason as the attention list: it
        // has no rows until layout.
        waitUntil("the child's triages", () -> visibleTexts(Drawer.laidOut(triages)).contains("Gravedad Leve"));
        assertTrue(visibleTexts(triages).contains("Atendido por Enfermera Ruiz"));
        assertTrue(server.log.contains("POST /medico/Triaje/ListarPorFamilia"));

        // Position 0 is the single triage this test stores for the child.
        triages.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The details screen is started from home, so its intent is read from home's shadow and
        // the screen is built as a separate activity.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(TriageAdmDetails.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(TriageAdmDetails.class, open).setup().get();
        waitUntil("the triage's details", () -> visibleTexts(details.getWindow().getDecorView()).contains("Fiebre"));
        assertFalse(visibleTexts(details.getWindow().getDecorView()).contains("Sin triaje registrado"));
    }
}
