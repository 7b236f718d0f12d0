/*
 * Loads the enrolled students once at creation and keeps them in students. filter copies the ones
 * matching the search text into shown, the very list the adapter draws, and then refreshes the
 * adapter. Typing refilters locally without a new request, and a late server answer reapplies
 * whatever text is typed by then. The request is held in disposables, which onDestroy disposes.
 */
package pe.telbevio.modules.schoolarUtils.admin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.cas.students.CallbackDispatcher;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.data.model.StudentByRole;
import errors.AppException;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pe.telbevio.R;
import pe.telbevio.modules.http.header.StudentFilterHeader;

/**
 * Picks the student whose school supplies are managed: the enrolled students the user may see
 * (module "Lista_Utiles"), filtered by name or code as the user types. The tapped student goes
 * back to the caller under "_info_student_data" with RESULT_OK (CallbackDispatcher kind 27).
 */
public class UtilsAdmContacts extends BaseActivity {

    /**
     * The full server answer, replaced only by showStudents.
     */
    public final ArrayList<StudentByRole> students = new ArrayList<>();
    /**
     * The subset on screen. StudentRowAdapter holds this same list, so it is changed only in place
     * and followed by a notify.
     */
    public final ArrayList<StudentByRole> shown = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public StudentRowAdapter adapter;
    public TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_utils_adm_contacts);
        Toolbar toolbar = findViewById(R.id.utils_contacts_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        emptyText = findViewById(R.id.utils_contacts_empty);
        // Taps go to CallbackDispatcher kind 27, which receives the row's StudentByRole.
        adapter = new StudentRowAdapter(shown, new CallbackDispatcher(this, 27));
        RecyclerView list = findViewById(R.id.utils_contacts_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        EditText search = findViewById(R.id.utils_contacts_search);
        // Fires on every text change, so each key press refilters the whole students list.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Until the answer arrives, students is empty and the list shows nothing.
        loadStudents();
    }

    /** Asks the school for the students of the current school year. */
    public void loadStudents() {
        UserPreferences prefs = new UserPreferences(this);
        String url = prefs.getSchoolUrl() + "GenericoMobile/AlumnoCicloLectivoMatriculadoListarComboPorRol";
        StudentFilterHeader header = new StudentFilterHeader(prefs.getIdSchoolYear(), "Lista_Utiles",
                prefs.getIdPerEnc(), prefs.getToken());
        // The request and the approve check run on the io scheduler, while showStudents and
        // showError run on the main thread, where views may be touched.
        disposables.add(ApiClient.getRatingService(this).fetchEnrollmentList(url, header)
                .map(response -> {
                    // An approve of false or null becomes an AppException carrying the server
                    // message, which reaches showError instead of showStudents.
                    if (!Boolean.TRUE.equals(response.getApprove())) {
                        throw new AppException(response.getMessage());
                    }
                    return response.getResult();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStudents, this::showError));
    }

    /** The students came (a List of StudentByRole): the list is refilled and filtered by the search text. */
    @SuppressWarnings("unchecked")
    public void showStudents(Object result) {
        students.clear();
        students.addAll((List<StudentByRole>) result);
        // Reapplying the current search text keeps a query typed before the answer came; an empty
        // box shows all students.
        filter(((EditText) findViewById(R.id.utils_contacts_search)).getText().toString());
    }

    public void showError(Throwable error) {
        Toast.makeText(this, error.getMessage() != null ? error.getMessage() : "Error al cargar los alumnos.", Toast.LENGTH_SHORT).show();
        // A failed load keeps whatever is shown; the empty text appears only when nothing is.
        emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Keeps the students whose name or code holds the query, ignoring case and outer spaces. */
    public void filter(String query) {
        // Lower-casing with Locale.ROOT keeps matching independent of the device language; " ab1 "
        // matches the code "AB12". An empty query is contained in every string, so it keeps all
        // students.
        String q = query.trim().toLowerCase(Locale.ROOT);
        shown.clear();
        for (StudentByRole student : students) {
            if (student.getAlu().toLowerCase(Locale.ROOT).contains(q)
                    || student.getCodAlu().toLowerCase(Locale.ROOT).contains(q)) {
                shown.add(student);
            }
        }
        // Any part of the list may have changed, so the adapter redraws everything.
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        // Called after finish so that closing uses these slide animations.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unlike clear, dispose also disposes anything added to the container afterwards.
        disposables.dispose();
        super.onDestroy();
    }

    /** One row per student: the name and, below, the code; a tap hands the student to the callback. */
    public static final class StudentRowAdapter extends RecyclerView.Adapter<StudentRowAdapter.Row> {

        /**
         * The activity's shown list, read afresh on each bind and count.
         */
        private final List<StudentByRole> items;
        private final CallbackDispatcher callback;

        public StudentRowAdapter(List<StudentByRole> items, CallbackDispatcher callback) {
            this.items = items;
            this.callback = callback;
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform two-line row; text1 holds the name and text2 the code.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
            return new Row(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            StudentByRole student = items.get(position);
            holder.name.setText(student.getAlu());
            holder.code.setText(student.getCodAlu());
            // The student is captured at bind time, so a tap sends the student the row was bound
            // to.
            holder.itemView.setOnClickListener(v -> callback.onSuccess(student));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class Row extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView code;

            Row(View view) {
                super(view);
                name = view.findViewById(android.R.id.text1);
                code = view.findViewById(android.R.id.text2);
            }
        }
    }
}
