package app.assistance;

import android.widget.Toast;


import java.util.ArrayList;

import pe.telbevio.tools.constructors.children.ChildFamily;

/**
 * The family's children for AssistanceFragment's temperature screen (app.core3.CallbackHandler kind 15): the child
 * spinner gets "Todos" and each child, the roster one holder a child, then each child's temperatures are asked for.
 */
public final class AssistanceTemperatures {

    private AssistanceTemperatures() {
    }

    @SuppressWarnings("unchecked")
    public static void childrenLoaded(AssistanceFragment f, ArrayList<?> children) {
        f.childList.clear();
        f.childList.add(f.selectedChild);
        f.rosterList.clear();
        for (Object o : children) {
            if (!(o instanceof ChildFamily)) continue;
            f.childList.add(o);
            ChildFamilyHolder holder = new ChildFamilyHolder();
            holder.family = (ChildFamily) o;
            f.rosterList.add(holder);
        }
        f.monthAdapter.notifyDataSetChanged();
        f.treatmentAdapter.notifyDataSetChanged();
        AssistanceFragment.loadSummaries(f);
    }

    public static void failed(AssistanceFragment f, String message) {
        f.binding.shimmer.hideShimmer();
        Toast.makeText(f.requireContext(), "No se logró cargar los datos.", Toast.LENGTH_LONG).show();
    }
}
