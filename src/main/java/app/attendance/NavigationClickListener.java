/*
 * Opens an attendance entry screen for the given date, and the kind picks the screen. Kinds 0 and
 * 1 start the QR screen through the fragment's result launcher, and kind 1 also plays the slide-in
 * animation. Any other kind starts the manual grade-section list with plain startActivity, so no
 * result comes back from it. Every intent carries the date, formatted by the fragment's dateFormat
 * and passed through AppHelper.capitalizeFirst, along with the fragment's config flags and values
 * under fixed extra keys.
 */
package app.attendance;

import app.helper.AppHelper;
import pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual;
import pe.telbevio.modules.registerAssistance.qr.CodeQRActivity;

import android.content.Intent;
import android.view.View;

import java.util.Date;
import pe.telbevio.R;

public final class NavigationClickListener implements View.OnClickListener {

	public final int kind;
	public final AttendanceFragment host;
	public final Date date;

	public NavigationClickListener(AttendanceFragment host, Date date, int kind) {
		this.kind = kind;
		this.host = host;
		this.date = date;
	}

	@Override
	public final void onClick(View v) {
		switch(kind) {
			case 0: {
				AttendanceFragment x = host;
				Intent intent = new Intent(x.requireContext(), CodeQRActivity.class);
				intent.putExtra("date", AppHelper.capitalizeFirst(x.dateFormat.format(date)));
				intent.putExtra("typeRegister", x.registerType);
				intent.putExtra("validate", x.configFlag);
				intent.putExtra("typeCode", x.configValue);
				intent.putExtra("validate_adm", x.extraConfigFlag);
				intent.putExtra("show_alert_position", x.extraConfigValue);
				// The show_sound extra takes the fragment's isSending field as it stands, with no
				// separate sound setting read here.
				intent.putExtra("show_sound", x.isSending);
				x.resultLauncher.launch(intent);
				break;
			}
			case 1: {
				AttendanceFragment x = host;
				Intent intent = new Intent(x.requireContext(), CodeQRActivity.class);
				intent.putExtra("date", AppHelper.capitalizeFirst(x.dateFormat.format(date)));
				intent.putExtra("typeRegister", x.registerType);
				intent.putExtra("validate", x.configFlag);
				intent.putExtra("typeCode", x.configValue);
				intent.putExtra("validate_adm", x.extraConfigFlag);
				intent.putExtra("show_alert_position", x.extraConfigValue);
				intent.putExtra("show_sound", x.isSending);
				x.resultLauncher.launch(intent);
				x.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				break;
			}
			default: {
				AttendanceFragment x = host;
				// Unlike the QR branches, this intent carries no typeRegister extra, so the
				// entry/exit choice is not passed to the manual list.
				Intent intent = new Intent(x.requireContext(), ListGradeSectionAssistanceManual.class);
				intent.putExtra("date", AppHelper.capitalizeFirst(x.dateFormat.format(date)));
				intent.putExtra("validate", x.configFlag);
				intent.putExtra("typeCode", x.configValue);
				intent.putExtra("validate_adm", x.extraConfigFlag);
				intent.putExtra("show_alert_position", x.extraConfigValue);
				intent.putExtra("show_sound", x.isSending);
				x.startActivity(intent);
				x.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}

}
