/*
 * Drives sign-in through the Session helpers against the school server that AppTestCase starts,
 * then checks both sides: the "pref_user" preferences the app kept, and the records and request
 * log on the server. The first two tests follow a good sign-in to the home screen. The last two
 * check that a wrong password or an empty field leaves the user on LoginActivity with nothing
 * stored, read through the latest toast or the fields' errors.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import dashboard.DashboardFragment;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.login.LoginActivity;
import server.Store;
import testing.AppTestCase;
import testing.Session;

/** Sign-in from the start, the session kept, the silent re-login, and the login's error paths. */
@RunWith(AppRunner.class)
public class SignInTest extends AppTestCase {

    @Test
    public void familySignsInAndTheRestartedSplashOpensTheHome() {
        Activity home = Session.loginAs("_FAMILIA");
        // The server log joins the failure message, so a failed sign-in shows which requests were
        // answered.
        assertTrue(home + " " + server.log, home instanceof SiaNetActivity);
        Fragment content = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.contentLayout);
        assertTrue(String.valueOf(content), content instanceof DashboardFragment);

        // The session is kept: the access register's reply is the token the app sends from now on.
        SharedPreferences prefs = home.getSharedPreferences("pref_user", 0);
        JsonObject user = server.store.first("users", "U", "familia");
        // The token stored must be the TK field of the users record whose U is "familia".
        assertEquals(Store.str(user, "TK"), prefs.getString("token", ""));
        assertEquals("_FAMILIA", prefs.getString("rol", ""));
        assertEquals("FAM1", prefs.getString("idPeople", ""));
        // The password the silent re-login sends is kept encrypted, not as typed.
        String pass = prefs.getString("pass", "");
        // This proves only that the stored value differs from the typed one, not which cipher made
        // it.
        assertTrue(pass, !pass.isEmpty() && !pass.contains(Session.PASSWORD));
        // Exactly one access record: a second or retried sign-in would make this 2.
        assertEquals(1, server.store.where("accesses", "IdPer", "FAM1").size());
        assertTrue(server.log.toString(), server.log.contains("POST /Configuracion/ConfiguracionGeneralMobile/ListadoGeneral"));
    }

    @Test
    public void theHomeGreetsTheSchoolPickedAtSignIn() {
        LoginActivity login = Session.openLogin();
        Session.pickSchool(login, "Los Andes");
        Session.signIn(login, "familia", Session.PASSWORD);
        Activity home = Session.followToHome(login);
        assertTrue(visibleTexts(home.getWindow().getDecorView()).toString(),
                visibleTexts(home.getWindow().getDecorView()).contains("Bienvenidos estudiantes de Colegio Los Andes"));
        // Picking Los Andes must leave "2" as the stored school id.
        assertEquals("2", home.getSharedPreferences("pref_user", 0).getString("idSchoolEnc", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        LoginActivity login = Session.openLogin();
        Session.pickSchool(login, "San Martín");
        Session.signIn(login, "familia", "equivocada");
        waitUntil("the login reply", () -> "Usuario o contraseña incorrectos".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused sign-in writes no access record and stores no token; the empty default stands
        // for none.
        assertTrue(server.store.where("accesses", "IdPer", "FAM1").isEmpty());
        assertEquals("", login.getSharedPreferences("pref_user", 0).getString("token", ""));
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnythingIsSent() {
        LoginActivity login = Session.openLogin();
        Session.pickSchool(login, "San Martín");
        // A password of only spaces must count as empty as well.
        Session.signIn(login, "familia", "  ");
        idle();
        assertEquals("Campo vacío", String.valueOf(((EditText) login.findViewById(R.id.passwordInput)).getError()));
        Session.signIn(login, "", "clave123");
        idle();
        assertEquals("Campo vacío", String.valueOf(((EditText) login.findViewById(R.id.userInput)).getError()));
        // Neither refused attempt may leave a request containing "Acceso2025" in the server log.
        assertFalse(server.log.toString(), server.log.toString().contains("Acceso2025"));
    }
}
