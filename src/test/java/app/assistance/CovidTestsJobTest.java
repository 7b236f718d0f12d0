package app.assistance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import app.cleaning.TestListFragment;
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** COVID tests (PRO011/ADM009 cleaning hub, "Pruebas" card): the staff member sees the test files kept for them. */
@RunWith(AppRunner.class)
public class CovidTestsJobTest extends AppTestCase {

    @Test
    public void staffSeeTheirTests() {
        // The seed holds five test files of the teacher (code "profesor"), more than a phone's window shows: antigen
        // tests from 8 January to 5 March, negative.
        Activity home = Session.loginAs("_PROFESOR");
        RecyclerView tests = (RecyclerView) tests(home, Drawer.open(home, "Prevención COVID")).binding.listRecycler;
        waitUntil("the teacher's test", () -> shown(tests).contains("Antigenica") && shown(tests).contains("Negativo"));
    }

    /** A test file kept under a name that carries no date ("resultado.pdf") is listed beside the dated ones. */
    @Test
    public void staffSeeATestFileNamedWithoutItsDate() {
        com.google.gson.JsonObject file = new com.google.gson.JsonObject();
        file.addProperty("Cod", "profesor");
        file.addProperty("NomArc", "resultado.pdf");
        file.addProperty("RutArc", "");
        server.store.insertWithId("pruebas_covid", "IdPru", file);
        Activity home = Session.loginAs("_PROFESOR");
        RecyclerView tests = (RecyclerView) tests(home, Drawer.open(home, "Prevención COVID")).binding.listRecycler;
        waitUntil("the teacher's tests", () -> shown(tests).contains("Antigenica") && shown(tests).contains("Negativo"));
    }

    /** The teacher registers a test (its kind and result picked, a photo attached); the list shows its result. */
    @Test
    public void staffRegisterATestAndSeeItsResult() {
        Activity home = Session.loginAs("_PROFESOR");
        Fragment hub = Drawer.open(home, "Prevención COVID");
        tapShown(tests(home, hub).binding.addButton);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(pe.telbevio.R.id.popup_option_test).performClick();
        ShadowActivity.IntentForResult add = shadowOf(home).getNextStartedActivityForResult();
        CVTestRegister form = Robolectric.buildActivity(CVTestRegister.class, add.intent).setup().get();

        Spinner kind = (Spinner) form.binding.v, result = (Spinner) form.binding.u;
        kind.getOnItemSelectedListener().onItemSelected(kind, null, 1, 1);         // "Prueba de antígenos (Rápida)"
        result.getOnItemSelectedListener().onItemSelected(result, null, 1, 1);     // "Positivo"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(CovidVaccineJobTest.PickedFiles.class, "h33.picked");
        Uri photo = Uri.parse("content://h33.picked/carnet.jpg");
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(CovidVaccineJobTest.PHOTO));
        tapShown(form.binding.c);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        tapShown(form.binding.d);
        waitUntil("the test sent", form::isFinishing);
        assertEquals(6, server.store.where("pruebas_covid", "Cod", "profesor").size());

        RecyclerView tests = (RecyclerView) tests(home, hub).binding.listRecycler;
        waitUntil("the new test's result", () -> shown(tests).contains("Prueba de antígenos (Rápida)") && shown(tests).contains("Positivo"));
    }

    /** The hub's "Pruebas" card opens the tests list. */
    private static TestListFragment tests(Activity home, Fragment hub) {
        hub.requireView().findViewById(pe.telbevio.R.id.test_card).performClick();
        waitUntil("the tests list", () -> screen(home) instanceof TestListFragment);
        return (TestListFragment) screen(home);
    }

    private static String shown(RecyclerView rows) {
        return visibleTexts(Drawer.laidOut(rows)).toString();
    }

    private static Fragment screen(Activity home) {
        return Drawer.content(home).getChildFragmentManager().findFragmentById(pe.telbevio.R.id.fragment_cl);
    }
}
