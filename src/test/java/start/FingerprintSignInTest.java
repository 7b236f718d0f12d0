/*
 * Turns on fingerprint sign-in in a family's settings, signs out through the drawer, then signs in
 * again at the login screen with a simulated fingerprint. signOut opens the drawer, scrolls the
 * menu to its last entry and clicks the nearest ancestor of the "Salir" text that has a click
 * listener. The server must then hold two accesses for the family.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import app.settings.NotificationSettingsFragment;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.login.LoginActivity;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** Sign-in with the fingerprint: turned on in the settings, kept over the sign-out, used at the login screen. */
@RunWith(AppRunner.class)
public class FingerprintSignInTest extends AppTestCase {

    @Test
    public void aFamilyThatTurnedOnTheFingerprintSignsInWithItAfterSigningOut() {
        Activity home = Session.loginAs("_FAMILIA");
        NotificationSettingsFragment settings = (NotificationSettingsFragment) Drawer.open(home, "Configuración");
        // The switch is tapped only after the settings' loading dialog closes.
        waitUntil("the settings", () -> !settings.progressDialog.isShowing());
        settings.switchFingerprint.performClick();
        signOut(home);
        assertTrue(home.isFinishing());
        // The password kept for the fingerprint sign-in is kept encrypted, not as typed.
        String kept = home.getSharedPreferences("_pref_sys", 0).getString("ps", "");
        assertTrue(kept, !kept.isEmpty() && !kept.contains(Session.PASSWORD));

        // Salir restarts Splash, which finds no user stored and opens the login screen, where the fingerprint entry is.
        LoginActivity login = (LoginActivity) followStartedActivity(followStartedActivity(home));
        // Drops the starts left from the login screen's own start-up so the follow to the home
        // sees only those caused by the fingerprint.
        while (shadowOf(login).getNextStartedActivity() != null) { }
        FingerprintManager sensor = login.getSystemService(FingerprintManager.class);
        ShadowFingerprintManager finger = Shadow.extract(sensor);
        // Sensor present, one enrolled fingerprint, a secure lock screen and the fingerprint
        // permission: the device state set up before the fingerprint entry is tapped.
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        shadowOf(login.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);

        login.findViewById(R.id.flyerBtn).performClick();
        idle();
        // The idle before this lets the tap start authenticating, so the success reaches the
        // login's callback.
        finger.authenticationSucceeds();
        Activity again = Session.followToHome(login);
        assertTrue(again + " " + server.log, again instanceof SiaNetActivity);
        // Two accesses: the password sign-in made by loginAs and the fingerprint one.
        assertEquals(2, server.store.where("accesses", "IdPer", "FAM1").size());
    }

    /** Taps the drawer menu's last entry, "Salir". */
    private static void signOut(Activity home) {
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        RecyclerView list = home.findViewById(R.id.listMenuWorkFilesAcademic);
        // Scrolls so the last row, "Salir", is bound and can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        View row = Drawer.find(Drawer.laidOut(list), "Salir");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
    }
}
