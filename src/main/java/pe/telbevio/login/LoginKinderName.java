/*
 * Shows a searchable list of schools fetched from the server. onCreate builds an empty
 * ContentAdapter, attaches it to the recycler, sends the schools request through the shared queue
 * with replies routed to ActionRouter tag 21, and hooks a search watcher to the same adapter. Back
 * and Up both cancel the screen, returning its launch intent.
 */
package pe.telbevio.login;

import pe.telbevio.R;
import app.adapters2.ContentAdapter;

import app.network.callbacks.ApiRequests;

import app.helper.AppHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonObjectRequest;

import emojipicker.SearchTextWatcher;

import app.dispatch5.TaggedCallback;
import app.dispatch5.ActionRouter;

import java.util.ArrayList;
import java.util.Objects;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

public class LoginKinderName extends BaseActivity {

    public ProgressDialog loadingDialog;
    public ArrayList schoolItems;

    @Override
    public final void onBackPressed() {
        // Back defers to Up so both exits return RESULT_CANCELED the same way.
        onSupportNavigateUp();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The launch intent is sent back as the result data, so the caller gets its own extras
        // back with the cancel.
        setResult(RESULT_CANCELED, getIntent());
        finish();
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_school_selector);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ActionBar toolbarTitle = getSupportActionBar();
        Objects.requireNonNull(toolbarTitle).setDisplayHomeAsUpEnabled(true);
        int theme = AppHelper.resolveAttrResourceId(this, R.attr.custom_alert_dialog);
        loadingDialog = new ProgressDialog(LoginKinderName.this, theme);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setTitle(getResources().getString(R.string.loading_alert));
        loadingDialog.setMessage(getResources().getString(R.string.loading_message));
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(false);
        // Shown before the schools request is sent and not cancelable by the user, so the list
        // stays covered until code dismisses it.
        loadingDialog.show();
        schoolItems = new ArrayList();
        EditText searchbar = (EditText) findViewById(R.id.schoolSelectorField);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.schoolsRecycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        Context schoolsDialog = getApplicationContext();

        TaggedCallback schoolClickCallback = new TaggedCallback((Object) this, 20);
        final ContentAdapter schoolRecyclerViewAdpater = new ContentAdapter(15);
        // The adapter starts with its own empty list; schoolItems is a separate list and is not
        // handed to it here. Item clicks go through the TaggedCallback with tag 20.
        schoolRecyclerViewAdpater.host = schoolsDialog;
        schoolRecyclerViewAdpater.items = new ArrayList<>();
        schoolRecyclerViewAdpater.extra = schoolClickCallback;

        recyclerView.setAdapter(schoolRecyclerViewAdpater);

        JsonObjectRequest schoolsRequest = app.network.callbacks.ApiRequests.requestSchools(new ActionRouter(this, 21));
        CallbackHandler.getInstance(getApplicationContext()).addRequest(schoolsRequest);
        searchbar.requestFocus();
        // The watcher holds the same adapter the recycler shows, so typing acts on the visible
        // list.
        searchbar.addTextChangedListener(new SearchTextWatcher(this, schoolRecyclerViewAdpater));
    }

    @Override
    public final boolean onCreatePanelMenu(int id, Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_camera, menu);
        return super.onCreatePanelMenu(id, menu);
    }
}
