package attendance;

import static app.behavior.ui.BehaviorJobsTest.follow;
import static app.behavior.ui.BehaviorJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual;
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P10 J40: a family justified today's absence; staff open it from the section's manual register and approve it. */
@RunWith(AppRunner.class)
public class JustificationJobTest extends AppTestCase {

    @Test
    public void staffApprovesAFamilysJustification() {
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
        server.store.insert("asistenciaAlumno", absence);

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

        waitUntil("the justification dialog", () -> ShadowDialog.getLatestDialog() != null
                && Drawer.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Aprobar") != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(server.log.contains("POST /Asistencia/AsistenciaMobile/ObtenerJustificacion"));
        Drawer.find(dialog.getWindow().getDecorView(), "Aprobar").performClick();

        // The answer reloads the section's list, Luis's record approved: only then is what the server kept read (it
        // marks the approval before the approval's author). The record's own status tells, not the words "Justificación
        // aprobada": every row without a justification carries them in its hidden card.
        waitUntil("Luis's record read back approved", () -> manual.getList().stream().anyMatch(r -> "alumno".equals(r.getCod())
                && r.getStatus(r.getIdTipAsiSaved()) == app.messages.RequestStatus.aprobado));
        assertTrue(server.store.first("asistenciaAlumno", "IdAsi", "701").get("EsRegApr").getAsBoolean());
        assertEquals("true", server.store.first("asistenciaAlumno", "IdAsi", "701").get("EsRegAutApr").getAsString());
    }
}
