/*
 * Builds the WhatsApp-notification settings screen. onCreate fills two phone fields from the JSON
 * "data" extra, using the entry for the user's role. It sets up two country-code spinners limited
 * to seven countries, with code 51 (Peru) preselected, and applies the "activated" extra to the
 * toggle. refreshToggleState hides the form and shows a hint while the toggle is off. On back, the
 * toggle state and both phone texts are put into the launching intent under "activated",
 * "whatsApp1" and "whatsApp2", which is returned as RESULT_OK.
 */
package pe.telbevio.settings;

import com.firebase.ui.auth.data.model.CountryInfo;

import app.cleaning.ToggleListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.firebase.ui.auth.ui.phone.CountryListSpinner;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.settings.NotificationData;
import pe.telbevio.tools.constructors.settings.WEData;

import app.core3.BaseActivity;

import app.util3.AppHelpers;

public class SettingWhatsAppActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public SwitchCompat toggleSwitch;
    public LinearLayout contentLayout;
    public TextView descriptionText;

    public EditText phone1Input;
    public EditText phone2Input;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout resource as the Telegram screen; only the title, hint text, toggle code and
        // result keys differ.
        setContentView(2131558548);

        setSupportActionBar(findViewById(R.id.toolbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textTitle = findViewById(R.id.title_text);
        textTitle.setText("Notificaciones para WhatsApp");

        contentLayout = findViewById(R.id.contentLayout);

        descriptionText = findViewById(R.id.description_text);

        descriptionText.setText("Para recibir notificaciones en su WhatsApp, active Notificaciones para WhatsApp");

        toggleSwitch = findViewById(R.id.toggle);
        // The listener gets this activity and the code 11.
        toggleSwitch.setOnCheckedChangeListener(new ToggleListener(this, 11));

        phone1Input = findViewById(R.id.whatsapp_1_input);
        phone2Input = findViewById(R.id.whatsapp_2_input);

        LinearLayout phoneContainer1 = findViewById(R.id.phone_container_1);
        LinearLayout phoneContainer2 = findViewById(R.id.phone_container_2);

        CountryListSpinner countryListSpinner1 = findViewById(R.id.etu_country_code_picker);
        CountryListSpinner countryListSpinner2 = findViewById(R.id.etu_country_code_picker_2);

        // Each CountryInfo pairs a Spanish-language locale with its dialing code; both spinners
        // share this one list.
        ArrayList<CountryInfo> countries = new ArrayList<>();
        countries.add(new CountryInfo(new Locale("es", "AR"), 54));//ARGENTINA
        countries.add(new CountryInfo(new Locale("es", "BO"), 591));//BOLIVIA
        countries.add(new CountryInfo(new Locale("es", "CL"), 56));//CHILE
        countries.add(new CountryInfo(new Locale("es", "CO"), 57));//COLOMBIA
        countries.add(new CountryInfo(new Locale("es", "EC"), 593));//ECUADOR
        countries.add(new CountryInfo(new Locale("es", "PE"), 51));//PERU
        countries.add(new CountryInfo(new Locale("es", "VE"), 58));//VENEZUELA

        countryListSpinner1.setCountriesToDisplay(countries);
        countryListSpinner1.init(new Bundle(), contentLayout);
        // Preselects code 51 with the es-PE locale, matching the PERU entry above; the second
        // spinner is set up the same way.
        countryListSpinner1.setSelectedForCountry(51, new Locale("es", "PE"));

        countryListSpinner2.setCountriesToDisplay(countries);
        countryListSpinner2.init(new Bundle(), contentLayout);
        countryListSpinner2.setSelectedForCountry(51, new Locale("es", "PE"));

        String rol = AppHelpers.getRol(getApplicationContext());
        boolean isFamily = rol.equalsIgnoreCase("_FAMILIA");

        CheckBox infoAgCheck = findViewById(R.id.whatsapp_send_info_ag);
        infoAgCheck.setChecked(true);
        // Forced on and disabled, so the user cannot turn this option off.
        infoAgCheck.setEnabled(false);

        Intent intent = getIntent();
        boolean state = intent.getBooleanExtra("activated", false);

        //retrieving data from the calling activity
        String notWhatsapp = intent.getStringExtra("data");
        Gson gson = new Gson();
        // A missing "data" extra makes Gson return null, and the role lookup then throws. When no
        // entry exists for the role, both fields are left empty.
        WEData whatsappData = gson.fromJson(notWhatsapp, WEData.class);
        NotificationData whatsapp_01 = whatsappData.getInfoWhatsAppByTypePer(rol);
        if (whatsapp_01 != null) {
            phone1Input.setText(whatsapp_01.getnWhatsApp1());
            phone2Input.setText(whatsapp_01.getnWhatsApp2());
        }

        // setChecked fires the listener only on a real change, so the layout is refreshed
        // explicitly here.
        toggleSwitch.setChecked(state);
        refreshToggleState();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed so the result is set before finishing.
        onBackPressed();
        return false;
    }

    /**
     * Toggle on shows the form and hides the hint; toggle off does the reverse.
     */
    public final void refreshToggleState() {
        if (toggleSwitch.isChecked()) {
            toggleSwitch.setText("Activado");
            contentLayout.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.GONE);
        } else {
            toggleSwitch.setText("Desactivado");
            contentLayout.setVisibility(View.GONE);
            descriptionText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBackPressed() {
        // Reuses the launching intent as the result; a null field text is sent as an empty string.
        Intent intent = getIntent();
        intent.putExtra("activated", toggleSwitch.isChecked());
        intent.putExtra("whatsApp1", phone1Input.getText() != null ? phone1Input.getText().toString() : "");
        intent.putExtra("whatsApp2", phone2Input.getText() != null ? phone2Input.getText().toString() : "");

        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
