/*
 * Runs one of three button actions on an AttendanceFragment, and the kind given at construction
 * picks which. Kind 0 sends every stored register. Kind 1 asks the user to confirm deleting them.
 * Any other kind opens the QR student list through the fragment's result launcher and slides it in
 * from the right.
 */
package app.attendance;

import pe.telbevio.modules.assistance.registerAssistance.qr.ListStudentsAssistance;

import android.content.Intent;
import android.view.View;
import pe.telbevio.R;

public final class ButtonClickListener implements View.OnClickListener {

	public final int kind;
	public final AttendanceFragment host;

	public ButtonClickListener(AttendanceFragment host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final void onClick(View v) {
		switch(kind) {
			case 0: {
				AttendanceFragment x = host;
				x.sendRegisters(x.dbHelper.getRegisters());
				break;
			}
			case 1: {
				AttendanceFragment x = host;
				int value = x.dbHelper.getRegisterCount();
				// The count of stored rows sets both the number and the noun in the prompt: a
				// count of 1 reads "registro", while 0 or 3 read "registros". A new
				// DeleteResultCallback is handed to the dialog as its callback.
				x.showConfirmation(new DeleteResultCallback(x), "ELIMINAR", "¿Esta seguro de eliminar " + value + (
						value == 1? " registro" : " registros") + " de asistencia?");
				break;
			}
			default: {
				AttendanceFragment x = host;
				Intent intent = new Intent(x.requireContext(), ListStudentsAssistance.class);
				x.resultLauncher.launch(intent);
				x.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		}
	}

}
