/*
 * Shows a form for recording a COVID-19 test or vaccine dose, chosen by the "TYPE" intent extra,
 * and uploads a picked file to the school's server. onCreate inflates and checks the layout,
 * builds the binding, fills the four spinners and registers the click listeners and the two result
 * launchers, all in that order. The listeners and result callbacks receive this activity plus an
 * index and call back into its public members, such as openImagePicker and uploadFile. uploadFile
 * reads the whole file into memory and queues a multipart-style request whose outcome goes to a
 * ConDesPresenter.
 */
package pe.telbevio.modules.medicine.prevention.adm;

import app.network.callbacks.SaveBooleanCallback;
import app.network.callbacks.CoverageUpload;

import app.cleaning.RegisterClickListener;
import app.cleaning.RegisterResultCallback;
import app.cleaning.SpinnerSelectListener;

import app.dispatch3.ConDesPresenter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;

import com.google.android.material.appbar.AppBarLayout;

import app.util3.AppHelpers;
import app.helper.AppHelper;
import app.util4.AppUtils;
import app.dispatch.SpinnerItemAdapter;
import dispatch.SelectionListener;
import app.contracts.SpeechRecognitionContract;
import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.ui3.FormScreenBinding;
import app.ui3.CovidTestBinding;
import views.ViewFinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import pe.telbevio.tools.constructors.File;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

/**
 * Its public fields form the state that the external listeners and callbacks created in onCreate
 * read and write, so renaming or narrowing them affects those classes.
 */
@SuppressLint({"DefaultLocale", "ClickableViewAccessibility", "NonConstantResourceId"})
public class CVTestRegister extends BaseActivity {

    // Set only after every required view has been found, so no member that reads it may run before
    // onCreate has finished.
    public CovidTestBinding binding;

    // Same value as RESULT_CANCELED; onBackPressed returns it so the caller sees that nothing was
    // saved.
    public static final int RESULT_NONE = RESULT_CANCELED;
    // Registered in onCreate and launched by openImagePicker; calling openImagePicker before
    // onCreate would fail on a null launcher.
    public ActivityResultLauncher imagePickerLauncher;
    // Holds a RequestMultiplePermissions launcher, so its result is a map from permission name to
    // granted flag, handled by RegisterResultCallback index 0.
    public ActivityResultLauncher documentLauncher;
    // Made unique per activity instance by a random UUID suffix in onCreate.
    public String tempFileName;
    public ProgressDialog progressDialog;
    // Built in onCreate with the es-PE locale, so weekday and month names come out in Spanish.
    public SimpleDateFormat dateFormat;
    // Never null after onCreate: a missing "TYPE" extra becomes the empty string.
    public String testType;
    // Sent to the server as the dni argument of the upload request.
    public String code;

    // These four fields start at the moment the activity object is constructed; MONTH follows
    // Calendar's zero-based count, so January is 0.
    public int month;
    public int dayOfMonth;
    public int year;
    public Date date;

    public File photoFile = null;
    public String imageUri = "";

    public String notes = "";
    public String observations = "";

    // Starts at 1; nothing in this class changes it.
    public int selectedDose = 1;

    public final Calendar calendar = Calendar.getInstance();

    {
        // Runs during construction, before onCreate, so the date label shows the day the screen
        // opened.
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        date = calendar.getTime();
    }

    // Any missing required view ends creation with a NullPointerException, not a partly built
    // screen.
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so setContentView later supplies the layout parameters.
        final View root = getLayoutInflater().inflate(2131558464, null, false);

        // Every view of the layout must be present; the first missing one is reported by name
        int id;
        // Each check sets id before the lookup, so a break leaves id naming the failed view for
        // the message below; some views are only checked and never passed to the binding.
        missingId:
        {
            id = 2131361908;
            if ((AppBarLayout) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131362084;
            final TextView firstLabel = (TextView) ViewFinder.findChildViewById(root, id);
            if (firstLabel == null) break missingId;
            id = 2131362141;
            final CardView firstCard = (CardView) ViewFinder.findChildViewById(root, id);
            if (firstCard == null) break missingId;
            id = 2131362156;
            if ((CardView) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131362223;
            final LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (firstLayout == null) break missingId;
            id = 2131362419;
            final TextView secondLabel = (TextView) ViewFinder.findChildViewById(root, id);
            if (secondLabel == null) break missingId;
            id = 2131362435;
            final TextView thirdLabel = (TextView) ViewFinder.findChildViewById(root, id);
            if (thirdLabel == null) break missingId;
            id = 2131362549;
            final ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (firstIcon == null) break missingId;
            id = 2131362550;
            final ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (secondIcon == null) break missingId;
            id = 2131362551;
            final ImageView thirdIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (thirdIcon == null) break missingId;
            id = 2131362552;
            if ((ImageView) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131362647;
            final CardView secondCard = (CardView) ViewFinder.findChildViewById(root, id);
            if (secondCard == null) break missingId;
            id = 2131362654;
            final TextView fourthLabel = (TextView) ViewFinder.findChildViewById(root, id);
            if (fourthLabel == null) break missingId;
            id = 2131362794;
            final ImageView fourthIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (fourthIcon == null) break missingId;
            id = 2131362857;
            final TextView fifthLabel = (TextView) ViewFinder.findChildViewById(root, id);
            if (fifthLabel == null) break missingId;
            id = 2131362895;
            final FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(root, id);
            if (frameLayout == null) break missingId;
            id = 2131362916;
            final ImageView fifthIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (fifthIcon == null) break missingId;
            id = 2131363040;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131363071;
            final AppCompatSpinner firstSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(root, id);
            if (firstSpinner == null) break missingId;
            id = 2131363082;
            final AppCompatSpinner secondSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(root, id);
            if (secondSpinner == null) break missingId;
            id = 2131363084;
            final AppCompatSpinner thirdSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(root, id);
            if (thirdSpinner == null) break missingId;
            id = 2131363085;
            final AppCompatSpinner fourthSpinner = (AppCompatSpinner) ViewFinder.findChildViewById(root, id);
            if (fourthSpinner == null) break missingId;
            id = 2131363097;
            final ImageView sixthIcon = (ImageView) ViewFinder.findChildViewById(root, id);
            if (sixthIcon == null) break missingId;
            id = 2131363481;
            if ((NestedScrollView) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131363647;
            final LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (secondLayout == null) break missingId;
            id = 2131363753;
            if ((CardView) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131363812;
            final CardView thirdCard = (CardView) ViewFinder.findChildViewById(root, id);
            if (thirdCard == null) break missingId;
            id = 2131364144;
            final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) break missingId;
            id = 2131364210;
            if ((CardView) ViewFinder.findChildViewById(root, id) == null) break missingId;
            id = 2131364211;
            if ((CardView) ViewFinder.findChildViewById(root, id) == null) break missingId;

            // The cast assumes the inflated layout's root is a RelativeLayout.
            final RelativeLayout rootLayout = (RelativeLayout) root;
            binding = new CovidTestBinding(rootLayout, firstLabel, firstCard, firstLayout,
                    secondLabel, thirdLabel, firstIcon, secondIcon, thirdIcon,
                    secondCard, fourthLabel, fourthIcon, fifthLabel, frameLayout,
                    fifthIcon, firstSpinner, secondSpinner, thirdSpinner,
                    fourthSpinner, sixthIcon, secondLayout, thirdCard,
                    toolbar);
            // Must follow the checks so the screen is never shown with a view missing.
            setContentView(rootLayout);

            // Only after this call does getSupportActionBar return a value, which the next lines
            // rely on.
            setSupportActionBar(binding.i);

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

            final Intent args = getIntent();
            // getStringExtra is called twice; a null result becomes "", so the requireNonNull
            // below cannot throw.
            testType = ( args.getStringExtra( "TYPE" ) == null ) ? "" : args.getStringExtra( "TYPE" );
            testType = Objects.requireNonNull(testType);

            // Comparisons ignore case, so "_vaccine" gives "Nueva vacuna"; any value other than
            // the two known ones, including "", gets "Nueva Dato".
            final String title = testType.equalsIgnoreCase( "_TEST" ) ? "Nueva prueba COVID-19" :
                    testType.equalsIgnoreCase( "_VACCINE" ) ? "Nueva vacuna" : "Nueva Dato";

            // With no "code" extra the signed-in user from AppHelpers is used instead.
            code = ( args.getStringExtra( "code" ) != null) ? args.getStringExtra( "code" ) :
                    AppHelpers.getUser(getApplicationContext());

            ((TextView) binding.m).setText(title);

            String date_voucher = "Fecha de vacunación";

            // The test branch also swaps the date caption; every other type keeps the vaccination
            // caption set above.
            if( testType.equalsIgnoreCase( "_TEST" ) ) {
                binding.e.setVisibility(View.VISIBLE);
                binding.a.setVisibility(View.GONE);
                date_voucher = "Fecha en que se realizó la prueba";
            }
            else {
                binding.e.setVisibility(View.GONE);
                binding.a.setVisibility(View.VISIBLE);
            }

            binding.f.setText("Subir");
            binding.h.setText(date_voucher);

            AppHelper.loadSchoolIcon( (ImageView) binding.s, this );

            // For example "__TEMP_FILE_" followed by a 36-character UUID string.
            tempFileName =
                    "__TEMP_FILE_" +
                            UUID.randomUUID();

            // Created once here and reused by uploadFile, which shows it only when it is not
            // already showing.
            progressDialog =
                    AppHelper.createProgressDialog( this );

            // The mainIconTint theme attribute is resolved against the root layout's theme, so the
            // tint follows the active theme.
            final int color =
                    AppUtils.resolveViewColor( (RelativeLayout) binding.k,
                            pe.telbevio.R.attr.mainIconTint);

            ((ImageView) binding.q).getDrawable()
                    .setColorFilter( new PorterDuffColorFilter( color, PorterDuff.Mode.SRC_IN ) );

            // Pattern gives the full weekday name, a comma, a two-digit day, the word "de" and the
            // full month name.
            final Locale locale = new Locale( "es", "PE" );
            dateFormat = new SimpleDateFormat( "EEEE, dd 'de' MMMM", locale );

            // Formats the construction-time date, not a date picked by the user.
            binding.g.setText( dateFormat.format( date ) );

            // The integer passed to each RegisterClickListener tells that listener which action
            // this view triggers; here 0, and 1 and 2 further down.
            binding.b.setOnClickListener(new RegisterClickListener(this, 0));

            // registerForActivityResult must be called before the activity reaches STARTED, which
            // is why both launchers are registered inside onCreate.
            documentLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), new RegisterResultCallback(this, 0));

            binding.c.setOnClickListener(new RegisterClickListener(this, 1));

            final int viewColor =
                    AppUtils.resolveViewColor( (RelativeLayout) binding.k,
                            pe.telbevio.R.attr.mainIconTint );

            ((ImageView) binding.n).getDrawable()
                    .setColorFilter(viewColor, PorterDuff.Mode.SRC_IN);
            ((ImageView) binding.o).getDrawable()
                    .setColorFilter(viewColor, PorterDuff.Mode.SRC_IN);
            ((ImageView) binding.p).getDrawable()
                    .setColorFilter(viewColor, PorterDuff.Mode.SRC_IN);

            final String[] vaccineTypes = {
                    "Moderna",
                    "Pfizer / BionTech",
                    "AstraZeneca / Oxford",
                    "CanSinoBIO",
                    "Gamaleya Research Institute",
                    "Johnson & Johnson",
                    "Novavax",
                    "Bektop / Vector Institute",
                    "Medicago / GSK",
                    "Anhui Zhifei Longcom",
                    "Sinopharm",
                    "Sinovac Biotech / CoronaVac",
                    "Bharat Biotech / Covaxin",
                    "Otros"
            };

            // All four spinners use the same adapter constructor with the argument 9 and a mutable
            // copy of their string array.
            final AppCompatSpinner spinnerOne = (AppCompatSpinner) binding.w;
            spinnerOne.setAdapter( new SpinnerItemAdapter( 9, new ArrayList<>( Arrays.asList( vaccineTypes ) ) ) );

            final String[] testTypes = new String[] {
                    "Prueba molecular (ARN / PCR)",
                    "Prueba de antígenos (Rápida)",
                    "Prueba de anticuerpos (Serológica)",
                    "Otros"
            };

            final AppCompatSpinner spinnerTwo = (AppCompatSpinner) binding.v;
            spinnerTwo.setAdapter( new SpinnerItemAdapter( 9, new ArrayList<>( Arrays.asList( testTypes ) ) ) );

            final String[] dosisTypes = new String[] {
                    "Primera dosis",
                    "Segunda dosis",
                    "Tercera dosis",
                    "Cuarta dosis",
                    "Quinta dosis"
            };

            final AppCompatSpinner spinnerThree = (AppCompatSpinner) binding.j;
            spinnerThree.setAdapter( new SpinnerItemAdapter( 9, new ArrayList<>( Arrays.asList( dosisTypes ) ) ) );

            final String[] resultTypes = new String[]{
                    "Negativo",
                    "Positivo"
            };

            final AppCompatSpinner spinnerFour = (AppCompatSpinner) binding.u;
            spinnerFour.setAdapter( new SpinnerItemAdapter( 9, new ArrayList<>( Arrays.asList( resultTypes ) ) ) );

            ((AppCompatSpinner) binding.w).setOnItemSelectedListener(new SpinnerSelectListener(this, vaccineTypes, 0));

            ((AppCompatSpinner) binding.j).setOnItemSelectedListener(new SelectionListener( this, 3 ) );

            ((AppCompatSpinner) binding.v).setOnItemSelectedListener(new SpinnerSelectListener(this, testTypes, 1));

            ((AppCompatSpinner) binding.u).setOnItemSelectedListener(new SpinnerSelectListener(this, resultTypes, 2));

            // Click listeners are attached before the second launcher exists; they only run after
            // onCreate returns, by which time it is registered.
            binding.d.setOnClickListener(new RegisterClickListener(this, 2));

            // Results of the picker launched by openImagePicker arrive in RegisterResultCallback
            // index 1.
            imagePickerLauncher = registerForActivityResult(
                    new SpeechRecognitionContract(0), new RegisterResultCallback(this, 1));
            // Returning here skips the throw, which is reached only by a break out of the labeled
            // block.
            return;
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    // Builds a system chooser for any image type and hands it to imagePickerLauncher; the picked
    // content arrives in that launcher's callback, not here.
    public final void openImagePicker() {
        @SuppressLint({"IntentReset", "InlinedApi"}) final Intent pick;
        ( pick = new Intent( Intent.ACTION_GET_CONTENT ) )
                .setType("image/*");

        // CATEGORY_OPENABLE limits results to content that can be opened as a stream.
        pick.addCategory( Intent.CATEGORY_OPENABLE );
        pick.setAction( Intent.ACTION_GET_CONTENT )
                .setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        // EXTRA_LOCAL_ONLY asks providers to offer only data already on the device.
        pick.putExtra( Intent.EXTRA_LOCAL_ONLY, true );

        // createChooser wraps the pick intent, so the user chooses the app each time under the
        // title "Open folder".
        final Intent choose =
                Intent.createChooser( pick, "Open folder" );
        choose.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

        // Uses imagePickerLauncher, so this works only after onCreate has registered it.
        imagePickerLauncher.launch( choose );
    }

    // Builds the request on the calling thread but sends it through the shared request queue, so
    // the result comes later through the presenter, not as a return value.
    @SuppressLint("DefaultLocale")
    public final void uploadFile( String filePath, String nameObject ) {

        // The show is guarded so that repeated calls do not show the same dialog twice.
        if( !progressDialog.isShowing() ) {
            progressDialog.show();
        }

        final HashMap<String, byte[]> params = new HashMap<>();
        final java.io.File file = new java.io.File( filePath );

        // The buffer is sized from the file length before opening the file, and the whole file is
        // held in memory.
        byte[] buffer = new byte[(int) file.length()];

        try {
            final FileInputStream input =
                    new FileInputStream( file );

            input.read( buffer );
            input.close();

            params.put(nameObject, buffer);
        } catch (IOException e) {
            // On a read failure the dialog is closed and a toast shown, and no request is made.
            e.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText( this, "No se pudo leer el archivo", Toast.LENGTH_LONG ).show();
            return;
        }

        // The same presenter backs both the success and the error callbacks below, so it sees
        // every outcome of the request.
        final ConDesPresenter presenter =
                new ConDesPresenter( this, filePath, nameObject, 13, false );

        final String url =
                AppHelpers.getUrlSchool( getApplicationContext() );

        final String dni = code;
        final String id_people =
                AppHelpers.getIdPeople( getApplicationContext() );
        final String token =
                AppHelpers.getToken( getApplicationContext() );

        // The endpoint path is appended to the school base URL from AppHelpers, for example a base
        // URL plus "/PruebasCovid/Registrar".
        final String urlEnd =
                url  + "/PruebasCovid/Registrar";
        Log.d("addCOVIDTest", urlEnd);

        final Request request;
        // Person id, token and dni travel with the file bytes, keyed in params by nameObject.
        request = new CoverageUpload( urlEnd,
                new SaveBooleanCallback( presenter ), new SaveBooleanCallback( presenter ),
                id_people, token, dni, params );
        // Volley's DefaultRetryPolicy takes timeout in ms, retry count and backoff multiplier:
        // 1000*60*60 is 3,600,000 ms, one hour, with up to 3 retries, and a multiplier of 0 keeps
        // each retry at that same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(1000 * 60 * 60,
                3, 0.0F));

        // Queued on the app-wide CallbackHandler singleton, created with the application context.
        CallbackHandler.getInstance( getApplicationContext() ).addRequest(request);
    }

    // Hands the original intent back as the result data alongside the cancel code.
    @Override
    public final void onBackPressed() {
        // The result must be set before super finishes the activity, or the caller would not
        // receive it.
        setResult( RESULT_NONE, getIntent() );
        super.onBackPressed();
        // Called after the finish so this slide pair replaces the default exit animation.
        overridePendingTransition( pe.telbevio.R.anim.slide_in_left,
                pe.telbevio.R.anim.slide_out_right );
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    // Sends the toolbar up arrow through onBackPressed so it gives the same cancel result and
    // animation as the back button.
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
}
