package pe.telbevio.profile.mobility.leavingSchool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.dispatch5.FamilyFragment;
import app.dispatch5.StudentHolder;
import pe.telbevio.R;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P15 J63: the family opens "Salida del colegio", picks its child and chooses who picks the child up. */
@RunWith(AppRunner.class)
public class LeavingSchoolJobTest extends AppTestCase {

    @Test
    public void familyOpensThePickupSettingWithItsResponsiblePersons() {
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Salida del colegio");
        assertTrue(screen instanceof FamilyFragment);
        RecyclerView children = screen.requireView().findViewById(R.id.rv_alumnos);
        StudentHolder[] row = {null};
        waitUntil("the family's child", () -> {
            children.measure(0, 0);
            children.layout(0, 0, 1080, 3000);
            RecyclerView.ViewHolder h = children.findViewHolderForAdapterPosition(0);
            if (h instanceof StudentHolder) row[0] = (StudentHolder) h;
            return row[0] != null && row[0].binding.nameText.getText().toString().contains("Luis");
        });
        row[0].binding.actionCard.performClick();
        waitUntil("the pickup screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        LeavingSchoolManager pickup = (LeavingSchoolManager) followStartedActivity(home);
        // The family's responsible persons come from the server, with "Otro" last.
        waitUntil("the responsible persons", () -> pickup.listPatMatAdapter.getCount() >= 2);
        assertEquals("Quispe Rojas, Carlos", ((app.api.dto.PersonRecord) pickup.listPatMatAdapter.getData().get(0)).getPerRec());
        assertEquals("Guardar", pickup.binding.saveText.getText().toString());
    }
}
