package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import testing.AppRunner;

import app.serialization.EmojiCatalog;
import pe.telbevio.R;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.login.LoginKinderName;
import pe.telbevio.modules.root.App;
import pe.telbevio.modules.splash.Splash;
import testing.AppTestCase;

/** The program's start: App.onCreate, the manifest's launcher, and the login screen with the school directory. */
@RunWith(AppRunner.class)
public class StartTest extends AppTestCase {

    @Test
    public void startOpensLoginAndListsSchoolsFromTheDirectory() {
        App app = ApplicationProvider.getApplicationContext();
        assertNotNull(app.appComponent);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(6, nm.getNotificationChannels().size());
        assertTrue(EmojiCatalog.INSTANCE.emojiMap.size() > 100);

        Activity splash = launch().get();
        assertTrue(splash instanceof Splash);
        // No stored user: Splash routes to the login screen.
        Activity login = followStartedActivity(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(visibleTexts(login.getWindow().getDecorView()).toString(), login.findViewById(R.id.loginBtn).isShown());

        // The school picker: the directory's schools, filtered by what the user types.
        login.findViewById(R.id.registerCard).performClick();
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginKinderName.class.getName(), pick.getComponent().getClassName());
        LoginKinderName picker = org.robolectric.Robolectric.buildActivity(LoginKinderName.class, pick).setup().get();
        waitUntil("the school directory", () -> picker.schoolItems.size() == 2);
        ((EditText) picker.findViewById(R.id.schoolSelectorField)).setText("san");
        RecyclerView list = picker.findViewById(R.id.schoolsRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Colegio San Martín"));
        assertTrue(server.log.contains("GET /Servicio/Datacenter/Colegio/ColegiosTag"));
    }
}
