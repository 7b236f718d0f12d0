package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.test.core.app.ApplicationProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;

import pe.telbevio.R;
import server.Store;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.messages.MessageDetailActivity;
import pe.telbevio.modules.splash.Splash;
import pe.telbevio.tools.FirebaseMessagingServices;
import testing.AppTestCase;
import testing.Session;

/** The role homes, the drawer menu from the server, the banner after sign-in, push notifications. */
@RunWith(AppRunner.class)
public class ShellTest extends AppTestCase {

    private static Fragment content(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.contentLayout);
    }

    @Test
    public void eachRoleGetsItsHome() {
        // A seeded task whose fixed end falls on the day the test runs would be counted with these.
        String day = java.time.LocalDate.now().toString();
        server.store.remove("gestionAcademica", g -> Store.str(g, "FecFin").startsWith(day));
        // Three tasks of the teacher's and a news item of hers ending today (more than a phone's window shows under
        // her courses), and a task ending tomorrow.
        for (String[] kind : new String[][]{{"_TAREA", "Lectura del día", "0"}, {"_TAREA", "Resumen del cuento", "0"},
                {"_TAREA", "Problemas de fracciones", "0"}, {"_NOTICIA", "Simulacro de sismo", "0"}, {"_TAREA", "Exposición oral", "1"}}) {
            JsonObject task = new JsonObject();
            for (String[] kv : new String[][]{{"IdCurAsi", "CA1"}, {"IdAdm", "PRO1"}, {"TipGes", kind[0]}, {"Tit", kind[1]},
                    {"FecIni", "2026-01-05T08:00:00"}, {"FecPub", "2026-01-05T08:00:00"},
                    {"FecFin", new java.text.SimpleDateFormat("yyyy-MM-dd'T'18:00:00", java.util.Locale.US).format(
                            new java.util.Date(System.currentTimeMillis() + Long.parseLong(kind[2]) * 86_400_000L))}}) {
                task.addProperty(kv[0], kv[1]);
            }
            server.store.insertWithId("gestionAcademica", "IdGesAca", task);
        }
        Fragment teacher = content(Session.loginAs("_PROFESOR"));
        assertTrue(String.valueOf(teacher), teacher instanceof app.home.HomeFragment);
        // The teacher's home lists the tasks that end today (not the news), with their course.
        waitUntil("today's tasks", () -> visibleTexts(teacher.requireView()).contains("3 tareas que finalizan el"));
        View today = ((app.home.HomeFragment) teacher).requireView().findViewById(R.id.summary_tasks_grid_fragment_home);
        assertTrue(visibleTexts(testing.Drawer.laidOut((androidx.recyclerview.widget.RecyclerView) today)).containsAll(
                java.util.List.of("Lectura del día", "Matemática")));
        // The day's arrow moves to tomorrow's tasks; the column scrolls down to the news card, which opens the news.
        tapShown(teacher.requireView().findViewById(R.id.image_day_after));
        waitUntil("tomorrow's tasks", () -> {
            java.util.List<String> shown = visibleTexts(testing.Drawer.laidOut((androidx.recyclerview.widget.RecyclerView) today));
            return shown.contains("Exposición oral") && !shown.contains("Lectura del día");
        });
        Activity shell = teacher.requireActivity();
        tapShown(teacher.requireView().findViewById(R.id.floatingActionNotices));
        waitUntil("the news", () -> content(shell) instanceof app.publications2.PublicationsFragment);
        assertTrue(content(Session.loginAs("_ALUMNO")) instanceof student.StudentHomeFragment);
        JsonObject mail = server.store.first("mails", "Agr", "A1").deepCopy();
        mail.addProperty("Asu", "Horario de verano");
        mail.getAsJsonArray("ObjListCorPar").get(0).getAsJsonObject().addProperty("CodUsu", "admin");
        server.store.insertWithId("mails", "IdCor", mail);
        Fragment staff = content(Session.loginAs("_ADMINISTRATIVO"));
        assertTrue(staff instanceof app.publications.PublicationsFragment);
        // The staff home's summary lists the messages received.
        androidx.recyclerview.widget.RecyclerView received = ((app.publications.PublicationsFragment) staff).binding.panelO;
        waitUntil("the staff's messages", () -> visibleTexts(testing.Drawer.laidOut(received)).contains("Horario de verano"));
        received.getChildAt(0).performClick();
        Intent opened = null;
        for (Intent next; (next = shadowOf(staff.requireActivity()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) opened = next; // the permission request names no screen
        }
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Store.str(mail, "IdCor"), opened.getStringExtra("idCor"));
    }

    @Test
    public void drawerMenuListsTheRolesItemsAndOpensTheTappedScreen() {
        SiaNetActivity home = (SiaNetActivity) Session.loginAs("_FAMILIA");
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START, false);
        View nav = home.findViewById(R.id.nav_view);
        waitUntil("the drawer menu", () -> visibleTexts(nav).contains("Mis hijos"));
        assertTrue(visibleTexts(nav).toString(), visibleTexts(nav).contains("Inicio"));
        Fragment settings = testing.Drawer.open(home, "Configuración");
        assertTrue(String.valueOf(settings), settings instanceof app.settings.NotificationSettingsFragment);
    }

    @Test
    public void bannerShowsAfterSignIn() {
        Activity home = Session.loginAs("_FAMILIA");
        waitUntil("the banner", () -> {
            for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                // The banner's text is HTML in the slider page's WebView; the dialog builds its own view
                // (onCreateDialog), so the page is in the shown dialog's window, not in the fragment's view.
                android.app.Dialog shown = f instanceof app.ui.click.BannerDialogFragment
                        ? ((app.ui.click.BannerDialogFragment) f).getDialog() : null;
                android.webkit.WebView page = shown != null && shown.isShowing()
                        ? webViewIn(shown.getWindow().getDecorView()) : null;
                if (page != null && shadowOf(page).getLastLoadDataWithBaseURL() != null
                        && shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Las clases empiezan el lunes 3 de marzo.")) return true;
            }
            return false;
        });
    }

    @Test
    public void pushTokenIsRegisteredAndAMessageNotificationOpensTheMessage() {
        FirebaseMessagingServices service = Robolectric.buildService(FirebaseMessagingServices.class).create().get();
        service.onNewToken("fcm-token-1");
        TelephonyManager phone = ApplicationProvider.getApplicationContext().getSystemService(TelephonyManager.class);
        shadowOf(phone).setImei("356938035643809");
        Session.loginAs("_FAMILIA");
        // The home asks for the notification permission (Android 13+); the family allows it.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext())
                .grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        waitUntil("the push token registration", () -> {
            JsonObject row = server.store.first("notificationTokens", "IdPer", "FAM1");
            return row != null && "fcm-token-1".equals(row.get("TK").getAsString());
        });

        RemoteMessage message = new RemoteMessage.Builder("school@fcm.googleapis.com")
                .addData("google.sent_time", "1734345600123")
                .addData("type", "_MENSAJE").addData("idPer", "FAM1").addData("idCor", "77")
                .addData("title", "Reunión de padres").addData("body", "El viernes a las 6 pm")
                .build();
        service.onMessageReceived(message);
        NotificationManager nm = service.getSystemService(NotificationManager.class);
        Notification posted = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(service.getString(2131952150), posted.getChannelId());

        // Tapping it opens Splash with the message's extras; the signed-in session goes on to the message.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, tap).setup().get();
        Activity shell = Robolectric.buildActivity(SiaNetActivity.class, homeAfterRelogin(splash)).setup().get();
        Intent opened = null;
        for (Intent next; (next = shadowOf(shell).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) opened = next; // the permission request names no screen
        }
        assertNotNull(opened);
        assertEquals(MessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("77", opened.getStringExtra("idCor"));
    }

    /** A message's notification opens the message over the home; the home recreated (the phone turned) does not open it again. */
    @Test
    public void theHomeRecreatedDoesNotOpenTheNotifiedMessageAgain() {
        Session.loginAs("_FAMILIA");
        Intent tap = new Intent(ApplicationProvider.getApplicationContext(), Splash.class)
                .putExtra("idCor", "77").putExtra("activity", "MessageDetailActivity");
        Splash splash = Robolectric.buildActivity(Splash.class, tap).setup().get();
        org.robolectric.android.controller.ActivityController<SiaNetActivity> shell =
                Robolectric.buildActivity(SiaNetActivity.class, homeAfterRelogin(splash)).setup();
        assertEquals(1, messagesOpened(shell.get()));
        shell.recreate();
        idle();
        assertEquals(0, messagesOpened(shell.get()));
    }

    /** The home that Splash's silent re-login starts. Starts are queued app-wide: the others queued (the homes' permission requests) are skipped. */
    private static Intent homeAfterRelogin(Splash splash) {
        Intent[] main = new Intent[1];
        waitUntil("the silent re-login", () -> {
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && SiaNetActivity.class.getName().equals(next.getComponent().getClassName())) main[0] = next;
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** How many message screens were started since the last look (other starts, e.g. permission requests, skipped). */
    private static int messagesOpened(Activity activity) {
        int opened = 0;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && MessageDetailActivity.class.getName().equals(next.getComponent().getClassName())) opened++;
        }
        return opened;
    }

    private static android.webkit.WebView webViewIn(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView found = webViewIn(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
