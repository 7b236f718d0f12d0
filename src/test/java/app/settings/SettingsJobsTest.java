/*
 * Drives the settings screens against the test server. Each test signs in with a role, seeds rows
 * in the server's store and opens the settings fragment from the drawer, then checks what the
 * widgets show and what the store kept. Notification types are kept as a pipe-ended code string in
 * TipNot, channels as the ObjNot JSON, and the password as field C of the users row. Channel
 * screens are opened from the fragment's cards, and their result is handed back to the home
 * activity by the test itself. Most tests reopen the settings after a save to show that the state
 * comes back from the server.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;
import org.robolectric.shadows.ShadowToast;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.settings.SettingEmailActivity;
import pe.telbevio.settings.SettingTelegramActivity;
import pe.telbevio.settings.SettingWhatsAppActivity;
import pe.telbevio.settings.SwapPasswordActivity;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Settings: notification types and channels kept at the server, change of password. */
@RunWith(AppRunner.class)
public class SettingsJobsTest extends AppTestCase {

    /**
     * Finds the table's store row for the IdPer, or inserts a new one holding only IdPer. A second
     * call for the same table and id finds the row made by the first instead of adding another.
     * Callers seed the server by adding properties to the returned object before the settings are
     * opened.
     */
    private JsonObject row(String table, String idPer) {
        JsonObject row = server.store.first(table, "IdPer", idPer);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("IdPer", idPer);
            server.store.insert(table, row);
        }
        return row;
    }

    /**
     * Opens the drawer entry, then waits until the fragment's progress dialog stops showing, so
     * the checks that follow run after the first load from the server.
     */
    private NotificationSettingsFragment openSettings(Activity home) {
        NotificationSettingsFragment settings = (NotificationSettingsFragment) Drawer.open(home, "Configuración");
        waitUntil("the notification settings", () -> !settings.progressDialog.isShowing());
        return settings;
    }

    @Test
    public void familyTurnsOnMessageNotificationsAndTheServerKeepsThem() {
        Activity home = Session.loginAs("_FAMILIA");
        // Each kept code ends in a pipe. A contains check on "_NOTICIA|" therefore cannot match a
        // longer code that starts the same way.
        row("notificationTokens", "FAM1").addProperty("TipNot", "_NOTICIA|");
        NotificationSettingsFragment settings = openSettings(home);
        assertTrue(server.log.contains("POST /Persona/NotificacionTokenListar"));
        assertTrue(settings.checkBoxNoticia.isChecked());
        assertFalse(settings.checkBoxMensaje.isChecked());

        // The tick is sent when the card_terms card is tapped. The store is then polled, because
        // the save completes only when the server answers.
        settings.checkBoxMensaje.performClick();
        settings.requireView().findViewById(R.id.card_terms).performClick();
        waitUntil("the configuration kept", () -> server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString().contains("_MENSAJE|"));
        // Adding a type must not drop the one already kept.
        assertTrue(server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString().contains("_NOTICIA|"));
    }

    @Test
    public void tickedTypesAreSavedUnderTheirOwnCodesAndComeBackTicked() {
        Activity home = Session.loginAs("_FAMILIA");
        // Starting from an empty type string makes the expected value below exactly the three new
        // codes.
        row("notificationTokens", "FAM1").addProperty("TipNot", "");
        NotificationSettingsFragment settings = openSettings(home);
        settings.checkBoxTarea.performClick();
        settings.checkBoxExamen.performClick();
        settings.checkBoxAttendanceAlert.performClick();
        // Here the tap on card_dos sends the ticked types.
        settings.requireView().findViewById(R.id.card_dos).performClick();
        // The string is compared whole, order included. The stored order (exam, task, _TRIAJE)
        // differs from the tick order (task, exam, attendance alert), and the attendance-alert box
        // is kept under the _TRIAJE code.
        waitUntil("the configuration kept", () -> "_EXAMEN|_TAREA|_TRIAJE|".equals(
                server.store.first("notificationTokens", "IdPer", "FAM1").get("TipNot").getAsString()));

        // A fresh fragment loads from the server again, so its ticks come from the stored string
        // rather than from the first fragment.
        NotificationSettingsFragment again = openSettings(home);
        assertTrue(again.checkBoxTarea.isChecked() && again.checkBoxExamen.isChecked() && again.checkBoxAttendanceAlert.isChecked());
        assertFalse(again.checkBoxMateriales.isChecked());
    }

    @Test
    public void lockedEditingLeavesTheNotificationTypesReadOnly() {
        Activity home = Session.loginAs("_FAMILIA");
        // BloEdiNot on the account's flags row locks editing. The lock shows only once the account
        // checks answer, after the fragment's own load, hence the second wait on the message box.
        row("accountFlags", "FAM1").addProperty("BloEdiNot", true);
        NotificationSettingsFragment settings = openSettings(home);
        waitUntil("the account checks", () -> !settings.checkBoxMensaje.isEnabled());
        assertFalse(settings.switchEmail.isEnabled());
        assertEquals(View.VISIBLE, settings.imageHeaderOne.getVisibility());
    }

    /** Taps a channel card of the settings and returns the channel's screen the app opened for its answer. */
    private static Activity channel(NotificationSettingsFragment settings, int card) {
        settings.requireView().findViewById(card).performClick();
        return followStartedActivity(settings.requireActivity());
    }

    /** Leaves a channel screen with back: its answer goes to the settings that opened it. */
    private static void leave(Activity home, Activity screen) {
        // Back sets the screen's result. The code and intent recorded on its shadow are handed to
        // home, keyed by the screen's starting intent so that home can match them to the request
        // it made.
        screen.onBackPressed();
        shadowOf(home).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Returns ObjNot as JSON text, so callers check for a number or an e-mail value by substring
     * rather than by parsing it.
     */
    private String channelsKept(String idPer) {
        return server.store.first("notificationTokens", "IdPer", idPer).get("ObjNot").toString();
    }

    @Test
    public void teacherChoosesNewsAndTasksByEmailAndFindsThemAgain() {
        Activity home = Session.loginAs("_PROFESOR");
        row("notificationTokens", "PRO1").addProperty("VerWhatsApp", true);
        // One e-mail entry, NumEma 1, not yet receiving (RecNot false). Its address must fill the
        // email screen's first input.
        row("notificationTokens", "PRO1").add("ObjNot", JsonParser.parseString("{\"ObjListNot\": [{\"IdPer\": \"PRO1\", "
                + "\"NumEma\": 1, \"Ema\": \"ana@colegio.pe\", \"RecNot\": false, \"TipPer\": \"_PROFESOR\"}]}"));
        NotificationSettingsFragment settings = openSettings(home);
        waitUntil("the channels", () -> !settings.weData.getObjListNot().isEmpty());
        SettingEmailActivity email = (SettingEmailActivity) channel(settings, R.id.email);
        assertEquals("ana@colegio.pe", String.valueOf(email.binding.email1Input.getText()));

        email.binding.toggle.setChecked(true);
        email.binding.email1Input.setText("ana.rojas@colegio.pe");
        email.binding.newsCheck.setChecked(true);
        email.binding.taskCheck.setChecked(true);
        // Back ends the email screen and its result reaches the settings through home. Only after
        // that does the store show the new address and the _TAREA code of the task tick.
        leave(home, email);
        waitUntil("the e-mail channel kept", () -> channelsKept("PRO1").contains("ana.rojas@colegio.pe") && channelsKept("PRO1").contains("_TAREA"));
        assertEquals(email.getString(R.string.notify_homework), email.binding.taskCheck.getText().toString());
        // The settings' email switch reflects the returned result without the fragment being
        // reopened.
        assertTrue(settings.switchEmail.isChecked());

        NotificationSettingsFragment again = openSettings(home);
        waitUntil("the channels", () -> again.switchEmail.isChecked());
        // Reopened from the server, the email screen must show the new address and the toggle on.
        // News and tasks must be ticked and emailCheck left unticked, since only those two boxes
        // were ticked.
        SettingEmailActivity shown = (SettingEmailActivity) channel(again, R.id.email);
        assertEquals("ana.rojas@colegio.pe", String.valueOf(shown.binding.email1Input.getText()));
        assertTrue(shown.binding.toggle.isChecked());
        assertTrue(shown.binding.newsCheck.isChecked() && shown.binding.taskCheck.isChecked());
        assertFalse(shown.binding.emailCheck.isChecked());
    }

    @Test
    public void aFamilyWithoutParentsOnRecordCannotTypeTheirEmails() {
        Activity home = Session.loginAs("_FAMILIA");
        // Only the flag is seeded, with no ObjNot channel list for the family.
        row("notificationTokens", "FAM1").addProperty("VerWhatsApp", true);
        NotificationSettingsFragment settings = openSettings(home);
        SettingEmailActivity email = (SettingEmailActivity) channel(settings, R.id.email);
        // With the toggle on, both inputs stay disabled, the second input's layout is shown, and
        // the description says why.
        email.binding.toggle.setChecked(true);
        assertFalse(email.binding.email1Input.isEnabled());
        assertFalse(email.binding.email2Input.isEnabled());
        assertEquals(View.VISIBLE, email.binding.email2Layout.getVisibility());
        assertEquals("No se registró la madre de familia, consulte con su Administador de Sistemas.",
                email.binding.descriptionText.getText().toString());
    }

    @Test
    public void familyGivesAWhatsAppNumberAndFindsItAgain() {
        Activity home = Session.loginAs("_FAMILIA");
        row("notificationTokens", "FAM1").addProperty("VerWhatsApp", true);
        NotificationSettingsFragment settings = openSettings(home);
        SettingWhatsAppActivity whatsApp = (SettingWhatsAppActivity) channel(settings, R.id.whatsApp);
        assertEquals(View.GONE, whatsApp.contentLayout.getVisibility());
        // The phone input sits in contentLayout, which is GONE until the toggle is on. The number
        // is typed only after the layout becomes visible.
        whatsApp.toggleSwitch.setChecked(true);
        assertEquals(View.VISIBLE, whatsApp.contentLayout.getVisibility());
        whatsApp.phone1Input.setText("987654321");
        leave(home, whatsApp);
        // The number reaches the store only after the screen's result is handed back by leave.
        waitUntil("the number kept", () -> channelsKept("FAM1").contains("987654321"));

        NotificationSettingsFragment again = openSettings(home);
        // Waiting on the switch makes sure the reopened fragment has read the channels before the
        // card is tapped.
        waitUntil("the channels", () -> again.switchWhatsApp.isChecked());
        SettingWhatsAppActivity shown = (SettingWhatsAppActivity) channel(again, R.id.whatsApp);
        assertEquals("987654321", shown.phone1Input.getText().toString());
        assertTrue(shown.toggleSwitch.isChecked());
    }

    @Test
    public void teacherGivesATelegramNumberAndFindsItAgain() {
        Activity home = Session.loginAs("_PROFESOR");
        // The Telegram flow mirrors the WhatsApp one for a teacher: toggle on, number typed, back,
        // then reopen and find the number.
        row("notificationTokens", "PRO1").addProperty("VerTelegram", true);
        NotificationSettingsFragment settings = openSettings(home);
        SettingTelegramActivity telegram = (SettingTelegramActivity) channel(settings, R.id.telegram);
        telegram.toggleSwitch.setChecked(true);
        telegram.phone1Input.setText("912345678");
        leave(home, telegram);
        waitUntil("the number kept", () -> channelsKept("PRO1").contains("912345678"));

        NotificationSettingsFragment again = openSettings(home);
        waitUntil("the channels", () -> again.switchTelegram.isChecked());
        SettingTelegramActivity shown = (SettingTelegramActivity) channel(again, R.id.telegram);
        assertEquals("912345678", shown.phone1Input.getText().toString());
    }

    @Test
    public void familyPicksTheDarkThemeAndFingerprintSignInAndFindsBothAfterTheRestart() {
        Activity home = Session.loginAs("_FAMILIA");
        NotificationSettingsFragment settings = openSettings(home);
        settings.requireView().findViewById(R.id.card_theme).performClick();
        // idle lets the theme dialog show before the latest dialog is taken.
        idle();
        android.widget.ListView themes = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // The list starts with item 0 checked.
        assertEquals(0, themes.getCheckedItemPosition());
        // performItemClick takes the item's view, position and id. The adapter builds the view for
        // position 2, and the id passed is also 2.
        themes.performItemClick(themes.getAdapter().getView(2, null, themes), 2, 2);
        assertEquals("Oscuro", settings.themeText.getText().toString());
        settings.switchFingerprint.setChecked(true);

        settings.requireView().findViewById(R.id.card_terms).performClick();
        // The preference under current_theme in pref_config_sys is asserted before any wait, so it
        // must be written during the tap itself.
        assertEquals("Oscuro", home.getSharedPreferences("pref_config_sys", 0).getString("current_theme", ""));
        waitUntil("the configuration sent", () -> server.log.contains("POST /Persona/NotificacionTokenRegistroConfiguracion"));
        // After the save, home starts a new activity and is finishing. The settings opened from
        // that new activity must show both choices again.
        Activity again = followStartedActivity(home);
        assertTrue(home.isFinishing());
        NotificationSettingsFragment shown = openSettings(again);
        assertEquals("Oscuro", shown.themeText.getText().toString());
        assertTrue(shown.switchFingerprint.isChecked());
    }

    /**
     * The card_cerrar_sesion card opens the password screen. next skips the home's
     * permission-request starts to reach it.
     */
    private SwapPasswordActivity openChangePassword(Activity home) {
        NotificationSettingsFragment settings = openSettings(home);
        settings.requireView().findViewById(R.id.card_cerrar_sesion).performClick();
        return (SwapPasswordActivity) next(home);
    }

    /**
     * Fills the current, new and confirmation fields, then taps accept, so each call is one full
     * attempt checked by the screen's rules.
     */
    private static void type(SwapPasswordActivity screen, String old, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.input_repass_old)).setText(old);
        ((EditText) screen.findViewById(R.id.input_repass_new)).setText(fresh);
        ((EditText) screen.findViewById(R.id.input_repass_verify)).setText(confirm);
        tapShown(screen.findViewById(R.id.button_accept));
    }

    @Test
    public void userChangesHerPasswordAndSignsInWithTheNewOne() {
        Activity home = Session.loginAs("_FAMILIA");
        SwapPasswordActivity screen = openChangePassword(home);
        // Each field names what goes in it and hides what is typed until the first tap on its eye.
        assertEquals("Contraseña actual", String.valueOf(screen.oldPassword.getHint()));
        assertEquals("Nueva contraseña", String.valueOf(screen.newPassword.getHint()));
        assertEquals("Confirmar nueva contraseña", String.valueOf(screen.confirmPassword.getHint()));
        screen.oldPassword.setText(Session.PASSWORD);
        assertTrue(screen.oldPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        tapShown(screen.findViewById(R.id.show_repass_old));
        assertFalse(screen.oldPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A valid change: the right current password, and a new one typed twice that is at least
        // six letters long and differs from the old one.
        type(screen, Session.PASSWORD, "nueva456", "nueva456");
        // The users row keeps the password in field C. It is polled until the change lands, then
        // the toast is awaited, and the current-password field must be cleared.
        waitUntil("the password changed", () -> "nueva456".equals(server.store.first("users", "IdPer", "FAM1").get("C").getAsString()));
        waitUntil("the confirmation", () -> "Contraseña cambiada".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", screen.oldPassword.getText().toString());

        // The next launch: the server refuses the stored sign-in (the old password), so the login screen opens.
        Activity splash = launch().get();
        // Permission requests that the splash queues as starts are passed over until the screen it goes to.
        Activity[] next = new Activity[1];
        // followStartedActivity is retried until it returns a screen. The result is kept in a
        // one-element array because a lambda can capture only effectively final locals.
        waitUntil("the stored sign-in's answer", () -> (next[0] = followStartedActivity(splash)) != null);
        Activity login = next[0];
        // The screen reached is put in the failure message, so a wrong screen is named.
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        // Signing in with the new password must lead to the home activity, which shows the server
        // accepts it.
        Session.signIn((LoginActivity) login, "familia", "nueva456");
        assertTrue(Session.followToHome((LoginActivity) login) instanceof SiaNetActivity);
    }

    @Test
    public void passwordRulesAndARefusedChange() {
        Activity home = Session.loginAs("_FAMILIA");
        SwapPasswordActivity screen = openChangePassword(home);
        // The log size before the attempts, so that only requests made by the two attempts below
        // are checked.
        int before = server.log.size();
        // The new password equals the old one, so the screen refuses it with an error on the new
        // field.
        type(screen, Session.PASSWORD, Session.PASSWORD, Session.PASSWORD);
        assertEquals("no debe ser igual", String.valueOf(screen.newPassword.getError()));
        // "abc" has 3 letters, below the 6-letter minimum.
        type(screen, Session.PASSWORD, "abc", "abc");
        assertEquals("menor a 6 letras", String.valueOf(screen.newPassword.getError()));
        // idle lets any request a tap may have queued reach the log. subList is a view of the live
        // log, so it is streamed while holding the log's monitor.
        idle();
        synchronized (server.log) {
            assertTrue(server.log.subList(before, server.log.size()).stream().noneMatch(l -> l.contains("CambiarContrasena/Registrar")));
        }

        // A wrong current password passes the screen's rules and reaches the server. The server
        // refuses it with a toast, and C keeps the session's password.
        type(screen, "equivocada", "nueva456", "nueva456");
        waitUntil("the server's refusal", () -> "La contraseña actual no es correcta".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Session.PASSWORD, server.store.first("users", "IdPer", "FAM1").get("C").getAsString());
    }

    /** The screen the app started next; the home's permission requests (the system's dialog) are passed over. */
    private static Activity next(Activity from) {
        Intent next;
        // Intents with no component, such as the permission requests, are skipped. The first
        // intent that names a component gives the screen.
        do next = shadowOf(from).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        try {
            // The class is loaded by the name in the intent and built with that intent, so the
            // screen gets its extras. setup takes it through create, start and resume.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
