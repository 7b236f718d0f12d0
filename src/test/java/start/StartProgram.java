package start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import testing.AppTestCase;
import testing.Session;

/**
 * The start command (not one of the tests: its name matches no test pattern): {@code mvn -B test -Dtest=StartProgram}
 * starts the school server stand-in, launches the manifest's launcher and prints what the screen shows. With
 * {@code -Dstart.role=_FAMILIA} (or _PROFESOR, _ALUMNO, _ADMINISTRATIVO) it then signs in as that role's test user
 * and prints the home screen.
 */
@RunWith(AppRunner.class)
public class StartProgram extends AppTestCase {

    @Test
    public void start() {
        Activity splash = launch().get();
        show("launcher", splash);
        Activity login = followStartedActivity(splash);
        if (login != null) show("next screen", login);
        String role = System.getProperty("start.role", "");
        if (!role.isEmpty()) {
            Activity home = Session.loginAs(role);
            show("signed in as " + Session.userOf(role) + " (" + role + ")", home);
        }
        System.out.println("== school server stand-in served: " + server.log);
    }

    private static void show(String what, Activity a) {
        System.out.println("== " + what + ": " + a.getClass().getName());
        for (String text : visibleTexts(a.getWindow().getDecorView())) System.out.println("   " + text);
    }
}
