package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.SchoolServer;

/**
 * Base of the tests: starts the school server stand-in (stubs/server) on a free port, points the app's school
 * directory setting at it, and offers the waits that Volley and RxJava answers need (they arrive on the main looper).
 * Firebase Messaging's auto-init is off in the tests ({@link MessagingAutoInitOff}); the device's key store is
 * {@link DeviceKeyStore}.
 */
@Config(shadows = MessagingAutoInitOff.class)
public abstract class AppTestCase {

    protected SchoolServer server;

    @Before
    public void startServer() throws Exception {
        // Each test is a new app process: Material's snackbar queue (a static singleton) starts empty, not behind a
        // snackbar the last test left on screen, which would hold this test's snackbars back until it is dismissed.
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
        DeviceKeyStore.install();
        server = SchoolServer.start(0);
        System.setProperty("sianet.directory.url", server.baseUrl() + "Servicio/Datacenter/Colegio/ColegiosTag?c=&tk=&s=49");
    }

    /**
     * Cancels the app's queued Volley requests first and lets the answers its Rx and OkHttp threads still work on land
     * in this test, so that none of them runs in the next one's start (before its application exists).
     */
    @After
    public void stopServer() throws InterruptedException {
        app.core3.CallbackHandler.getRequestQueue(ApplicationProvider.getApplicationContext()).cancelAll(r -> true);
        long end = System.currentTimeMillis() + 5_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                    && (t.getName().startsWith("Rx") || t.getName().startsWith("OkHttp")));
            quiet = busy ? 0 : quiet + 1;
        }
        server.stop();
        java.security.Security.removeProvider("AndroidKeyStore");
    }

    /** Runs the main looper until the condition holds (answers come from real threads), or fails after 15 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Holds the stand-in's answers to path until release is counted down; the count grows as each one goes out. */
    protected AtomicInteger holdAnswers(String path, CountDownLatch release) {
        SchoolServer.Route answer = server.routeOf(path);
        AtomicInteger answered = new AtomicInteger();
        server.route(path, r -> {
            try {
                return release.await(15, TimeUnit.SECONDS) ? answer.handle(r) : null;
            } finally {
                answered.incrementAndGet();
            }
        });
        return answered;
    }

    /** Runs the main looper for about a second, so that answers already sent have landed. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Taps a card or button as a user can: only once it is shown (it and its parents visible) with a height. */
    public static void tapShown(View view) {
        waitUntil("a shown view with a height to tap", () -> view.isShown() && view.getHeight() > 0);
        view.performClick();
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The manifest's launcher activity, started the way the launcher starts it. */
    public static ActivityController<Activity> launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        List<ResolveInfo> found = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) fail("no launcher activity in the manifest");
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
            main.setClassName(ApplicationProvider.getApplicationContext(), type.getName());
            @SuppressWarnings("unchecked")
            ActivityController<Activity> c = (ActivityController<Activity>) Robolectric.buildActivity(type, main);
            return c.setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees in a view tree (visible TextViews, buttons included), in order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The activity the app has most recently asked to start, built and set up (null when none). */
    public static Activity followStartedActivity(Activity from) {
        // The last start is where the app goes (a first start of Splash opens the login, then stores the app's
        // version and logs out, which starts Splash again: that one opens the login).
        Intent next = null;
        for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null; ) {
            // Permission requests are queued as starts with no screen named: not where the app goes.
            if (started.getComponent() != null) next = started;
        }
        if (next == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity to = Robolectric.buildActivity(type, next).setup().get();
            if (type == from.getClass()) {
                Activity then = followStartedActivity(to);
                if (then != null) return then;
            }
            return to;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
