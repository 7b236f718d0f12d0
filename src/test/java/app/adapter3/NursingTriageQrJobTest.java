/*
 * Two flows of the nursing menu, driven from a logged-in administrative home: a scanned student
 * payload reaches the menu's QR scanner, the started form is built by hand, filled and submitted,
 * and its result is fed back to the home. The test then reads the server's store, finds the new
 * row in the menu's list, opens its details, and searches for it through the toolbar filter.
 * Robolectric queues activity starts instead of launching them, so each step pops the next queued
 * intent, builds that activity itself and hands its result back with receiveResult. Asynchronous
 * loading is awaited with waitUntil at every step.
 */
package app.adapter3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import pe.telbevio.modules.medicine.triaje.adm.AttentionAdmDetails;
import pe.telbevio.modules.medicine.triaje.adm.AttentionListFilter;
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo;
import pe.telbevio.modules.medicine.triaje.adm.SelectInfoActivity;
import pe.telbevio.modules.medicine.triaje.adm.TriageAdmDetails;
import pe.telbevio.modules.medicine.triaje.adm.TriageListFilter;
import pe.telbevio.modules.medicine.triaje.adm.TriageLoadQrInfo;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * The nursing staff (ADM019 "Enfermería") scan a student's pass (the camera's reader hands the scanner's
 * handler, dispatch.CallbackDispatcher kind 15, the code the run gives): with "with triage" ticked they choose the
 * triage and register it (a reason left empty stays empty; the triage is attended by the user), else they register a
 * clinical attention; each is kept by the server, listed, and opens.
 */
@RunWith(AppRunner.class)
public class NursingTriageQrJobTest extends AppTestCase {

    @Test
    public void staffRegistersATriageByQrAndSeesItInTheList() {
        // A media info provider is registered because the scan plays a sound through MediaPlayer,
        // and the shadow player needs info for each data source it is given.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the beep's speaker
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        Fragment screen = Drawer.open(home, "Enfermería");
        assertTrue(screen instanceof HistoryFragment);
        HistoryFragment nursing = (HistoryFragment) screen;
        // The menu must have finished loading and the QR list must have an adapter before a scan
        // is delivered, or the scan could reach a menu that is not ready.
        waitUntil("the nursing menu (triage allowed)", () -> nursing.getLoaded() && nursing.tListQR.getAdapter() != null);

        // The scanner is the menu's own controller, so state set on it here is what the menu reads
        // when the scan arrives.
        QrScannerController scanner = nursing.tLoadQr;
        // No camera here (the permission is not granted, so the scanner's check box "with triage" gets no listener):
        // the state its tap sets.
        scanner.setTorchEnabled(true);
        // The dispatcher hands the JSON payload to the scanner's result callback as the camera
        // reader would. The payload carries the code, name, grade and id that the forms and the
        // server record show later.
        new dispatch.CallbackDispatcher(scanner, 15)
                .onResult("{\"code\":\"alumno\",\"name\":\"Quispe Soto, Luis\",\"grade\":\"3 'A'\",\"id\":\"ALU1\"}", null);

        // The chooser is started for a result, so it is popped from the home's queue of
        // started-for-result intents, and its class is checked before it is built.
        ShadowActivity.IntentForResult choose = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(SelectInfoActivity.class.getName(), choose.intent.getComponent().getClassName());
        SelectInfoActivity chooser = Robolectric.buildActivity(SelectInfoActivity.class, choose.intent).setup().get();
        // Tapping the triage card sets the chooser's result code and intent, which are read from
        // its shadow on the next line.
        chooser.binding.getTriageCard().performClick();
        // Passing the chooser's result back to the home is what makes the home start the triage
        // form. Without it, the next queued intent would be missing.
        shadowOf(home).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TriageLoadQrInfo.class.getName(), open.intent.getComponent().getClassName());
        TriageLoadQrInfo triage = Robolectric.buildActivity(TriageLoadQrInfo.class, open.intent).setup().get();
        Spinner severity = triage.binding.spinner;
        // The spinner is filled asynchronously with three severities, and deviceInfo is loaded
        // separately. Selecting before both are present could pick from an empty spinner or submit
        // without the device's data.
        waitUntil("the severities", () -> severity.getCount() == 3 && triage.deviceInfo != null);
        // Index 2 is the third and last of the three entries. The id is passed equal to the
        // position.
        severity.getOnItemSelectedListener().onItemSelected(severity, null, 2, 2); // "Grave"
        // The reason is left empty (the field shows only its hint).
        triage.binding.submitCard.performClick();
        // isFinishing turns true only once the form finishes itself, which this test uses as the
        // sign that the send completed.
        waitUntil("the triage sent", triage::isFinishing);
        // The form's result is forwarded so the home can refresh its lists.
        shadowOf(home).receiveResult(open.intent, shadowOf(triage).getResultCode(), shadowOf(triage).getResultIntent());

        // get(0) assumes the store held no triage before this run, so the first row is the one
        // just sent.
        JsonObject kept = server.store.all("triajes").get(0);
        // The stored reason is the empty string, not null and not the field's hint.
        assertEquals("", kept.get("Mot").getAsString());
        assertEquals("ALU1", kept.get("IdAlu").getAsString());
        // The spinner's third entry is stored as the severity code "_GRAVE".
        assertEquals("_GRAVE", kept.get("TipGra").getAsString());

        // The triage card switches the menu to its triage list.
        nursing.binding.triageCard.performClick();
        RecyclerView list = nursing.binding.triageBinding.listView;
        // Drawer.laidOut forces a layout so the RecyclerView binds holders. Without it, no row
        // texts would be visible to visibleTexts.
        waitUntil("the triage listed", () -> visibleTexts(Drawer.laidOut(list)).contains("Gravedad _GRAVE"));
        assertTrue(visibleTexts(list).contains("Quispe Soto, Luis (alumno)"));

        // Position 0 is the only triage in the list, because the store held just the one sent
        // above.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult details = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(TriageAdmDetails.class.getName(), details.intent.getComponent().getClassName());
        TriageAdmDetails shown = Robolectric.buildActivity(TriageAdmDetails.class, details.intent).setup().get();
        // The details screen shows who attended the triage, here the logged-in user.
        waitUntil("the triage's details", () -> visibleTexts(shown.getWindow().getDecorView()).contains("Atendido por admin"));

        // The list's filter (toolbar menu): a search by name finds it.
        Drawer.tapToolbarItem(home, pe.telbevio.R.id.action_filter_history);
        // The filter is started as a plain activity, not for a result, so it is popped from the
        // other queue.
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(TriageListFilter.class.getName(), filter.getComponent().getClassName());
        TriageListFilter search = Robolectric.buildActivity(TriageListFilter.class, filter).setup().get();
        // Passing true submits the query, which runs the search. The lower-case text still matches
        // the stored name.
        search.binding.queryView.setQuery("quispe", true);
        waitUntil("the triage found", () -> visibleTexts(Drawer.laidOut(search.binding.resultList)).contains("Gravedad _GRAVE"));
    }

    @Test
    public void staffRegistersAClinicalAttentionByQrAndSeesItInTheList() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The device's name, which the attention sends (Maq).
        Settings.Global.putString(RuntimeEnvironment.getApplication().getContentResolver(), "device_name", "Tablet");
        Activity home = Session.loginAs("_ADMINISTRATIVO");
        HistoryFragment nursing = (HistoryFragment) Drawer.open(home, "Enfermería");
        // This run waits for the attention list's adapter instead of the QR list's.
        waitUntil("the nursing menu", () -> nursing.getLoaded() && nursing.tListAttention.getAdapter() != null);
        // Without "with triage" a scanned pass goes straight to the attention form.
        new dispatch.CallbackDispatcher(nursing.tLoadQr, 15)
                .onResult("{\"code\":\"alumno\",\"name\":\"Quispe Soto, Luis\",\"grade\":\"3 'A'\",\"id\":\"ALU1\"}", null);

        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AttentionLoadQRInfo.class.getName(), open.intent.getComponent().getClassName());
        AttentionLoadQRInfo form = Robolectric.buildActivity(AttentionLoadQRInfo.class, open.intent).setup().get();
        // The form's name line joins the payload's name and its code in parentheses.
        assertEquals("Quispe Soto, Luis (alumno)", form.binding.getNameText().getText().toString());
        // Submitting before deviceInfo loads could send the attention without the device's data.
        waitUntil("the device's facts", () -> form.deviceInfo != null);
        form.binding.getEtReason().setText("Tos persistente");
        form.binding.getEtDiagnosis().setText("Resfriado común");
        form.binding.getSubmitCard().performClick();
        waitUntil("the attention sent", form::isFinishing);
        shadowOf(home).receiveResult(open.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The row is looked up by its reason, because the store may hold other attentions besides
        // this one.
        JsonObject kept = server.store.first("atenciones", "Mot", "Tos persistente");
        assertEquals("ALU1", kept.get("IdAlu").getAsString());
        assertEquals("Resfriado común", kept.get("Diag").getAsString());

        nursing.binding.attentionCard.performClick();
        RecyclerView list = nursing.binding.attentionBinding.listView;
        waitUntil("the attention listed", () -> visibleTexts(Drawer.laidOut(list)).contains("Tos persistente"));

        // The list may hold other attentions, so the new one's adapter position is searched for by
        // its reason. The search starts at 0 and stops at the first match.
        int row = 0;
        while (!"Tos persistente".equals(((app.academic.AttendanceRecord) nursing.tListAttention.getItems().get(row)).getMot())) row++;
        // Clicking the matched row's holder opens that attention's details.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowActivity.IntentForResult details = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AttentionAdmDetails.class.getName(), details.intent.getComponent().getClassName());
        AttentionAdmDetails shown = Robolectric.buildActivity(AttentionAdmDetails.class, details.intent).setup().get();
        // The diagnosis typed into the form appears on the details screen.
        waitUntil("the attention's details", () -> visibleTexts(shown.getWindow().getDecorView()).contains("Resfriado común"));

        // The list's filter (toolbar menu): a search by name finds it.
        Drawer.tapToolbarItem(home, pe.telbevio.R.id.action_filter_history);
        Intent filter = shadowOf(home).getNextStartedActivity();
        assertEquals(AttentionListFilter.class.getName(), filter.getComponent().getClassName());
        AttentionListFilter search = Robolectric.buildActivity(AttentionListFilter.class, filter).setup().get();
        search.binding.queryView.setQuery("quispe", true);
        // The filter finds the attention by the student's name and lists it with its reason.
        waitUntil("the attention found", () -> visibleTexts(Drawer.laidOut(search.binding.resultList)).contains("Tos persistente"));
    }
}
