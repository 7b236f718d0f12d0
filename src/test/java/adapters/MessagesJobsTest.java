package adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.todkars.shimmer.ShimmerRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;
import testing.AppRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;

import app.course.listeners.PublishJobTest.PickedFiles;

import pe.telbevio.R;
import pe.telbevio.modules.messages.FilterMessageActivity;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;
import app.messages.model.ContactMa;
import pe.telbevio.tools.extra.MessageService;
import pe.telbevio.tools.constructors.Message;
import pe.telbevio.tools.files.DownloadService;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/**
 * Webmail: the family reads its inbox and a message, which the server then keeps as read, and filters the inbox by
 * dates; replies, with files that the teacher then sees and downloads.
 */
@RunWith(AppRunner.class)
public class MessagesJobsTest extends AppTestCase {

    @Test
    public void familyReadsAMessageOfItsInbox() {
        JsonObject copied = new JsonObject();
        copied.addProperty("CodUsu", "admin");
        server.store.first("mails", "IdCor", "1").getAsJsonArray("ObjListCorParCC").add(copied);
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        Message first = (Message) messages.receivedAdapter.messages.get(0);
        assertEquals("Reunión de padres", first.getAsu());
        assertTrue(first.isNoLei());
        // The copy recipients are the message's own, not its recipients again.
        assertEquals("admin", first.getListCorParaCC().get(0).getStCode());

        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message read at the server", () -> server.store.first("mails", "IdCor", "1").getAsJsonArray("LeidoPor").toString().contains("familia"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("Reunión de padres"));
        // The body is shown as HTML in the screen's web view.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("Los esperamos el viernes a las 6 pm."));
    }

    /** Nine older messages from the teacher besides the seeded one: the family's inbox opens with ten rows, more than a phone's window shows. */
    private void fillInbox() {
        for (int day = 1; day <= 9; day++) {
            JsonObject older = server.store.first("mails", "IdCor", "1").deepCopy();
            older.addProperty("Asu", "Aviso " + day);
            older.addProperty("FecEnv", "2026-12-0" + day + "T09:00:00");
            server.store.insertWithId("mails", "IdCor", older);
        }
    }

    /** Taps the first row of the inbox: the message's detail. */
    private static MessageDetailActivity openFirst(Activity home, MessagesFragment messages) {
        RecyclerView list = messages.requireView().findViewById(R.id.rv_messages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.card_2).performClick();
        return (MessageDetailActivity) next(home);
    }

    /**
     * The family's reply, written on the message's detail with two files picked on the device, goes out through
     * MessageService; the teacher's detail of it lists both files, and a file tapped there downloads. In a phone's
     * window.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void familyRepliesWithTwoFilesAndTheTeacherDownloadsOne() throws Exception {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        fillInbox();
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 10);
        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message", () -> !detail.progressDialog.isShowing());
        tapShown(detail.findViewById(R.id.v4));
        NewMessageActivity reply = (NewMessageActivity) next(detail);
        waitUntil("the quoted message", () -> !reply.loadingProgress.isShowing());
        for (String name : new String[]{"acta.pdf", "ficha.pdf"}) {
            tapShown(reply.findViewById(R.id.attach_files));
            ShadowActivity.IntentForResult pick = shadowOf(reply).getNextStartedActivityForResult();
            Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/" + name);
            shadowOf(reply.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
            shadowOf(reply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        }
        reply.bodyS.setText("Asistiremos.");
        tapShown(reply.floatingButton);
        Application app = ApplicationProvider.getApplicationContext();
        Intent send = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MessageService.class, send).create().get().onHandleIntent(send);
        waitUntil("the reply kept", () -> server.store.first("mails", "Asu", "RE: Reunión de padres") != null);
        JsonObject kept = server.store.first("mails", "Asu", "RE: Reunión de padres");
        assertEquals("familia", kept.get("CorDe").getAsString());
        assertEquals("profesor", kept.get("CorPara").getAsString());
        assertTrue(kept.get("Men").getAsString().contains("Asistiremos."));

        Activity teacher = Session.loginAs("_PROFESOR");
        MessagesFragment inbox = (MessagesFragment) Drawer.open(teacher, "Mensajes");
        waitUntil("the teacher's inbox", () -> inbox.receivedAdapter.messages.size() == 2);
        MessageDetailActivity read = openFirst(teacher, inbox);
        waitUntil("the message's files", () -> read.listAdapter.files.size() == 2);
        RecyclerView files = Drawer.laidOut(read.attachmentsList);
        assertTrue(visibleTexts(files).toString(), Drawer.findContaining(files, "acta.pdf") != null && Drawer.findContaining(files, "ficha.pdf") != null);
        files.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DownloadService.class, download).create().get().onHandleIntent(download);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        try (InputStream in = new URL(shadowOf(downloads.getRequest(0)).getUri().toString()).openStream()) {
            assertArrayEquals(PickedFiles.BYTES, in.readAllBytes());
        }
    }

    /**
     * A file of a message tapped while the school's server cannot be reached: the download's wait (a dialog the
     * user cannot cancel) ends, and the user is told that the file is not available now.
     */
    @Test
    public void aFileTappedWhileTheSchoolCannotBeReachedEndsTheWait() {
        withAFile();
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message's file", () -> !detail.progressDialog.isShowing() && detail.listAdapter.files.size() == 1);
        Drawer.laidOut(detail.attachmentsList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView).performClick();
        android.app.Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The connection drops before the download asks the server for the file.
        server.stop();
        Intent download = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        Robolectric.buildService(DownloadService.class, download).create().get().onHandleIntent(download);
        waitUntil("the wait ended", () -> !wait.isShowing());
        waitUntil("the user told", () -> Drawer.findContaining(detail.getWindow().getDecorView(), "no se encuentra disponible") != null);
    }

    /** The seeded message comes with a file, acta.pdf, kept at the server. */
    private void withAFile() {
        JsonObject file = new JsonObject();
        file.addProperty("RutArc", server.store.keepFile("acta.pdf", PickedFiles.BYTES));
        file.addProperty("NomArc", "acta.pdf");
        file.addProperty("TamArc", PickedFiles.BYTES.length);
        com.google.gson.JsonArray files = new com.google.gson.JsonArray();
        files.add(file);
        server.store.first("mails", "IdCor", "1").add("ObjListCorArc", files);
    }

    /** A forward being written, a file picked for it, turned (re-created) before it is sent: what was written and its files stay. */
    @Test
    public void aForwardTurnedBeforeItIsSentKeepsItsDraft() {
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        withAFile();
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message", () -> !detail.progressDialog.isShowing());
        tapShown(detail.findViewById(R.id.v1));
        Intent open;
        do open = shadowOf(detail).getNextStartedActivity(); while (open.getComponent() == null);
        ActivityController<NewMessageActivity> forward = Robolectric.buildActivity(NewMessageActivity.class, open).setup();
        waitUntil("the forwarded file", () -> forward.get().attachmentAdapter.files.size() == 1);
        tapShown(forward.get().findViewById(R.id.attach_files));
        Intent pick = shadowOf(forward.get()).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://" + PickedFiles.AUTHORITY + "/ficha.pdf");
        shadowOf(forward.get().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PickedFiles.BYTES));
        shadowOf(forward.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        forward.get().bodyS.setText("Para tu información.");
        forward.recreate();
        idle();
        NewMessageActivity turned = forward.get();
        assertEquals("Para tu información.", turned.bodyS.getText().toString());
        assertEquals(2, turned.attachmentAdapter.files.size());
        assertEquals(1, turned.attachments.size());
        assertTrue(turned.drafText.contains("Los esperamos el viernes"));
    }

    /** The inbox filtered by dates (the filter screen's start and end) holds only the messages sent within them. */
    @Test
    public void familyFiltersHerInboxByDate() throws InterruptedException {
        filtersTheInbox(new int[][]{{R.id.f1, 1}, {R.id.f2, 31}});
    }

    /** One day as the filter's range, its end picked before its start: the inbox holds that day's message. */
    @Test
    public void familyFiltersHerInboxByOneDayPickedEndFirst() throws InterruptedException {
        filtersTheInbox(new int[][]{{R.id.f2, 10}, {R.id.f1, 10}});
    }

    /** The family's inbox (December's message and November's) filtered by the days picked, in order, in December 2026. */
    private void filtersTheInbox(int[][] days) throws InterruptedException {
        JsonObject old = server.store.first("mails", "IdCor", "1").deepCopy();
        old.addProperty("Asu", "Matrícula 2027");
        old.addProperty("FecEnv", "2026-11-20T09:00:00");
        server.store.insertWithId("mails", "IdCor", old);
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 2);
        home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.action_search));
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        FilterMessageActivity filter = Robolectric.buildActivity(FilterMessageActivity.class, open.intent).setup().get();
        for (int[] day : days) {
            tapShown(filter.findViewById(day[0]));
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(2026, 11, day[1]);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            Thread.sleep(5); // the next day is picked a moment later, as by hand
        }
        tapShown(filter.findViewById(R.id.b1));
        assertEquals("the range is taken", Activity.RESULT_OK, shadowOf(filter).getResultCode());
        shadowOf(home).receiveResult(open.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitUntil("the filtered inbox", () -> messages.receivedAdapter.messages.size() == 1);
        assertEquals("Reunión de padres", ((Message) messages.receivedAdapter.messages.get(0)).getAsu());
    }

    /**
     * On "Mensajería avanzada" the family writes a new message, picks the teacher in the contact directory and
     * sends it; the server keeps it (Registrar_Avanzado) and it comes back in the family's sent list.
     */
    @Test
    public void familySendsAnAdvancedMessageToAContactOfTheDirectory() {
        fillInbox();
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajería avanzada");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 10);
        tapShown(messages.requireView().findViewById(R.id.fab_sch_messages));
        VellaNorEditActivity edit = (VellaNorEditActivity) next(home);
        toTheTeacher(edit);

        ((EditText) edit.binding.emailText).setText("Salida temprana");
        ((EditText) edit.binding.searchField).setText("Mi hijo sale a las 12.");
        edit.binding.fabAction.performClick();
        Intent send = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        int told = ShadowToast.shownToastCount();
        Robolectric.buildService(MessageService.class, send).create().get().onHandleIntent(send);
        // The service tells the user once it has the server's answer: only then is what the server kept read (the
        // mail is kept before its group code is added to it).
        waitUntil("the service's answer", () -> ShadowToast.shownToastCount() > told);
        assertEquals("Mensaje enviado", ShadowToast.getTextOfLatestToast());
        JsonObject kept = server.store.first("mails", "Asu", "Salida temprana");
        assertTrue("the message kept", kept != null);
        assertEquals("familia", kept.get("CorDe").getAsString());
        assertEquals("profesor", kept.get("CorPara").getAsString());
        assertTrue(kept.get("Men").getAsString().contains("Mi hijo sale a las 12."));
        // The family's sent list shows it.
        messages.requireView().findViewById(R.id.card_messages_my_creations).performClick();
        waitUntil("the sent list", () -> messages.sentAdapter.messages.size() == 2);
        assertEquals("Salida temprana", ((Message) messages.sentAdapter.messages.get(0)).getAsu());
    }

    /** The teacher picked as the recipient in the contact directory of the advanced editor. */
    private static void toTheTeacher(VellaNorEditActivity edit) {
        edit.binding.bottomCard.performClick();
        Intent toDirectory = shadowOf(edit).peekNextStartedActivity();
        VellaNorDirectoryActivity directory = (VellaNorDirectoryActivity) next(edit);
        ShimmerRecyclerView list = directory.findViewById(R.id.rv_results);
        // The children's filter loads the contacts again (placeholder rows shown) once the children arrive.
        waitUntil("the contacts", () -> directory.contacts.size() == 3 && directory.children.size() == 3
                && !list.isShimmerShowing());
        int teacher = 0;
        while (!((ContactMa) directory.contacts.get(teacher)).getUsu().equals("profesor")) teacher++;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(teacher).itemView.performClick();
        assertTrue(directory.isFinishing());
        shadowOf(edit).receiveResult(toDirectory, Activity.RESULT_OK, directory.getIntent());
    }

    /**
     * An advanced message forwarded with its file while the school's file portal cannot be reached: the forward
     * does not go out without the file, and the user is told.
     */
    @Test
    public void aForwardWhoseFileCannotBeFetchedIsNotSentWithoutIt() {
        withAFile();
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajería avanzada");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message", () -> !detail.progressDialog.isShowing());
        tapShown(detail.findViewById(R.id.v1));
        VellaNorEditActivity edit = (VellaNorEditActivity) next(detail);
        waitUntil("the forwarded file", () -> edit.adapterFile.files.size() == 1);
        toTheTeacher(edit);
        edit.binding.fabAction.performClick();
        Intent send = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        // The portal (where the files are fetched from) drops; the school's services still answer.
        edit.getSharedPreferences("pref_user", Context.MODE_PRIVATE).edit().putString("urlSchool2", "http://127.0.0.1:9/").commit();
        int told = ShadowToast.shownToastCount();
        Robolectric.buildService(MessageService.class, send).create().get().onHandleIntent(send);
        waitUntil("the user told", () -> ShadowToast.shownToastCount() > told);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("acta.pdf"));
        assertNull(server.store.first("mails", "Asu", "RV: Reunión de padres"));
    }

    /** An advanced message with a subject but no recipient is not sent; the user is asked for one. */
    @Test
    public void anAdvancedMessageWithoutRecipientIsNotSent() {
        fillInbox();
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajería avanzada");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 10);
        tapShown(messages.requireView().findViewById(R.id.fab_sch_messages));
        VellaNorEditActivity edit = (VellaNorEditActivity) next(home);
        ((EditText) edit.binding.emailText).setText("Salida temprana");
        edit.binding.fabAction.performClick();
        assertEquals("Agregue un destinatario por favor", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService());
        assertFalse(edit.isFinishing());
    }

    /** The screen the app started next; the home's permission requests (the system's dialog) are passed over. */
    private static Activity next(Activity from) {
        Intent next;
        do next = shadowOf(from).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
