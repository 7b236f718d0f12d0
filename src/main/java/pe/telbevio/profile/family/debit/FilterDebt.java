/*
 * Shows three filter checkboxes for debts, pre-checked from the "filter" string list passed in the
 * launching intent. The entries "pay", "debt" and "debtExpired" check their boxes, and any other
 * entry is ignored. Applying the filter is left to ClickHandler kind 26 on the card. Back and up
 * both return RESULT_CANCELED with the original intent.
 */
package pe.telbevio.profile.family.debit;

import android.app.Activity;
import app.ui.click.ClickHandler;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.core3.BaseActivity;

public class FilterDebt extends BaseActivity {

    public static final int DEFAULT_FILTER = 0;
    /**
     * Holds the incoming filter list. It is never null after onCreate, since a missing extra gives
     * an empty list.
     */
    public ArrayList filters;
    public CheckBox payCheckBox;
    public CheckBox debtCheckBox;
    public CheckBox expiredCheckBox;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558485);
        setSupportActionBar((Toolbar) findViewById(2131364144));
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ((TextView) findViewById(2131364113)).setText(getResources().getString(2131952245));
        payCheckBox = (CheckBox) findViewById(2131363320);
        debtCheckBox = (CheckBox) findViewById(2131363321);
        expiredCheckBox = (CheckBox) findViewById(2131362626);
        Intent intent = getIntent();
        
        if (intent.getStringArrayListExtra("filter") != null) {
            filters = intent.getStringArrayListExtra("filter");
        } else {
            filters = new ArrayList();
        }
        
        // All boxes start unchecked, so only the entries in `filters` end up checked. Duplicate
        // entries check the same box again.
        payCheckBox.setChecked(false);
        debtCheckBox.setChecked(false);
        expiredCheckBox.setChecked(false);
        
        Iterator<String> itr = filters.iterator();
        while (itr.hasNext()) {
            String filter = itr.next();
            // A switch on a String throws on a null element. Unknown strings match no case and
            // leave every box as it is.
            switch (filter) {
                case "pay":
                    payCheckBox.setChecked(true);
                    break;
                case "debt":
                    debtCheckBox.setChecked(true);
                    break;
                case "debtExpired":
                    expiredCheckBox.setChecked(true);
                    break;
            }
        }
        
        ((CardView) findViewById(2131361993)).setOnClickListener(new ClickHandler(this, 26));
    }

    @Override
    public final void onBackPressed() {
        // Returns the launching intent unchanged with RESULT_CANCELED, so the caller can tell that
        // nothing was applied.
        setResult(Activity.RESULT_CANCELED, getIntent());
        finish();
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return false;
    }
}
