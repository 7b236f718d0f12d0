package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar3.AcademicFragment;
import app.dispatch6.StudentCoursesJobTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import pe.telbevio.R;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.login.LoginKinderName;
import pe.telbevio.modules.splash.Splash;
import pe.telbevio.profile.family.myChildren.ChildDetailActivity;

/**
 * The real sign-in of a test user (stubs/server/data/accounts.json) through the program's own screens: launcher (Splash)
 * -> LoginActivity -> school picker (LoginKinderName, the directory's first school) -> user and password -> login
 * and access register -> Splash restarts -> silent re-login -> SiaNetActivity, the role's home. Use from a test of
 * testing.AppTestCase (the school server must be up): {@code Activity home = Session.loginAs("_FAMILIA");}
 */
public final class Session {

    /** Login code of each role's test user (all with password {@link #PASSWORD}). */
    public static String userOf(String role) {
        switch (role) {
            case "_PROFESOR": return "profesor";
            case "_ALUMNO": return "alumno";
            case "_FAMILIA": return "familia";
            default: return "admin";
        }
    }

    public static final String PASSWORD = "clave123";

    private Session() {
    }

    /** Signs in as the test user of the role (_PROFESOR, _ALUMNO, _FAMILIA, anything else: staff); the home screen. */
    public static Activity loginAs(String role) {
        // A session stored by an earlier sign-in in the same test would take Splash's silent re-login path instead.
        androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getSharedPreferences("pref_user", 0).edit().clear().commit();
        // Starts left over from an earlier sign-in in the same test are not this one's.
        android.app.Application app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        LoginActivity login = openLogin();
        pickSchool(login, "San Martín");
        signIn(login, userOf(role), PASSWORD);
        return followToHome(login);
    }

    /** Launches the app with no session: the login screen. */
    public static LoginActivity openLogin() {
        Activity splash = AppTestCase.launch().get();
        Activity next = AppTestCase.followStartedActivity(splash);
        if (!(next instanceof LoginActivity)) throw new AssertionError("the start did not open the login screen: " + next);
        return (LoginActivity) next;
    }

    /** Picks a school in the school picker the way a user does (types part of its name, taps it). */
    public static void pickSchool(LoginActivity login, String typed) {
        AppTestCase.tapShown(login.findViewById(R.id.registerCard));
        ShadowActivity.IntentForResult pick = shadowOf(login).getNextStartedActivityForResult();
        // The picker's start is in the plain started-activities queue too: taken off, the next start read is the login's.
        Intent queued = shadowOf(login).peekNextStartedActivity();
        if (queued != null && LoginKinderName.class.getName().equals(queued.getComponent().getClassName())) {
            shadowOf(login).getNextStartedActivity();
        }
        LoginKinderName picker = Robolectric.buildActivity(LoginKinderName.class, pick.intent).setup().get();
        AppTestCase.waitUntil("the school directory", () -> !picker.schoolItems.isEmpty());
        ((EditText) picker.findViewById(R.id.schoolSelectorField)).setText(typed);
        RecyclerView list = picker.findViewById(R.id.schoolsRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        if (row == null) throw new AssertionError("no school matches " + typed);
        row.itemView.performClick();
        AppTestCase.idle();
        // The tap ends the picker with the school; its result goes back to the login screen.
        if (shadowOf(picker).getResultIntent() == null) clickFirstClickable(row.itemView);
        shadowOf(login).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void clickFirstClickable(android.view.View v) {
        if (v.hasOnClickListeners()) {
            v.performClick();
            return;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) clickFirstClickable(g.getChildAt(i));
        }
    }

    /** Types the user and password and taps the login button; the login and access register run. */
    public static void signIn(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userInput)).setText(user);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        AppTestCase.tapShown(login.findViewById(R.id.loginBtn));
    }

    /** After a good sign-in: Splash restarts and its silent re-login opens the home (SiaNetActivity). */
    public static Activity followToHome(LoginActivity login) {
        Intent[] restart = new Intent[1];
        AppTestCase.waitUntil("the login and access register", () -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            if (next != null && Splash.class.getName().equals(next.getComponent().getClassName())) {
                restart[0] = shadowOf(login).getNextStartedActivity();
                return true;
            }
            return false;
        });
        Splash splash = Robolectric.buildActivity(Splash.class, restart[0]).setup().get();
        Intent[] home = new Intent[1];
        AppTestCase.waitUntil("the silent re-login", () -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(home[0].getComponent().getClassName());
            Activity a = Robolectric.buildActivity(type, home[0]).setup().get();
            AppTestCase.idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as the family, opens "Mis hijos" and taps the child's row: the child's hub (ChildDetailActivity). */
    public static ChildDetailActivity childHub(String child) {
        Activity home = loginAs("_FAMILIA");
        AcademicFragment grid = (AcademicFragment) Drawer.open(home, "Mis hijos");
        RecyclerView list = grid.requireView().findViewById(R.id.recyclerView);
        AppTestCase.waitUntil("the children", () -> Drawer.find(Drawer.laidOut(list), child) != null);
        StudentCoursesJobTest.tapRow(list, child);
        Intent open = shadowOf(home).getNextStartedActivity();
        org.junit.Assert.assertEquals(ChildDetailActivity.class.getName(), open.getComponent().getClassName());
        ChildDetailActivity hub = Robolectric.buildActivity(ChildDetailActivity.class, open).setup().get();
        AppTestCase.idle();
        return hub;
    }
}
