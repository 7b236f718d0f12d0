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

    @Test
    public void driverSignsInWithThePlateAndSeesTheStudentsItCarries() {
        // The dashboard lists the entry (5:00-10:59) or exit (from 11:00) students: run it at noon, local time.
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
        waitUntil("the vehicle's students", () -> {
            students.measure(0, 0);
            students.layout(0, 0, 1000, 2000);
            return visibleTexts(students).contains("Quispe Soto, Luis");
        });
        // At noon the exit trip: the student's first step (picked up at school) is registered and kept.
        students.getChildAt(0).findViewById(R.id.card_step_first).performClick();
        waitUntil("the confirmation", () -> visibleTexts(dashboard.getWindow().getDecorView()).contains("Registro exitoso"));
        assertEquals(1, server.store.where("movilidad_llegadas", r -> "_SALIDA".equals(r.get("Gra").getAsString())
                && "AC1".equals(r.get("IdAluCicLec").getAsString())).size());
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
