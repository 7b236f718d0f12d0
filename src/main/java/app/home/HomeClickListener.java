/*
 * Handles taps on the home screen's controls. Each listener instance is bound to one HomeFragment
 * and to an action number fixed when it is built. Actions 0 and 1 move gradeIndex through the
 * fragment's grades and redraw its course grid. Actions 2 and 3 move currentDate by one day and
 * reload that day's tasks. Action 4, and any other number, swaps the content container for a
 * notice screen or a message screen. All the state it reads and writes lives in public fields of
 * HomeFragment.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import adapters.MessagesFragment;
import app.publications2.PublicationsFragment;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.Grade;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeFragment homeFragment;
    public final int action;

    public HomeClickListener(HomeFragment fragment, int type) {
        this.action = type;
        this.homeFragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // next grade
                HomeFragment fragment = homeFragment;
                // Pre-increments gradeIndex with no range check. It stays in bounds only because
                // updateNavButtons hides the next button on the last grade, and an invisible view
                // receives no clicks.
                fragment.selectedGradeId = ((Grade) fragment.grades.get(++fragment.gradeIndex)).getIdGradeEnc();
                fragment.showCoursesForGrade();
                fragment.updateNavButtons(fragment.gradeIndex);
                break;

            case 1:
                // previous grade
                fragment = homeFragment;
                fragment.selectedGradeId = ((Grade) fragment.grades.get(--fragment.gradeIndex)).getIdGradeEnc();
                fragment.showCoursesForGrade();
                fragment.updateNavButtons(fragment.gradeIndex);
                break;

            case 2:
                // previous date
                fragment = homeFragment;
                // 86400000 ms is 24 h, so subtracting it from 10:00 of one day gives 10:00 of the
                // day before. The same Date object is changed in place, so dateView and the
                // request both see the new value.
                long prevTime = fragment.currentDate.getTime() - 86400000L;
                fragment.currentDate.setTime(prevTime);
                fragment.dateView.setText(fragment.dateFormat.format(fragment.currentDate));
                fragment.loadEventsForDate(fragment.currentDate);
                break;

            case 3:
                // next date
                fragment = homeFragment;
                long nextTime = fragment.currentDate.getTime() + 86400000L;
                fragment.currentDate.setTime(nextTime);
                fragment.dateView.setText(fragment.dateFormat.format(fragment.currentDate));
                fragment.loadEventsForDate(fragment.currentDate);
                break;

            case 4: // Open new notice fragment
                fragment = homeFragment;
                Fragment noticeDialog = new PublicationsFragment();

                Bundle args = new Bundle();
                args.putString("filter", "_NOTICIA");
                args.putBoolean("newPub", true);
                args.putBoolean("byOuters", false);
                noticeDialog.setArguments(args);

                FragmentManager manager = fragment.getActivity().getSupportFragmentManager();

                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.contentLayout, noticeDialog, null);
                // No addToBackStack call is made, so the replaced content is not restored from the
                // back stack when the user goes back.
                transaction.commit();
                break;

            // Catches action 5, which HomeFragment assigns to the message card, and also any other
            // number not listed above.
            default: // Open new message fragment
                fragment = homeFragment;
                Fragment messageDialog = new MessagesFragment();

                Bundle messageArgs = new Bundle();
                // Both new-item screens are placed into R.id.contentLayout, the same
                // container as the notice screen.
                messageArgs.putBoolean("newMessageReceive", true);
                messageDialog.setArguments(messageArgs);
                
                manager = fragment.getActivity().getSupportFragmentManager();

                transaction = manager.beginTransaction();
                transaction.replace(R.id.contentLayout, messageDialog, null);
                transaction.commit();
                break;
        }
    }
}
