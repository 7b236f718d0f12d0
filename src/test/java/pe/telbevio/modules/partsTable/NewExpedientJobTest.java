package pe.telbevio.modules.partsTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;

import adapters2.DocumentListFragment;
import app.course.listeners.PublishJobTest.PickedFiles;
import server.Store;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * A family files a new expedient at the parts desk (FAM022): picks the procedure (its requirements are shown), loads
 * its children, files as the child's parent (her data filled in as the applicant's), attaches two files and saves; the
 * server keeps it, with her as the applicant, and the desk's list shows it; its inscription step opens its detail (with
 * both files), the row prints its receipt and deletes it. Then the family sends the regularization its older
 * expedient's step asks for, with a file.
 */
@RunWith(AppRunner.class)
public class NewExpedientJobTest extends AppTestCase {

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
        idle();
    }

    /** Attaches a file through a form's picker card (the device's picker answers the file's address). */
    private static void attach(Activity form, View pickerCard, String name) {
        Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/" + name);
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
        pickerCard.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The step card that shows the text (the card a user taps), checked to show the other text too. */
    private static View stepCard(View list, String text, String alsoShown) {
        View v = Drawer.find(list, text);
        while (v.getId() != pe.telbevio.R.id.content_student_comments_step_card && v.getParent() instanceof View) v = (View) v.getParent();
        assertEquals(text + " on its step card", pe.telbevio.R.id.content_student_comments_step_card, v.getId());
        assertNotNull(alsoShown + " on the step card", Drawer.find(v, alsoShown));
        return v;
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
        // She files as the child's parent ("Padre / madre"): the applicant (she, signed in) is filled in from the school's
        // data of her, read from the store once the form has it.
        select(edit.getBinding().entrySpinner, 0);
        assertEquals("_PADRE", edit.getStudentProcedure().getNomAtrInt());
        waitUntil("the applicant filled in", () -> edit.getBinding().fullName.getText().length() > 0 && !edit.getMProgress().isShowing());
        JsonObject applicant = server.store.first("mp_solicitantes", "IdPerLog", "FAM1");
        assertEquals(Store.str(applicant, "stDescripcion"), edit.getBinding().fullName.getText().toString());
        assertEquals(Store.str(applicant, "stNumeroDocumentoIdentidad"), edit.getBinding().documentNumber.getText().toString());
        assertEquals(Store.str(applicant, "stCorreo1"), edit.getBinding().email.getText().toString());
        assertEquals(Store.str(applicant, "stMovil"), edit.getBinding().phone.getText().toString());
        assertEquals("DNI", edit.getBinding().documentTypeText.getText().toString());
        attach(edit, edit.getBinding().card1, "solicitud.pdf");
        attach(edit, edit.getBinding().card1, "dni.jpg");
        assertEquals(2, edit.getFileItems().size());
        edit.getBinding().card5.performClick();

        // The form closes on the server's answer: only then is what the server kept read (it fills the expedient's
        // fields one by one after the row is kept).
        waitUntil("the form closed", edit::isFinishing);
        // Her older expedient (EXP-00001) names her too: the new one is the other.
        java.util.List<JsonObject> filed = server.store.where("mp_expedientes", r -> Store.str(applicant, "stDescripcion").equals(Store.str(r, "NomSol"))
                && !"EXP-00001".equals(Store.str(r, "NumExp")));
        assertEquals(1, filed.size());
        JsonObject kept = filed.get(0);
        assertEquals("T1", kept.get("IdTra").getAsString());
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        assertEquals(Store.str(applicant, "stCorreo1"), kept.get("Cor").getAsString());
        assertEquals(Store.str(applicant, "stIdPersonaEncrypt"), kept.get("IdSol").getAsString());

        shadowOf(home).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        RecyclerView list = desk.getBinding().list;
        String number = kept.get("NumExp").getAsString();
        waitUntil("the new expedient listed", () -> visibleTexts(Drawer.laidOut(list)).toString().contains(number));

        // Its inscription step (its card shows the filing date) opens the expedient's detail, with both files.
        View row = list.getChildAt(0);
        stepCard(row, "Inscripción del Expediente", kept.get("FecCre").getAsString()).performClick();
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

        // The row's delete, confirmed: the server drops it and the list no longer shows it.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        row.findViewById(pe.telbevio.R.id.missing_id_35).performClick();
        waitUntil("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The answer reloads the list without it; only then is what the server kept read (it drops the expedient
        // before its files).
        waitUntil("the list read again", () -> !visibleTexts(Drawer.laidOut(list)).toString().contains(number)
                && visibleTexts(list).toString().contains("EXP-00001"));
        assertTrue(server.store.where("mp_expedientes", "NumExp", number).isEmpty());
        assertTrue(server.store.where("mp_archivos", "IdExp", kept.get("IdExp").getAsString()).isEmpty());

        // The older expedient's step asks for a regularization: its card opens the form, which sends it with a file.
        stepCard(list, "Pendiente para Regularizar", "Revisión de requisitos").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        PartsTablePendingRegulation form = Robolectric.buildActivity(PartsTablePendingRegulation.class, asked.intent).setup().get();
        waitUntil("the expedient's data", () -> form.getSelectedExpediente() != null && form.getFileHelper() != null);
        assertEquals("EXP-00001", form.getBinding().titleLabel.getText().toString());
        attach(form, form.getBinding().fieldCardOne, "vacante.pdf");
        form.getBinding().fieldCardThree.performClick();
        waitUntil("the regularization kept", () -> server.store.first("mp_archivos", "NomArc", "vacante.pdf") != null);
        assertEquals("1", server.store.first("mp_archivos", "NomArc", "vacante.pdf").get("IdExp").getAsString());
        waitUntil("the form closed", form::isFinishing);
        shadowOf(home).receiveResult(asked.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil("the step back with the school", () -> !visibleTexts(Drawer.laidOut(list)).toString().contains("Pendiente para Regularizar")
                && visibleTexts(list).toString().contains("EXP-00001"));
        stepCard(list, "Revisión de requisitos", "En Curso");
    }
}
