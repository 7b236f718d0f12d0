/*
 * Lists attendance records read from the local database in a shimmer-enabled RecyclerView.
 * onCreate inflates and validates the layout, then creates the database helper, the list and the
 * adapter, in that order, before calling loadStudents, which uses all three. loadStudents rebuilds
 * the list from a cursor, turning each row into a TimedRecord, sorts it and tells the adapter to
 * redraw.
 */
package pe.telbevio.modules.assistance.registerAssistance.qr;

import app.auth.CallbackDispatcher;

import app.library.MultiViewAdapter;

import app.adapter.items.TimedRecord;

import views.ViewFinder;

import app.dispatch3.CalendarBinding;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.core3.BaseActivity;

import app.database.AppDatabaseHelper;

import app.helper.AppHelper;
import pe.telbevio.R;

public class ListStudentsAssistance extends BaseActivity {

    public static final int INITIAL_COUNT = 0;
    public ArrayList students;
    public MultiViewAdapter adapter;
    public AppDatabaseHelper database;
    public CalendarBinding binding;

    public final void loadStudents() {
        // Runs synchronously on the calling thread; the shimmer is shown first and hidden only
        // after the cursor is drained and the list sorted.
        binding.recyclerView.showShimmer();

        // Clearing first makes repeated calls replace the list rather than append to it.
        students.clear();
        Cursor cursor = database.queryAssistance();

        // Column mapping: 1 becomes code, 2 name, 3 the label-or-detail source, 5 timestamp, 6
        // value; column 4 is read into tipoAsist.
        while (cursor.moveToNext()) {
            String nombre      = cursor.getString(2);
            String dni         = cursor.getString(1);
            cursor.getString(7);
            String rawId       = cursor.getString(3);
            double sNota      = cursor.getDouble(6);
            long tiemp       = cursor.getLong(5);
            String tipoAsist     = cursor.getString(4);
            String assistance;
            String role;
            // Un valor que empieza con '_' indica el tipo de persona en lugar de un alumno
            if (!rawId.trim().isEmpty() && rawId.trim().charAt(0) == '_') {
                assistance = rawId.trim().substring(1);
                role       = "";
            } else {
                assistance = "ALUMNO";
                role       = rawId;
            }
            boolean semafo = tipoAsist.equalsIgnoreCase("_ENTRADA");

            // Añadimos el registro a la lista
            TimedRecord rec = new TimedRecord();
            rec.name = nombre;
            rec.detail = role;
            rec.label = assistance;
            rec.code = dni;
            rec.timestamp = tiemp;
            rec.value = sNota;
            students.add( rec);
        }
        // Closed once every row is copied; nothing below reads from it.
        cursor.close();

        // Sorts by TimedRecord's natural ordering; the raw list means the compiler does not check
        // that elements are Comparable, so every added item must be.
        Collections.sort(students);
        adapter.notifyDataSetChanged();
        binding.recyclerView.hideShimmer();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558503, null, false);

        // Todas las vistas requeridas del layout deben existir
        int[] requiredIds = {
                2131361908, 2131362541, 2131362857, 2131363040, 2131363097, 2131363481, 2131364144
        };
        for (int id : requiredIds) {
            // Throws on the first missing id, naming its resource, before any cast below can fail
            // less clearly.
            if (ViewFinder.findChildViewById(root, id) == null) {
                String s = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
                throw new NullPointerException(s);
            }
        }

        RelativeLayout layout = (RelativeLayout) root;
        // The casts fix the expected type of each view; a view of another type throws
        // ClassCastException here.
        binding = new CalendarBinding(
                layout,
                (ShimmerRecyclerView) ViewFinder.findChildViewById(root, 2131362541),
                (TextView) ViewFinder.findChildViewById(root, 2131362857),
                (ImageView) ViewFinder.findChildViewById(root, 2131363097),
                (Toolbar) ViewFinder.findChildViewById(root, 2131364144)
        );
        setContentView(layout);

        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Configuración del título y carga del icono
        binding.titleText.setText("Registros de Asistencia");
        AppHelper.loadSchoolIcon(binding.logoImage, this);
        
        Context ctx = getApplicationContext();

        // Inicializar el helper de la base de datos
        database = new AppDatabaseHelper(ctx);

        // Inicializar el ArrayList para los registros de asistencia
        students = new ArrayList<>();

        // Crear el adapter
        adapter = new MultiViewAdapter(new CallbackDispatcher(this, 10), students, 2);
        
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.recyclerView.setAdapter(adapter);

        // Runs after the adapter and layout manager are attached, so the shimmer and refresh act
        // on a configured RecyclerView.
        loadStudents();

    }
    
    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes the toolbar up arrow through onBackPressed so it gets the same slide transition
        // as the back button.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animations replace the default exit transition of the
        // finishing activity.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
