package app.publications2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P06 publications: the family's publications of the month, one opened and kept as read (J15). */
@RunWith(AppRunner.class)
public class PublicationsJobsTest extends AppTestCase {

    private JsonObject publish(String id, String type, String title) {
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
        pub.add("LeidoPor", new JsonArray());
        return server.store.insert("publications", pub);
    }

    private static boolean clickFirst(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickFirst(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void familyOpensAPublicationOfTheMonthAndItIsKeptAsRead() {
        publish("901", "_AGENDA", "Salida al museo");
        Activity home = Session.loginAs("_FAMILIA");
        PublicationsFragment publications = (PublicationsFragment) Drawer.open(home, "Publicaciones");
        waitUntil("the month's publications", () -> publications.adapter.getItemCount() > 0);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarPublicacionesPaginado"));
        RecyclerView list = publications.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < publications.adapter.getItemCount() && row == null; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (visibleTexts(v).contains("Salida al museo")) row = v;
        }
        assertTrue("the publication is listed", row != null);
        // The home asked for its media permissions when it opened: that request is not where the tap goes.
        while (org.robolectric.Shadows.shadowOf(home).getNextStartedActivity() != null) {
        }
        clickFirst(row);
        // The tapped card fades out (30 ms) before the details screen is asked for.
        waitUntil("the details screen", () -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null
                && org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity().getComponent() != null);
        Activity details = followStartedActivity(home);
        waitUntil("the publication kept as read", () -> server.store.first("publications", "IdGesAca", "901").getAsJsonArray("LeidoPor").size() == 1);
        assertEquals("\"FAM1\"", server.store.first("publications", "IdGesAca", "901").getAsJsonArray("LeidoPor").get(0).toString());
        assertTrue(visibleTexts(details.getWindow().getDecorView()).toString(), visibleTexts(details.getWindow().getDecorView()).contains("Salida al museo"));
    }

    @Test
    public void noticesShowTheMonthsNewsOnly() {
        publish("902", "_NOTICIA", "Festival de fin de año");
        publish("903", "_TAREA", "Tarea de ciencias");
        Activity home = Session.loginAs("_FAMILIA");
        NoticesFragment notices = (NoticesFragment) Drawer.open(home, "Noticias");
        waitUntil("the month's news", () -> notices.adapter.getItemCount() > 0);
        assertTrue(server.log.contains("POST /Gestion/GestionAcademicaMobile/ListarEtiquetas"));
        java.util.List<String> titles = new java.util.ArrayList<>();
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
        q.addProperty("FecIni", "2026-12-01T08:00:00");
        q.addProperty("FecFin", "2026-12-31T23:59:00");
        q.addProperty("FecIniExa", "2026-12-01T08:00:00");
        q.addProperty("FecCieExa", "2026-12-31T23:59:00");
        q.addProperty("EmpExa", false);
        q.addProperty("Para", forPeople);
        server.store.insert("surveys", q);
    }

    /** J17: the questions menu lists the family's own surveys, not another person's. */
    @Test
    public void familySeesHerSurveysInQuestions() {
        survey("77", "Encuesta de satisfacción", "FAM1");
        survey("78", "Examen de otro alumno", "ALU9");
        Activity home = Session.loginAs("_FAMILIA");
        app.questions.ui.QuestionsFragment questions = (app.questions.ui.QuestionsFragment) Drawer.open(home, "Preguntas");
        waitUntil("the family's surveys", () -> !((java.util.List<?>) questions.adapter.items).isEmpty());
        assertTrue(server.log.contains("POST /Alumnos/MisEncuestasMobile/Listar"));
        RecyclerView list = questions.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Encuesta de satisfacción"));
        assertTrue(visibleTexts(list).toString(), !visibleTexts(list).contains("Examen de otro alumno"));
    }
}
