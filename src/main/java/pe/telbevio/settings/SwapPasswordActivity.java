/*
 * Builds the change-password screen. It inflates the layout and sets up the toolbar with an up
 * arrow and a fixed title. It finds the old, new and confirm password inputs, and copies the
 * school URL, user code, person id and token from AppHelpers into public fields. It then tints
 * three eye icons with the theme's primary color and hooks each one to a PasswordVisibilityToggle,
 * watches the confirm input, and hands clicks on the accept card to a ViewClickHandler. Every
 * listener is built with this activity, and the fields are filled before the accept handler is
 * attached. Back and up both just finish the activity.
 */
package pe.telbevio.settings;

import app.chat.listeners.MultiTextWatcher;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import app.dispatch5.ViewClickHandler;

import app.settings.PasswordVisibilityToggle;

import app.core3.BaseActivity;

import app.util4.AppUtils;

import app.util3.AppHelpers;

import java.util.Objects;

import pe.telbevio.R;

public class SwapPasswordActivity extends BaseActivity {

	/*--------------------------------------------------*/
	/*-				Back button						-*/
	/*------------------------------------------------*/

	@Override
	public final void onBackPressed()
								{ finish(); }

	/*--------------------------------------------------*/
	/*-				Activity methods				-*/
	/*------------------------------------------------*/

	@Override
	public final void onCreate(Bundle state) {

		// The superclass setup runs before the layout is set, and the layout must be set before
		// any findViewById below, or those lookups find no views.
		super.onCreate(state);

		setContentView(R.layout.settings_password);

		final Toolbar toolbar = findViewById(R.id.toolbar);
		// The toolbar has to be installed as the support action bar before getSupportActionBar is
		// asked for it.
		setSupportActionBar(toolbar);

		final ActionBar ab =
			getSupportActionBar();

		// Fails fast with a NullPointerException if no action bar is available, instead of failing
		// at the next call.
		Objects.requireNonNull(ab);
		ab.setDisplayHomeAsUpEnabled(true);

		((TextView) findViewById(R.id.title_toolbar))
			.setText("Cambiar contraseña");

		/* --------------------------------- */

		oldPassword = findViewById(R.id.input_repass_old);
		newPassword = findViewById(R.id.input_repass_new);
		confirmPassword = findViewById(R.id.input_repass_verify);

		// These four values are read once per creation and kept in fields; nothing in this class
		// reads them again from AppHelpers.
		schoolUrl = AppHelpers.getUrlSchool(this);
		userName = AppHelpers.getCodePeople(this);
		personId = AppHelpers.getIdPeople(this);
		token = AppHelpers.getToken(this);

		/* --------------------------------- */

		final ImageView showRepassOld =
			findViewById(R.id.show_repass_old);

		final ImageView showRepassNew =
			findViewById(R.id.show_repass_new);

		final ImageView showRepassCnf =
			findViewById(R.id.show_repass_verify);

		final int colorPrimary =
			AppUtils.resolveColor(this, R.attr.colorPrimary, -1);

		showRepassOld.setColorFilter(colorPrimary);
		showRepassNew.setColorFilter(colorPrimary);
		showRepassCnf.setColorFilter(colorPrimary);

		// Each toggle gets its own icon plus a distinct integer, 0, 1 or 2, in the order old, new,
		// confirm.
		showRepassOld.setOnClickListener(
			new PasswordVisibilityToggle(this, showRepassOld, 0));

		showRepassNew.setOnClickListener(
			new PasswordVisibilityToggle(this, showRepassNew, 1));

		showRepassCnf.setOnClickListener(
			new PasswordVisibilityToggle(this, showRepassCnf, 2));

		confirmPassword.addTextChangedListener(
			new MultiTextWatcher(this, 7));

		/* --------------------------------- */

		final CardView buttonUpdate =
			findViewById(R.id.button_accept);

		buttonUpdate.setOnClickListener(
			new ViewClickHandler(this, 11));

	}

	@Override
	public final boolean onCreatePanelMenu(int mode, Menu menu) {
		getMenuInflater().inflate(R.menu.menu_chat_role_inside, menu);
		return super.onCreatePanelMenu(mode, menu);
	}

	/**
	 * Finishes the activity and returns false, giving the same result as the back button.
	 */
	@Override
	public final boolean onSupportNavigateUp() {
		finish();
		return false;
	}

	/*-----------------------------------------------*/

	public TextInputEditText newPassword, confirmPassword, oldPassword;
	/**
	 * Public and mutable, so the listeners built in onCreate, which receive this activity, can
	 * reach these values through it.
	 */
	public String schoolUrl, userName, personId, token;
	/**
	 * All three flags start false, and no code in this class sets them.
	 */
	public boolean isDirty = false, isValid = false, isSaved = false;

}
