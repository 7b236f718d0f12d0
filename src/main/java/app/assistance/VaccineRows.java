package app.assistance;

import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.medicine.ChildFamilyVaccine;

/**
 * The family's children for EnrollmentObserver's vaccine list (app.auth.MultiCallback kind 14): one row a child,
 * with no vaccine registered until one comes (the row then shows it).
 */
public final class VaccineRows {

    private VaccineRows() {
    }

    @SuppressWarnings("unchecked")
    public static void childrenLoaded(EnrollmentObserver screen, ArrayList<?> children) {
        screen.families.clear();
        screen.vaccines.clear();
        for (Object o : children) {
            if (!(o instanceof ChildFamily)) continue;
            screen.families.add(o);
            screen.vaccines.add(new ChildFamilyVaccine((ChildFamily) o, null));
        }
        ((ShimmerRecyclerView) screen.binding.content).hideShimmer();
        screen.adapter.notifyDataSetChanged();
    }
}
