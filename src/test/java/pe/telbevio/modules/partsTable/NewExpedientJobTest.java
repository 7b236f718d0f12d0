package pe.telbevio.modules.partsTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import adapters2.DocumentListFragment;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * A family files a new expedient at the parts desk (FAM022): picks the procedure (its requirements are shown), loads
 * its children, types the applicant's data and saves; the server keeps it and the desk's list shows it.
 */
@RunWith(AppRunner.class)
public class NewExpedientJobTest extends AppTestCase {

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        idle();
    }

    @Test
    public void familyFilesANewExpedient() {
        Activity home = Session.loginAs("_FAMILIA");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Mesa de partes");
        assertTrue(screen instanceof DocumentListFragment);
        DocumentListFragment desk = (DocumentListFragment) screen;
        waitUntil("the desk's list", () -> server.log.contains("POST /MesaDePartes/MesaDePartes/Listar"));
        idle();

        desk.getBinding().card.performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        PartsTableExpedientEdit edit = Robolectric.buildActivity(PartsTableExpedientEdit.class, started.intent).setup().get();
        waitUntil("the procedures", () -> edit.getAdapterProcedure().getCount() > 2);

        select(edit.getBinding().procedureSpinner, 1);
        waitUntil("the procedure's requirements", () -> edit.getExpedientDetail() != null);

        edit.getBinding().card2.performClick();
        waitUntil("the children", () -> edit.getBinding().studentCourseSpinner.getAdapter() != null
                && edit.getBinding().studentCourseSpinner.getAdapter().getCount() > 1);
        select(edit.getBinding().studentCourseSpinner, 1);
        select(edit.getBinding().entrySpinner, 1);
        select(edit.getBinding().documentTypeSpinner, 0);
        edit.getBinding().documentNumber.setText("41234567");
        edit.getBinding().fullName.setText("Rosa Quispe");
        edit.getBinding().email.setText("rosa@example.com");
        edit.getBinding().phone.setText("999111222");
        edit.getBinding().card5.performClick();

        waitUntil("the expedient kept", () -> !server.store.where("mp_expedientes", "NomSol", "Rosa Quispe").isEmpty());
        JsonObject kept = server.store.where("mp_expedientes", "NomSol", "Rosa Quispe").get(0);
        assertEquals("T1", kept.get("IdTra").getAsString());
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        assertEquals("rosa@example.com", kept.get("Cor").getAsString());
        waitUntil("the form closed", edit::isFinishing);

        shadowOf(home).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        RecyclerView list = desk.getBinding().list;
        String number = kept.get("NumExp").getAsString();
        waitUntil("the new expedient listed", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return visibleTexts(list).toString().contains(number);
        });
    }
}
