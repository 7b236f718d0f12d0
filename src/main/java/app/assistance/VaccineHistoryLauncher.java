package app.assistance;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import listeners.ItemListener;
import pe.telbevio.modules.medicine.prevention.fam.CVTestChildVacHistory;
import pe.telbevio.tools.constructors.medicine.ChildFamilyVaccine;

// abre el historial de vacunas (CVTestChildVacHistory) con el hijo seleccionado
public final class VaccineHistoryLauncher implements ActivityResultCallback, ItemListener {
    /**
     * An item click opens the vaccine history, and the result that comes back reloads the list.
     */
    public final VaccineFragment fragment;

    public VaccineHistoryLauncher(VaccineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        g.a_2 result = (g.a_2) obj;
        // The list is reloaded whatever result code comes back.
        this.fragment.loadVaccines();
    }

    @Override
    public void onSuccess(Object obj) {
        ChildFamilyVaccine item = (ChildFamilyVaccine) obj;
        // Only the selected child's name and code are passed to the history screen.
        this.fragment.historyLauncher.a(new Intent(this.fragment.activity, CVTestChildVacHistory.class).putExtra("name", item.getChildFamily().getName()).putExtra("code", item.getChildFamily().getCode()));
        this.fragment.activity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
    }
}
