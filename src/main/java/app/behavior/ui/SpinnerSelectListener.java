/*
 * Records spinner choices on the new-behavior form. Mode 0 handles the behavior-type spinner and
 * also fills in the points field, and any other mode stores the teacher/admin index.
 */
package app.behavior.ui;

import android.view.View;
import android.widget.AdapterView;

import pe.telbevio.profile.teacher.behavior.NewBehaviorActivity;
import pe.telbevio.tools.constructors.behavior.TypeBehavior;

public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final NewBehaviorActivity activity;

    public SpinnerSelectListener(NewBehaviorActivity activity, int spinnerType) {
        mode = spinnerType;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        switch (mode) {
            case 0: {
                    activity.typeIndex = position;
                    // Choosing a type replaces any points the user typed with that type's getPun()
                    // value. The save sends whatever the field holds at that moment.
                    activity.binding.pointsInput.setText(((TypeBehavior) activity.categoryItems.get(position)).getPun());
                }
                break;
            default: {
                    // categoryIndex is the index later used to read the TeacherAdmin from
                    // typeItems when saving.
                    activity.categoryIndex = position;
                }
                break;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
