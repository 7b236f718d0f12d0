/*
 * Drives three account flows through the login screens against the test server's store: a user
 * flagged for a forced reset sets a new password and signs in with it, a recovery request reaches
 * the support screen, and an unknown e-mail leads to an account request kept under the picked
 * school. The helper recover opens the recovery pane, sends an address and returns the support
 * screen it starts. The helper pickFirstSchool must run after the tap that starts the school
 * picker, because it completes that pick and hands the result back to the host. Robolectric only
 * records started screens, so each flow builds the next screen by hand from the recorded intent
 * and drains stale entries first.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import app.dialogs.LinkDialogFragment;
import app.dialogs.RegisterDialogFragment;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.login.LoginKinderName;
import pe.telbevio.login.LoginMessageActivity;
import pe.telbevio.modules.recoverPasswordNextLogin.RecoverPasswordNextLogInActivity;
import server.Store;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Session;

/** The forced password reset on next login and a new account request, from the program's screens. */
@RunWith(AppRunner.class)
public class AccountJobsTest extends AppTestCase {

    @Test
    public void aUserToldToResetSetsANewPasswordAndSignsInWithIt() {
        JsonObject user = server.store.first("users", "U", "familia");
        // ResCon on the stored user is what makes sign-in ask for a reset; the same object is read
        // back at the end, expecting the server's change to the password field C in it.
        user.addProperty("ResCon", true);
        LoginActivity login = Session.openLogin();
        Session.pickSchool(login, "San Martín");
        Session.signIn(login, "familia", Session.PASSWORD);
        // A one-slot array lets the waitUntil lambda keep the matched start, since a lambda can
        // only capture effectively final locals.
        ShadowActivity.IntentForResult[] reset = new ShadowActivity.IntentForResult[1];
        // Starts are kept app-wide: earlier ones (the launcher's) come first.
        waitUntil("the reset screen", () -> (reset[0] = shadowOf(login).getNextStartedActivityForResult()) != null
                && RecoverPasswordNextLogInActivity.class.getName().equals(reset[0].intent.getComponent().getClassName()));
        // Empties the rest of the queue so the later follow to the home sees only starts made
        // after the reset.
        while (shadowOf(login).getNextStartedActivity() != null) { }

        RecoverPasswordNextLogInActivity screen =
                Robolectric.buildActivity(RecoverPasswordNextLogInActivity.class, reset[0].intent).setup().get();
        // The form is filled only once getHelper is non-null, the point this test treats as the
        // screen having its device info.
        waitUntil("the device info", () -> screen.getHelper() != null);
        screen.binding.passwordOld.setText(Session.PASSWORD);
        screen.binding.passwordNew.setText("nueva456");
        screen.binding.cardView.performClick();
        // The screen finishing is the signal that the reset reply came back and the result was
        // set.
        waitUntil("the reset and its result", screen::isFinishing);
        assertEquals("nueva456", Store.str(user, "C"));

        // The result signs in again with the new password; the server no longer asks for a reset.
        shadowOf(login).receiveResult(reset[0].intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Hands the screen's result intent to the login as a real return would, then follows the
        // login's next starts to the home.
        Activity home = Session.followToHome(login);
        // server.log in the message shows the requests made if the home is not reached.
        assertTrue(home + " " + server.log, home instanceof SiaNetActivity);
    }

    /** The recovery pane, opened from its card, sends the e-mail to the picked school: the support screen it opens. */
    private LoginMessageActivity recover(String email) {
        LoginActivity login = Session.openLogin();
        assertTrue(visibleTexts(login.findViewById(R.id.schoolCard)).contains(login.getString(R.string.login_forgot_password)));
        login.findViewById(R.id.schoolCard).performClick();
        // Opens the school selector; the pick itself is done by pickFirstSchool, which finds the
        // picker in the queue.
        login.schoolSelectorView.performClick();
        pickFirstSchool(login);
        // typeRecoverer is set only after the pick, so the send waits for it.
        waitUntil("the recovery types", () -> login.typeRecoverer != null);
        login.passwordField.setText(email);
        // Drains the picker's and earlier starts so the peek below can only see the start caused
        // by the send.
        while (shadowOf(login).getNextStartedActivity() != null) { }
        login.loginFormLayout.findViewById(R.id.flyerBtn_login).performClick();
        waitUntil("the recovery reply", () -> shadowOf(login).peekNextStartedActivity() != null);
        return (LoginMessageActivity) followStartedActivity(login);
    }

    @Test
    public void aFamilyThatForgotThePasswordIsToldTheMailWasSentAndGoesBackToLogin() {
        LoginMessageActivity support = recover("rosa.quispe@correo.test");
        // Exactly one recovery row: the send reached the server once.
        assertEquals(1, server.store.all("recoveries").size());
        assertTrue(visibleTexts(support.findViewById(android.R.id.content)).contains(support.getString(R.string.support_recovery_sent)));
        support.findViewById(R.id.tvRedirectMessage).performClick();
        // On success the redirect link goes back to the login screen.
        assertTrue(followStartedActivity(support) instanceof LoginActivity);
    }

    @Test
    public void aFamilyWithNoAccountRequestsOneAndTheSchoolKeepsIt() {
        // The recovery form: school, then an e-mail the school does not know -> the support screen's register link.
        LoginMessageActivity support = recover("nadie@correo.test");
        assertTrue(visibleTexts(support.findViewById(android.R.id.content)).containsAll(java.util.List.of(
                support.getString(R.string.support_failure_title), support.getString(R.string.support_request_account))));
        support.findViewById(R.id.tvRedirectMessage).performClick();
        // Lets the register dialog be shown before its fields are used.
        idle();
        RegisterDialogFragment dialog = support.schoolPicker;

        dialog.kinderInput.performClick();
        pickFirstSchool(support);
        // The input shows the picked school's full name, "Colegio San Martín", not the typed
        // filter "San Martín".
        assertEquals("Colegio San Martín", dialog.kinderInput.getText().toString());
        dialog.familyNameInput.setText("Quispe Díaz");
        dialog.emailInput.setText("rosa.quispe@correo.test");
        dialog.phoneInput.setText("987654321");
        dialog.commentInput.setText("Dos hijos en primaria");
        assertTrue("the send button shows its sign", ((com.google.android.material.floatingactionbutton.FloatingActionButton)
                dialog.getDialog().findViewById(R.id.register_send)).getDrawable() != null);
        dialog.getDialog().findViewById(R.id.register_send).performClick();
        waitUntil("the request", () -> !server.store.all("requestedUsers").isEmpty());
        JsonObject kept = server.store.all("requestedUsers").get(0);
        assertEquals("Quispe Díaz", Store.str(kept, "NomFam"));
        assertEquals("rosa.quispe@correo.test", Store.str(kept, "Cor"));
        // The phone is kept with the country prefix added: "987654321" is stored as
        // "+51987654321".
        assertEquals("+51987654321", Store.str(kept, "Mov"));
        assertEquals("1", Store.str(kept, "IdCol"));
        // The reply arrives asynchronously, so the test waits for the LinkDialogFragment to be
        // added to the support screen.
        waitUntil("the confirmation", () -> support.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LinkDialogFragment));
        LinkDialogFragment done = (LinkDialogFragment) support.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LinkDialogFragment).findFirst().get();
        assertEquals(support.getString(R.string.support_request_sent),
                ((android.widget.TextView) done.getDialog().findViewById(R.id.tv_link)).getText().toString());
    }

    /** The school picked, the picker opened again and left with Back: the form keeps the school and the request goes to it. */
    @Test
    public void aFamilyThatLeavesTheSchoolPickerWithBackKeepsTheSchoolItPicked() {
        LoginMessageActivity support = recover("nadie@correo.test");
        support.findViewById(R.id.tvRedirectMessage).performClick();
        idle();
        RegisterDialogFragment dialog = support.schoolPicker;
        dialog.kinderInput.performClick();
        pickFirstSchool(support);

        // Second tap on the school input starts the picker again; other queued starts are skipped
        // until it is found.
        dialog.kinderInput.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(support).getNextStartedActivityForResult();
        while (!LoginKinderName.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = shadowOf(support).getNextStartedActivityForResult();
        }
        LoginKinderName picker = Robolectric.buildActivity(LoginKinderName.class, pick.intent).setup().get();
        // Leaves the picker with Back, without tapping a school.
        picker.onBackPressed();
        // Passes back whatever code and intent Back left, as the system would on return.
        shadowOf(support).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        // The first pick survives the cancelled second one.
        assertEquals("Colegio San Martín", dialog.kinderInput.getText().toString());

        dialog.familyNameInput.setText("Quispe Díaz");
        dialog.emailInput.setText("rosa.quispe@correo.test");
        dialog.phoneInput.setText("987654321");
        dialog.getDialog().findViewById(R.id.register_send).performClick();
        waitUntil("the request", () -> !server.store.all("requestedUsers").isEmpty());
        // The request carries the first pick's school id, "1".
        assertEquals("1", Store.str(server.store.all("requestedUsers").get(0), "IdCol"));
    }

    /** The school picker the host started for a result: the directory's San Martín school, tapped. */
    private static void pickFirstSchool(Activity host) {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        while (!LoginKinderName.class.getName().equals(pick.intent.getComponent().getClassName())) {
            pick = shadowOf(host).getNextStartedActivityForResult();
        }
        LoginKinderName picker = Robolectric.buildActivity(LoginKinderName.class, pick.intent).setup().get();
        // The school list comes from the server, so filtering waits until it has entries.
        waitUntil("the school directory", () -> !picker.schoolItems.isEmpty());
        ((EditText) picker.findViewById(R.id.schoolSelectorField)).setText("San Martín");
        RecyclerView list = picker.findViewById(R.id.schoolsRecycler);
        // Without a measure and layout the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // After the "San Martín" filter, position 0 is that school's row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Lets the picker set its result and finish before the result is read.
        idle();
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Lets the host handle the returned school before the caller reads its inputs.
        idle();
    }
}
