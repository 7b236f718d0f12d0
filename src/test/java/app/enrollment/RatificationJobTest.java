package app.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P12 ratification of next year's enrollment (FAM021): the family answers yes for its child; the answer is kept. */
@RunWith(AppRunner.class)
public class RatificationJobTest extends AppTestCase {

    @Test
    public void familyRatifiesItsChildForNextYear() {
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Ratificación");
        assertTrue(screen instanceof RatificationFragment);
        RatificationFragment ratification = (RatificationFragment) screen;
        waitUntil("the children to ratify", () -> ratification.getSelectedChild() != null);
        assertEquals("AC1", ratification.getSelectedChild().getIdAluCicLec());

        ratification.binding.topCard.performClick();
        JsonObject kept = server.store.first("ratificaciones", "IdAluCicLec", "AC1");
        waitUntil("the answer kept", () -> !kept.get("FecMod").getAsString().isEmpty());
        assertTrue(kept.get("Rat").getAsBoolean());
        assertEquals("G4", kept.get("CodGraSig").getAsString());
    }
}
