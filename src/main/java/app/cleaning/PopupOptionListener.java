/*
 * Click listener for the two options of a popup over TestListFragment. It opens the CVTestRegister
 * screen through the fragment's addLauncher with extra TYPE set to "_TEST" for phase 0, or to
 * "_VACCINE" for phase 1 or any other value.
 */
package app.cleaning;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import pe.telbevio.R;
import pe.telbevio.modules.medicine.prevention.adm.CVTestRegister;

public final class PopupOptionListener implements View.OnClickListener {

    public final int phase;
    public final TestListFragment fragment;
    public final PopupWindow popup;

    /**
     * The fragment's addLauncher must already be registered, which TestListFragment.onCreateView
     * does.
     */
    public PopupOptionListener(TestListFragment fragment, PopupWindow popup, int step) {
        this.phase = step;
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        final String TYPE;
        final Intent intent;

        switch( this.phase ) {
            case 0: //Prueba
                TYPE = "_TEST";
                intent = new Intent( this.fragment.activity, CVTestRegister.class );
                intent.putExtra("TYPE", TYPE);

                // The launch goes through the fragment's registered launcher, so the register
                // screen's result comes back to TestFileCallback kind 3. The popup is dismissed
                // only after the launch, and the slide-up animation replaces the default
                // transition.
                this.fragment.addLauncher.launch( intent );
                this.popup.dismiss();
                this.fragment.activity.overridePendingTransition( R.anim.slide_up, R.anim.no_effect );
                break;

            case 1: //Vacuna
            default:
                TYPE = "_VACCINE";
                intent = new Intent( this.fragment.activity, CVTestRegister.class );
                intent.putExtra("TYPE", TYPE);

                this.fragment.addLauncher.launch( intent );
                this.popup.dismiss();
                this.fragment.activity.overridePendingTransition( R.anim.slide_up, R.anim.no_effect );
                break;

        }

    }
}
