package pe.telbevio.modules.partsTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;

import adapters2.DocumentListFragment;
import app.course.listeners.PublishJobTest.PickedFiles;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * A family files a new expedient at the parts desk (FAM022): picks the procedure (its requirements are shown), loads
 * its children, types the applicant's data, attaches two files and saves; the server keeps it and the desk's list
 * shows it; its inscription step opens its detail (with both files) and the row prints its receipt.
 */
@RunWith(AppRunner.class)
public class NewExpedientJobTest extends AppTestCase {

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        idle();
    }

    /** Attaches a file through the form's picker (the device's picker answers the file's address). */
    private static void attach(PartsTableExpedientEdit edit, String name) {
        Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/" + name);
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
        edit.getBinding().card1.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void familyFilesANewExpedient() {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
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
        attach(edit, "solicitud.pdf");
        attach(edit, "dni.jpg");
        assertEquals(2, edit.getFileItems().size());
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
        waitUntil("the new expedient listed", () -> visibleTexts(Drawer.laidOut(list)).toString().contains(number));

        // Its inscription step opens the expedient's detail, with both files under their own names.
        View row = list.getChildAt(0);
        View step = Drawer.find(row, "Inscripción del Expediente");
        while (!(step.getParent() instanceof RecyclerView)) step = (View) step.getParent();
        step.findViewById(pe.telbevio.R.id.content_student_comments_step_card).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        PartsTableDetails detail = Robolectric.buildActivity(PartsTableDetails.class, opened.intent).setup().get();
        waitUntil("the expedient's files", () -> detail.getFileList().size() == 2);
        assertEquals("solicitud.pdf", detail.getFileList().get(0).getNomArc());
        assertEquals("dni.jpg", detail.getFileList().get(1).getNomArc());

        // The row's print: the receipt is kept as a file, and the desk downloads it by its id.
        row.findViewById(pe.telbevio.R.id.pd_form_constancy_card).performClick();
        waitUntil("the receipt's download", () -> shadowOf(home).peekNextStartedService() != null);
        String url = shadowOf(home).getNextStartedService().getStringExtra("dir");
        assertTrue(url, url.contains("/Archivos.ashx?T=IX&ID="));
        JsonObject receipt = server.store.first("archivos", "IdArc", url.substring(url.indexOf("ID=") + 3));
        assertTrue(receipt.get("NomArc").getAsString().contains(number));
    }
}
