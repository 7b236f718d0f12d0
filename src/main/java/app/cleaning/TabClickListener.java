/*
 * Click handler for MenuFragment's cards, each built with a fixed index. A click sets
 * FLAG_ACTIVITY_NEW_TASK on the activity's intent and makes the window ignore touches. It then
 * replaces the child in fragment_cl with the screen for that index and marks the same index as
 * selected on the card grid. Index 0 shows DeclarationFragment, 1 AttendanceFragment, 2
 * TestListFragment and 3 CleaningListFragment; any other value shows CleaningFragment.
 */
package app.cleaning;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.assistance.DeclarationFragment;
import app.ui3.CardGridBinding;
import app.util4.AppUtils;

import format.DateFormatter;

import pe.telbevio.R;

public final class TabClickListener implements View.OnClickListener {
    /**
     * Chooses both the screen to show and the card highlighted by setSelectedAlpha. Every value
     * outside 0 to 3 takes the default branch.
     */
    public final int index;
    public final MenuFragment fragment;

    public TabClickListener(MenuFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                MenuFragment menuFragment = this.fragment;
                // Intent.setFlags replaces all of the intent's existing flags rather than adding
                // to them.
                menuFragment.activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passing FLAG_NOT_TOUCHABLE as both value and mask turns that flag on, so the
                // window stops taking touch events until the flag is cleared.
                menuFragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // The child fragment manager makes the new screen belong to MenuFragment, so it
                // goes with that fragment. Each replace removes the current child in fragment_cl
                // first.
                FragmentManager fragmentManager = menuFragment.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = DateFormatter.beginTransaction(fragmentManager, fragmentManager);
                DeclarationFragment declarationFragment = new DeclarationFragment();
                fragmentTransaction.replace(R.id.fragment_cl, declarationFragment, null);
                // commitAllowingStateLoss commits even after the host has saved its state, where
                // commit would throw; the change can then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();

                // The index here matches this branch's case, which keeps the highlighted card in
                // step with the screen shown.
                AppUtils.setSelectedAlpha((CardGridBinding) menuFragment.binding.extra, 0);
                break;
            case 1:
                MenuFragment menuFragment2 = this.fragment;
                menuFragment2.activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuFragment2.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                FragmentManager fragmentManager2 = menuFragment2.getChildFragmentManager();
                FragmentTransaction fragmentTransaction2 = DateFormatter.beginTransaction(fragmentManager2, fragmentManager2);
                AttendanceFragment attendanceFragment = new AttendanceFragment();
                fragmentTransaction2.replace(R.id.fragment_cl, attendanceFragment, null);
                fragmentTransaction2.commitAllowingStateLoss();

                // Highlights card 1 alongside the AttendanceFragment just shown.
                AppUtils.setSelectedAlpha((CardGridBinding) menuFragment2.binding.extra, 1);
                break;
            case 2:
                MenuFragment menuFragment3 = this.fragment;
                menuFragment3.activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuFragment3.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                FragmentManager fragmentManager3 = menuFragment3.getChildFragmentManager();
                FragmentTransaction fragmentTransaction3 = DateFormatter.beginTransaction(fragmentManager3, fragmentManager3);
                TestListFragment testListFragment = new TestListFragment();
                fragmentTransaction3.replace(R.id.fragment_cl, testListFragment, null);
                fragmentTransaction3.commitAllowingStateLoss();

                // Highlights card 2 alongside TestListFragment.
                AppUtils.setSelectedAlpha((CardGridBinding) menuFragment3.binding.extra, 2);
                break;
            case 3:
                MenuFragment menuFragment4 = this.fragment;
                menuFragment4.activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuFragment4.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                FragmentManager fragmentManager4 = menuFragment4.getChildFragmentManager();
                FragmentTransaction fragmentTransaction4 = DateFormatter.beginTransaction(fragmentManager4, fragmentManager4);
                CleaningListFragment cleaningListFragment = new CleaningListFragment();
                fragmentTransaction4.replace(R.id.fragment_cl, cleaningListFragment, null);
                fragmentTransaction4.commitAllowingStateLoss();

                // Highlights card 3 alongside CleaningListFragment.
                AppUtils.setSelectedAlpha((CardGridBinding) menuFragment4.binding.extra, 3);
                break;
            // Index 4, the value MenuFragment passes for the areas card, and any other unmatched
            // value land here.
            default:
                MenuFragment menuFragment5 = this.fragment;
                menuFragment5.activity.getIntent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                menuFragment5.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                FragmentManager fragmentManager5 = menuFragment5.getChildFragmentManager();
                FragmentTransaction fragmentTransaction5 = DateFormatter.beginTransaction(fragmentManager5, fragmentManager5);
                CleaningFragment messageListFragment = new CleaningFragment();
                fragmentTransaction5.replace(R.id.fragment_cl, messageListFragment, null);
                fragmentTransaction5.commitAllowingStateLoss();

                AppUtils.setSelectedAlpha((CardGridBinding) menuFragment5.binding.extra, 4);
                break;
        }
    }
}
