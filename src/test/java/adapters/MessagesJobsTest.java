package adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import pe.telbevio.R;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.tools.constructors.Message;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P04 webmail: the family reads its inbox and a message, which the server then keeps as read (J10). */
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

        RecyclerView list = messages.requireView().findViewById(R.id.rv_messages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.card_2).performClick();
        MessageDetailActivity detail = (MessageDetailActivity) followStartedActivity(home);
        waitUntil("the message read at the server", () -> server.store.first("mails", "IdCor", "1").getAsJsonArray("LeidoPor").toString().contains("familia"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("Reunión de padres"));
        // The body is shown as HTML in the screen's web view.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("Los esperamos el viernes a las 6 pm."));
    }
}
