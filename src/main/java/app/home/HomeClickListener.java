package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.fragment.app.u_2;

import adapters.MessagesFragment;
import app.publications2.PublicationsFragment;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.Grade;

/**
 * One listener class serves six controls in HomeFragment. action 0 and 1 step through grades, 2
 * and 3 step the date, 4 opens a new notice and any other value opens a new message.
 */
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
                // gradeIndex is incremented before the lookup. updateNavButtons hides this button
                // at the last grade, and an invisible view takes no clicks, which keeps the index
                // inside grades.
                fragment.selectedGradeId = ((Grade) fragment.grades.get(++fragment.gradeIndex)).getIdGradeEnc();
                fragment.showCoursesForGrade();
                fragment.updateNavButtons(fragment.gradeIndex);
                break;

            case 1:
                // previous grade
                fragment = homeFragment;
                // The matching case for the first grade: the previous button is hidden at index 0,
                // so the decrement never goes below 0.
                fragment.selectedGradeId = ((Grade) fragment.grades.get(--fragment.gradeIndex)).getIdGradeEnc();
                fragment.showCoursesForGrade();
                fragment.updateNavButtons(fragment.gradeIndex);
                break;

            case 2:
                // previous date
                fragment = homeFragment;
                // 86400000 ms = 24 × 60 × 60 × 1000, one day. currentDate is changed in place, so
                // the fragment's own field moves, and loadEventsForDate then widens it to the
                // whole day.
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
                u_2 noticeDialog = new PublicationsFragment();

                Bundle args = new Bundle();
                // The new notice screen is opened with the "_NOTICIA" filter, with newPub true and
                // byOuters false.
                args.putString("filter", "_NOTICIA");
                args.putBoolean("newPub", true);
                args.putBoolean("byOuters", false);
                noticeDialog.z0(args);

                FragmentManager manager = fragment.D().getSupportFragmentManager();

                a_2 transaction = new a_2(manager);
                transaction.e(R.id.layout_details_public, noticeDialog, null);
                transaction.g(false);
                break;

            default: // Open new message fragment
                fragment = homeFragment;
                u_2 messageDialog = new MessagesFragment();

                Bundle messageArgs = new Bundle();
                // Both new-item screens are placed into R.id.layout_details_public, the same
                // container as the notice screen.
                messageArgs.putBoolean("newMessageReceive", true);
                messageDialog.z0(messageArgs);
                
                manager = fragment.D().getSupportFragmentManager();

                transaction = new a_2(manager);
                transaction.e(R.id.layout_details_public, messageDialog, null);
                transaction.g(false);
                break;
        }
    }
}
