package scratch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import adapters.MessagesFragment;
import app.settings.NotificationSettingsFragment;
import pe.telbevio.R;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.modules.splash.Splash;
import pe.telbevio.settings.SwapPasswordActivity;
import pe.telbevio.tools.constructors.Message;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Session;

/** H1's temporary check of its screens while the home is being fixed (to be removed). */
@RunWith(AppRunner.class)
public class H1ScratchTest extends AppTestCase {

    /** Signs in and builds the home without showing it (its dashboard list is being fixed). */
    static Activity home(String role) {
        Activity a = Session.loginAs(role);
        if (a instanceof pe.telbevio.SiaNetActivity) return a;
        // The shell's re-login is being fixed: the session is stored, the home is built directly.
        return Robolectric.buildActivity(pe.telbevio.SiaNetActivity.class).setup().get();
    }

    static Activity follow(Activity from, Class<? extends Activity> type) {
        Intent next;
        StringBuilder seen = new StringBuilder();
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            seen.append(next).append(' ');
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, next).setup().get();
            }
        }
        throw new AssertionError("not started: " + type + "; seen " + seen);
    }

    static Fragment put(Activity home, Fragment f) {
        if (home.findViewById(R.id.contentLayout) == null) throw new AssertionError("home is " + home.getClass().getName());
        ((FragmentActivity) home).getSupportFragmentManager().beginTransaction().replace(R.id.contentLayout, f).commitNow();
        return f;
    }

    private JsonObject row(String table, String idPer) {
        JsonObject row = server.store.first(table, "IdPer", idPer);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("IdPer", idPer);
            server.store.insert(table, row);
        }
        return row;
    }

    @Test
    public void settingsSave() {
        Activity home = home("_FAMILIA");
        row("notificationTokens", "FAM1").addProperty("TipNot", "_NOTICIA|");
        NotificationSettingsFragment settings = (NotificationSettingsFragment) put(home, new NotificationSettingsFragment());
        waitUntil("the notification settings", () -> !settings.progressDialog.isShowing());
        assertTrue(server.log.contains("POST /Persona/NotificacionTokenListar"));
        assertTrue(settings.checkBoxNoticia.isChecked());
        assertFalse(settings.checkBoxMensaje.isChecked());
        settings.checkBoxMensaje.performClick();
        settings.requireView().findViewById(R.id.card_terms).performClick();
        waitUntil("the configuration kept", () -> server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString().contains("_MENSAJE|"));
        assertTrue(server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString().contains("_NOTICIA|"));
    }

    @Test
    public void settingsLocked() {
        Activity home = home("_FAMILIA");
        row("accountFlags", "FAM1").addProperty("BloEdiNot", true);
        NotificationSettingsFragment settings = (NotificationSettingsFragment) put(home, new NotificationSettingsFragment());
        waitUntil("the notification settings", () -> !settings.progressDialog.isShowing());
        waitUntil("the account checks", () -> !settings.checkBoxMensaje.isEnabled());
        assertFalse(settings.switchEmail.isEnabled());
        assertEquals(View.VISIBLE, settings.imageHeaderOne.getVisibility());
    }

    private static void type(SwapPasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.input_repass_old)).setText(old);
        ((EditText) screen.findViewById(R.id.input_repass_new)).setText(fresh);
        ((EditText) screen.findViewById(R.id.input_repass_verify)).setText(confirm);
        screen.findViewById(R.id.button_accept).performClick();
    }

    @Test
    public void password() {
        Activity home = home("_FAMILIA");
        NotificationSettingsFragment settings = (NotificationSettingsFragment) put(home, new NotificationSettingsFragment());
        waitUntil("the notification settings", () -> !settings.progressDialog.isShowing());
        settings.requireView().findViewById(R.id.card_cerrar_sesion).performClick();
        SwapPasswordActivity screen = (SwapPasswordActivity) follow(home, SwapPasswordActivity.class);
        int before = server.log.size();
        type(screen, Session.PASSWORD, Session.PASSWORD, Session.PASSWORD);
        assertEquals("no debe ser igual", String.valueOf(screen.newPassword.getError()));
        type(screen, Session.PASSWORD, "abc", "abc");
        assertEquals("menor a 6 letras", String.valueOf(screen.newPassword.getError()));
        idle();
        assertEquals(before, server.log.size());
        type(screen, "equivocada", "nueva456", "nueva456");
        waitUntil("the server's refusal", () -> "La contraseña actual no es correcta".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, Session.PASSWORD, "nueva456", "nueva456");
        waitUntil("the password changed", () -> "nueva456".equals(server.store.first("users", "IdPer", "FAM1").get("C").getAsString()));
        waitUntil("the confirmation", () -> "Contraseña cambiada".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.oldPassword.getText().toString());
    }

    @Test
    public void messages() {
        Activity home = home("_FAMILIA");
        MessagesFragment messages = new MessagesFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("msg_type", "_DEFAULT");
        messages.setArguments(args);
        put(home, messages);
        waitUntil("the inbox", () -> messages.receivedAdapter.messages.size() == 1);
        Message first = (Message) messages.receivedAdapter.messages.get(0);
        assertEquals("Reunión de padres", first.getAsu());
        assertTrue(first.isNoLei());
        RecyclerView list = messages.requireView().findViewById(R.id.rv_messages);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.card_2).performClick();
        MessageDetailActivity detail = (MessageDetailActivity) follow(home, MessageDetailActivity.class);
        waitUntil("the message read at the server", () -> server.store.first("mails", "IdCor", "1").getAsJsonArray("LeidoPor").toString().contains("familia"));
        assertTrue(visibleTexts(detail.getWindow().getDecorView()).contains("Reunión de padres"));
        // The body is shown as HTML in the screen's web view.
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("Los esperamos el viernes a las 6 pm."));
    }
}
