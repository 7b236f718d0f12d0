/*
 * Drives the publication, news, survey and task-answer screens for family and student logins
 * against the test server, seeding its store first and then checking the UI, the request log and
 * the stored rows. publish builds a publication row timed now, with an empty LeidoPor array, and
 * survey seeds a survey row for one person. openFromList lays out the list, finds the row by its
 * visible text, drains earlier started intents, clicks the row and follows to the details screen.
 * openAnswerDialog seeds a student task, opens it and returns its answer dialog, keeping the
 * details activity in taskDetails. answerWithAFile and the task assertions read taskDetails, so
 * openAnswerDialog must run first in each of those tests.
 */
package app.publications2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import server.SchoolServer;
import testing.AppRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.course.listeners.PublishJobTest.PickedFiles;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Publications: the family's publications of the month, one opened and kept as read. */
@RunWith(AppRunner.class)
public class PublicationsJobsTest extends AppTestCase {

    /**
     * Builds a publication row from the given id, type and title, then inserts it and returns the
     * stored object so callers can change fields afterwards.
     */
    private JsonObject publish(String id, String type, String title) {
        // The current time is cut to whole seconds and formatted without an offset, and the same
        // value serves as the publish, start and end date.
        String now = LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
        JsonObject pub = new JsonObject();
        pub.addProperty("IdGesAca", id);
        pub.addProperty("TipGes", type);
        pub.addProperty("Tit", title);
        pub.addProperty("Des", "Detalle de " + title);
        pub.addProperty("CodAdm", "profesor");
        pub.addProperty("NomPer", "Ana Rojas");
        pub.addProperty("CodPer", "familia");
        pub.addProperty("FecPub", now);
        pub.addProperty("FecIni", now);
        pub.addProperty("FecFin", now);
        // An empty LeidoPor marks the publication as unread; the read test waits for this array to
        // reach one entry.
        pub.add("LeidoPor", new JsonArray());
        return server.store.insert("publications", pub);
    }

    /**
     * Searches depth-first and clicks the first view in tree order that has a click listener,
     * returning what performClick returns; a leaf without a listener returns false so the search
     * moves on to its siblings.
     */
    private static boolean clickFirst(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickFirst(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Taps the listed publication titled title and follows to its details screen. */
    private Activity openFromList(Activity home, PublicationsFragment publications, String title) {
        RecyclerView list = publications.recyclerView;
        // View holders exist only for rows placed in a layout pass, so the list is measured and
        // laid out in a 1080 by 1920 area before rows are looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = null;
        // The loop stops at the first row whose visible texts contain the title.
        for (int i = 0; i < publications.adapter.getItemCount() && row == null; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (visibleTexts(v).contains(title)) row = v;
        }
        assertTrue("the publication is listed", row != null);
        // The home asked for its media permissions when it opened: that request is not where the tap goes.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        clickFirst(row);
        // The tapped card fades out (30 ms) before the details screen is asked for.
        waitUntil("the details screen", () -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null
                && org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity().getComponent() != null);
        // The details intent is still queued after the peek, and followStartedActivity takes it
        // from there.
        return followStartedActivity(home);
    }

    /** A publication of the month opened from the list is kept as read, and its file downloads from the school. */
    @Test
    public void familyOpensAPublicationOfTheMonthAndItIsKeptAsRead() throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("NomArc", "ruta.pdf");
        file.addProperty("TamArc", 9);
        server.store.keepFile("ruta.pdf", "%PDF otra ruta".getBytes()); // another publication's file of that name, kept first
        // Only the second copy's return value goes into Car, so the download check below passes
        // only when the file is fetched through Car rather than by its name.
        file.addProperty("Car", server.store.keepFile("ruta.pdf", "%PDF ruta".getBytes()));
        JsonArray files = new JsonArray();
        files.add(file);
        publish("901", "_AGENDA", "Salida al museo").add("ObjListGesAcaArc", files);
        Activity home = Session.loginAs("_FAMILIA");
        PublicationsFragment publications = (PublicationsFragment) Drawer.open(home, "Publicaciones");
        waitUntil("the month's publications", () -> publications.adapter.getItemCount() > 0);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarPublicacionesPaginado"));
        Activity details = openFromList(home, publications, "Salida al museo");
        // The read mark comes from the server side, so the test polls until LeidoPor holds exactly
        // one entry.
        waitUntil("the publication kept as read", () -> server.store.first("publications", "IdGesAca", "901").getAsJsonArray("LeidoPor").size() == 1);
        // toString on a JSON string keeps its quotes, so the expected value is the quoted FAM1.
        assertEquals("\"FAM1\"", server.store.first("publications", "IdGesAca", "901").getAsJsonArray("LeidoPor").get(0).toString());
        assertTrue(visibleTexts(details.getWindow().getDecorView()).toString(), visibleTexts(details.getWindow().getDecorView()).contains("Salida al museo"));

        ((pe.telbevio.modules.publication.details.PublicationDetails) details).contentBinding.container.getChildAt(0).performClick();
        android.content.Intent download = org.robolectric.Shadows.shadowOf(details.getApplication()).getNextStartedService();
        // The test builds the service from the captured intent and calls onHandleIntent directly,
        // so the download request is queued synchronously.
        org.robolectric.Robolectric.buildService(pe.telbevio.tools.files.DownloadService.class, download).create().get().onHandleIntent(download);
        android.app.DownloadManager.Request asked = org.robolectric.Shadows.shadowOf((android.app.DownloadManager)
                details.getSystemService(android.content.Context.DOWNLOAD_SERVICE)).getRequest(0);
        // Opens the URI of the first download request and compares its bytes with the second kept
        // copy, not the first.
        try (java.io.InputStream in = new java.net.URL(org.robolectric.Shadows.shadowOf(asked).getUri().toString()).openStream()) {
            org.junit.Assert.assertArrayEquals("%PDF ruta".getBytes(), in.readAllBytes());
        }
    }

    /** A card the list reuses for a read publication after an unread one shows it plain, not in the unread colour. */
    @Test
    public void aReadPublicationShowsOnAPlainCard() {
        publish("905", "_AGENDA", "Reunión de padres");
        // 905 stays unread, while 906 already lists FAM1 as a reader, so the list shows one row of
        // each kind.
        publish("906", "_AGENDA", "Feria de ciencias").getAsJsonArray("LeidoPor").add("FAM1");
        Activity home = Session.loginAs("_FAMILIA");
        PublicationsFragment publications = (PublicationsFragment) Drawer.open(home, "Publicaciones");
        waitUntil("the month's publications", () -> publications.adapter.getItemCount() > 0);
        RecyclerView list = publications.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Positions are found by title and stay -1 if a title is missing from the adapter.
        int read = -1, unread = -1;
        for (int i = 0; i < publications.adapter.getItemCount(); i++) {
            String title = publications.adapter.publications.get(i).getPublication().getTit();
            if (title.equals("Feria de ciencias")) read = i;
            if (title.equals("Reunión de padres")) unread = i;
        }
        // The card of the read row is first rebound to the unread position and then back, so the
        // final check passes only if binding resets the colour instead of keeping the unread one.
        PublicationViewHolder card = (PublicationViewHolder) list.findViewHolderForAdapterPosition(read);
        int plain = card.cardContainer.getCardBackgroundColor().getDefaultColor();
        publications.adapter.bindViewHolder(card, unread);
        assertTrue(plain != card.cardContainer.getCardBackgroundColor().getDefaultColor());
        publications.adapter.bindViewHolder(card, read);
        assertEquals(plain, card.cardContainer.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void noticesShowTheMonthsNewsOnly() {
        publish("902", "_NOTICIA", "Festival de fin de año");
        // A _TAREA row is seeded next to the _NOTICIA one, and the news screen must list only the
        // latter.
        publish("903", "_TAREA", "Tarea de ciencias");
        Activity home = Session.loginAs("_FAMILIA");
        NoticesFragment notices = (NoticesFragment) Drawer.open(home, "Noticias");
        waitUntil("the month's news", () -> notices.adapter.getItemCount() > 0);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarEtiquetas"));
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Each item is cast to PublicationsType to read its title; any other item type would throw
        // here.
        for (Object row : notices.items) {
            titles.add(((pe.telbevio.tools.constructors.publications.PublicationsType) row).getPublication().getTit());
        }
        assertTrue(titles.toString(), titles.contains("Festival de fin de año"));
        assertTrue(titles.toString(), !titles.contains("Tarea de ciencias"));
    }

    private void survey(String id, String title, String forPeople) {
        JsonObject q = new JsonObject();
        q.addProperty("IdGesCon", id);
        q.addProperty("GesCon", title);
        // The survey window and its exam window are fixed to the same span, and EmpExa is false.
        q.addProperty("FecIni", "2026-12-01T08:00:00");
        q.addProperty("FecFin", "2026-12-31T23:59:00");
        q.addProperty("FecIniExa", "2026-12-01T08:00:00");
        q.addProperty("FecCieExa", "2026-12-31T23:59:00");
        q.addProperty("EmpExa", false);
        q.addProperty("Para", forPeople);
        server.store.insert("surveys", q);
    }

    /** The questions menu lists the family's own surveys, not another person's. */
    @Test
    public void familySeesHerSurveysInQuestions() {
        // Only the first survey is addressed to FAM1, the family login, while the second goes to
        // ALU9.
        survey("77", "Encuesta de satisfacción", "FAM1");
        survey("78", "Examen de otro alumno", "ALU9");
        Activity home = Session.loginAs("_FAMILIA");
        app.questions.ui.QuestionsFragment questions = (app.questions.ui.QuestionsFragment) Drawer.open(home, "Preguntas");
        waitUntil("the family's surveys", () -> !((java.util.List<?>) questions.adapter.items).isEmpty());
        assertTrue(server.log.contains("POST /Alumnos/MisEncuestasMobile/Listar"));
        RecyclerView list = questions.recyclerView;
        // The list is laid out so that its rows exist before their visible texts are read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Encuesta de satisfacción"));
        assertTrue(visibleTexts(list).toString(), !visibleTexts(list).contains("Examen de otro alumno"));
    }

    /**
     * Set by openAnswerDialog to the task's details activity; answerWithAFile and the task tests
     * read it afterwards.
     */
    private Activity taskDetails;

    /** A student opens her task (two answers allowed, due in three days) from the list and its answer dialog. */
    private android.app.AlertDialog openAnswerDialog() {
        JsonObject task = publish("904", "_TAREA", "Ensayo de historia");
        task.addProperty("CodPer", "alumno");
        // The task is due three days from now; with MaxRes 2 the details later show an answer
        // count out of 2.
        task.addProperty("FecFin", LocalDateTime.now().plusDays(3).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
        task.addProperty("EsTarCal", true);
        task.addProperty("MaxRes", 2);
        Activity home = Session.loginAs("_ALUMNO");
        PublicationsFragment publications = (PublicationsFragment) Drawer.open(home, "Publicaciones");
        waitUntil("the student's publications", () -> publications.adapter.getItemCount() > 0);
        Activity details = openFromList(home, publications, "Ensayo de historia");
        taskDetails = details;
        View respond = details.findViewById(pe.telbevio.R.id.pd_respond_card);
        // The answers section hides the button until the task's answers come back.
        waitUntil("the task's answers", () -> server.log.contains("POST /Alumnos/TareasMobile/ListarRespuesta")
                && respond.getVisibility() == View.VISIBLE);
        respond.performClick();
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) details).getSupportFragmentManager();
        waitUntil("the answer dialog", () -> fragments.findFragmentByTag("AnswerDialogFragment") != null);
        // The dialog is taken from the AnswerDialogFragment found by its tag, once that fragment
        // exists.
        return (android.app.AlertDialog) ((app.dialogs.AnswerDialogFragment) fragments.findFragmentByTag("AnswerDialogFragment")).getDialog();
    }

    /** A student answers a task from its details; the answer is kept and listed under the task. */
    @Test
    public void studentAnswersATaskFromItsDetails() {
        android.app.AlertDialog dialog = openAnswerDialog();
        ((android.widget.EditText) dialog.findViewById(pe.telbevio.R.id.EDT_Ver_El_Aviso_MobileAdmin_Comentario)).setText("La independencia fue en 1821.");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the answer row exists and also carries ObjListaArchivos, so the fields read
        // below are present.
        waitUntil("the answer kept", () -> server.store.first("answers", "IdGesAca", "904") != null
                && server.store.first("answers", "IdGesAca", "904").has("ObjListaArchivos"));
        JsonObject answer = server.store.first("answers", "IdGesAca", "904");
        assertEquals("ALU1", answer.get("IdAlu").getAsString());
        assertEquals("La independencia fue en 1821.", answer.get("Res").getAsString());
        View answers = taskDetails.findViewById(pe.telbevio.R.id.pd_answers_list);
        // The answers list is a ShimmerRecyclerView, so the count is read from its actual adapter.
        waitUntil("the answer listed", () -> ((com.todkars.shimmer.ShimmerRecyclerView) answers).getActualAdapter().getItemCount() == 1);
        // One answer out of the MaxRes 2 set on the task shows as "Respuestas (1/2)".
        waitUntil("the answer counted", () -> visibleTexts(taskDetails.getWindow().getDecorView()).contains("Respuestas (1/2)"));
    }

    /** Types an answer in the dialog, attaches a file picked on the device and sends it ("Responder"). */
    private void answerWithAFile(android.app.AlertDialog dialog) {
        ((android.widget.EditText) dialog.findViewById(pe.telbevio.R.id.EDT_Ver_El_Aviso_MobileAdmin_Comentario)).setText("La independencia fue en 1821.");
        // The provider and the registered stream make the picked URI readable as a PDF file named
        // ficha.pdf.
        org.robolectric.Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        android.net.Uri picked = android.net.Uri.parse("content://" + PickedFiles.AUTHORITY + "/ficha.pdf");
        shadowOf(taskDetails.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(PickedFiles.BYTES));
        dialog.findViewById(pe.telbevio.R.id.cv_botAttachFile).performClick();
        // The attach card starts a chooser for a result; answering that exact intent hands the
        // picked URI back to the dialog.
        android.content.Intent chooser = shadowOf(taskDetails).getNextStartedActivityForResult().intent;
        shadowOf(taskDetails).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A student answers a task with a file: the answer is sent, not kept as a draft, and names the file. */
    @Test
    public void studentAnswersATaskWithAFile() {
        answerWithAFile(openAnswerDialog());
        // The toast shows that sending finished, so the stored answer can then be read without a
        // further wait.
        waitUntil("the answer sent", () -> "Respuesta enviada.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        JsonObject answer = server.store.first("answers", "IdGesAca", "904");
        // ResTem false means the answer was sent rather than kept as a draft.
        assertFalse(answer.get("ResTem").getAsBoolean());
        assertEquals("ficha.pdf", answer.getAsJsonArray("ObjListaArchivos").get(0).getAsJsonObject().get("NomArc").getAsString());
    }

    /** The school refuses the answer's file: the student is told why, and the progress goes. */
    @Test
    public void aRefusedAnswerFileIsToldToTheStudent() {
        // The file upload route is replaced so that it always answers failure with a message,
        // which the student must then see as a toast.
        server.route("/Gestion/GestionAcademicaMobile/RegistrarArchivoTask", r -> SchoolServer.reply(false, "No se pudo guardar el archivo.", null));
        android.app.AlertDialog dialog = openAnswerDialog();
        app.dialogs.AnswerDialogFragment fragment = (app.dialogs.AnswerDialogFragment) ((androidx.fragment.app.FragmentActivity) taskDetails)
                .getSupportFragmentManager().findFragmentByTag("AnswerDialogFragment");
        answerWithAFile(dialog);
        waitUntil("the student told", () -> "No se pudo guardar el archivo.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The fragment is captured before sending, so its progress dialog can be checked after the
        // failure.
        assertFalse(fragment.progressDialog.isShowing());
        // The failed upload must leave no answer row stored for task 904.
        assertTrue(server.store.where("answers", "IdGesAca", "904").isEmpty());
    }

    /** A task the school sent without an end date opens (no due badge) instead of closing the app. */
    @Test
    public void aTaskWithoutAnEndDateOpensWithoutItsDueBadge() {
        JsonObject task = publish("905", "_TAREA", "Lectura libre");
        task.addProperty("CodPer", "alumno");
        // With FecFin removed, the details screen must open without its due badge.
        task.remove("FecFin");
        Activity home = Session.loginAs("_ALUMNO");
        PublicationsFragment publications = (PublicationsFragment) Drawer.open(home, "Publicaciones");
        waitUntil("the student's publications", () -> publications.adapter.getItemCount() > 0);
        Activity details = openFromList(home, publications, "Lectura libre");
        View root = details.getWindow().getDecorView();
        waitUntil("the task's details", () -> visibleTexts(root).contains("Lectura libre"));
        // The due badge's text would start with "Presentar el", so no visible text may start that
        // way.
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).stream().noneMatch(t -> t.startsWith("Presentar el")));
    }

    /** A blank answer is refused on the device and never sent. */
    @Test
    public void aBlankTaskAnswerIsNotSent() {
        android.app.AlertDialog dialog = openAnswerDialog();
        ((android.widget.EditText) dialog.findViewById(pe.telbevio.R.id.EDT_Ver_El_Aviso_MobileAdmin_Comentario)).setText("   ");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // idle lets the refusal toast appear before its text is read.
        idle();
        assertEquals("No se envió tu respuesta, porque tienes un campo vacío.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No Responder request may reach the server when the answer is blank.
        assertTrue(!server.log.contains("POST /Alumnos/TareasMobile/Responder"));
    }
}
