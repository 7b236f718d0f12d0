/*
 * Hosts the menu screen: a grid of cards plus a mainContent container into which MenuClickListener
 * swaps the chosen screen. onCreateView checks every required view and builds the bindings. It
 * then shows or hides rows from switches stored in the "pref_user" preferences and attaches a
 * MenuClickListener with a fixed mode to each enabled card. On first creation only, it loads
 * DeclarationFragment as the initial screen. The host activity captured in onAttach supplies the
 * FragmentManager, and the toolbar title captured in onCreateView is hidden in onPause and shown
 * again in onResume.
 */
package app.assistance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import pe.telbevio.SiaNetActivity;

import app.ui3.CardGridBinding;
import app.core3.BaseDialogFragment;
import app.util4.AppUtils;
import format.DateFormatter;
import app.binders.ListBinder;

public class MenuFragment extends BaseDialogFragment {
   /**
    * Built at the end of onCreateView; its content is cast to CardGridBinding wherever the cards
    * are used, MenuClickListener included.
    */
   public ListBinder binding;
   /**
    * Set in onAttach; its support FragmentManager performs every swap of mainContent.
    */
   public FragmentActivity host;
   /**
    * Toolbar title owned by the activity, not by this layout; null until onCreateView reaches the
    * end.
    */
   public TextView titleView;

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The cast throws ClassCastException unless the fragment is attached to a FragmentActivity.
      this.host = (FragmentActivity) context;
   }

   @Override
   public final  View onCreateView(LayoutInflater li, ViewGroup container, Bundle savedInstanceState) {

      View view =  getLayoutInflater().inflate(pe.telbevio.R.layout.fragment_menu, container, false);
      // id tracks the top-level view being checked (frameMenu, mainContent, then cardGrid), so the
      // final exception can name the one that is missing.
      int id = pe.telbevio.R.id.frameMenu;

      if (( LinearLayout) ViewBindings.findChildViewById( view,
              pe.telbevio.R.id.frameMenu) != null) {
         id = pe.telbevio.R.id. mainContent;
         if ( ( FrameLayout ) ViewBindings.findChildViewById( view, pe.telbevio.R.id.mainContent) != null){

            // cardGrid is a nested layout whose children are looked up inside it, with gridId
            // naming the child being checked.
            View cardGrid = ViewBindings.findChildViewById(view,
                   pe.telbevio.R.id.cardGrid);
            if (cardGrid != null) {
               int gridId = pe.telbevio.R.id.cardCovid;
               CardView cardCovid = (CardView) ViewBindings.findChildViewById(cardGrid,
                       pe.telbevio.R.id.cardCovid);
               if (cardCovid != null) {
                  gridId = pe.telbevio.R.id.cardRegister;
                  CardView cardRegister = (CardView) ViewBindings.findChildViewById(cardGrid,
                          pe.telbevio.R.id.cardRegister);
                  if (cardRegister != null) {
                     gridId = pe.telbevio.R.id.cardTakeTest;
                     CardView cardTakeTest = (CardView) ViewBindings.findChildViewById(cardGrid,
                             pe.telbevio.R.id.cardTakeTest);
                     if (cardTakeTest != null) {
                        gridId = pe.telbevio.R.id.rowAssistance;
                        LinearLayout rowAssistance = (LinearLayout) ViewBindings
                                .findChildViewById(cardGrid, pe.telbevio.R.id.rowAssistance);
                        if (rowAssistance != null) {
                           gridId = pe.telbevio.R.id.rowCovid;
                           LinearLayout rowCovid = (LinearLayout) ViewBindings
                                   .findChildViewById(cardGrid, pe.telbevio.R.id.rowCovid);
                           if (rowCovid != null) {
                              gridId = pe.telbevio.R.id.rowRegister;
                              LinearLayout rowRegister = (LinearLayout) ViewBindings
                                      .findChildViewById(cardGrid, pe.telbevio.R.id.rowRegister);
                              if (rowRegister != null) {
                                 gridId = pe.telbevio.R.id.rowStartRegister;
                                 LinearLayout rowStartRegister = (LinearLayout) ViewBindings
                                         .findChildViewById(cardGrid, pe.telbevio.R.id.rowStartRegister);
                                 if (rowStartRegister != null) {
                                    gridId = pe.telbevio.R.id.rowTerritory;
                                    LinearLayout rowTerritory = (LinearLayout) ViewBindings
                                            .findChildViewById(cardGrid, pe.telbevio.R.id.rowTerritory);
                                    if (rowTerritory != null) {
                                       gridId = pe.telbevio.R.id.textAssistance;
                                       if (( ( TextView ) ViewBindings.findChildViewById( cardGrid, pe.telbevio.R.id.textAssistance
                                       ) != null)) {
                                          gridId = pe.telbevio.R.id.textCovidTitle;
                                          if (( ( TextView ) ViewBindings.findChildViewById( cardGrid ,
                                                   pe.telbevio.R.id.textCovidTitle ) != null)) {
                                             gridId = pe.telbevio.R.id.textEnroll;
                                             if (( ( TextView ) ViewBindings.findChildViewById( cardGrid, pe.telbevio.R.id.textEnroll) != null)) {
                                                gridId = pe.telbevio.R.id.textEnrollClasroom;
                                                if (( ( TextView ) ViewBindings.findChildViewById( cardGrid, pe.telbevio.R.id.textEnrollClasroom) != null)) {
                                                   gridId = pe.telbevio.R.id.textEntryTest;
                                                   if (( ( TextView ) ViewBindings.findChildViewById( cardGrid, pe.telbevio.R.id.textEntryTest) != null)) {
                                                      LinearLayout gridLayout = (LinearLayout) cardGrid;
                                                      gridId = pe.telbevio.R.id.cardEnroll;
                                                      CardView cardEnroll = (CardView) ViewBindings.findChildViewById(cardGrid,
                                                              pe.telbevio.R.id.cardEnroll);
                                                      if (cardEnroll != null) {
                                                         gridId = pe.telbevio.R.id.cardEntryTest;
                                                         CardView cardEntryTest = (CardView) ViewBindings.findChildViewById(cardGrid,
                                                                 pe.telbevio.R.id.cardEntryTest);
                                                         if (cardEntryTest != null) {
                                                            // Every required view exists at this point; the grid
                                                            // binding and the outer binding are built from them,
                                                            // and the root must be a RelativeLayout for the cast
                                                            // to succeed.
                                                            CardGridBinding cardGridBinding = new CardGridBinding(cardCovid,
                                                                    cardRegister, cardTakeTest, rowAssistance, rowCovid,
                                                                    rowRegister, rowStartRegister, rowTerritory,
                                                                    cardEnroll, cardEntryTest);
                                                            binding = new ListBinder(
                                                                    24, (RelativeLayout) view, cardGridBinding);

                                                            // A static field, so the value written here is seen
                                                            // by any code that reads
                                                            // SiaNetActivity.backPressCount, not just this
                                                            // instance.
                                                            SiaNetActivity.backPressCount =
                                                                    41;
                                                            // Private preferences file holding the visibility
                                                            // switches read below; each switch defaults to true,
                                                            // so a missing key shows its row.
                                                            SharedPreferences pref = activity
                                                                    .getSharedPreferences("pref_user", Context.MODE_PRIVATE);

                                                            ((CardGridBinding ) binding.content).rowCovid.
                                                                    setVisibility(View.VISIBLE);
                                                            ((CardGridBinding ) binding.content).cardRegister.
                                                                            setOnClickListener(new MenuClickListener(this, 0));

                                                            // cardRegister, wired just above, opens
                                                            // DeclarationFragment (mode 0); here only the
                                                            // visibility of rowAssistance depends on
                                                            // is_show_assistance.
                                                            if (pref == null || pref.getBoolean("is_show_assistance", true)) {
                                                               ((CardGridBinding ) binding.content).rowAssistance.setVisibility(View.VISIBLE);
                                                            } else {
                                                               ((CardGridBinding ) binding.content).rowAssistance.setVisibility(View.GONE);
                                                            }

                                                            ((CardGridBinding ) binding.content).cardCovid.
                                                                    setOnClickListener(new MenuClickListener( this, 1 ));
                                                            ((CardGridBinding ) binding.content).rowStartRegister.setVisibility(View.VISIBLE);

                                                            ((CardGridBinding ) binding.content).cardEnroll.
                                                                    setOnClickListener(new MenuClickListener(this,  2 ));
                                                            // cardCovid opens AssistanceFragment (mode 1) and
                                                            // cardEnroll opens EnrollmentObserver (mode 2);
                                                            // cardEntryTest gets mode 3 (ViewVisibilityHolder)
                                                            // only when is_show_test is true, otherwise
                                                            // rowTakeTest is hidden and the card gets no
                                                            // listener here.
                                                            if (pref == null || pref.getBoolean("is_show_test", true)) {
                                                               ( (CardGridBinding ) binding.content).rowTakeTest.setVisibility(View.VISIBLE);
                                                               ((CardGridBinding ) binding.content).cardEntryTest.
                                                                       setOnClickListener(new MenuClickListener(this,  3 ));

                                                            } else {
                                                               ( (CardGridBinding ) binding.content).rowTakeTest.setVisibility(View.GONE);
                                                            }

                                                            // cardTakeTest gets mode 4, which
                                                            // MenuClickListener's default branch turns into
                                                            // CleaningListFragment, only when is_show_areas is
                                                            // true.
                                                            if (pref == null || pref.getBoolean("is_show_areas", true)) {
                                                               ((CardGridBinding ) binding.content).rowTerritory.setVisibility(View.VISIBLE);
                                                               ((CardGridBinding ) binding.content).cardTakeTest
                                                                       .setOnClickListener( new MenuClickListener( this, 4
                                                               ));
                                                            } else {
                                                               ( (CardGridBinding ) binding.content).rowTerritory.setVisibility(View.GONE);
                                                            }

                                                            // Captured here because onPause and onResume toggle
                                                            // it; onCreateView runs before onResume, so it is
                                                            // set by then.
                                                            this.titleView = (TextView)                                                                           requireActivity().findViewById( pe.telbevio.R.id.toolbarTitle);
                                                            // First creation only; after a recreation the
                                                            // FragmentManager restores the fragment already in
                                                            // mainContent, and replacing it here would discard
                                                            // the restored one.
                                                            if (savedInstanceState == null) {
                                                               FragmentManager fragmentManager = this.host.getSupportFragmentManager();
                                                               androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction(fragmentManager,
                                                                       fragmentManager);
                                                               transaction.replace(pe.telbevio.R.id.mainContent,
                                                                       new DeclarationFragment(), (String) null);
                                                               transaction.commitAllowingStateLoss();
                                                               // Highlights card index 0 to match the
                                                               // DeclarationFragment just loaded.
                                                               AppUtils.applyAlphaSelection((CardGridBinding ) binding.content, 0);
                                                            }

                                                            return (RelativeLayout) binding.root;
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
               // A child of cardGrid is missing; gridId names it, resolved through cardGrid's
               // resources.
               throw new NullPointerException(
                       "Missing required view with ID: " + cardGrid.getResources().getResourceName(gridId));
            }
            // cardGrid itself is missing, so the top-level exception below names it.
            id = pe.telbevio.R.id.cardGrid;
         }
      }

      // Reached when frameMenu, mainContent or cardGrid is missing; id holds the one that failed.
      throw new NullPointerException(
              "Missing required view with ID: " + view.getResources().getResourceName(id));

   }

   /**
    * Hides the activity's toolbar title while this screen is paused; onResume shows it again.
    */
   @Override
   public final  void onPause() {
      super.onPause();
      this.titleView.setVisibility(View.GONE);
   }

   @Override
   public final void onResume() {
      super.onResume();
      this.titleView.setVisibility(View.VISIBLE);
   }

   /**
    * Clears the not-touchable flag that MenuClickListener sets before each swap, restoring touch
    * once this view is created.
    */
   @Override
   public final  void onViewCreated(View view, Bundle savedInstanceState) {
      this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
   }
}
