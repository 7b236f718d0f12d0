/*
 * Result callback shared by two screens, chosen by type: 0 works on an EnrollmentObserver, any
 * other value on a QualifyStudentsAdapter, with owner cast accordingly. For type 0, position is an
 * index into the observer's families; a success appends one vaccine row per call, an error shows a
 * snackbar and an unauthorized reply logs out. For other types, position is the adapter row to
 * refresh once loading ends.
 */
package app.assistance;

import callbacks.ResultCallback;

import app.network.callbacks.ApiRequests;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.assistance.QualifyStudentsAdapter;

import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.constructors.medicine.COVIDTest;
import pe.telbevio.tools.constructors.medicine.ChildFamilyVaccine;
import pe.telbevio.tools.constructors.publications.tasks.TaskRespond;

public final class WorkshopEnrollmentActivity
        implements ResultCallback {

    // type = 0 → EnrollmentObserver; otro valor → QualifyStudentsAdapter
    public final int type;

    /**
     * Cast on every callback according to type; a mismatched owner throws ClassCastException.
     */
    public final Object owner;
    public final int position;

    public WorkshopEnrollmentActivity(Object owner, int position, int type){
        this.type = type;
        this.owner = owner;
        this.position = position;
    }

    private void doNothing(){}

    @Override
    public final void onUnauthorized() {
        // Only type 0 reacts; every other type ignores unauthorized replies.
        switch (type) {
            case 0: {
                // owner = EnrollmentObserver
                ApiRequests.logout(((EnrollmentObserver) owner).activity);
                break;
            }
            case 1: {
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onError(String message) {
        switch (type) {
            case 0: {
                // owner = EnrollmentObserver
                EnrollmentObserver obs = (EnrollmentObserver) owner;
                obs.showWhiteSnackbar((LinearLayout) obs.binding.root,
                        "No se pudo conectar con el servidor");
                break;
            }
            default: {
                // owner = QualifyStudentsAdapter, position = posición
                QualifyStudentsAdapter adapter = (QualifyStudentsAdapter) owner;
                // Clears loading before notifying, so the redrawn row reflects the finished state.
                adapter.loading = false;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object object) {
        switch (type) {
            case 0: {
                // owner = EnrollmentObserver
                EnrollmentObserver obs     = (EnrollmentObserver) owner;
                List<COVIDTest>    history = (List<COVIDTest>) object;
                ArrayList<COVIDTest> list  = new ArrayList<>();

                for (COVIDTest t : history) {
                    // Keeps only entries whose file type equals carnet, ignoring case.
                    if (t.getTypeFile().equalsIgnoreCase("carnet")) list.add(t);
                }
                // Sorted by COVIDTest's natural order, so get(0) below is the first in that order.
                Collections.sort(list);

                // families y vaccines son campos RAW de EnrollmentObserver;
                // position contiene el índice de la familia.
                ChildFamily cf =
                        (ChildFamily) obs.families.get(position);
                // Exactly one entry is appended either way, with a null test when no carnet was
                // found.
                if (!list.isEmpty()) {
                    COVIDTest last = list.get(0);
                    obs.vaccines.add(new ChildFamilyVaccine(cf, last));
                    // Notifies the new last index: with two rows present the add makes size 3 and
                    // index 2 is reported inserted.
                    obs.adapter.notifyItemInserted(obs.vaccines.size() - 1);
                } else {
                    obs.vaccines.add(new ChildFamilyVaccine(cf, null));
                    obs.adapter.notifyItemInserted(obs.vaccines.size() - 1);
                }
                break;
            }
            default: {
                // owner = QualifyStudentsAdapter, position = posición
                TaskRespond resp  = (TaskRespond) object;
                QualifyStudentsAdapter adapter = (QualifyStudentsAdapter) owner;
                // The ratings flag and answers are only taken when isEsTarCal is true; answers are
                // appended, so earlier entries stay.
                if (resp.isEsTarCal()) {
                    adapter.ratingsVisible = resp.isMosCal();
                    adapter.responses.addAll(resp.getAnswers());
                }
                adapter.loading = false;
                adapter.notifyItemChanged(position);
                break;
            }
        }
    }
}
