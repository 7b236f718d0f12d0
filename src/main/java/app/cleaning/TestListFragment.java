/*
 * Lists a user's COVID tests in two recyclers, a vertical list and a two-column grid, each backed
 * by its own list and RecordAdapter. onCreateView checks six required views and sets the toolbar
 * titles unless the stored role is "_FAMILIA". It also picks the user code, requests storage
 * permissions when missing, wires item taps to TestFileCallback and registers addLauncher, which
 * PopupOptionListener later uses to open the register screen. Each onResume shows the loading
 * shimmer and queues a network request for userCode whose response goes to TaskCallback, so
 * returning from the register screen reloads the data.
 */
package app.cleaning;

import app.network.callbacks.ApiRequests;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;

import app.adapter2.RecordAdapter;
import app.contracts.SpeechRecognitionContract;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.ui.click.ClickHandler;
import app.util3.AppHelpers;
import pe.telbevio.R;
import permissions.PermissionHelper;
import viewholders.ActivityRef;
import views.ViewLookup;

public class TestListFragment extends BaseDialogFragment {

    /**
     * Whose tests are requested: the logged user by default, replaced by a "code" fragment
     * argument when one is given.
     */
    public String userCode;

    /**
     * Backing lists passed by reference to adapter and otherAdapter; filling them and notifying
     * the matching adapter updates the list and grid.
     */
    public ArrayList<pe.telbevio.tools.constructors.medicine.COVIDTest> items;
    public ArrayList<pe.telbevio.tools.constructors.medicine.COVIDTest> otherItems;

    public RecordAdapter adapter;
    public RecordAdapter otherAdapter;

    /**
     * Parent passed to onCreateView, kept for later use by this fragment.
     */
    public ViewGroup container;

    /**
     * permissionLauncher delivers to TestFileCallback kind 0; addLauncher delivers to kind 3 and
     * is read by PopupOptionListener.
     */
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher addLauncher;

    /**
     * Holds the root, add button and both recyclers; its fields are cast back to their view types
     * where used.
     */
    public ActivityRef binding;

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        this.container = container;

        View view = getLayoutInflater().inflate( 2131558861, container, false );

        //id reported when a required view is missing
        int missingId = 2131362075;
        FloatingActionButton addButton = (FloatingActionButton) ViewLookup.findById( view, 2131362075 );
        if ( addButton != null ) {
            missingId = 2131362541;
            ShimmerRecyclerView listRecycler = (ShimmerRecyclerView) ViewLookup.findById( view, 2131362541 );
            if ( listRecycler != null ) {
                missingId = 2131362542;
                ShimmerRecyclerView gridRecycler = (ShimmerRecyclerView) ViewLookup.findById( view, 2131362542 );
                if ( gridRecycler != null ) {
                    missingId = 2131363481;
                    if ( (NestedScrollView) ViewLookup.findById( view, 2131363481 ) != null ) {
                        missingId = 2131363618;
                        if ( (TextView) ViewLookup.findById( view, 2131363618 ) != null ) {
                            missingId = 2131363619;
                            if ( (TextView) ViewLookup.findById( view, 2131363619 ) != null ) {

                                // The root is cast to CoordinatorLayout, so the layout root must
                                // be that type.
                                binding = new ActivityRef( (CoordinatorLayout) view, addButton, listRecycler, gridRecycler, 24 );

                                SharedPreferences sharedPreferences = activity.getSharedPreferences( "pref_user", Context.MODE_PRIVATE );

                                // A missing key gives "", which does not equal "_FAMILIA", so the
                                // toolbar titles are set.
                                final String ROL = sharedPreferences != null ? sharedPreferences.getString("rol", "") : "";

                                if ( !ROL.equalsIgnoreCase( "_FAMILIA" ) ) {
                                    TextView titleToolbar = (TextView) requireActivity().findViewById(R.id.txtTitleTool);
                                    TextView subTitleToolbar = (TextView) requireActivity().findViewById(R.id.txtSubTool);

                                    titleToolbar.setText("COVID-19");
                                    subTitleToolbar.setText("Pruebas");
                                }


                                this.userCode = AppHelpers.getUser( activity );

                                if ( getArguments() != null ) {
                                    // Bundle.getString with a default returns userCode when the
                                    // key is missing or null. A null result is possible only when
                                    // userCode itself was null, and the check then keeps userCode
                                    // unchanged.
                                    String code = getArguments().getString( "code", this.userCode );
                                    if ( code != null ) {
                                        this.userCode = code;
                                    }
                                }

                                // Activity-result registration must happen before the fragment is
                                // started, and onCreateView meets that; the launcher is kept in a
                                // field so it stays registered.
                                this.permissionLauncher = registerForActivityResult( new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new TestFileCallback(this, 0)
                                );

                                // Both permissions are requested together if either one is
                                // missing; the result is only reported through kind 0, and loading
                                // goes on either way.
                                if( PermissionHelper.checkSelfPermission( activity, Manifest.permission.WRITE_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED
                                        || PermissionHelper.checkSelfPermission( activity, Manifest.permission.READ_EXTERNAL_STORAGE ) != PackageManager.PERMISSION_GRANTED) {
                                    this.permissionLauncher.launch( new String[] {
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE
                                    } );
                                }

                                ((ShimmerRecyclerView) binding.listRecycler).setLayoutManager( new LinearLayoutManager( activity ) );

                                this.items = new ArrayList( );

                                // The list adapter gets kind 1 and the grid adapter kind 2, which
                                // only changes the "de" or "del" wording of the viewer subtitle.
                                this.adapter = new RecordAdapter( new TestFileCallback(this, 1), this.items, 1 );

                                ((ShimmerRecyclerView) binding.listRecycler).setAdapter( this.adapter );

                                ((ShimmerRecyclerView) binding.gridRecycler).setLayoutManager( new GridLayoutManager( activity, 2 ) );

                                this.otherItems = new ArrayList( );

                                this.otherAdapter = new RecordAdapter( new TestFileCallback(this, 2), this.otherItems, 1 );

                                ((ShimmerRecyclerView) binding.gridRecycler).setAdapter( this.otherAdapter );

                                // Result callback kind 3 shows "dato cargado" when the launched
                                // register screen returns RESULT_OK.
                                this.addLauncher = registerForActivityResult( new SpeechRecognitionContract( 0 ), new TestFileCallback( this, 3 ) );

                                ((FloatingActionButton) binding.addButton).setVisibility(
                                        AppHelpers.getRol( activity ).equalsIgnoreCase( "_FAMILIA" ) ? View.GONE : View.VISIBLE
                                );
                                ((FloatingActionButton) binding.addButton).setOnClickListener( new ClickHandler( this, 5 ) );

                                // Returns the same inflated view that the binding wraps.
                                return (CoordinatorLayout) binding.root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName( missingId );
        throw new NullPointerException( "Missing required view with ID: ".concat( resourceName ) );
    }

    @Override
    public final void onResume() {

        // Runs on every resume, so each return to this fragment issues a fresh request.
        super.onResume();

        // Shimmer is shown only if not already showing, so repeated resumes do not restart it.
        if (!((ShimmerRecyclerView) this.binding.listRecycler).isShimmerShowing()) {
            ((ShimmerRecyclerView) this.binding.listRecycler).showShimmer();
        }

        if (!((ShimmerRecyclerView) this.binding.gridRecycler).isShimmerShowing()) {
            ((ShimmerRecyclerView) this.binding.gridRecycler).showShimmer();
        }

        // The response goes to TaskCallback with this fragment, which holds the item lists and
        // adapters.
        com.android.volley.Request REQUEST = ApiRequests.requestCovidTests(
                new TaskCallback(this,1),
                this.userCode, this.activity);

        // The request is added to the CallbackHandler instance obtained for the activity rather
        // than run here.
        CallbackHandler.getInstance(this.activity).addRequest( REQUEST );
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // Clears FLAG_NOT_TOUCHABLE on the host window so the screen accepts touches once the view
        // exists.
        activity.getWindow().clearFlags( LayoutParams.FLAG_NOT_TOUCHABLE );
    }

}
