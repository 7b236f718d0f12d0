/*
 * Click handler for DeclarationFragment: mode 0 opens CVHistoryActivity through the fragment's
 * intentLauncher and then swaps in the reveal-up and hold transition, while any other mode opens a
 * fixed web page with an ACTION_VIEW intent.
 */
package app.assistance;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pe.telbevio.modules.medicine.prevention.fam.sr.CVHistoryActivity;

public final class CovidClickListener implements View.OnClickListener {
    public final int mode;

    public final DeclarationFragment fragment;

    public CovidClickListener(DeclarationFragment f, int id) {
        this.mode = id ;
        this.fragment = f;
    }

    @Override
    public final void onClick(View view) {    DeclarationFragment active = this.fragment;

        // Any mode other than 0 falls to the web page branch.
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(active.activity, CVHistoryActivity.class);
                            active.intentLauncher.launch(intent);
                            active.activity.overridePendingTransition( pe.telbevio.R.anim.anim_revealup,
                                    pe.telbevio.R.anim.hold);
                break;
            default:
                active.startActivity( new Intent( "android.intent.action.VIEW",
                        Uri.parse( "https://www.igp.gob.pe/informacion-institucional/seguridad_salud_trabajo/formatos/fscovid19/public")));
        }
    }
}
