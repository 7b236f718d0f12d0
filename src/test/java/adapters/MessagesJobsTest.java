package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.todkars.shimmer.ShimmerRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import testing.AppRunner;

import pe.telbevio.R;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorDirectoryActivity;
import pe.telbevio.modules.messages.vellaNor.VellaNorEditActivity;
import app.messages.model.ContactMa;
import pe.telbevio.tools.extra.MessageService;
import pe.telbevio.tools.constructors.Message;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P04 webmail: the family reads its inbox and a message, which the server then keeps as read (J10), and replies (J11). */
@RunWith(AppRunner.class)
public class MessagesJobsTest extends AppTestCase {

    @Test
    public void familyReadsAMessageOfItsInbox() {
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        Message first = (Message) messages.receivedAdapter.messages.get(0);
        assertEquals("Reunión de padres", first.getAsu());
        assertTrue(first.isNoLei());

        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message read at the server", () -> server.store.first("mails", "IdCor", "1").getAsJsonArray("LeidoPor").toString().contains("familia"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("Reunión de padres"));
        // The body is shown as HTML in the screen's web view.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("Los esperamos el viernes a las 6 pm."));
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

    /** J11: a reply written on the message's detail goes out through MessageService and the server keeps it. */
    @Test
    public void familyRepliesToAMessage() {
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajes");
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        MessageDetailActivity detail = openFirst(home, messages);
        waitUntil("the message", () -> !detail.progressDialog.isShowing());
        detail.findViewById(R.id.v4).performClick();
        NewMessageActivity reply = (NewMessageActivity) next(detail);
        waitUntil("the quoted message", () -> !reply.loadingProgress.isShowing());
        reply.bodyS.setText("Asistiremos.");
        reply.floatingButton.performClick();
        Intent send = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        Robolectric.buildService(MessageService.class, send).create().get().onHandleIntent(send);
        waitUntil("the reply kept", () -> server.store.first("mails", "Asu", "RE: Reunión de padres") != null);
        JsonObject kept = server.store.first("mails", "Asu", "RE: Reunión de padres");
        assertEquals("familia", kept.get("CorDe").getAsString());
        assertEquals("profesor", kept.get("CorPara").getAsString());
        assertTrue(kept.get("Men").getAsString().contains("Asistiremos."));
    }

    /**
     * J12: on "Mensajería avanzada" the family writes a new message, picks the teacher in the contact directory and
     * sends it; the server keeps it (Registrar_Avanzado) and it comes back in the family's sent list.
     */
    @Test
    public void familySendsAnAdvancedMessageToAContactOfTheDirectory() {
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajería avanzada");
        messages.requireView().findViewById(R.id.fab_sch_messages).performClick();
        VellaNorEditActivity edit = (VellaNorEditActivity) next(home);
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

        ((EditText) edit.binding.emailText).setText("Salida temprana");
        ((EditText) edit.binding.searchField).setText("Mi hijo sale a las 12.");
        edit.binding.fabAction.performClick();
        Intent send = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        Robolectric.buildService(MessageService.class, send).create().get().onHandleIntent(send);
        waitUntil("the message kept", () -> server.store.first("mails", "Asu", "Salida temprana") != null);
        JsonObject kept = server.store.first("mails", "Asu", "Salida temprana");
        assertEquals("familia", kept.get("CorDe").getAsString());
        assertEquals("profesor", kept.get("CorPara").getAsString());
        assertTrue(kept.get("Men").getAsString().contains("Mi hijo sale a las 12."));
        // The family's sent list shows it.
        messages.requireView().findViewById(R.id.card_messages_my_creations).performClick();
        waitUntil("the sent list", () -> messages.sentAdapter.messages.size() == 2);
        assertEquals("Salida temprana", ((Message) messages.sentAdapter.messages.get(0)).getAsu());
    }

    /** J12's rule: an advanced message with a subject but no recipient is not sent; the user is asked for one. */
    @Test
    public void anAdvancedMessageWithoutRecipientIsNotSent() {
        Activity home = Session.loginAs("_FAMILIA");
        MessagesFragment messages = (MessagesFragment) Drawer.open(home, "Mensajería avanzada");
        messages.requireView().findViewById(R.id.fab_sch_messages).performClick();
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
