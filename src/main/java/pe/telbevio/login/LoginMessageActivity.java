/*
 * Shows a help or message screen whose layout is picked by the "type" intent extra, then sets up
 * the toolbar with an Up arrow. It also receives the school chosen on a picker screen under
 * request code 1235, keeps it in a static field, and forwards it to an open RegisterDialogFragment
 * through its schoolsObservable.
 */
package pe.telbevio.login;

import pe.telbevio.R;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import java.util.Objects;

import pe.telbevio.tools.constructors.School;

import app.login.ui.MessageClickListener;
import app.login.ui.ClickHandler;

import app.core3.BaseActivity;

import app.dialogs.RegisterDialogFragment;

public class LoginMessageActivity extends BaseActivity {

    public RegisterDialogFragment schoolPicker;
    public TextView contactAction;

    /**
     * Static, so the last picked school is shared by all instances and outlives any one activity.
     */
    public static School selectedSchool;

    /**
     * Expects an activity built with type 0, the only path that assigns contactAction; recolours
     * that link and then leaves as Back would.
     */
    public static void provideFeedback(LoginMessageActivity activity) {
        activity.contactAction.setTextColor(activity.getResources().getColor(R.color.text_message));
        activity.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1235 is handled, and resultCode is not checked. A result without a school (the
        // picker left with Back) keeps the earlier pick. The school is stored even when no picker
        // dialog exists, but it is emitted only to an open one.
        if (requestCode != 1235) return;
        // A missing extra becomes an empty string; Gson returns null for empty input, which the
        // next check catches.
        String payload = data.getStringExtra("data") != null ? data.getStringExtra("data") : "";
        School school = new Gson().fromJson(payload, School.class);
        if (school == null) return;
        LoginMessageActivity.selectedSchool = school;
        if (schoolPicker == null) return;
        Log.d("kindername",LoginMessageActivity.selectedSchool.getName());
        schoolPicker.schoolsObservable.post(LoginMessageActivity.selectedSchool);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Intent intent = getIntent();

        // A missing "type" defaults to 0, the support layout; values other than 0 and 1 set no
        // layout in the switch.
        int mode = intent.getIntExtra("type", 0);
        String preloadedMessage = intent.getStringExtra("message") != null ? intent.getStringExtra("message") : "";
        switch (mode) {
            case 0:
                setContentView(R.layout.activity_support);
                TextView statusText = (TextView) findViewById(R.id.textMessage);
                TextView statusTitle = (TextView) findViewById(R.id.titleMessage);

                contactAction = (TextView) findViewById(R.id.tvContact);
                contactAction.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                TextView faqLink = (TextView) findViewById(R.id.tvRedirectMessage);
                faqLink.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                // An empty or missing message keeps the layout's built-in text and title; a given
                // message replaces the text and hides the title.
                if (preloadedMessage != null && !preloadedMessage.isEmpty()) {
                    statusText.setText(preloadedMessage);
                    statusTitle.setVisibility(View.GONE);
                }

                contactAction.setOnClickListener(new MessageClickListener(this, 0));
                faqLink.setOnClickListener(new MessageClickListener(this, 1));
                break;
            case 1:
                setContentView(R.layout.layout_two_five_locale);
                TextView faqLinkTwo = (TextView) findViewById(R.id.tvRedirectMessage);
                faqLinkTwo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                faqLinkTwo.setOnClickListener(new ClickHandler(0, this, faqLinkTwo));

                break;
            default:
                break;
        }

        // Runs after the switch so the toolbar is looked up in whichever layout was set.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        ActionBar toolbarTitle = getSupportActionBar();
        Objects.requireNonNull(toolbarTitle).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Same menu_camera inflation as the other login screens, done before delegating so the
        // base class sees the filled menu.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_camera, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }
}
