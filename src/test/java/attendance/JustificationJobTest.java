package attendance;

import static app.behavior.ui.BehaviorJobsTest.follow;
import static app.behavior.ui.BehaviorJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual;
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * A family justified today's absence with two files; staff open it from the section's manual register, read
 * both files' names with the approve and deny buttons in a phone's window, and approve it.
 */
@RunWith(AppRunner.class)
public class JustificationJobTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void staffApprovesAFamilysJustification() throws Exception {
        seedAbsence();
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Registrar asistencia");
        ((app.attendance.AttendanceFragment) screen).binding.tutorNavigationCard.performClick();
        Activity sections = follow(home, ListGradeSectionAssistanceManual.class);
        waitUntil("the sections", () -> Drawer.find(sections.getWindow().getDecorView(), "A") != null);
        tap(Drawer.find(sections.getWindow().getDecorView(), "A"));
        RegisterAssistanceManual manual = (RegisterAssistanceManual) follow(sections, RegisterAssistanceManual.class);
        View root = manual.getWindow().getDecorView();
        waitUntil("the family's justification", () -> Drawer.find(root, "Ver justificación") != null);
        tap(Drawer.find(root, "Ver justificación"));

        // The dialog lists the family's two files under "Con adjuntos", above the approve and deny buttons, which stay
        // in the phone's window.
        waitUntil("the justification dialog", () -> ShadowDialog.getLatestDialog() != null
                && Drawer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aprobar") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View shown = dialog.getWindow().getDecorView();
        waitUntil("the justification's files", () -> Drawer.find(shown, "receta.pdf") != null && Drawer.find(shown, "constancia.pdf") != null);
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaMobile/ObtenerJustificacion"));
        assertNotNull(Drawer.find(shown, "Con adjuntos"));
        assertTrue(visibleTexts(shown).toString(), visibleTexts(shown).containsAll(java.util.List.of("receta.pdf", "constancia.pdf")));
        // A tap on each file downloads that file: what the download asks the server for is that file's own bytes.
        android.app.DownloadManager downloads = (android.app.DownloadManager) home.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        for (String name : new String[]{"receta.pdf", "constancia.pdf"}) {
            tap(Drawer.find(shown, name));
            android.content.Intent download = shadowOf(home.getApplication()).getNextStartedService();
            Robolectric.buildService(pe.telbevio.tools.files.DownloadService.class, download).create().get().onHandleIntent(download);
            idle();
            android.app.DownloadManager.Request asked = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
            try (java.io.InputStream in = new java.net.URL(shadowOf(asked).getUri().toString()).openStream()) {
                org.junit.Assert.assertArrayEquals(name, ("%PDF " + name).getBytes(), in.readAllBytes());
            }
        }
        int height = home.getResources().getDisplayMetrics().heightPixels;
        for (String button : new String[]{"Aprobar", "Denegar"}) {
            View b = Drawer.find(shown, button);
            int[] at = new int[2];
            b.getLocationOnScreen(at);
            assertTrue(button + " shown", b.isShown() && b.getHeight() > 0);
            assertTrue(button + " in the window: " + at[1] + "+" + b.getHeight() + " of " + height, at[1] >= 0 && at[1] + b.getHeight() <= height);
        }
        Drawer.find(shown, "Aprobar").performClick();

        // The answer reloads the section's list, Luis's record approved: only then is what the server kept read (it
        // marks the approval before the approval's author). The record's own status tells, not the words "Justificación
        // aprobada": every row without a justification carries them in its hidden card.
        waitUntil("Luis's record read back approved", () -> manual.getList().stream().anyMatch(r -> "alumno".equals(r.getCod())
                && r.getStatus(r.getIdTipAsiSaved()) == app.messages.RequestStatus.aprobado));
        assertTrue(server.store.first("asistenciaAlumno", "IdAsi", "701").get("EsRegApr").getAsBoolean());
        assertEquals("true", server.store.first("asistenciaAlumno", "IdAsi", "701").get("EsRegAutApr").getAsString());
    }

    /** The phone turned with a justification open: the screen comes back without the dialog, which only its list opens. */
    @Test
    public void theScreenTurnedWithAJustificationOpenComesBackWithoutIt() {
        seedAbsence();
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        ((app.attendance.AttendanceFragment) Drawer.open(home, "Registrar asistencia")).binding.tutorNavigationCard.performClick();
        Activity sections = follow(home, ListGradeSectionAssistanceManual.class);
        waitUntil("the sections", () -> Drawer.find(sections.getWindow().getDecorView(), "A") != null);
        tap(Drawer.find(sections.getWindow().getDecorView(), "A"));
        ActivityController<RegisterAssistanceManual> manual = Robolectric.buildActivity(RegisterAssistanceManual.class,
                shadowOf(sections).getNextStartedActivity()).setup();
        waitUntil("the family's justification", () -> Drawer.find(manual.get().getWindow().getDecorView(), "Ver justificación") != null);
        tap(Drawer.find(manual.get().getWindow().getDecorView(), "Ver justificación"));
        waitUntil("the justification dialog", () -> manual.get().getSupportFragmentManager().findFragmentByTag("JustificationDialog") != null);
        manual.recreate();
        idle();
        assertNull(manual.get().getSupportFragmentManager().findFragmentByTag("JustificationDialog"));
    }

    /** A family's justification of today's absence, with two files, waiting for approval. */
    private void seedAbsence() {
        JsonObject type = new JsonObject();
        for (String[] kv : new String[][]{{"IdAsiTip", "T4"}, {"TipAsi", "_AUSENCIA_INJUSTIFICADA"}, {"Cod", "_AUSENCIA_INJUSTIFICADA"},
                {"Des", "Falta injustificada"}, {"Abr", "FI"}, {"Pun", "0"}, {"TipDetAsi", "_FALTO"}, {"ColBack", "#F44336"}, {"ColTex", "#FFFFFF"}})
            type.addProperty(kv[0], kv[1]);
        type.addProperty("ConObs", false);
        type.addProperty("VisLib", true);
        server.store.insert("asistenciaTipos", type);
        JsonObject absence = new JsonObject();
        for (String[] kv : new String[][]{{"IdAsi", "701"}, {"IdAluCicLec", "AC1"}, {"IdAlu", "ALU1"}, {"Cod", "alumno"}, {"IdAsiTip", "T4"},
                {"TipAsi", "_AUSENCIA_INJUSTIFICADA"}, {"IdAsiMot", "M1"}, {"Obs", "Tuvo fiebre."}, {"ComFin", ""}})
            absence.addProperty(kv[0], kv[1]);
        absence.addProperty("FecAsi", LocalDate.now() + "T08:00:00");
        absence.addProperty("EsRegPad", true);
        absence.addProperty("EsRegApr", false);
        absence.addProperty("EsRegAdj", true);
        // The two files the family sent with it, as the stand-in keeps them (FamilyDayDetailsJobTest sends them): each
        // one's bytes under its path (Rut).
        JsonArray files = new JsonArray();
        for (String name : new String[]{"receta.pdf", "constancia.pdf"}) {
            JsonObject file = new JsonObject();
            file.addProperty("IdAsi", "701");
            file.addProperty("NomArc", name);
            file.addProperty("Rut", "Archivos/Asistencia/701/" + name);
            server.store.first("archivos", "IdArc", server.store.keepFile(name, ("%PDF " + name).getBytes())).addProperty("IdArc", "Archivos/Asistencia/701/" + name);
            files.add(file);
        }
        absence.add("ArchivosPermiso", files);
        server.store.insert("asistenciaAlumno", absence);
    }
}
