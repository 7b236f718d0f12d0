package pe.telbevio.profile.mobility.leavingSchool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import app.dispatch5.FamilyFragment;
import app.dispatch5.StudentHolder;
import pe.telbevio.R;
import testing.AppRunner;
import testing.AppTestCase;
import testing.Drawer;
import testing.Session;

/** The family picks its child's way home (the school transport), keeps it, and follows the vehicle on the map. */
@RunWith(AppRunner.class)
public class LeavingSchoolJobTest extends AppTestCase {

    /** "Salida del colegio" -> the child's card -> the pickup screen (the list is loaded anew each time). */
    private static LeavingSchoolManager openChild(Activity home, Fragment screen, String mode) {
        RecyclerView children = screen.requireView().findViewById(R.id.rv_alumnos);
        StudentHolder[] row = {null};
        waitUntil("the family's child", () -> {
            Drawer.laidOut(children);
            RecyclerView.ViewHolder h = children.findViewHolderForAdapterPosition(0);
            row[0] = h instanceof StudentHolder ? (StudentHolder) h : null;
            return row[0] != null && row[0].binding.nameText.getText().toString().contains("Luis")
                    && mode.equals(((app.api.dto.StudentRecord) ((FamilyFragment) screen).getStudents().get(0)).getMod());
        });
        row[0].binding.actionCard.performClick();
        waitUntil("the pickup screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return (LeavingSchoolManager) followStartedActivity(home);
    }

    /** The maps library's renderer side, which Robolectric lacks: each object keeps the last position it is given. */
    private static Object renderer(Class<?> type) {
        LatLng[] last = {null};
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, m, args) -> {
            if (m.getName().equals("equals")) return self == args[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(self);
            if (args != null) for (Object a : args) if (a instanceof LatLng) last[0] = (LatLng) a;
            Class<?> r = m.getReturnType();
            if (r == LatLng.class) return last[0];
            if (r.isInterface()) return renderer(r);
            return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
        });
    }

    @Test
    public void familyChoosesTheTransportAndFollowsItOnTheMap() {
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Salida del colegio");
        assertTrue(screen instanceof FamilyFragment);
        LeavingSchoolManager pickup = openChild(home, screen, "");
        // The family's responsible persons and the school's vehicles come from the server; nothing is chosen yet.
        waitUntil("the vehicles", () -> pickup.listPatMatAdapter.getCount() >= 2 && pickup.listMobilityAdapter.getCount() == 1
                && pickup.listMedTransAdapter.getCount() == 3);
        assertEquals("Quispe Rojas, Carlos", ((app.api.dto.PersonRecord) pickup.listPatMatAdapter.getData().get(0)).getPerRec());
        assertEquals("Guardar", pickup.binding.saveText.getText().toString());
        // A look at "Se retira solo" first (its list shows "A pie"), then the school transport.
        pickup.binding.aloneRadio.performClick();
        idle();
        pickup.binding.mobilityRadio.performClick();
        assertEquals(View.VISIBLE, pickup.binding.mobilityLayout.getVisibility());
        Spinner vehicles = pickup.binding.mobilitySpinner;
        vehicles.getOnItemSelectedListener().onItemSelected(vehicles, null, 0, 0);
        pickup.binding.saveCard.performClick();
        waitUntil("the confirmation", () -> visibleTexts(pickup.getWindow().getDecorView()).contains("Datos actualizados correctamente."));
        JsonObject kept = server.store.first("recojo_alumnos", "IdAluCicLec", "AC1");
        assertEquals("_MOVILIDAD", kept.get("Mod").getAsString());
        assertEquals("ABC-123", kept.get("Pla").getAsString());

        // Back on the list (it reloads), the child's screen shows the kept choice, the kept vehicle selected though
        // another one now comes first in the school's list.
        JsonObject vehicle = server.store.first("movilidades", "Pla", "ABC-123");
        JsonObject other = vehicle.deepCopy();
        other.addProperty("IdMob", 2);
        other.addProperty("Pla", "XYZ-789");
        server.store.remove("movilidades", r -> r == vehicle);
        server.store.insert("movilidades", other);
        server.store.insert("movilidades", vehicle);
        pickup.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(home).receiveResult(pickup.getIntent(), Activity.RESULT_OK, null);
        LeavingSchoolManager again = openChild(home, screen, "_MOVILIDAD");
        assertTrue(again.binding.mobilityRadio.isChecked());
        assertEquals("Actualizar", again.binding.saveText.getText().toString());
        waitUntil("the vehicles again", () -> again.listMobilityAdapter.getCount() == 2);
        assertEquals(1, again.binding.mobilitySpinner.getSelectedItemPosition());
        // "Se retira solo" after the vehicle save: the means list's first name, kept with it, is not taken for "Otro".
        waitUntil("the means of transport", () -> again.listMedTransAdapter.getCount() == 3);
        again.binding.aloneRadio.performClick();
        idle();
        assertEquals("", again.binding.otherTransportInput.getText().toString());
        assertEquals(0, again.binding.medTransSpinner.getSelectedItemPosition());

        // The driver's app sends the vehicle's position; the map card opens the map on the child's vehicle.
        String school = home.getSharedPreferences("pref_user", 0).getString("urlSchool3", "");
        DatabaseReference position = FirebaseDatabase.getInstance().getReference("maps").child(school).child("ABC-123").child("coordinates");
        position.setValue("-12.05,-77.04");
        again.binding.secondaryCard.performClick();
        MapMobility map = (MapMobility) followStartedActivity(again);
        assertEquals("alumno", map.binding.codePerson.getText().toString());
        // The maps library sets up its factories and hands the ready map over (as MapsInitializer and getMapAsync do).
        BitmapDescriptorFactory.zza((zzi) renderer(zzi.class));
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) renderer(ICameraUpdateFactoryDelegate.class));
        map.onMapReady(new GoogleMap((IGoogleMapDelegate) renderer(IGoogleMapDelegate.class)));
        waitUntil("the vehicle's marker", () -> map.getMarkerV2() != null);
        assertEquals(new LatLng(-12.05, -77.04), map.getMarkerV2().getPosition());
        position.setValue("-12.06,-77.03");
        waitUntil("the marker moved", () -> new LatLng(-12.06, -77.03).equals(map.getMarkerV2().getPosition()));
    }

    /** "Se retira solo": the child leaves alone by one of the school's means of transport, which is kept and shown again. */
    @Test
    public void familyPicksTheTransportOfAChildLeavingAlone() {
        Activity home = Session.loginAs("_FAMILIA");
        Fragment screen = Drawer.open(home, "Salida del colegio");
        LeavingSchoolManager pickup = openChild(home, screen, "");
        waitUntil("the means of transport", () -> pickup.listMedTransAdapter.getCount() == 3);
        pickup.binding.mobilityRadio.performClick();
        pickup.binding.aloneRadio.performClick();
        assertEquals(View.GONE, pickup.binding.mobilityLayout.getVisibility());
        assertEquals(View.VISIBLE, pickup.binding.aloneLayout.getVisibility());
        Spinner means = pickup.binding.medTransSpinner;
        means.getOnItemSelectedListener().onItemSelected(means, null, 1, 1);
        pickup.binding.saveCard.performClick();
        waitUntil("the confirmation", () -> visibleTexts(pickup.getWindow().getDecorView()).contains("Datos actualizados correctamente."));
        JsonObject kept = server.store.first("recojo_alumnos", "IdAluCicLec", "AC1");
        assertEquals("_SOLO", kept.get("Mod").getAsString());
        assertEquals("Bus público", kept.get("MedTra").getAsString());

        pickup.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(home).receiveResult(pickup.getIntent(), Activity.RESULT_OK, null);
        LeavingSchoolManager again = openChild(home, screen, "_SOLO");
        waitUntil("the means of transport again", () -> again.listMedTransAdapter.getCount() == 3);
        assertEquals(View.VISIBLE, again.binding.aloneLayout.getVisibility());
        assertEquals(1, again.binding.medTransSpinner.getSelectedItemPosition());
        assertEquals(View.GONE, again.binding.otherReasonLayout.getVisibility());

        // "Otro": its field shows, the means typed there is kept and shown in it again, under the section's title.
        Spinner meansAgain = again.binding.medTransSpinner;
        meansAgain.setSelection(2);
        meansAgain.getOnItemSelectedListener().onItemSelected(meansAgain, null, 2, 2);
        assertEquals(View.VISIBLE, again.binding.otherReasonLayout.getVisibility());
        // The saved "Bus público" is one of the school's means: the field starts empty.
        assertEquals("", again.binding.otherTransportInput.getText().toString());
        again.binding.otherTransportInput.setText("Bicicleta");
        again.binding.saveCard.performClick();
        waitUntil("the confirmation", () -> visibleTexts(again.getWindow().getDecorView()).contains("Datos actualizados correctamente."));
        assertEquals("Bicicleta", server.store.first("recojo_alumnos", "IdAluCicLec", "AC1").get("MedTra").getAsString());
        again.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(home).receiveResult(again.getIntent(), Activity.RESULT_OK, null);
        LeavingSchoolManager third = openChild(home, screen, "_SOLO");
        waitUntil("the typed means again", () -> "Bicicleta".equals(third.binding.otherTransportInput.getText().toString()));
        waitUntil("its field shown", () -> third.binding.otherReasonLayout.getVisibility() == View.VISIBLE);
        assertEquals(2, third.binding.medTransSpinner.getSelectedItemPosition());
        assertTrue(visibleTexts(third.getWindow().getDecorView()).contains("Medio de transporte"));
    }
}
