/*
 * Serves as both the item listener and the activity-result callback for the vaccine list in
 * EnrollmentObserver. Tapping an item opens CVTestChildVacHistory for that child, and a returned
 * result reloads the vaccines.
 */
package app.assistance;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import listeners.ItemListener;
import pe.telbevio.modules.medicine.prevention.fam.CVTestChildVacHistory;
import pe.telbevio.tools.constructors.medicine.ChildFamilyVaccine;

// abre el historial de vacunas (CVTestChildVacHistory) con el hijo seleccionado
public final class VaccineHistoryLauncher implements ActivityResultCallback, ItemListener {
    public final EnrollmentObserver fragment;

    public VaccineHistoryLauncher(EnrollmentObserver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        // The result code is ignored, so the list reloads after any return, including a cancel.
        this.fragment.loadVaccines();
    }

    @Override
    public void onSuccess(Object obj) {
        ChildFamilyVaccine item = (ChildFamilyVaccine) obj;
        // Only the child's name and code are passed. The slide transition is applied right after
        // the launch.
        this.fragment.launcher.launch(new Intent(this.fragment.activity, CVTestChildVacHistory.class).putExtra("name", item.getChildFamily().getName()).putExtra("code", item.getChildFamily().getCode()));
        this.fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
    }
}
