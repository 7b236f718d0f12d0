package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;
import org.robolectric.shadows.ShadowToast;

import pe.telbevio.R;
import pe.telbevio.settings.SwapPasswordActivity;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** P03 settings: notification types and channels kept at the server (J08), change of password (J09). */
@RunWith(AppRunner.class)
public class SettingsJobsTest extends AppTestCase {

    private JsonObject row(String table, String idPer) {
        JsonObject row = server.store.first(table, "IdPer", idPer);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("IdPer", idPer);
            server.store.insert(table, row);
        }
        return row;
    }

    private NotificationSettingsFragment openSettings(Activity home) {
        NotificationSettingsFragment settings = (NotificationSettingsFragment) Drawer.open(home, "Configuración");
        waitUntil("the notification settings", () -> !settings.progressDialog.isShowing());
        return settings;
    }

    @Test
    public void familyTurnsOnMessageNotificationsAndTheServerKeepsThem() {
        Activity home = Session.loginAs("_FAMILIA");
        row("notificationTokens", "FAM1").addProperty("TipNot", "_NOTICIA|");
        NotificationSettingsFragment settings = openSettings(home);
        assertTrue(server.log.contains("POST /Persona/NotificacionTokenListar"));
        assertTrue(settings.checkBoxNoticia.isChecked());
        assertFalse(settings.checkBoxMensaje.isChecked());

        settings.checkBoxMensaje.performClick();
        settings.requireView().findViewById(R.id.card_terms).performClick();
        waitUntil("the configuration kept", () -> server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString().contains("_MENSAJE|"));
        assertTrue(server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString().contains("_NOTICIA|"));
    }

    @Test
    public void lockedEditingLeavesTheNotificationTypesReadOnly() {
        Activity home = Session.loginAs("_FAMILIA");
        row("accountFlags", "FAM1").addProperty("BloEdiNot", true);
        NotificationSettingsFragment settings = openSettings(home);
        waitUntil("the account checks", () -> !settings.checkBoxMensaje.isEnabled());
        assertFalse(settings.switchEmail.isEnabled());
        assertEquals(View.VISIBLE, settings.imageHeaderOne.getVisibility());
    }

    private SwapPasswordActivity openChangePassword(Activity home) {
        NotificationSettingsFragment settings = openSettings(home);
        settings.requireView().findViewById(R.id.card_cerrar_sesion).performClick();
        return (SwapPasswordActivity) next(home);
    }

    private static void type(SwapPasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.input_repass_old)).setText(old);
        ((EditText) screen.findViewById(R.id.input_repass_new)).setText(fresh);
        ((EditText) screen.findViewById(R.id.input_repass_verify)).setText(confirm);
        screen.findViewById(R.id.button_accept).performClick();
    }

    @Test
    public void userChangesHerPasswordAndSignsInWithTheNewOne() {
        Activity home = Session.loginAs("_FAMILIA");
        SwapPasswordActivity screen = openChangePassword(home);
        type(screen, Session.PASSWORD, "nueva456", "nueva456");
        waitUntil("the password changed", () -> "nueva456".equals(server.store.first("users", "IdPer", "FAM1").get("C").getAsString()));
        waitUntil("the confirmation", () -> "Contraseña cambiada".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.oldPassword.getText().toString());
    }

    @Test
    public void passwordRulesAndARefusedChange() {
        Activity home = Session.loginAs("_FAMILIA");
        SwapPasswordActivity screen = openChangePassword(home);
        int before = server.log.size();
        type(screen, Session.PASSWORD, Session.PASSWORD, Session.PASSWORD);
        assertEquals("no debe ser igual", String.valueOf(screen.newPassword.getError()));
        type(screen, Session.PASSWORD, "abc", "abc");
        assertEquals("menor a 6 letras", String.valueOf(screen.newPassword.getError()));
        idle();
        assertEquals(before, server.log.size());

        type(screen, "equivocada", "nueva456", "nueva456");
        waitUntil("the server's refusal", () -> "La contraseña actual no es correcta".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Session.PASSWORD, server.store.first("users", "IdPer", "FAM1").get("C").getAsString());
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
