/*
 * Acts on the attendance fragment in response to two different events. When a launched activity
 * returns, it hides the card, then either sends the stored registers on RESULT_OK or redisplays
 * the last register. When onSuccess is called, it empties the register_assistance table.
 */
package app.attendance;

import android.app.Activity;
import callbacks.ResultCallback;
import results.IntentResult;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.cardview.widget.CardView;

public final class DeleteResultCallback implements ActivityResultCallback, ResultCallback {

	public final AttendanceFragment host;

	public DeleteResultCallback(AttendanceFragment host) {
		this.host = host;
	}

	@Override
	public void onActivityResult(Object result) {
		IntentResult x = (IntentResult) result;
		AttendanceFragment y = host;
		((CardView) y.binding.cardBinding.root).setVisibility(View.GONE);
		if(x.getResultCode() == Activity.RESULT_OK) {
			y.sendRegisters(y.dbHelper.getRegisters());
		} else {
			y.showLastRegister();
		}
	}

	@Override
	public void onSuccess(Object o) {
		AttendanceFragment x = host;
		// The null where-clause deletes every row. The last register is redisplayed only when at
		// least one row was removed.
		int deleted = x.dbHelper.getReadableDatabase().delete("register_assistance", null, null);
		if(deleted > 0) {
			x.showLastRegister();
		}
	}

}
