package attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pe.telbevio.modules.assistance.assistanceFamAvanced.PermissionAddActivity;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Session;

/** A family opens its child's attendance from "Mis hijos" and asks for a permission; it shows in the month. */
@RunWith(AppRunner.class)
public class FamilyJustifyJobTest extends AppTestCase {

    @Test
    public void familyAsksForAPermissionForTheirChild() {
        ChildDetailActivity hub = Session.childHub("Luis");
        AttendanceFragment tab = attendanceTab(hub);
        assertEquals("0", tab.binding.prCountText.getText().toString());
        assertEquals(View.VISIBLE, tab.binding.cardPrevious.getVisibility());
        tab.binding.cardPrevious.performClick();

        ShadowActivity.IntentForResult asked = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(PermissionAddActivity.class.getName(), asked.intent.getComponent().getClassName());
        PermissionAddActivity form = Robolectric.buildActivity(PermissionAddActivity.class, asked.intent).setup().get();
        waitUntil("the permission types", () -> form.dataType.size() == 1 && form.dataMotive.size() == 2 && form.getExtraHelper() != null);
        form.b.secondarySpinner.setSelection(0);
        form.b.primarySpinner.setSelection(1);
        View root = form.getWindow().getDecorView();
        root.measure(0, 0);
        root.layout(0, 0, 1080, 1920);
        idle();
        form.b.inputFieldSeven.setText("Desfile escolar.");
        // The start time's picker shows its own layout, and the time picked there is the one the form takes.
        form.b.inputFieldFour.performClick();
        TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = clock.findViewById(pe.telbevio.R.id.timePicker);
        picker.setHour(14);
        picker.setMinute(5);
        clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("02:05 PM", form.b.captionLabel.getText().toString());
        form.b.inputFieldSix.performClick();

        // The form closes on the server's answer: only then is what the server kept read (the row is kept before its
        // id and files are added to it).
        waitUntil("the form saved and closed", () -> form.isFinishing() && shadowOf(form).getResultCode() == Activity.RESULT_OK);
        JsonObject kept = server.store.first("asistenciaAlumno", "Com", "Desfile escolar.");
        assertNotNull("the permission kept", kept);
        assertEquals("AC1", kept.get("IdAluCicLec").getAsString());
        assertEquals("TP1", kept.get("TipPerAsi").getAsString());
        assertEquals("M2", kept.get("IdAsiMot").getAsString());
        shadowOf(hub).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        waitUntil("the permission in the month", () -> "1".contentEquals(tab.binding.prCountText.getText()));
    }

    /** A day permission saved without its date is not sent: the form says what is missing and takes taps again. */
    @Test
    public void aDayPermissionWithoutItsDateIsNotSentAndTheFormStaysUsable() {
        server.store.first("tiposPermiso", "stId", "TP1").addProperty("tiperAsi", "_DIA");
        ChildDetailActivity hub = Session.childHub("Luis");
        AttendanceFragment tab = attendanceTab(hub);
        tab.binding.cardPrevious.performClick();
        PermissionAddActivity form = Robolectric.buildActivity(PermissionAddActivity.class,
                shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        waitUntil("the permission types", () -> form.dataType.size() == 1 && !form.loading.isShowing());
        form.b.secondarySpinner.setSelection(0);
        View root = form.getWindow().getDecorView();
        root.measure(0, 0);
        root.layout(0, 0, 1080, 1920);
        idle();
        form.b.inputFieldSix.performClick();
        waitUntil("the missing date's notice", () -> visibleTexts(root).contains("Te falta seleccionar la fecha de inicio."));
        assertFalse(form.loading.isShowing());
    }

    /** The family moves its child's calendar back a month: the month before is loaded. */
    @Test
    public void theCalendarMovedBackLoadsTheMonthBefore() {
        ChildDetailActivity hub = Session.childHub("Luis");
        AttendanceFragment tab = attendanceTab(hub);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        tab.binding.calendarView.findViewById(com.applandeo.materialcalendarview.R.id.previousButton).performClick();
        waitUntil("the month before loaded", () -> !tab.getLoadingDialog().isShowing());
        Calendar shown = Calendar.getInstance();
        shown.setTime(tab.getSelectedDate());
        assertEquals(before.get(Calendar.MONTH), shown.get(Calendar.MONTH));
    }

    /** Opens the child's attendance tab from its hub, once the month's counts are shown. */
    private static AttendanceFragment attendanceTab(ChildDetailActivity hub) {
        hub.binding.mainBinding.cardRight.performClick();
        waitUntil("the attendance tab", () -> ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(2131362344) instanceof AttendanceFragment);
        AttendanceFragment tab = (AttendanceFragment) ((FragmentActivity) hub).getSupportFragmentManager().findFragmentById(2131362344);
        waitUntil("the month's counts", () -> tab.binding.prCountText.getText().length() > 0);
        return tab;
    }
}
