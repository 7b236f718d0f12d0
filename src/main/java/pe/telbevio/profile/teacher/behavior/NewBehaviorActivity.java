/*
 * Shows a form for creating a merit/demerit record or, when the "edit" extra is true, editing one.
 * onCreate inflates activity_manual and builds an ActivityManualBinding by looking up each
 * required view, failing with the first missing id. It then reads session values from AppHelpers
 * and the record id, student and date from the intent, and shows a loading dialog. Next it tints
 * both spinners and attaches listeners to them and to the save and dictation buttons, posts a
 * request to ListarAmonestaciones whose response goes through an ArrayResponseListener to a
 * NewBehaviorLoadCallback, and registers a FragmentState back callback. Dictation results return
 * through onActivityResult with code 200 and are appended to the description field.
 */
package pe.telbevio.profile.teacher.behavior;

import app.adapters.FragmentState;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import app.util3.AppHelpers;

import app.helper.AppHelper;

import app.util4.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

import bindings.ActivityManualBinding;

import org.json.JSONException;
import org.json.JSONObject;

import app.behavior.ui.NewBehaviorClickListener;
import app.behavior.ui.NewBehaviorLoadCallback;
import app.behavior.ui.SpinnerSelectListener;

import app.assistance.ArrayResponseListener;

import remote.callbacks.TypeBehaviorListCallback;

import pe.telbevio.R;

import urls.UrlBuilder;

import com.android.volley.Request;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

public class NewBehaviorActivity extends BaseActivity {

    public static final int NO_VALUE = 0;
    /**
     * Raw lists created empty in onCreate; nothing in this class fills them.
     */
    public ArrayList categoryItems, typeItems;

    public ActivityManualBinding binding;
    public ProgressDialog loadingDialog;
    /**
     * Filled in onCreate; behaviorId defaults to "0", and studentCycleId and date to "", when
     * their extras are missing, so none of these three is null.
     */
    public String baseUrl, cycleId, behaviorId, userType, date, personId, studentCycleId, sessionToken;
    /**
     * Read from the "edit" extra and false when absent; in this class it only chooses the toolbar
     * title.
     */
    public boolean editMode;

    /**
     * Both selected positions start at 0, and nothing in this class changes them.
     */
    public int categoryIndex = NO_VALUE, typeIndex = NO_VALUE;

    @Override
    @SuppressWarnings("deprecation")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region Inflating layout
        View view = getLayoutInflater().inflate(R.layout.activity_manual, null, false);
        ActivityManualBinding inflated = null;
        // id of the first required view that is not found in the layout
        int missingId = R.id.appBarLayout;
        // Each nested check first sets missingId to the view it is about to look for, so when the
        // chain stops, missingId names the first absent view. Example: if appBarLayout is found
        // and cardDictation is missing, missingId stays at cardDictation and the exception below
        // reports it. appBarLayout, scrollContent, layoutForm, schoolLogo and toolbar_title are
        // only checked for presence and are not passed to the binding constructor.
        if ((AppBarLayout) ViewFinder.findChildViewById(view, R.id.appBarLayout) != null) {
            missingId = R.id.cardDictation;
            CardView cardDictation = (CardView) ViewFinder.findChildViewById(view, R.id.cardDictation);
            if (cardDictation != null) {
                missingId = R.id.scrollContent;
                if ((NestedScrollView) ViewFinder.findChildViewById(view, R.id.scrollContent) != null) {
                    missingId = R.id.imageDictation;
                    ImageView imageDictation = (ImageView) ViewFinder.findChildViewById(view, R.id.imageDictation);
                    if (imageDictation != null) {
                        missingId = R.id.layoutForm;
                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.layoutForm) != null) {
                            missingId = R.id.schoolLogo;
                            if ((ImageView) ViewFinder.findChildViewById(view, R.id.schoolLogo) != null) {
                                missingId = R.id.editDescription;
                                EditText editDescription = (EditText) ViewFinder.findChildViewById(view, R.id.editDescription);
                                if (editDescription != null) {
                                    missingId = R.id.editDetail;
                                    EditText editDetail = (EditText) ViewFinder.findChildViewById(view, R.id.editDetail);
                                    if (editDetail != null) {
                                        missingId = R.id.cardSave;
                                        CardView cardSave = (CardView) ViewFinder.findChildViewById(view, R.id.cardSave);
                                        if (cardSave != null) {
                                            missingId = R.id.spinnerType;
                                            AppCompatSpinner spinnerType = (AppCompatSpinner) ViewFinder.findChildViewById(view, R.id.spinnerType);
                                            if (spinnerType != null) {
                                                missingId = R.id.toolbar_title;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.toolbar_title) != null) {
                                                    missingId = R.id.appbar;
                                                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.appbar);
                                                    if (toolbar != null) {
                                                        missingId = R.id.spinnerCategory;
                                                        AppCompatSpinner spinnerCategory = (AppCompatSpinner) ViewFinder.findChildViewById(view, R.id.spinnerCategory);
                                                        if (spinnerCategory != null) {
                                                            missingId = R.id.editNote;
                                                            EditText editNote = (EditText) ViewFinder.findChildViewById(view, R.id.editNote);
                                                            if (editNote != null) {
                                                                // Reached only when all fourteen lookups succeeded;
                                                                // the root cast throws ClassCastException if the
                                                                // layout's root is not a RelativeLayout.
                                                                inflated = new ActivityManualBinding((RelativeLayout) view, cardDictation, imageDictation,
                                                                        editDescription, editDetail, cardSave, spinnerType, toolbar, spinnerCategory, editNote);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            // Fails in onCreate rather than on a later view access; getResourceName turns the id
            // into its resource name for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        //endregion

        binding = inflated;
        RelativeLayout v = binding.root;
        // Set only after the binding is complete, so the activity never shows a layout that lacks
        // a required view.
        setContentView(v);

        //region Binding views 
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Looked up again from the toolbar because toolbar_title was only checked above and was
        // not passed to the binding constructor.
        TextView t = binding.toolbar.findViewById(R.id.toolbar_title);
        //endregion

        //region IdentfiersInitialization
        categoryItems = new ArrayList<>();
        typeItems = new ArrayList<>();

        baseUrl = AppHelpers.getUrlSchool(this);
        cycleId = AppHelpers.getIdSchoolYear(this);
        personId = AppHelpers.getIdPeople(this);
        sessionToken = AppHelpers.getToken(this);
        userType = AppHelpers.getRol(this);

        behaviorId = getIntent().getStringExtra("IdRegCon") != null ? getIntent().getStringExtra("IdRegCon") : "0";
        studentCycleId = getIntent().getStringExtra("IdAluCicLec") != null ? getIntent().getStringExtra("IdAluCicLec") : "";
        date = getIntent().getStringExtra("date") != null ? getIntent().getStringExtra("date") : "";

        editMode = getIntent().getBooleanExtra("edit", false);
        t.setText(editMode ? "Editar Mérito/Demérito" : "Nuevo Mérito/Demérito");
        //endregion

        loadingDialog = AppHelper.createProgressDialog(this);
        // Shown before the type request is queued; onPause and onDestroy dismiss it, and nothing
        // in this class shows it again.
        loadingDialog.show();

        // Resolved once from the theme attribute and reused to tint both spinner arrows.
        int foreground = AppUtils.resolveViewColor(binding.root, R.attr.default_text_color);

        //region spinners_styles
        Drawable spinnerCategoryDrawable = binding.categorySpinner.getBackground().mutate();
        // mutate() gives this spinner its own drawable state, so the colour filter does not change
        // other views that share the same background resource.
        spinnerCategoryDrawable.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        binding.categorySpinner.setBackground(spinnerCategoryDrawable);
        // Listeners are attached before any data arrives; the two differ only in their last
        // argument, 0 for category and 1 for type.
        binding.categorySpinner.setOnItemSelectedListener(new SpinnerSelectListener(NewBehaviorActivity.this, 0));

        Drawable spinnerTypeDrawable = binding.typeSpinner.getBackground().mutate();
        spinnerTypeDrawable.setColorFilter(foreground, PorterDuff.Mode.SRC_IN);
        binding.typeSpinner.setBackground(spinnerTypeDrawable);
        binding.typeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(NewBehaviorActivity.this, 1));
        //endregion

        //region SaveRecord
        binding.saveButton.setOnClickListener(new NewBehaviorClickListener(NewBehaviorActivity.this, 0));
        //endregion

        //region GetBehaviorType
        NewBehaviorLoadCallback behaviorLoadCallback = new NewBehaviorLoadCallback(NewBehaviorActivity.this, 0);
        // Each object wraps the next: the Volley listeners below wrap this ArrayResponseListener,
        // which wraps behaviorLoadCallback.
        ArrayResponseListener listener = new ArrayResponseListener(5, NewBehaviorActivity.this, behaviorLoadCallback);

        String url = UrlBuilder.concat(baseUrl, "/Comportamiento/RegistroConductaMobile/ListarAmonestaciones");
        JSONObject params = new JSONObject();
        // Values are strings under fixed keys, so the catch only logs; if it ran, the request
        // would carry only the fields already put.
        try {
            params.put("IdCicLec", cycleId);
            params.put("IdPerLog", personId);
            params.put("TK", sessionToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("getTypeBehaviors", url);
        TypeBehaviorListCallback responseListener = new TypeBehaviorListCallback(listener);
        // A second instance around the same listener serves as the error callback, so success and
        // failure both reach one handler chain.
        TypeBehaviorListCallback errorListener = new TypeBehaviorListCallback(listener);
        Request rq = new com.android.volley.toolbox.JsonObjectRequest(url, params, responseListener, errorListener);
        // Same 30 s timeout and 3 retries with no backoff: up to about two minutes before failing,
        // with the loading dialog up meanwhile unless the activity pauses.
        rq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
        CallbackHandler.getInstance(NewBehaviorActivity.this).addRequest(rq);
        //endregion

        //region backPress_listener
        OnBackPressedDispatcher d = getOnBackPressedDispatcher();
        // Bound to this activity's lifecycle, so it only intercepts back while the activity is at
        // least started; system back and toolbar up both reach it.
        d.addCallback(this, new FragmentState(NewBehaviorActivity.this, 23));
        //endregion

        //region Dictation_event_listener
        binding.dictationButton.setOnClickListener(new NewBehaviorClickListener(NewBehaviorActivity.this, 1));
        // The icon is mutated and tinted white, independently of the theme colour used for the
        // spinners.
        Drawable dArrow = binding.dictationIcon.getDrawable().mutate();
        dArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        binding.dictationIcon.setImageDrawable(dArrow);
        //endregion
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 is handled; any other code does nothing beyond the super call.
        switch (requestCode) {
            case 200: {
                // Cancelled recognition and a null intent are ignored; the results list is checked
                // for null separately.
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null) {
                        String dictatedText = result.get(0);
                        // Appends with a single space: "Llegó tarde" plus "sin uniforme" gives
                        // "Llegó tarde sin uniforme", and an empty field gives " sin uniforme"
                        // with a leading space.
                        String currentText = binding.descriptionInput.getText().toString() + " " + dictatedText;
                        binding.descriptionInput.setText(currentText, TextView.BufferType.EDITABLE);
                    }
                }
                break;
            }

        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Dismissed on pause too, so opening the speech recognizer or leaving the app removes the
        // dialog even if the type list has not arrived yet.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Guard for reaching destroy with the dialog still up, so its window is not left attached
        // to a finished activity.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Routes toolbar up through the dispatcher so the FragmentState callback handles it
        // exactly like system back instead of the activity closing directly.
        OnBackPressedDispatcher d = getOnBackPressedDispatcher();
        d.onBackPressed();

        return false;
    }


    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }
}
