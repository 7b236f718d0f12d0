/*
 * Handles the two cards of the leaving-school screen. Kind 0 runs the screen's back dispatcher,
 * and any other kind passes the child to the map screen and opens it.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.dispatch6.TaggedDispatcher;
import pe.telbevio.profile.mobility.leavingSchool.LeavingSchoolManager;
import pe.telbevio.profile.mobility.leavingSchool.MapMobility;

/**
 * Card listener of the leaving-school screen. Kind 0 goes back; kind 1 opens the school transport
 * map for the same child.
 */
public final class ClickListener implements View.OnClickListener {

    public final LeavingSchoolManager activity;
    public final int kind;

    public ClickListener(LeavingSchoolManager activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                // The student is put under the "_child_map" tag before the map screen starts; the
                // intent itself carries no extras.
                TaggedDispatcher.put(activity.getStudent(), "_child_map");
                activity.startActivity(new Intent(activity.getApplicationContext(), MapMobility.class));
                break;
        }
    }
}
