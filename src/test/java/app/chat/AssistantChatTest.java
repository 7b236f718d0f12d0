/*
 * Points the assistant's script address at the test server through a system property, opens the
 * assistant for a family and checks the HTML loaded into its web view. That HTML must use the
 * local address, not the hosted one, and carry the family bot placeholder. Finally it fetches the
 * address to confirm the server returns the bubble script.
 */
package app.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;

import pe.telbevio.modules.cam.CamChat;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Session;

/** A family opens the assistant; its page fetches the embed script from this machine's server stand-in. */
@RunWith(AppRunner.class)
public class AssistantChatTest extends AppTestCase {

    @Test
    public void familyAssistantPageLoadsTheEmbedFromTheLocalServer() throws Exception {
        String embed = server.baseUrl() + "assistant/embed.min.js";
        // The finally block clears the property, so later tests see no override.
        System.setProperty("sianet.assistant.url", embed);
        try {
            Activity home = Session.loginAs("_FAMILIA");
            // No screen of the present code starts CamChat: it is opened by its manifest intent from the home.
            CamChat chat = Robolectric.buildActivity(CamChat.class, new Intent(home, CamChat.class)).setup().get();
            ShadowWebView web = shadowOf(chat.b.webView);
            // Robolectric records each loadDataWithBaseURL call, so a non-null record means the
            // page has been built.
            waitUntil("the assistant page", () -> web.getLastLoadDataWithBaseURL() != null);
            String page = web.getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("script.src=\"" + embed + "\""));
            assertTrue(page, !page.contains("https://www.chatbase.co/embed.min.js"));
            assertTrue(page, page.contains("YOUR_FAMILIA_BOT_ID"));
            try (Scanner in = new Scanner(new URL(embed).openStream(), "UTF-8")) {
                // The "\A" delimiter makes next() return the whole response body as one token.
                assertTrue(in.useDelimiter("\\A").next().contains("chatbase-bubble-button"));
            }
        } finally {
            System.clearProperty("sianet.assistant.url");
        }
    }
}
