/*
 * Handles taps on MenuFragment's cards. Each mode swaps a different fragment into the mainContent
 * container and marks the matching card through AppUtils.applyAlphaSelection. Modes 0 to 3 map to
 * DeclarationFragment, AssistanceFragment, EnrollmentObserver and ViewVisibilityHolder, and every
 * other value maps to CleaningListFragment with selection index 4. Before the swap, each branch
 * blocks touches on the whole window; AssistanceFragment.onViewCreated and
 * MenuFragment.onViewCreated clear that flag again.
 */
package app.assistance;

import android.content.Intent;
import app.cleaning.CleaningListFragment;
import app.ui3.CardGridBinding;
import app.util4.AppUtils;

import format.DateFormatter;

import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Chooses the destination; it is fixed per listener and set by MenuFragment when it wires each
     * card.
     */
    public final int mode;

    public final MenuFragment fragment;

    public MenuClickListener(MenuFragment f, int id) {
        this.mode = id ;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {
        // All five branches run the same steps and differ only in the fragment class and the
        // selection index.
        switch (this.mode) {
            case 0: {
                MenuFragment active = fragment;

                // setFlags replaces every flag on the activity's stored Intent with
                // FLAG_ACTIVITY_NEW_TASK; it does not start anything by itself.
                active.activity.getIntent().  setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                // Blocks all touches on the window while the replacement is pending, so a second
                // tap cannot land; the window stays untouchable until some code clears the flag.
                active.activity.getWindow().
                        setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                FragmentManager fragmentManager = active.host.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction( fragmentManager,
                        fragmentManager );
                // replace removes the fragment currently in mainContent, so repeated taps do not
                // stack fragments.
                transaction.replace( pe.telbevio.R.id.mainContent, new
                        DeclarationFragment(), (String) null);
                // commitAllowingStateLoss commits even after the activity has saved its state
                // instead of throwing, at the cost that the change can be lost if that saved state
                // is restored.
                transaction.commitAllowingStateLoss();
                // Index 0 matches this mode, so the highlighted card follows the fragment on
                // screen.
                AppUtils.applyAlphaSelection( (CardGridBinding) active.binding.content, 0 );
                break;
            }
            case 1: {
                MenuFragment active = fragment;

                active.activity.getIntent().  setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                active.activity.getWindow().
                        setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                FragmentManager fragmentManager = active.host.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction( fragmentManager,
                        fragmentManager );
                transaction.replace( pe.telbevio.R.id.mainContent, new
                        AssistanceFragment(), (String) null);
                transaction.commitAllowingStateLoss();
                AppUtils.applyAlphaSelection( (CardGridBinding) active.binding.content, 1 );
                break;
            }
            case 2: {
                MenuFragment active = fragment;

                active.activity.getIntent().  setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                active.activity.getWindow().
                        setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                FragmentManager fragmentManager = active.host.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction( fragmentManager,
                        fragmentManager );
                transaction.replace( pe.telbevio.R.id.mainContent, new
                        EnrollmentObserver(), (String) null);
                transaction.commitAllowingStateLoss();
                AppUtils.applyAlphaSelection( (CardGridBinding) active.binding.content, 2 );
                break;
            }
            case 3: {
                MenuFragment active = fragment;

                active.activity.getIntent().  setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                active.activity.getWindow().
                        setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                FragmentManager fragmentManager = active.host.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction( fragmentManager,
                        fragmentManager );
                transaction.replace( pe.telbevio.R.id.mainContent, new
                        ViewVisibilityHolder(), (String) null);
                transaction.commitAllowingStateLoss();
                AppUtils.applyAlphaSelection( (CardGridBinding) active.binding.content, 3 );
                break;
            }
            // Any mode other than 0 to 3, negatives included, lands here.
            default: {
                MenuFragment active = fragment;

                active.activity.getIntent().  setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
                active.activity.getWindow().
                        setFlags( WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE );
                FragmentManager fragmentManager = active.host.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction( fragmentManager,
                        fragmentManager );
                transaction.replace( pe.telbevio.R.id.mainContent, new
                        CleaningListFragment(), (String) null);
                transaction.commitAllowingStateLoss();
                // Index 4 is used for the default branch, whatever mode value led here.
                AppUtils.applyAlphaSelection( (CardGridBinding) active.binding.content, 4 );
            }
        }
    }
}
