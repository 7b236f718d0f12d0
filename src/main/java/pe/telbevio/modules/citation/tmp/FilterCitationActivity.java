/*
 * Edits a citation filter screen. onCreate restores the saved name-or-user text and shows a
 * horizontal list whose family data request, built by ListDataSource, goes through the
 * CallbackHandler queue. It also wires four cards to FilterClickListener. saveFilter writes each
 * listed child's selection, the text and an active flag to the pref_filter_citation preferences,
 * and back always returns RESULT_OK with the starting intent.
 */
package pe.telbevio.modules.citation.tmp;

import app.library.MultiViewAdapter;

import filter.FilterClickListener;
import filter.MultiCallback;

import app.dispatch3.ListDataSource;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppHelpers;

import java.util.ArrayList;
import java.util.Objects;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import filter.ChildEntry;

import com.android.volley.toolbox.JsonObjectRequest;

public class FilterCitationActivity extends BaseActivity {

    public static final int DEFAULT_FILTER = 0;

    public MultiViewAdapter adapter;
    public EditText nameOrUserInput;

    @Override
    public final void onCreate(Bundle savedArg) {
        super.onCreate(savedArg);
        setContentView(2131558483);
        Toolbar toolbar = findViewById(2131364144);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView textTitle = findViewById(2131364113);
        textTitle.setText(getText(2131952245));

        SharedPreferences prefs =
                getSharedPreferences("pref_filter_citation", MODE_PRIVATE);

        // Defaults make a first visit start with empty text and the filter off.
        String previousNameOrUser = prefs.getString("name_or_user", "");
        boolean wasFilterActive = prefs.getBoolean("filter_active", false);

        String accessToken = AppHelpers.getToken2(this);
        String sedeUrl = AppHelpers.getUrlSchool2(this);
        String personId = AppHelpers.getIdPeople2(this);
        String schoolYearId = AppHelpers.getIdSchoolYear2(this);

        RecyclerView recyclerView = findViewById(2131362271);
        adapter = new MultiViewAdapter(this);
        // Horizontal list; the adapter is created empty here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        nameOrUserInput = findViewById(2131364222);
        nameOrUserInput.setText(previousNameOrUser);

        TextView btnCancel = findViewById(2131362409);
        TextView btnClear = findViewById(2131362410);

        JsonObjectRequest familyDataRequest =
                ListDataSource.createFamilyRequest(
                        new MultiCallback(this, 0),
                        sedeUrl, schoolYearId, personId, accessToken);
        // Queued through CallbackHandler.getInstance with the application context; the
        // MultiCallback built with this activity receives the result.
        CallbackHandler.getInstance(getApplicationContext()).addRequest(familyDataRequest);

        CardView btnActiveYears = findViewById(2131362424);
        CardView btnAllYears = findViewById(2131362433);

        // Clicks de activo
        btnActiveYears.setOnClickListener(new FilterClickListener(this, 0));

        // Clicks de all
        btnAllYears.setOnClickListener(new FilterClickListener(this, 1));

        ((CardView) findViewById(2131362253)).setOnClickListener(new FilterClickListener(this, 2));
        ((CardView) findViewById(2131362285)).setOnClickListener(new FilterClickListener(this, 3));
    }

    /**
     * Stores one boolean per child under "family_child_" plus its code, so code 15 gives the key
     * family_child_15, and children sharing a code overwrite each other. apply() writes
     * asynchronously: the values are in memory at once but reach disk later.
     */
    public final void saveFilter(final boolean registerNotes){
        SharedPreferences.Editor preferencesEditor = getSharedPreferences("pref_filter_citation", MODE_PRIVATE).edit();
        for (ChildEntry child : (ArrayList<ChildEntry>) adapter.getItems()) {
            preferencesEditor.putBoolean("family_child_" + child.getCode(), child.selected);
        }
        preferencesEditor.putString("name_or_user", nameOrUserInput.getText().toString());
        // registerNotes is stored as filter_active, the flag onCreate reads back on the next
        // visit.
        preferencesEditor.putBoolean("filter_active", registerNotes);
        preferencesEditor.apply();
    }

    @Override
    public final void onBackPressed() {
        // Back never calls super; it always reports RESULT_OK with the launching intent, whether
        // or not saveFilter ran.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        // Up follows the same path as back, so it also returns RESULT_OK.
        return false;
    }

}
