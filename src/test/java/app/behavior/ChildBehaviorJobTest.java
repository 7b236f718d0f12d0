/*
 * Seeds two behaviour records of one child in different periods, opens the child's hub and its
 * behaviour tab, and checks that the list follows the period switch. The profile tab's loads must
 * settle before the tabs are swapped. The new tab is captured through a one-slot array, because
 * the wait lambda cannot assign a local variable. shows makes sure a list still under its shimmer
 * never counts as showing text.
 */
package app.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** A family opens its child's behaviour in the child's hub; the records of the active period show, "previous" switches period. */
@RunWith(AppRunner.class)
public class ChildBehaviorJobTest extends AppTestCase {

    @Test
    public void familySeesItsChildsBehaviourPerPeriod() {
        // The period 2 record is expected on first display; the period 1 record should appear only
        // after the switch to the previous period.
        record("Llegó tarde a la formación.", "AM2", "2");
        record("Ayudó a ordenar el aula.", "AM1", "1");
        ChildDetailActivity hub = Session.childHub("Luis");
        // The profile tab's loads land first, so that none answers into a tab already swapped out.
        waitUntil("the child's profile", () -> !hub.progressDialog.isShowing() && !((app.calendar3.ChildProfileFragment)
                ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(2131362344)).progressDialog.isShowing());
        hub.binding.mainBinding.cardExtra.performClick();
        BehaviorFragment[] tab = new BehaviorFragment[1];
        waitUntil("the behaviour tab", () -> {
            Fragment f = ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(2131362344);
            return (tab[0] = f instanceof BehaviorFragment ? (BehaviorFragment) f : null) != null;
        });

        waitUntil("the active period's records", () -> shows(tab[0], "Llegó tarde a la formación."));
        assertEquals("II Bimestre", tab[0].bind.fourth.getText().toString());
        assertTrue(visibleTexts(tab[0].bind.first).contains("Llega tarde"));
        assertTrue(!shows(tab[0], "Ayudó a ordenar el aula."));

        tapShown(tab[0].bind.third);
        // Requiring the period 2 record to be gone shows that the list was replaced rather than
        // added to.
        waitUntil("the first period's records", () -> shows(tab[0], "Ayudó a ordenar el aula.")
                && !shows(tab[0], "Llegó tarde a la formación."));
        assertEquals("I Bimestre", tab[0].bind.fourth.getText().toString());
    }

    /** A behaviour record of Luis (AC1) kept for a period, as a teacher registers it. */
    private void record(String obs, String type, String period) {
        JsonObject r = new JsonObject();
        // Every pair is written as a string property, giving a record shaped like one a teacher
        // registers; IdRegCon is passed to insertWithId as the name of the key field.
        for (String[] kv : new String[][]{{"IdAluCicLec", "AC1"}, {"IdAdm", "PRO1"}, {"IdPer", period}, {"Pun", "0"}, {"Val", "1"},
                {"Obs", obs}, {"IdAmoCom", "0"}, {"IdAmo", type}, {"FecCr", "2026-04-06T09:00:00"}, {"UsrCr", "profesor"}})
            r.addProperty(kv[0], kv[1]);
        server.store.insertWithId("registroConducta", "IdRegCon", r);
    }

    private static boolean shows(BehaviorFragment tab, String text) {
        // Text counts only once the shimmer is off, so a list that is still loading never passes.
        return !tab.bind.first.isShimmerShowing() && visibleTexts(Drawer.laidOut(tab.bind.first)).contains(text);
    }
}
