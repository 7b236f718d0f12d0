/*
 * Starts the app the way Android does and walks its first screens: the application's own setup,
 * the launcher Splash routing to LoginActivity, and the school picker loading the directory from
 * the server that AppTestCase starts. Two more tests open publication links and read the intents
 * each screen starts: a sianet link handled by Splash after a silent re-login, and an https link
 * handled by Splash2. Robolectric records started activities rather than running them, so each
 * next screen is built by hand from the intent it was sent.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;
import testing.AppRunner;

import app.serialization.EmojiCatalog;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.publication.details.PublicationDetails;
import pe.telbevio.login.LoginActivity;
import pe.telbevio.login.LoginKinderName;
import pe.telbevio.modules.root.App;
import pe.telbevio.modules.splash.Splash;
import pe.telbevio.tools.Splash2;
import testing.AppTestCase;
import testing.Session;

/** The program's start: App.onCreate, the manifest's launcher, and the login screen with the school directory. */
@RunWith(AppRunner.class)
public class StartTest extends AppTestCase {

    @Test
    public void startOpensLoginAndListsSchoolsFromTheDirectory() {
        App app = ApplicationProvider.getApplicationContext();
        assertNotNull(app.appComponent);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Six channels exactly: registering one more or one fewer at the app's start changes this
        // count.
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
        // The picker is started for a result, so it is read from the for-result queue.
        Intent pick = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(LoginKinderName.class.getName(), pick.getComponent().getClassName());
        LoginKinderName picker = org.robolectric.Robolectric.buildActivity(LoginKinderName.class, pick).setup().get();
        // The directory answer arrives on another thread; the server's directory lists two
        // schools.
        waitUntil("the school directory", () -> picker.schoolItems.size() == 2);
        ((EditText) picker.findViewById(R.id.schoolSelectorField)).setText("san");
        RecyclerView list = picker.findViewById(R.id.schoolsRecycler);
        // A RecyclerView creates no rows until it is measured and laid out, and visibleTexts would
        // then find none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Colegio San Martín"));
        assertTrue(server.log.contains("GET /Servicio/Datacenter/Colegio/ColegiosTag"));
    }

    /** A signed-in user opens a publication link (sianet://...publication...): after the silent re-login, the publication. */
    @Test
    public void publicationLinkOpensThePublicationAfterTheReLogin() {
        Session.loginAs("_ALUMNO");
        App app = ApplicationProvider.getApplicationContext();
        while (shadowOf(app).getNextStartedActivity() != null) ; // the sign-in's screens
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sianet://app/publication?idGesAca=1&idGesAcaAsi=1&type=_TAREA"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(link, 0);
        // The manifest must route this sianet link to Splash, the first match.
        assertEquals(Splash.class.getName(), found.get(0).activityInfo.name);
        // buildActivity needs the component set, so the resolved class is written into the link
        // intent.
        Splash splash = Robolectric.buildActivity(Splash.class, link.setClassName(app, Splash.class.getName())).setup().get();
        waitUntil("the re-login", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // The school's logo from its theme's folder under its link (the stand-in serves a placeholder image).
        waitUntil("the school's logo", () -> ((android.widget.ImageView) splash.binding.first).getDrawable() != null);
        // The logo is fetched from the theme folder of the signed-in user's school.
        assertTrue(server.log.contains("GET /App_Themes/sanmartin/isotipo.png"));
        Activity home = followStartedActivity(splash);
        assertTrue(home instanceof SiaNetActivity);
        Intent details = shadowOf(home).getNextStartedActivity();
        while (details.getComponent() == null) details = shadowOf(home).getNextStartedActivity(); // permission requests
        assertEquals(PublicationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("idGesAca"));
        assertEquals("1", details.getStringExtra("idGesAcaAsi"));
        // The link's type parameter reaches PublicationDetails under the extra name typeGesAca;
        // the two ids keep their names.
        assertEquals("_TAREA", details.getStringExtra("typeGesAca"));
    }

    /** An https publication link opens Splash2, which hands a whole link on to Splash and tells of a broken one. */
    @Test
    public void httpsPublicationLinkGoesThroughSplash2() {
        App app = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://colegio.pe/publication?idGesAca=7&idGesAcaAsi=8&type=_TAREA"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // An https link resolves to Splash2 instead of Splash.
        assertEquals(Splash2.class.getName(), app.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
        Splash2 whole = Robolectric.buildActivity(Splash2.class, link.setClassName(app, Splash2.class.getName())).setup().get();
        Intent next = shadowOf(whole).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("idGesAcaAsi"));
        // Splash2 passes the ids on and names the target screen in the "activity" extra.
        assertEquals("PublicationDetails", next.getStringExtra("activity"));

        // Without idGesAcaAsi and type, the link counts as broken.
        Intent broken = new Intent(Intent.ACTION_VIEW, Uri.parse("https://colegio.pe/publication?idGesAca=7"))
                .setClassName(app, Splash2.class.getName());
        Splash2 refused = Robolectric.buildActivity(Splash2.class, broken).setup().get();
        idle();
        assertTrue(visibleTexts(refused.getWindow().getDecorView()).contains("la url dada no es válida."));
        // The start of Splash after the message is looked for only once the main looper's clock
        // has moved 500 ms on.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(Splash.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());
    }
}
