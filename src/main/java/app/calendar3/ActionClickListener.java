/*
 * Handles clicks for several controls of ChildProfileFragment, and the action code given at
 * construction picks what a click does. Codes 0 and 2 start a child activity through the
 * fragment's launcher with the child's id and full name. Code 1 opens a QR dialog, and code 3
 * shares the fragment's buoText. Any other code opens a calendar event editor pre-filled with that
 * text. Every branch reads the fragment's child, studentId and related fields at click time, so
 * those must be set before any click arrives.
 */
package app.calendar3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import app.dialogs.QrCodeDialogFragment;
import app.helper.AppHelper;
import pe.telbevio.R;
import pe.telbevio.profile.family.myChildren.MyCoursesChildActivity;
import pe.telbevio.profile.family.myChildren.authorization.AuthorizationActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 3 each have their own case, and every other value falls
     * through to the calendar-event branch.
     */
    public final int action;
    public final ChildProfileFragment fragment;

    public ActionClickListener(ChildProfileFragment childProfileFragment, int i) {
        this.action = i;
        this.fragment = childProfileFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ChildProfileFragment profileFragment = this.fragment;
                Intent intent = new Intent(profileFragment.requireActivity(), MyCoursesChildActivity.class);
                intent.putExtra("idChild", profileFragment.studentId);
                // The name extra joins getApApt, getApMat and getName with single spaces and
                // title-cases the result; the authorization branch sends the same joined text
                // without title-casing.
                intent.putExtra("name", AppHelper.toTitleCase(profileFragment.child.getApApt() + " " + profileFragment.child.getApMat() + " " + profileFragment.child.getName()));
                profileFragment.launcher.launch(intent);
                // Called right after launching so the new screen enters with a slide-in-right
                // animation and the current one slides out left.
                profileFragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 1: {
                ChildProfileFragment profileFragment = this.fragment;
                // The second argument adds the section in parentheses only when it is non-empty,
                // so grade "3" with section "A" gives "3(A)", and grade "3" with an empty section
                // gives just "3".
                QrCodeDialogFragment.newInstance(profileFragment.child.getApApt() + " " + profileFragment.child.getApMat() + " " + profileFragment.child.getName(),
                        profileFragment.child.getGrade() + (profileFragment.child.getSection().isEmpty() ? "" : "(" + profileFragment.child.getSection() + ")"),
                        profileFragment.child.getCode(), profileFragment.child.getIdAluDes())
                        .show(profileFragment.requireActivity().getSupportFragmentManager(), QrCodeDialogFragment.class.getSimpleName());
                return;
            }
            case 2: {
                ChildProfileFragment profileFragment = this.fragment;
                Intent intent = new Intent(profileFragment.requireContext(), AuthorizationActivity.class);
                intent.putExtra("idChild", profileFragment.studentId);
                intent.putExtra("idChildAluCicLec", profileFragment.studentCycleId);
                intent.putExtra("name", profileFragment.child.getApApt() + " " + profileFragment.child.getApMat() + " " + profileFragment.child.getName());
                profileFragment.launcher.launch(intent);
                profileFragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 3: {
                ChildProfileFragment profileFragment = this.fragment;
                AppHelper.shareText(profileFragment.requireActivity(), profileFragment.buoText);
                return;
            }
            default: {
                ChildProfileFragment profileFragment = this.fragment;
                // Both calendars start at the current time; only endTime is moved forward below.
                Calendar startTime = Calendar.getInstance();
                Calendar endTime = Calendar.getInstance();
                Intent intent = new Intent("android.intent.action.EDIT");
                // The EDIT action with the event item MIME type asks a calendar app to open its
                // new-event editor; HTML is stripped from buoText before it becomes the
                // description.
                intent.setType("vnd.android.cursor.item/event").putExtra("calendar_id", 4).putExtra("title", "Actitud diaria").putExtra("description", AppHelper.stripHtml(profileFragment.buoText));
                intent.putExtra("allDay", false);
                // The event ends one day after it starts
                try {
                    Date date = new Date();
                    // 86400000 ms is 24 × 60 × 60 × 1000, exactly one day.
                    date.setTime(date.getTime() + 86400000L);
                    endTime.setTime(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("beginTime", startTime.getTimeInMillis()).putExtra("endTime", endTime.getTimeInMillis()).putExtra("eventTimezone", "America/Lima");
                try {
                    // Request code 11 is the value the result carries back to the fragment; if no
                    // installed app handles the intent, a long toast is shown instead of the
                    // exception propagating.
                    profileFragment.startActivityForResult(intent, 11, null);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(profileFragment.requireContext(), "EL servicio no está disponible en este dispositivo.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
