/*
 * Reacts to a radio-group selection on one of three screens, and the kind decides what target is
 * cast to. Kind 0 sets the attendance fragment's register type to entry or exit. Kind 1 sets the
 * declaration's option to one of three labels. Any other kind records the checked id as the new
 * course's audience and shows or hides the student picker.
 */
package app.attendance;

import app.covid.declaration.DeclarationFragment;
import app.course.listeners.RecipientAdapter;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.profile.teacher.course.CourseNewActivity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

	public final int kind;
	public final Object target;

	public RadioCheckedListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(kind) {
			case 0: {
				AttendanceFragment x = (AttendanceFragment) target;
				// An id that matches neither radio leaves registerType unchanged, for example the
				// -1 that RadioGroup reports when the check is cleared.
				if(checkedId == x.binding.entryRadio.getId()) {
					x.registerType = "_ENTRADA";
				} else if(checkedId == x.binding.exitRadio.getId()) {
					x.registerType = "_SALIDA";
				}
				break;
			}
			case 1: {
				DeclarationFragment x = (DeclarationFragment) target;
				// The first two radios are male and female (as the person's sex ticks them); any other gives "Otro".
				if(checkedId == ((RadioButton) x.binding.relativeContainer).getId()) x.otherOption = "Masculino";
				else if(checkedId == ((RadioButton) x.binding.relativeDetail).getId()) x.otherOption = "Femenino";
				else x.otherOption = "Otro";
				break;
			}
			default: {
				CourseNewActivity x = (CourseNewActivity) target;
				x.selectedAudienceId = checkedId;
				// Choosing the all radio hides the student list, empties the adapter's selected
				// codes, refreshes the adapter and makes the add card unclickable. Any other radio
				// reverses the visibility and clickability.
				if(x.allRadio.getId() == checkedId) {
					x.binding.studentsLayout.setVisibility(View.GONE);
					RecipientAdapter adapter = x.fileAdapter;
					ArrayList items = adapter.codes;
					items.clear();
					// After clear() the size is always 0, so the shared message store's count is
					// reset to zero.
					NewMessageActivity.messageStore.setCount(items.size());
					adapter.notifyDataSetChanged();
					x.addFileCard.setClickable(false);
				} else {
					x.binding.studentsLayout.setVisibility(View.VISIBLE);
					x.addFileCard.setClickable(true);
				}
			}
		}
	}

}
