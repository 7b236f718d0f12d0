package pe.telbevio.profile.mobility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testing.AppRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.TimeZone;

import pe.telbevio.R;
import pe.telbevio.login.LoginKinderName;
import pe.telbevio.profile.mobility.dashboard.DashboardMobility;
import pe.telbevio.profile.mobility.login.LoginMobility;
import testing.AppTestCase;
import testing.Drawer;

/** P15 mobility: the transport driver signs in with the vehicle's plate and sees the students it carries. */
@RunWith(AppRunner.class)
public class MobilityJobsTest extends AppTestCase {

    private final TimeZone zone = TimeZone.getDefault();

    @org.junit.After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** From the launcher to the transport login (login screen's "Movilidad escolar"), with the school picked. */
    private LoginMobility openDriverLogin() {
        Activity splash = launch().get();
        Activity login = followStartedActivity(splash);
        login.findViewById(R.id.mobilityCard).performClick();
        LoginMobility driver = (LoginMobility) followStartedActivity(login);
        driver.findViewById(R.id.btn_school_mobility).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(driver).getNextStartedActivityForResult();
        LoginKinderName picker = Robolectric.buildActivity(LoginKinderName.class, pick.intent).setup().get();
        waitUntil("the school directory", () -> picker.schoolItems.size() == 2);
        ((EditText) picker.findViewById(R.id.schoolSelectorField)).setText("San Martín");
        RecyclerView list = picker.findViewById(R.id.schoolsRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.View row = list.findViewHolderForAdapterPosition(0).itemView;
        while (!row.hasOnClickListeners() && row instanceof android.view.ViewGroup) row = ((android.view.ViewGroup) row).getChildAt(0);
        row.performClick();
        idle();
        shadowOf(driver).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Colegio San Martín", ((TextView) driver.findViewById(R.id.txt_school_mobility)).getText().toString());
        while (shadowOf(driver).getNextStartedActivity() != null) ; // the screens started so far
        return driver;
    }

    private static void signIn(LoginMobility driver, String plate, String password) {
        ((EditText) driver.findViewById(R.id.txt_plate)).setText(plate);
        ((EditText) driver.findViewById(R.id.txt_password_mobility)).setText(password);
        driver.findViewById(R.id.btn_login_mobility).performClick();
    }

    /** The driver signed in at noon, local time (the dashboard lists the entry students 5:00-10:59, the exit ones from 11:00). */
    private DashboardMobility dashboardAtNoon() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        LoginMobility driver = openDriverLogin();
        signIn(driver, "ABC-123", "movil123");
        waitUntil("the dashboard", () -> shadowOf(driver).peekNextStartedActivity() != null);
        Intent next = shadowOf(driver).peekNextStartedActivity();
        assertEquals(DashboardMobility.class.getName(), next.getComponent().getClassName());
        assertEquals("_MOBILITY", driver.getSharedPreferences("pref_user", 0).getString("type_user", ""));
        DashboardMobility dashboard = (DashboardMobility) followStartedActivity(driver);
        RecyclerView students = dashboard.findViewById(R.id.rv_results);
        waitUntil("the vehicle's students", () -> visibleTexts(Drawer.laidOut(students)).contains("Quispe Soto, Luis"));
        return dashboard;
    }

    @Test
    public void driverSignsInWithThePlateAndSeesTheStudentsItCarries() {
        DashboardMobility dashboard = dashboardAtNoon();
        RecyclerView students = dashboard.findViewById(R.id.rv_results);
        // At noon the exit trip: the student's first step (picked up at school) is registered and kept.
        students.getChildAt(0).findViewById(R.id.card_step_first).performClick();
        waitUntil("the confirmation", () -> visibleTexts(dashboard.getWindow().getDecorView()).contains("Registro exitoso"));
        assertEquals(1, server.store.where("movilidad_llegadas", r -> "_SALIDA".equals(r.get("Gra").getAsString())
                && "AC1".equals(r.get("IdAluCicLec").getAsString())).size());
    }

    /** The item titled so in the popup menu on screen (the menu's list as the popup shows it) is tapped. */
    private static void tapPopupItem(String title) {
        android.view.View content = shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        while (!(content instanceof android.widget.ListView)) content = ((android.view.ViewGroup) content).getChildAt(0);
        android.widget.ListView items = (android.widget.ListView) content;
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((android.view.MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) items.performItemClick(null, i, i);
        }
    }

    /**
     * J62 after the first step: an observation for a step, the trip's second step and an incident are kept and shown.
     * The observation and incident screens (their layouts are pinned by the numeric-ids work) are not opened here: the
     * dashboard gets the result each screen gives back.
     */
    @Test
    public void driverKeepsObservationsLaterStepsAndIncidents() {
        DashboardMobility dashboard = dashboardAtNoon();
        RecyclerView students = dashboard.findViewById(R.id.rv_results);

        // A long press on the first step writes an observation with it (the observation screen's result).
        students.getChildAt(0).findViewById(R.id.card_step_first).performLongClick();
        Intent observation = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals("_SALIDA", observation.getStringExtra("type"));
        shadowOf(dashboard).receiveResult(observation, Activity.RESULT_OK, new Intent().putExtra("type", "_SALIDA")
                .putExtra("id", observation.getStringExtra("student_id")).putExtra("obs", "Subió con fiebre"));
        waitUntil("the observation shown", () -> {
            android.view.View row = Drawer.laidOut(students).getChildAt(0);
            return row != null && row.findViewById(R.id.iv_observation_first) != null
                    && row.findViewById(R.id.iv_observation_first).getVisibility() == android.view.View.VISIBLE;
        });
        assertEquals("Subió con fiebre", server.store.first("movilidad_llegadas", "Gra", "_SALIDA").get("ObsRecCas").getAsString());

        // The second step (left at home) is now open, and kept.
        students.getChildAt(0).findViewById(R.id.card_step_second).performClick();
        waitUntil("the second step kept", () -> server.store.first("movilidad_llegadas", "Gra", "_CASA") != null);

        // "Reportar emergencia" in the dashboard's menu: the incident is kept for the vehicle.
        ((android.view.View) dashboard.binding.tileCardTwo).performClick();
        tapPopupItem("Reportar emergencia");
        Intent incident = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        shadowOf(dashboard).receiveResult(incident, Activity.RESULT_OK, new Intent(incident).putExtra("obs", "Llanta baja").putExtra("date", 0L));
        waitUntil("the incident kept", () -> server.store.first("movilidad_llegadas", "Gra", "_INCIDENCE") != null);
        assertEquals("Llanta baja", server.store.first("movilidad_llegadas", "Gra", "_INCIDENCE").get("ObsRecCas").getAsString());
    }

    /** J01: a driver who signed in before opens the app again: Splash goes straight to the vehicle's dashboard. */
    @Test
    public void signedInDriverReopensTheAppOnTheDashboard() {
        LoginMobility driver = openDriverLogin();
        signIn(driver, "ABC-123", "movil123");
        waitUntil("the dashboard", () -> shadowOf(driver).peekNextStartedActivity() != null);
        while (shadowOf(driver).getNextStartedActivity() != null) ; // this sign-in's screens
        Activity splash = launch().get();
        assertTrue(followStartedActivity(splash) instanceof DashboardMobility);
    }

    @Test
    public void wrongPasswordOrEmptyPlateKeepTheDriverOnTheLogin() {
        LoginMobility driver = openDriverLogin();
        signIn(driver, "", "movil123");
        assertEquals("Campo vacío", String.valueOf(((EditText) driver.findViewById(R.id.txt_plate)).getError()));
        signIn(driver, "ABC-123", "otra");
        waitUntil("the server's refusal", () -> server.log.contains("POST /Movilidad/Acceso") && !driver.progressDialog.isShowing());
        assertEquals(null, shadowOf(driver).peekNextStartedActivity());
        assertEquals("", driver.getSharedPreferences("pref_user", 0).getString("plate", ""));
    }
}
