/*
 * Serves TestListFragment both as an activity-result callback and as the item callback of its
 * record adapters, with behavior chosen by kind. As an activity-result callback, kind 0 reports a
 * denied file permission, and any other kind shows "dato cargado" when the launched screen
 * returned RESULT_OK. As an item callback, onSuccess opens ImageVisor for the tapped COVIDTest
 * with a file URL, a Spanish date subtitle and the upper-cased file type as title.
 */
package app.cleaning;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import results.IntentResult;
import app.util3.AppHelpers;
import callbacks.ResultCallback;
import pe.telbevio.R;
import pe.telbevio.gallery.ImageVisor;
import pe.telbevio.tools.constructors.medicine.COVIDTest;

public final class TestFileCallback implements ActivityResultCallback, ResultCallback {

    public final int kind;
    public final TestListFragment fragment;

    public TestFileCallback(TestListFragment instance, int name) {
        this.kind = name;
        this.fragment = instance;
    }

    @Override
    public void onActivityResult( Object result ) {
        final TestListFragment instance = this.fragment;

        switch(kind) {
            case 0:
                Map resultPermission = (Map) result;
                for ( Map.Entry entry : ((Set<Map.Entry>) resultPermission.entrySet() ) ) {
                    if (!(boolean) entry.getValue()) {
                        instance.showWhiteSnackbar(
                                (CoordinatorLayout) instance.binding.root,
                                "Sin permiso a sus archivos."
                        );
                        break;
                    }
                }
                // The return keeps permission maps from reaching the IntentResult cast below.
                return;
            default:
                break;
        }

        // Every non-zero kind reaches here, so the result must be an IntentResult or the cast
        // throws.
        IntentResult resultAddVaccine = (IntentResult) result;
        if ( resultAddVaccine.getResultCode() == Activity.RESULT_OK ) {
            instance.showWhiteSnackbar(
                    (CoordinatorLayout) instance.binding.root,
                    "dato cargado"
            );
        }
    }

    @Override
    public void onSuccess(Object result) {
        COVIDTest TEST = (COVIDTest) result;
        // The base URL depends on the fragment context, and the file route from getRutArc is
        // appended as the ID query value without encoding.
        String URL = AppHelpers.getUrlSchool2(this.fragment.requireContext()) + "/Archivos.ashx?T=IX&ID=" + TEST.getRutArc();

        Intent intent = new Intent( this.fragment.activity, ImageVisor.class );

        String subtitle = null;

        // Kind 1 (the list adapter) writes "de" before the year, and other kinds, such as the grid
        // adapter's kind 2, write "del"; both use a full weekday and month name in Spanish (Peru).
        switch ( this.kind ) {
            case 1:
                subtitle = new SimpleDateFormat( "EEEE, dd 'de' MMMM 'de' yyyy", new Locale( "es", "PE" ) ).format( TEST.getDateTime() );
                break;

            default:
                subtitle = new SimpleDateFormat( "EEEE, dd 'de' MMMM 'del' yyyy", new Locale( "es", "PE" ) ).format( TEST.getDateTime() );
                break;
        }

        intent.putExtra("url", URL);
        intent.putExtra("subTitle", subtitle);
        intent.putExtra("title", TEST.getTypeFile().toUpperCase() );

        this.fragment.startActivity( intent );
        this.fragment.activity.overridePendingTransition( R.anim.slide_up, R.anim.no_effect );
    }
}
