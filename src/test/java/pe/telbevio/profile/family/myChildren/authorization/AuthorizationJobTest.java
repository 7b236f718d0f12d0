/*
 * Runs a family's authorization flow end to end against the test server. It stores one
 * authorization with two options, then opens it from the child's hub, through the list, to its
 * details screen. The test then answers it with an option, a confirming relative and a picked
 * file. Screens are followed through Robolectric shadows, and server state is checked through
 * server.store and server.log, with waitUntil polling each asynchronous step. Values captured
 * early, such as the opened intent, the stored timestamp and the kept file reference, are reused
 * by later checks, so the steps must run in this order.
 */
package pe.telbevio.profile.family.myChildren.authorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.calendar3.ChildProfileFragment;
import app.course.listeners.PublishJobTest.PickedFiles;
import app.dispatch6.StudentCoursesJobTest;
import pe.telbevio.modules.http.header.FileEntry;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * A family opens a child's authorizations from the child's hub and one of them (kept as read for the child),
 * and answers it with the relative who confirms and a signed file: the answer is kept for the child, and the file is
 * listed with it to download.
 */
@RunWith(AppRunner.class)
public class AuthorizationJobTest extends AppTestCase {

    @Test
    public void familyAnswersAChildsAuthorizationFromTheHub() throws Exception {
        // Dropping the nanoseconds gives a yyyy-MM-ddTHH:mm:ss string, which LocalDateTime.parse
        // reads back unchanged when the row's date is checked further down.
        String now = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        JsonObject aut = new JsonObject();
        aut.addProperty("IdGesAca", "951");
        aut.addProperty("TipGes", "_AUTORIZACIONES");
        aut.addProperty("Tit", "Salida al zoológico");
        aut.addProperty("Des", "Autorice la salida del viernes.");
        aut.addProperty("CodAdm", "profesor");
        aut.addProperty("NomPer", "Ana Rojas");
        aut.addProperty("CodPer", "alumno");
        aut.addProperty("FecPub", now);
        aut.addProperty("FecIni", now);
        aut.addProperty("FecFin", now);
        // The empty reader array lets the test wait for its size to turn from 0 to 1 once the
        // details screen is opened.
        aut.add("LeidoPor", new JsonArray());
        aut.addProperty("CanArc", 1);
        JsonArray options = new JsonArray();
        // Two options with ids "1" and "2": the form must show two radio buttons, and choosing "Sí
        // autorizo" must send id "1".
        for (String[] o : new String[][]{{"1", "Sí autorizo"}, {"2", "No autorizo"}}) {
            JsonObject option = new JsonObject();
            option.addProperty("IdGesAcaOpc", o[0]);
            option.addProperty("Opcion", o[1]);
            options.add(option);
        }
        aut.add("ObjListGesAcaOpc", options);
        // Stored before the hub opens, so the list request made by the authorizations screen
        // returns this record.
        server.store.insert("publications", aut);

        ChildDetailActivity hub = Session.childHub("Luis");
        ChildProfileFragment profile = (ChildProfileFragment) ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(2131362344);
        // The child profile's authorizations card, shown with its word.
        View card = (View) profile.binding.actionCardOne;
        View page = hub.getWindow().getDecorView();
        // Measuring and laying out the whole window at 1080x1920 gives the card a real size;
        // without a layout pass getHeight stays 0 and the check below fails.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        assertTrue(card.isShown() && card.getHeight() > 0 && visibleTexts(card).contains("Autorizaciones"));
        card.performClick();
        // Taken before following the activity, because its intent is needed later to hand the
        // list's result back to the hub.
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivityForResult();
        Activity authorizations = followStartedActivity(hub);
        assertTrue(String.valueOf(authorizations), authorizations instanceof AuthorizationActivity);

        RecyclerView list = ((AuthorizationActivity) authorizations).recyclerView;
        waitUntil("the child's authorizations", () -> Drawer.find(Drawer.laidOut(list), "Salida al zoológico") != null);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarAutorizaciones"));
        // Its row shows the day it was published and its attachments mark.
        View row = list.getChildAt(0);
        // The expected text is the publication time formatted as "dd MMM" in the es-PE locale,
        // converted through Timestamp.valueOf to a java.util.Date that SimpleDateFormat accepts.
        assertTrue(visibleTexts(row).contains(new java.text.SimpleDateFormat("dd MMM", new java.util.Locale("es", "PE")).format(java.sql.Timestamp.valueOf(LocalDateTime.parse(now)))));
        assertEquals(View.VISIBLE, row.findViewById(pe.telbevio.R.id.imv_item_icon).getVisibility());
        StudentCoursesJobTest.tapRow(list, "Salida al zoológico");
        Activity details = followStartedActivity(authorizations);
        assertTrue(String.valueOf(details), details instanceof PublicationDetails);
        // Opening the details is what marks the record read; the single reader kept must be the
        // child's id "ALU1".
        waitUntil("the authorization read for the child", () -> server.store.first("publications", "IdGesAca", "951").getAsJsonArray("LeidoPor").size() == 1);
        assertEquals("ALU1", server.store.first("publications", "IdGesAca", "951").getAsJsonArray("LeidoPor").get(0).getAsString());
        assertTrue(visibleTexts(details.getWindow().getDecorView()).contains("Salida al zoológico"));
        // Back from the authorizations, the child's profile takes their result and stays.
        authorizations.finish();
        // Delivers the finished list's result code and intent to the hub under the captured
        // request; idle then runs the queued main-thread work so the profile fragment can react
        // before isAdded is checked.
        org.robolectric.Shadows.shadowOf(hub).receiveResult(opened.intent, org.robolectric.Shadows.shadowOf(authorizations).getResultCode(),
                org.robolectric.Shadows.shadowOf(authorizations).getResultIntent());
        idle();
        assertTrue(profile.isAdded());

        // The answer form: the family's relatives to confirm it, an option chosen and sent.
        PublicationDetails screen = (PublicationDetails) details;
        forms.AnswerFormBinding form = screen.contentBinding.commentBinding;
        assertEquals(View.VISIBLE, form.root.getVisibility());
        assertEquals(2, form.radioGroupOptions.getChildCount());
        // mediaHelper is set asynchronously, and its description must appear among the spinner's
        // relatives.
        waitUntil("the relatives who confirm", () -> screen.mediaHelper != null);
        assertTrue(Drawer.find(form.responsibleSpinner, screen.mediaHelper.getDesc()) != null);
        ((android.widget.RadioButton) Drawer.find(form.radioGroupOptions, "Sí autorizo")).setChecked(true);
        // A signed file attached from the device's picker.
        org.robolectric.Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        android.net.Uri picked = android.net.Uri.parse("content://" + PickedFiles.AUTHORITY + "/firma.pdf");
        // The content resolver returns PickedFiles.BYTES for this uri, so the file sent is exactly
        // those bytes.
        org.robolectric.Shadows.shadowOf(details.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(PickedFiles.BYTES));
        form.attachCard.performClick();
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
        // Answers the chooser started by the attach card with RESULT_OK and the picked uri, as the
        // device's picker would.
        org.robolectric.Shadows.shadowOf(details).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        form.sendCard.performClick();
        // Waits for exactly one answer, so a double send would make this wait fail.
        waitUntil("the answer kept", () -> server.store.first("publications", "IdGesAca", "951").has("Respuestas")
                && server.store.first("publications", "IdGesAca", "951").getAsJsonArray("Respuestas").size() == 1);
        JsonObject answer = server.store.first("publications", "IdGesAca", "951").getAsJsonArray("Respuestas").get(0).getAsJsonObject();
        assertEquals("ALU1", answer.get("IdAlu").getAsString());
        assertEquals("1", answer.get("IdGesAcaOpc").getAsString());
        // The confirming relative sent is the one the mediaHelper holds.
        assertEquals(screen.mediaHelper.getIdPerEnc(), answer.get("IdResCon").getAsString());
        waitUntil("the answer shown", () -> Drawer.findContaining(details.getWindow().getDecorView(), "Respuesta enviada.") != null);
        // The answer read back lists the signed file as the school keeps it, to download from there.
        String kept = answer.getAsJsonArray("Archivos").get(0).getAsJsonObject().get("Car").getAsString();
        waitUntil("the signed file listed", () -> screen.items.size() == 1 && kept.equals(((FileEntry) screen.items.get(0)).getEnc()));
        RecyclerView files = Drawer.laidOut(form.filesList);
        assertTrue(visibleTexts(files).toString(), visibleTexts(files).contains("firma.pdf"));
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(pe.telbevio.R.id.imv_answer_file_download).performClick();
        // The download tap starts a service whose "dir" extra is a URL. Reading it back must yield
        // the uploaded bytes unchanged.
        String url = org.robolectric.Shadows.shadowOf(details.getApplication()).getNextStartedService().getStringExtra("dir");
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            org.junit.Assert.assertArrayEquals(PickedFiles.BYTES, in.readAllBytes());
        }
    }
}
