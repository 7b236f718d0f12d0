/*
 * Handles the outcome of sending attendance registers for an AttendanceFragment, and every path
 * closes the progress dialog if it is showing. Errors redisplay the last register, then either log
 * the message or show a snackbar. An unauthorized reply logs the user out. A true success empties
 * the local register_assistance table and confirms with a "registrado" snackbar. The two kinds
 * differ only in onSuccess, where the default kind dismisses the dialog before checking the
 * success flag.
 */
package app.attendance;

import callbacks.ResultCallback;
import app.network.callbacks.ApiRequests;

import android.content.res.Resources;
import android.util.Log;

public final class SaveCallback implements ResultCallback {

	public final int kind;
	public final AttendanceFragment host;

	public SaveCallback(AttendanceFragment host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final void onError(String message) {
		switch(kind) {
			case 0: {
				AttendanceFragment x = host;
				if(x.progressDialog.isShowing()) x.progressDialog.dismiss();
				x.showLastRegister();
				Log.e("saveDataRegAssistance", message);
				break;
			}
			default: {
				AttendanceFragment x = host;
				if(x.progressDialog.isShowing()) x.progressDialog.dismiss();
				x.showLastRegister();
				Log.e("saveDataRegAssistance", message);
			}
		}
	}

	@Override
	public final void onError(Throwable e) {
		switch(kind) {
			case 0: {
				AttendanceFragment x = host;
				if(x.progressDialog.isShowing()) x.progressDialog.dismiss();
				x.showLastRegister();
				// A Resources.NotFoundException has its own message shown as is, and every other
				// failure gets the generic could-not-connect text.
				if(e instanceof Resources.NotFoundException) {
					x.showWhiteSnackbar(x.binding.root, e.getMessage());
				} else {
					x.showWhiteSnackbar(x.binding.root, "No se puede conectar con el servidor. Inténtelo de nuevo mas tarde.");
				}
				break;
			}
			default: {
				AttendanceFragment x = host;
				if(x.progressDialog.isShowing()) x.progressDialog.dismiss();
				x.showLastRegister();
				if(e instanceof Resources.NotFoundException) {
					x.showWhiteSnackbar(x.binding.root, e.getMessage());
				} else {
					x.showWhiteSnackbar(x.binding.root, "No se puede conectar con el servidor. Inténtelo de nuevo mas tarde.");
				}
			}
		}
	}

	@Override
	public final void onUnauthorized() {
		// Every kind closes the progress dialog before logging out.
		AttendanceFragment x = host;
		if(x.progressDialog.isShowing()) x.progressDialog.dismiss();
		ApiRequests.logout(x.requireActivity());
	}

	@Override
	public final void onSuccess(Object o) {
		switch(kind) {
			case 0: {
				boolean success = (Boolean) o;
				AttendanceFragment x = host;
				if(success) {
					// Local rows are deleted only after the server reports success, and the null
					// where-clause clears the whole table. A count of 0 means nothing was stored,
					// so only the dialog is closed and no snackbar appears.
					int rowsAffected = x.dbHelper.getReadableDatabase().delete("register_assistance", null, null);
					if (rowsAffected > 0) {
						x.showLastRegister();
						if (x.progressDialog.isShowing()) x.progressDialog.dismiss();
						x.showWhiteSnackbar(x.binding.root, "registrado");
					} else {
						if (x.progressDialog.isShowing()) x.progressDialog.dismiss();
					}
				} else if (x.progressDialog.isShowing()) {
					x.progressDialog.dismiss();
				}
				break;
			}
			default: {
				// The dialog is dismissed up front here, so the later isShowing checks normally
				// find it already closed.
				Boolean success = (Boolean) o;
				AttendanceFragment x = host;
				if(x.progressDialog.isShowing()) x.progressDialog.dismiss();
				if(success) {
					int rowsAffected = x.dbHelper.getReadableDatabase().delete("register_assistance", null, null);
					if (rowsAffected > 0) {
						x.showLastRegister();
						if (x.progressDialog.isShowing()) x.progressDialog.dismiss();
						x.showWhiteSnackbar(x.binding.root, "registrado");
					} else {
						if (x.progressDialog.isShowing()) x.progressDialog.dismiss();
					}
				} else if (x.progressDialog.isShowing()) {
					x.progressDialog.dismiss();
				}
			}
		}
	}

}
