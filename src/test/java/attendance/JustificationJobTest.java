package attendance;

import static app.behavior.ui.BehaviorJobsTest.follow;
import static app.behavior.ui.BehaviorJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.course.listeners.PublishJobTest.PickedFiles;
import app.ui3.MainScreenBinding;
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedDetails;
import pe.telbevio.modules.assistance.assistanceFamAvanced.AssistanceFamAdvancedJustify;
import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual;
import pe.telbevio.modules.assistance.registerAssistance.manual.RegisterAssistanceManual;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * P10 J40: a family justifies today's absence from its child's calendar, with two files picked on the device; staff
 * open it from the section's manual register, read both files' names with the approve and deny buttons in a phone's
 * window, and approve it.
 */
@RunWith(AppRunner.class)
public class JustificationJobTest extends AppTestCase {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void staffApprovesAFamilysJustification() {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        JsonObject type = new JsonObject();
        for (String[] kv : new String[][]{{"IdAsiTip", "T4"}, {"TipAsi", "_AUSENCIA_INJUSTIFICADA"}, {"Cod", "_AUSENCIA_INJUSTIFICADA"},
                {"Des", "Falta injustificada"}, {"Abr", "FI"}, {"Pun", "0"}, {"TipDetAsi", "_FALTO"}, {"ColBack", "#F44336"}, {"ColTex", "#FFFFFF"}})
            type.addProperty(kv[0], kv[1]);
        type.addProperty("ConObs", false);
        type.addProperty("VisLib", true);
        server.store.insert("asistenciaTipos", type);
        // The school lets the families of Luis's grade justify absences.
        for (String[] kv : new String[][]{{"_ASISTENCIA_FAMILIA_PUEDE_JUSTIFICAR_INASISTENCIA", ""}, {"_ASISTENCIA_LISTA_GRADO_JUSTIFICA", "PRI1"}}) {
            JsonObject c = new JsonObject();
            for (String[] f : new String[][]{{"IdConfEnc", kv[0]}, {"IdCicLecEnc", "CL2025"}, {"Grup", "_ASISTENCIA"}, {"Mot", kv[0]},
                    {"TipVal", "_BOOLEAN"}, {"TipConf", ""}, {"ValID", kv[1]}, {"Val", "true"}})
                c.addProperty(f[0], f[1]);
            server.store.insert("generalConfig", c);
        }
        JsonObject absence = new JsonObject();
        for (String[] kv : new String[][]{{"IdAsi", "701"}, {"IdAluCicLec", "AC1"}, {"IdAlu", "ALU1"}, {"Cod", "alumno"}, {"IdAsiTip", "T4"},
                {"TipAsi", "_AUSENCIA_INJUSTIFICADA"}, {"TipAsiDes", "Falta injustificada"}, {"IdAsiMot", "0"}, {"ComFin", ""}, {"Back", "#F44336"}, {"Tex", "#FFFFFF"}})
            absence.addProperty(kv[0], kv[1]);
        absence.addProperty("FecAsi", LocalDate.now() + "T08:00:00");
        absence.addProperty("EsRegPad", false);
        absence.addProperty("EsRegApr", false);
        server.store.insert("asistenciaAlumno", absence);

        // The family taps today in Luis's calendar, then the absence, and justifies it with two files.
        ChildDetailActivity hub = Session.childHub("Luis");
        ((MainScreenBinding) hub.binding.mainBinding).cardRight.performClick();
        waitUntil("the attendance tab", () -> FamilyDayDetailsJobTest.tab(hub) != null
                && FamilyDayDetailsJobTest.tab(hub).binding.prCountText.getText().length() > 0 && FamilyDayDetailsJobTest.tab(hub).getDataSource() != null);
        FamilyDayDetailsJobTest.layOut(hub);
        Calendar today = Calendar.getInstance();
        GridView month = FamilyDayDetailsJobTest.monthGrid(FamilyDayDetailsJobTest.tab(hub).requireView(), today);
        assertNotNull("a month page holds today", month);
        for (int i = 0; i < month.getCount(); i++) {
            Calendar c = Calendar.getInstance();
            c.setTime((Date) month.getItemAtPosition(i));
            if (c.get(Calendar.MONTH) == today.get(Calendar.MONTH) && c.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))
                month.performItemClick(month.getAdapter().getView(i, null, month), i, i);
        }
        AssistanceFamAdvancedDetails day = Robolectric.buildActivity(AssistanceFamAdvancedDetails.class,
                shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        waitUntil("the day's records", () -> !day.getData().isEmpty() && Drawer.laidOut(day.b.getRecycler()).getChildCount() > 0);
        tap(Drawer.findContaining(day.b.getRoot(), "Falta injustificada"));
        AssistanceFamAdvancedJustify form = Robolectric.buildActivity(AssistanceFamAdvancedJustify.class,
                shadowOf(day).getNextStartedActivity()).setup().get();
        waitUntil("the motives", () -> form.getSpinnerItems().size() == 2 && form.getAssistanceHelper() != null && !form.loading.isShowing());
        form.binding.actionButtonView.setSelection(0);
        FamilyDayDetailsJobTest.layOut(form);
        form.binding.searchField.setText("Tuvo fiebre.");
        for (String name : new String[]{"receta.pdf", "constancia.pdf"}) {
            tapShown(form.binding.headerCard);
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/" + name);
            shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        assertEquals(2, form.getFileList().size());
        form.binding.footerCard.performClick();
        waitUntil("the justification sent", form::isFinishing);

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
}
