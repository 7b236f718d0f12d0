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
import pe.telbevio.profile.mobility.dashboard.HelpMobility;
import pe.telbevio.profile.mobility.dashboard.RegisterIncedenceGeneral;
import pe.telbevio.profile.mobility.dashboard.RegisterObservationMobility;
import pe.telbevio.profile.mobility.login.LoginMobility;
import pe.telbevio.profile.mobility.login.RegisterMobility;
import pe.telbevio.profile.mobility.settings.ShowMessage;
import testing.AppTestCase;
import testing.Drawer;

/** Mobility: the transport driver signs in with the vehicle's plate and sees the students it carries. */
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

    /** The driver signed in at that hour, local time (the dashboard lists the entry students 5:00-10:59, the exit ones from 11:00). */
    private DashboardMobility dashboardAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (hour - utcHour + 36) % 24 - 12)));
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

    /** The student lists the dashboard has asked for. */
    private long listings() {
        synchronized (server.log) {
            return server.log.stream().filter("POST /Movilidad/ListarAlumnos"::equals).count();
        }
    }

    /** Taps "Enviar llegadas" and waits for the one listing that follows the arrivals sent. */
    private void sendArrivals(DashboardMobility dashboard) {
        long before = listings();
        dashboard.binding.tileCardThree.performClick();
        waitUntil("the students listed again", () -> listings() > before
                && !((com.todkars.shimmer.ShimmerRecyclerView) dashboard.binding.tileCardSix).isShimmerShowing());
        assertEquals(before + 1, listings());
    }

    @Test
    public void driverSignsInWithThePlateAndSeesTheStudentsItCarries() {
        // Two more students in the vehicle.
        for (String[] other : new String[][]{{"AC7", "Mendoza Ríos, Ana"}, {"AC8", "Torres Paz, Juan"}}) {
            com.google.gson.JsonObject row = server.store.first("movilidad_alumnos", "IdAluCicLec", "AC1").deepCopy();
            row.addProperty("IdAluCicLec", other[0]);
            row.addProperty("Alu", other[1]);
            server.store.insert("movilidad_alumnos", row);
        }
        DashboardMobility dashboard = dashboardAt(8);
        RecyclerView students = dashboard.findViewById(R.id.rv_results);
        // At 8:00 the entry trip: Luis's and Juan's first step (picked up at home) is registered and kept; Ana is not picked up.
        for (String name : new String[]{"Quispe Soto, Luis", "Torres Paz, Juan"}) {
            android.view.View row = Drawer.findContaining(Drawer.laidOut(students), name);
            while (row.getParent() != students) row = (android.view.View) row.getParent();
            row.findViewById(R.id.card_step_first).performClick();
            waitUntil("the pick-up of " + name, () -> dashboard.getData().stream().anyMatch(r ->
                    name.equals(((app.api.dto.AttendanceRecord) r).getAlu()) && ((app.api.dto.AttendanceRecord) r).isRecCas()));
        }
        // "Enviar llegadas", shown once a student is picked up: one tap registers each picked-up student's arrival at
        // school once, then lists the students again; a second tap sends none for students already at school.
        waitUntil("Enviar llegadas", () -> dashboard.binding.tileCardThree.getVisibility() == android.view.View.VISIBLE);
        sendArrivals(dashboard);
        String kept = "[_ARRIBO AC1, _ARRIBO AC8, _LLEGADA AC1, _LLEGADA AC8]";
        assertEquals(kept, server.store.all("movilidad_llegadas").stream()
                .map(r -> r.get("Gra").getAsString() + " " + r.get("IdAluCicLec").getAsString()).collect(java.util.stream.Collectors.toList()).toString());
        sendArrivals(dashboard);
        assertEquals(kept, server.store.all("movilidad_llegadas").stream()
                .map(r -> r.get("Gra").getAsString() + " " + r.get("IdAluCicLec").getAsString()).collect(java.util.stream.Collectors.toList()).toString());
    }

    /**
     * A list longer than the screen: the driver picks Luis up, scrolls to the end and back (the rows are drawn again
     * for other students), and taps Luis's first step again: it is registered no more, nor for another student.
     */
    @Test
    public void aStepTappedAgainAfterScrollingIsNotRegisteredAgain() {
        for (int i = 10; i < 66; i++) {
            com.google.gson.JsonObject row = server.store.first("movilidad_alumnos", "IdAluCicLec", "AC1").deepCopy();
            row.addProperty("IdAluCicLec", "AC" + i);
            row.addProperty("Alu", "Torres Paz, Alumno " + i);
            server.store.insert("movilidad_alumnos", row);
        }
        DashboardMobility dashboard = dashboardAt(8);
        RecyclerView students = dashboard.findViewById(R.id.rv_results);
        for (int tap = 0; tap < 2; tap++) {
            android.view.View row = Drawer.findContaining(Drawer.laidOut(students), "Quispe Soto, Luis");
            while (row.getParent() != students) row = (android.view.View) row.getParent();
            row.findViewById(R.id.card_step_first).performClick();
            waitUntil("the pick-up kept and the students listed", () -> ((app.api.dto.AttendanceRecord) dashboard.getData().get(0)).isRecCas()
                    && !((com.todkars.shimmer.ShimmerRecyclerView) dashboard.binding.tileCardSix).isShimmerShowing());
            Drawer.laidOut(students).scrollToPosition(dashboard.getData().size() - 1);
            Drawer.laidOut(students).scrollToPosition(0);
        }
        assertEquals("[_ARRIBO AC1]", server.store.all("movilidad_llegadas").stream()
                .map(r -> r.get("Gra").getAsString() + " " + r.get("IdAluCicLec").getAsString()).collect(java.util.stream.Collectors.toList()).toString());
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

    /** A driver who signed in before opens the app again: Splash goes straight to the vehicle's dashboard. */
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

    /** Picks a row of a form's spinner the way a user does (its listener gets the row, as Android calls it). */
    private static void pick(android.widget.Spinner spinner, int row) {
        spinner.setSelection(row);
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, row, row);
    }

    /** Hands a screen the picture (a picked document) that its chooser, started by tapping card, asked for. */
    private static void pickPhoto(Activity screen, android.view.View card, String name) {
        android.net.Uri photo = android.net.Uri.parse("content://test.picked/" + name);
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new java.io.ByteArrayInputStream(name.getBytes()));
        card.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(photo));
    }

    /** A new driver registers the vehicle from the transport login; the school keeps it to approve, the driver is told. */
    @Test
    public void driverRegistersAVehicle() {
        Activity login = followStartedActivity(launch().get());
        login.findViewById(R.id.mobilityCard).performClick();
        LoginMobility driver = (LoginMobility) followStartedActivity(login);
        driver.findViewById(R.id.btn_register_mobility).performClick();
        ShadowActivity.IntentForResult open = shadowOf(driver).getNextStartedActivityForResult();
        RegisterMobility form = Robolectric.buildActivity(RegisterMobility.class, open.intent).setup().get();
        waitUntil("the schools", () -> form.schools.size() > 1);
        int school = 1;
        while (!"Colegio San Martín".equals(form.schools.get(school).getName())) school++;
        pick(form.binding.schoolSpinner, school);
        waitUntil("the document types", () -> form.types.size() > 1);
        pick(form.binding.typeSpinner, 1);
        assertTrue(visibleTexts(form.getWindow().getDecorView()).containsAll(java.util.List.of("Fotografía de la movilidad", "Guardar", "Volver")));
        EditText[] fields = {form.binding.plateInput, form.binding.brandInput, form.binding.modelInput, form.binding.colorInput,
                form.binding.responsibleNameInput, form.binding.paternalSurnameInput, form.binding.maternalSurnameInput,
                form.binding.documentNumberInput, form.binding.mobile1Input};
        String[] values = {"XYZ-789", "Toyota", "Hiace", "Blanco", "Jorge", "Mendoza", "Ríos", "40111222", "987654321"};
        for (int i = 0; i < fields.length; i++) fields[i].setText(values[i]);
        pickPhoto(form, form.binding.eyeCard, "movilidad.jpg");
        pickPhoto(form, form.binding.secondEyeCard, "conductor.jpg");
        form.binding.primaryActionCard.performClick();

        waitUntil("the vehicle kept", () -> form.isFinishing());
        com.google.gson.JsonObject kept = server.store.first("movilidades", "Pla", "XYZ-789");
        assertEquals("Hiace|Mendoza|1|false|2", String.join("|", kept.get("Mod").getAsString(), kept.get("ResApePat").getAsString(),
                kept.get("ResTipDocIde").getAsString(), kept.get("Apr").getAsString(), kept.get("Archivos").getAsString()));
        while (shadowOf(driver).getNextStartedActivity() != null) ; // the form's own start
        shadowOf(driver).receiveResult(open.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ShowMessage told = (ShowMessage) followStartedActivity(driver);
        assertTrue(visibleTexts(told.getWindow().getDecorView()).contains("Su registro ha sido enviado."));
    }

    /**
     * The driver writes an observation on a student's pick-up (kept and shown), takes the trip's next step, reports
     * an incident (kept for the vehicle), shows the vehicle's QR and opens the help.
     */
    @Test
    public void driverKeepsObservationsLaterStepsAndIncidents() {
        DashboardMobility dashboard = dashboardAt(12);
        RecyclerView students = dashboard.findViewById(R.id.rv_results);
        while (shadowOf(dashboard).getNextStartedActivity() != null) ; // the screens started so far
        students.getChildAt(0).findViewById(R.id.card_step_first).performLongClick();
        ShadowActivity.IntentForResult asked = shadowOf(dashboard).getNextStartedActivityForResult();
        RegisterObservationMobility observation = Robolectric.buildActivity(RegisterObservationMobility.class, asked.intent).setup().get();
        assertEquals("Quispe Soto, Luis", observation.binding.nameLabel.getText().toString());
        observation.binding.input.setText("Subió sin mochila");
        ((android.view.View) observation.binding.primaryCard).performClick();
        shadowOf(dashboard).receiveResult(asked.intent, shadowOf(observation).getResultCode(), shadowOf(observation).getResultIntent());
        waitUntil("the observation kept and shown", () -> {
            android.view.View row = Drawer.laidOut(students).getChildAt(0);
            android.view.View icon = row == null ? null : row.findViewById(R.id.iv_observation_first);
            return icon != null && icon.getVisibility() == android.view.View.VISIBLE;
        });
        assertEquals("Subió sin mochila", server.store.first("movilidad_llegadas", "Gra", "_SALIDA").get("ObsRecCas").getAsString());

        // The second step (left at home) is now open, and kept.
        students.getChildAt(0).findViewById(R.id.card_step_second).performClick();
        waitUntil("the second step kept", () -> server.store.first("movilidad_llegadas", "Gra", "_CASA") != null);

        // "Reportar emergencia" in the options card's popup menu: the incident screen's text is kept for the vehicle.
        ((android.view.View) dashboard.binding.tileCardTwo).performClick();
        tapPopupItem("Reportar emergencia");
        ShadowActivity.IntentForResult reported = shadowOf(dashboard).getNextStartedActivityForResult();
        RegisterIncedenceGeneral incident = Robolectric.buildActivity(RegisterIncedenceGeneral.class, reported.intent).setup().get();
        assertTrue(visibleTexts(incident.getWindow().getDecorView()).containsAll(java.util.List.of("Reportar emergencia", "Dictar", "Guardar", "Volver")));
        incident.binding.editText.setText("Llanta baja en la ruta");
        ((android.view.View) incident.binding.primaryCard).performClick();
        shadowOf(dashboard).receiveResult(reported.intent, shadowOf(incident).getResultCode(), shadowOf(incident).getResultIntent());
        waitUntil("the incident kept", () -> server.store.first("movilidad_llegadas", "Gra", "_INCIDENCE") != null);
        assertEquals("Llanta baja en la ruta", server.store.first("movilidad_llegadas", "Gra", "_INCIDENCE").get("ObsRecCas").getAsString());

        ((android.view.View) dashboard.binding.tileCardTwo).performClick();
        tapPopupItem("Mostrar código QR");
        idle();
        app.dialogs.QrStringDialogFragment qr = (app.dialogs.QrStringDialogFragment) dashboard.getSupportFragmentManager()
                .findFragmentByTag("QrStringDialogFragment");
        assertTrue(((android.widget.ImageView) qr.getDialog().findViewById(R.id.event_qr_2890)).getDrawable() != null);

        while (shadowOf(dashboard).getNextStartedActivity() != null) ; // the observation's and the incident's starts
        dashboard.binding.tileCardOne.performClick();
        HelpMobility help = (HelpMobility) followStartedActivity(dashboard);
        help.binding.labelText.performClick();
        assertTrue(help.isFinishing());
    }
}
