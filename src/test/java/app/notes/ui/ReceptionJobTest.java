/*
 * Drives the reception screens end to end against the in-test school server, signed in as
 * administrative staff, and checks the UI, the server's request log and its stored rows. One test
 * lists the staff member's visits, opens one and waits until the stored visit's Lei field reads
 * "true". The other test adds a contact with document, names and photo, then opens the visit form
 * from that visitor's row and picks the visited person from a second list. It then saves the
 * visit, finds it in the staff list and records its exit from the history. Screens that the code
 * starts are built by hand from the captured intent, and their results are fed back with
 * receiveResult, so each step depends on the intent captured just before it.
 */
package app.notes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;

import app.assistance.CovidVaccineJobTest;

import pe.telbevio.R;
import pe.telbevio.modules.reception.ReceptionDetailsActivity;
import pe.telbevio.modules.reception.visitor.ListVisitities;
import pe.telbevio.modules.reception.visitor.VisitingContact;
import pe.telbevio.modules.reception.visitor.VisitingEdit;
import pe.telbevio.modules.reception.visitor.VisitingEntities;
import pe.telbevio.modules.reception.visitor.VisitingManger;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Reception (ADM018): staff see the visits reception registered for them and open one, which marks it read. */
@RunWith(AppRunner.class)
public class ReceptionJobTest extends AppTestCase {

    @Test
    public void staffSeeTheirVisitsAndOpenOne() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Drawer.tapMenuButton(home);
        Fragment screen = Drawer.open(home, "Recepción");
        assertTrue(screen instanceof SchoolListFragment);
        RecyclerView list = screen.requireView().findViewById(R.id.rv_results);
        // Rows exist only once the list has loaded from the server, so this polls until a row
        // holding the visit's text can be found before anything is asserted.
        waitUntil("the visits", () -> Drawer.findContaining(Drawer.laidOut(list), "Entrega de constancias") != null);
        assertTrue(server.log.contains("POST /counter/listar"));

        // The match may be a text view inside the row; climbing parents until one has a click
        // listener reaches the clickable item, and the loop relies on some ancestor having one.
        View row = Drawer.findContaining(list, "Entrega de constancias");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // getNextStartedActivity removes the intent from the queue, so this reads exactly the
        // screen the row click asked for.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ReceptionDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The "1" passed as id is the same IdCou used below to look the visit up in the store.
        assertEquals("1", open.getStringExtra("id"));

        // The details show the visit and, once read, the server keeps it as read.
        Activity details = Robolectric.buildActivity(ReceptionDetailsActivity.class, open).setup().get();
        // Robolectric does not launch started screens by itself, so the details activity is built
        // above from the captured intent; the stored row with IdCou "1" is then polled until its
        // Lei field becomes "true".
        waitUntil("the visit read", () -> "true".equals(server.store.first("counter_visitas", "IdCou", "1").get("Lei").getAsString()));
        assertTrue(AppTestCase.visibleTexts(details.getWindow().getDecorView()).toString().contains("Entrega de constancias"));
        assertTrue(server.log.contains("POST /Counter/ActualizarLeido"));
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Waits until a row with the text is laid out, then clicks its nearest ancestor with a
        // click listener, the same climb the first test does inline.
        waitUntil(text, () -> Drawer.findContaining(Drawer.laidOut(list), text) != null);
        View row = Drawer.findContaining(list, text);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    @Test
    public void receptionRegistersAVisitAndItsExit() {
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Recepción");
        screen.requireView().findViewById(R.id.cv_reception_add).performClick();
        // The add card must open the visitors screen, because the started activity is cast to
        // VisitingEntities.
        VisitingEntities people = (VisitingEntities) followStartedActivity(home);

        // A new contact (document, names and photo) joins the visitors.
        people.findViewById(R.id.reception_action_card).performClick();
        // The add intent is kept so that the contact's result can be delivered back against it
        // once the contact screen finishes.
        Intent add = shadowOf(people).getNextStartedActivity();
        VisitingContact contact = Robolectric.buildActivity(VisitingContact.class, add).setup().get();
        Spinner docTypes = contact.binding.spinner;
        // The test calls the spinner's listener directly, choosing position 0, which is the only
        // document type the server returns.
        waitUntil("the document types", () -> docTypes.getAdapter().getCount() == 1);
        docTypes.getOnItemSelectedListener().onItemSelected(docTypes, null, 0, 0);
        contact.binding.numDocText.setText("70112233");
        contact.binding.nomText.setText("Lucía");
        contact.binding.apPatText.setText("Rojas");
        contact.binding.apMatText.setText("Paz");
        // A content provider is set up and a byte stream is registered for the photo URI, so the
        // contact screen can read the picked photo.
        Robolectric.setupContentProvider(CovidVaccineJobTest.PickedFiles.class, "reception.picked");
        Uri photo = Uri.parse("content://reception.picked/dni.jpg");
        shadowOf(contact.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream("JPEG dni".getBytes()));
        // cardThird starts a picker, and the result returns the registered photo URI as if the
        // user had chosen it.
        contact.binding.cardThird.performClick();
        shadowOf(contact).receiveResult(shadowOf(contact).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(photo));
        // cardFirst saves the contact, and the test waits until the screen finishes so that its
        // result code and intent are set.
        contact.binding.cardFirst.performClick();
        waitUntil("the contact kept", contact::isFinishing);
        shadowOf(people).receiveResult(add, shadowOf(contact).getResultCode(), shadowOf(contact).getResultIntent());

        // The visitor's row shows the kept photo and opens the visit form; the person visited is picked from the school's people.
        tapRow(people.findViewById(R.id.rv_results), "Rojas Paz, Lucía");
        waitUntil("the visitor's photo fetched", () -> server.log.contains("GET /Archivos.ashx"));
        VisitingEdit edit = (VisitingEdit) followStartedActivity(people);
        Spinner types = edit.findViewById(R.id.sp_severity);
        // With two reception types loaded, position 1 is chosen; the stored Tip asserted below
        // must read "Entrega de documentos".
        waitUntil("the reception types", () -> types.getAdapter().getCount() == 2);
        types.getOnItemSelectedListener().onItemSelected(types, null, 1, 1);
        ((EditText) edit.findViewById(R.id.missing_id_6)).setText("Textiles del Sur SAC");
        ((EditText) edit.findViewById(R.id.behavior_description)).setText("Entrega de útiles");
        edit.findViewById(R.id.visit_pick_person_card).performClick();
        // The person list is built from the pick intent, and its result is returned to the edit
        // screen as if the user had picked someone.
        Intent pick = shadowOf(edit).getNextStartedActivity();
        ListVisitities persons = Robolectric.buildActivity(ListVisitities.class, pick).setup().get();
        tapRow(persons.findViewById(R.id.rv_results), "Salas León, Jorge");
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(persons).getResultIntent());
        assertTrue(AppTestCase.visibleTexts(edit.findViewById(R.id.view_2131363572)).contains("Salas León, Jorge"));
        edit.findViewById(R.id.reception_action_card).performClick();
        // The save is asynchronous, so the test polls for a counter_visitas row whose Asu matches
        // the typed subject.
        waitUntil("the visit kept", () -> server.store.first("counter_visitas", "Asu", "Entrega de útiles") != null);
        JsonObject visit = server.store.first("counter_visitas", "Asu", "Entrega de útiles");
        assertEquals("Entrega de documentos", visit.get("Tip").getAsString());
        assertEquals("Textiles del Sur SAC", visit.get("Emp").getAsString());
        // The visit's IdPerSel must equal the IdPerEnc that the server stored for the new
        // contact's document number.
        assertEquals(server.store.first("counter_contactos", "NumDocIden", "70112233").get("IdPerEnc").getAsString(), visit.get("IdPerSel").getAsString());
        // The person visited (the signed-in staff member) finds it among their visits.
        RecyclerView mine = Drawer.open(home, "Recepción").requireView().findViewById(R.id.rv_results);
        waitUntil("the visit in the visited person's list", () -> Drawer.findContaining(Drawer.laidOut(mine), "Entrega de útiles") != null);

        // The history lists the visit with its company; its row registers the exit time.
        people.findViewById(R.id.visitors_history_card).performClick();
        VisitingManger history = (VisitingManger) followStartedActivity(people);
        // History rows show the company followed by " · ", so the text is matched up to that
        // separator.
        tapRow(history.findViewById(R.id.rv_results), "Textiles del Sur SAC · ");
        // idle lets the confirmation dialog fragment attach, so it can be found by its tag.
        idle();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                history.getSupportFragmentManager().findFragmentByTag("ConfirmationDialog")).getDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the visit row fetched earlier until its FecSal is no longer empty.
        waitUntil("the exit kept", () -> !visit.get("FecSal").getAsString().isEmpty());
    }
}
