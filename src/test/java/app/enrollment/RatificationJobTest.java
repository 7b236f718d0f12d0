package app.enrollment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Ratification of next year's enrollment (FAM021): the family reads the school's ratification settings and answers
 * yes for its child, with a class type; the answer is kept.
 */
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
        // The child's photo, by its code (no photo uploaded for it yet: the stand-in's placeholder).
        waitUntil("the child's photo", () -> ((android.widget.ImageView) ratification.binding.overlayView).getDrawable() != null);
        // The school's ratification settings: the form's title and dates, its class types, the photo card.
        assertEquals("Ratificación de matrícula 2027", ratification.binding.titleText.getText().toString());
        assertEquals("01/11/2026 - 15/12/2026", ratification.binding.dateText.getText().toString());
        assertEquals(View.VISIBLE, ratification.binding.imageCard.getVisibility());
        RadioButton inPerson = (RadioButton) ratification.binding.gridContainer.getChildAt(0);
        assertEquals("Presencial", inPerson.getText().toString());

        tapShown(inPerson);
        tapShown(ratification.binding.topCard);
        // The children are read again once the answer is saved: the child now shows as ratified.
        waitUntil("the answer saved", () -> Boolean.TRUE.equals(ratification.getSelectedChild().getRat()));
        JsonObject kept = server.store.first("ratificaciones", "IdAluCicLec", "AC1");
        assertTrue(kept.get("Rat").getAsBoolean());
        assertEquals("G4", kept.get("CodGraSig").getAsString());
        assertEquals("Presencial", kept.get("TipCla").getAsString());
    }
}
