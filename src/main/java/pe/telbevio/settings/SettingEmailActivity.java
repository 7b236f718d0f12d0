/*
 * Builds the email-notification settings screen. onCreate inflates the layout, looks up and binds
 * its views, and fills the two email fields and nine category checkboxes from a JSON string passed
 * in the launching intent under "data". For a "_FAMILIA" user it reads the entries for both
 * "_PADRE" and "_MADRE"; for any other role it reads the entries for that role. refreshToggleState
 * shows or hides the settings body, reading the hasMissingParent and errorMessage fields that
 * onCreate sets before calling it. onCreate also starts an RxJava request whose result goes to a
 * ForwardingCallback. On back, the toggle, checkbox and email values are written into the
 * launching intent, which is returned as RESULT_OK.
 */
package pe.telbevio.settings;

import app.cleaning.ToggleListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import app.util3.AppHelpers;

import urls.UrlBuilder;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.tools.constructors.settings.NotificationData;
import pe.telbevio.tools.constructors.settings.NotificationDataPer;
import pe.telbevio.tools.constructors.settings.WEData;

import databinding.EmailSettingBinding;

import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.core3.ApiClient;

import app.api.ScheduleApi;

import views.ViewFinder;

import app.helper.AppHelper;

import schedulers.SchedulerProvider;

import mappers.ResponseMapper;

import app.dashboard.listeners.ForwardingCallback;

public class SettingEmailActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;
    public EmailSettingBinding binding;
    /**
     * User preferences that supply the URL builder and the people id, token and school year sent
     * in the request header.
     */
    public UserPreferences listService;
    /**
     * Created in onCreate and shown just before the request is started.
     */
    public ProgressDialog progressDialog;
    /**
     * Set to true in onCreate when either parent entry is absent for a family user. While the
     * toggle is on, refreshToggleState then keeps descriptionText visible with errorMessage.
     */
    public boolean hasMissingParent = false;
    /**
     * Holds the most recent missing-parent message. The mother check runs second, so if both
     * parents are missing, this holds the mother message.
     */
    public String errorMessage = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and attachToRoot false. The root is later cast to RelativeLayout
        // for the binding and passed to setContentView.
        View root = getLayoutInflater().inflate(2131558547, null, false);
        EmailSettingBinding viewBinding = null;
        // Holds the resource id of the view currently being looked up. After a break it still
        // names the missing view, which the exception message below reports.
        int id;
        // looks up every view of the layout; leaves the block at the first one that is missing
        findViews:
        {
            id = 2131361868;
            SwitchCompat toggle = (SwitchCompat) ViewFinder.findChildViewById(root, id);
            if (toggle == null) {
                break findViews;
            }
            id = 2131361909;
            // The app bar, flexbox, scroll view and several layouts are only checked for presence;
            // they are not kept in the binding.
            if ((AppBarLayout) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131362335;
            if ((FlexboxLayout) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131362342;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (contentLayout == null) {
                break findViews;
            }
            id = 2131362417;
            if ((ScrollView) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131362485;
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(root, id);
            if (descriptionText == null) {
                break findViews;
            }
            id = 2131362586;
            TextInputEditText email1Input = (TextInputEditText) ViewFinder.findChildViewById(root, id);
            if (email1Input == null) {
                break findViews;
            }
            id = 2131362587;
            TextInputEditText email2Input = (TextInputEditText) ViewFinder.findChildViewById(root, id);
            if (email2Input == null) {
                break findViews;
            }
            id = 2131363019;
            if ((TextInputLayout) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131363020;
            TextInputLayout email2Layout = (TextInputLayout) ViewFinder.findChildViewById(root, id);
            if (email2Layout == null) {
                break findViews;
            }
            id = 2131363035;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131363040;
            if ((LinearLayout) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131363097;
            ImageView logo = (ImageView) ViewFinder.findChildViewById(root, id);
            if (logo == null) {
                break findViews;
            }
            id = 2131363339;
            CheckBox amoCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (amoCheck == null) {
                break findViews;
            }
            id = 2131363343;
            CheckBox directoryCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (directoryCheck == null) {
                break findViews;
            }
            id = 2131363345;
            CheckBox expAcaCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (expAcaCheck == null) {
                break findViews;
            }
            id = 2131363348;
            CheckBox inasCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (inasCheck == null) {
                break findViews;
            }
            id = 2131363349;
            CheckBox psychologyCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (psychologyCheck == null) {
                break findViews;
            }
            id = 2131363352;
            CheckBox medicineCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (medicineCheck == null) {
                break findViews;
            }
            id = 2131363353;
            CheckBox emailCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (emailCheck == null) {
                break findViews;
            }
            id = 2131363354;
            CheckBox newsCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (newsCheck == null) {
                break findViews;
            }
            id = 2131363358;
            CheckBox taskCheck = (CheckBox) ViewFinder.findChildViewById(root, id);
            if (taskCheck == null) {
                break findViews;
            }
            id = 2131364000;
            if ((TextView) ViewFinder.findChildViewById(root, id) == null) {
                break findViews;
            }
            id = 2131364113;
            TextView titleText = (TextView) ViewFinder.findChildViewById(root, id);
            if (titleText == null) {
                break findViews;
            }
            id = 2131364144;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(root, id);
            if (toolbar == null) {
                break findViews;
            }
            // Reached only when every lookup above found its view. A break skips this, leaving
            // viewBinding null.
            viewBinding = new EmailSettingBinding((RelativeLayout) root, toggle, contentLayout, descriptionText,
                    email1Input, email2Input, email2Layout, logo, amoCheck, directoryCheck, expAcaCheck, inasCheck,
                    psychologyCheck, medicineCheck, emailCheck, newsCheck, taskCheck, titleText, toolbar);
        }
        if (viewBinding == null) {
            // getResourceName turns the last tried id into its resource name, so the message says
            // which view is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        binding = viewBinding;
        setContentView(root);

        // requireNonNull throws if no support action bar was set up from the toolbar.
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        binding.titleText.setText("Notificaciones para Email");

        AppHelper.loadSchoolIcon(binding.logo, this);

        // The listener gets this activity and the code 9. The Telegram and WhatsApp screens pass
        // 10 and 11 to the same class.
        binding.toggle.setOnCheckedChangeListener(new ToggleListener(this, 9));

        listService = new UserPreferences(this);
        progressDialog = AppHelper.createProgressDialog(this);
        //when enter this activity, restore state of all checkbox as false (not checked)
        binding.directoryCheck.setChecked(false);
        binding.psychologyCheck.setChecked(false);
        binding.emailCheck.setChecked(false);
        binding.taskCheck.setChecked(false);
        binding.amoCheck.setChecked(false);
        binding.inasCheck.setChecked(false);
        binding.newsCheck.setChecked(false);
        binding.medicineCheck.setChecked(false);
        binding.expAcaCheck.setChecked(false);

        // The role is compared case-insensitively. Only "_FAMILIA" makes the second email field
        // visible; for other roles its layout visibility is left as inflated.
        String role = AppHelpers.getRol(getApplicationContext());
        if (role.equalsIgnoreCase("_FAMILIA")) {
            binding.email2Layout.setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        boolean activated = intent.getBooleanExtra("activated", false);
        String notEmail = intent.getStringExtra("data");

        Gson gson = new Gson();
        // The caller must supply a JSON "data" extra. Gson returns null for a null string, and the
        // lookups on emailData below would then throw.
        WEData emailData = gson.fromJson(notEmail, WEData.class);
        ArrayList<NotificationDataPer> notData = new ArrayList<>();
        if (role.equalsIgnoreCase("_FAMILIA")) {
            // Existence and email info are separate lookups, so the info can still be null when
            // the parent exists. In that case the field is enabled but left empty.
            NotificationData emailFather = emailData.getInfoEmailByTypePer("_PADRE");
            if (emailData.existByTypePer("_PADRE")) {
                binding.email1Input.setEnabled(true);//enable edittext
                if (emailFather != null) {
                    binding.email1Input.setText(emailFather.getEma());
                }
                // The entries of both parents are merged into one list. A category enabled for
                // either parent therefore ends up checked.
                notData.addAll(emailData.getNotificationEmailByTypePer("_PADRE"));
            } else {
                errorMessage = "No se registró el padre de familia, consulte con su Administador de Sistemas.";
                hasMissingParent = true;
                binding.descriptionText.setText("No se registró el padre de familia, consulte con su Administador de Sistemas.");
                binding.descriptionText.setVisibility(View.VISIBLE);
                // Without a father entry the first email field is disabled and the message is
                // shown at once, even before the toggle state is applied.
                binding.email1Input.setEnabled(false);
            }

            NotificationData emailMother = emailData.getInfoEmailByTypePer("_MADRE");
            if (emailData.existByTypePer("_MADRE")) {
                binding.email2Input.setEnabled(true);//enable edittext
                if (emailMother != null) {
                    binding.email2Input.setText(emailMother.getEma());
                }
                notData.addAll(emailData.getNotificationEmailByTypePer("_MADRE"));
            } else {
                // Assigned after the father branch. When both parents are missing, the mother
                // message overwrites the father one both here and in descriptionText.
                errorMessage = "No se registró la madre de familia, consulte con su Administador de Sistemas.";
                hasMissingParent = true;
                binding.descriptionText.setText("No se registró la madre de familia, consulte con su Administador de Sistemas.");
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.email2Input.setEnabled(false);
            }
        } else {
            // For non-family roles, entries are looked up by the role string itself, and only the
            // first email field is filled.
            notData.addAll(emailData.getNotificationEmailByTypePer(role));
            NotificationData email = emailData.getInfoEmailByTypePer(role);
            if (email != null) {
                binding.email1Input.setText(email.getEma());
            }
        }
        // Each entry's code is matched case-insensitively against nine codes; unknown codes are
        // ignored. A checkbox is only ever set to true here, so duplicate entries change nothing.
        // For example, entries "_Tarea" and "_noticia" check only taskCheck and newsCheck.
        for (NotificationDataPer notObj : notData) {
            String not = notObj.getNot();
            if (not.equalsIgnoreCase("_Agenda")) {
                binding.directoryCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_Amonestaciones")) {
                binding.amoCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_InformacionPsicologica")) {
                binding.psychologyCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_InasistenciaAcademica")) {
                binding.inasCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_WebMail")) {
                binding.emailCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_Noticia")) {
                binding.newsCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_Tarea")) {
                binding.taskCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_Enfermeria")) {
                binding.medicineCheck.setChecked(true);
            } else if (not.equalsIgnoreCase("_ExpedienteAcademico")) {
                binding.expAcaCheck.setChecked(true);
            }
        }

        // setChecked notifies the change listener only when the state actually changes.
        // refreshToggleState is called directly so the body is updated even when it doesn't
        // change.
        binding.toggle.setChecked(activated);
        refreshToggleState();

        // Shows the dialog only if it is not already showing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        StringBuilder url = new StringBuilder();
        // Combines the stored preferences with this path into the request URL, using a fresh
        // StringBuilder.
        String requestUrl = UrlBuilder.build(listService, url, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");

        ScheduleApi apiService = ApiClient.getFileService(this);
        // The header carries the people id, token, school year, the fixed section code and an
        // empty string. The response goes through ResponseMapper(2) via concatMap. Work runs on
        // the RxJava io scheduler, results arrive on the main thread, and they are delivered to
        // ForwardingCallback with this activity and 11.
        apiService.fetchCourseStatus(requestUrl, new ConfigHeader(
                                listService.getPeopleId(), listService.getToken(),
                                listService.getSchoolYear(), "_INFORMACION_ACADEMICA", ""))
                .concatMap(new ResponseMapper(2)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new ForwardingCallback(this, 11));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Inflates the menu resource into the panel menu; the return value comes from the
        // superclass.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so the result intent is filled the same way as
        // for the back button.
        onBackPressed();
        onBackPressed();
        return false;
    }

    /**
     * Toggle on: shows the body and keeps descriptionText visible only for a missing parent.
     * Toggle off: hides the body and replaces descriptionText with a string resource. Because
     * errorMessage lives in a field, switching back on restores the missing-parent text.
     */
    public final void refreshToggleState() {
        if (binding.toggle.isChecked()) {
            binding.toggle.setText("Activado");
            binding.contentLayout.setVisibility(View.VISIBLE);
            if (hasMissingParent) {
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.descriptionText.setText(errorMessage);
            } else {
                binding.descriptionText.setVisibility(View.GONE);
            }
        } else {
            binding.toggle.setText("Desactivado");
            binding.contentLayout.setVisibility(View.GONE);
            binding.descriptionText.setText(getResources().getString(2131952205));
            binding.descriptionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Reuses the launching intent as the result, so its original extras, such as "data", are
        // returned along with the ten boolean flags and two email strings.
        Intent intent = getIntent();
        intent.putExtra("activated", binding.toggle.isChecked());
        intent.putExtra("directory", binding.directoryCheck.isChecked());
        intent.putExtra("info_psychology", binding.psychologyCheck.isChecked());
        intent.putExtra("email", binding.emailCheck.isChecked());
        intent.putExtra("task", binding.taskCheck.isChecked());
        intent.putExtra("amo", binding.amoCheck.isChecked());
        intent.putExtra("inas", binding.inasCheck.isChecked());
        intent.putExtra("news", binding.newsCheck.isChecked());
        intent.putExtra("medicine", binding.medicineCheck.isChecked());
        intent.putExtra("exp_aca", binding.expAcaCheck.isChecked());
        // getText may return null; an empty string is sent in that case.
        intent.putExtra("email1", binding.email1Input.getText() != null ? binding.email1Input.getText().toString() : "");
        intent.putExtra("email2", binding.email2Input.getText() != null ? binding.email2Input.getText().toString() : "");
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish to set the exit transition animations.
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }
}
