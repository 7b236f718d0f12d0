/*
 * Shows one debit document's payment detail: its sorted line items, a voucher download, and one
 * card for each payment gateway enabled in the document's config. onCreate takes the DebitData
 * that an earlier screen stored under "_data_list", fills the binding, and starts a thread that
 * loads device data into `systemData`. submitPayment needs that device data and the user's
 * preferences to build the payment request it sends through `observer`. The voucher download first
 * checks storage permissions below Android 13; a denied request comes back through
 * onRequestPermissionsResult, which retries the download once permissions are granted. Results
 * from an external payment screen come back as toasts in onActivityResult.
 */
package pe.telbevio.profile.family.debit;

import android.app.Activity;
import app.sort.SystemData;

import sorting.DebitComparator;

import dispatch.DispatchRunnable;

import app.enrollment.BarcodeHandler;

import client.EnrollmentObserver;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.todkars.shimmer.ShimmerRecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import pe.telbevio.modules.http.header.PayOnlineUrlHeader;
import pe.telbevio.tools.constructors.debit.Debit;
import pe.telbevio.tools.files.DownloadLauncher;

import androidx.core.app.ActivityCompat;

import app.ui3.ListScreenBinding2;

import app.core3.BaseActivity;
import app.core3.UserPreferences;

import app.helper.AppHelper;

import app.visitor.listeners.MultiTypeAdapter;

import app.dispatch6.TaggedDispatcher;

import debit.DebitData;

import listeners.DebitClickListener;

import androidx.core.content.ContextCompat;

import views.ViewFinder;

public class DebitDetailsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Always true. Its only use is as the second argument of the EnrollmentObserver built in
     * onCreate.
     */
    public final boolean editable = true;
    /**
     * Built in onCreate from the root context. submitPayment sends every payment request through
     * it.
     */
    public EnrollmentObserver observer;
    /**
     * Card layout of ListScreenBinding2. Which field holds what on this screen: subtitleText is
     * the hidden secondary line, dateText the detail line, contentList the detail list,
     * footerLayout the school logo. Cards: headerCard and summaryCard are the two action cards
     * (kinds 0 and 1), bottomCard the voucher download, searchField cash payment (label
     * detailLayout), firstCheckBox OpenPay (label fabAction), secondCheckBox Kashio (label
     * emailText), listView Niubiz (label extraText).
     */
    public ListScreenBinding2 binding;
    /**
     * Set once in onCreate from TaggedDispatcher. Every later method reads the selected document,
     * its details and its config from here.
     */
    public DebitData debitData;
    /**
     * Volatile because it is written by the loader thread started in onCreate and read on the main
     * thread in submitPayment. Null until that thread has stored a value.
     */
    public volatile SystemData systemData;
    /**
     * Created in onCreate. submitPayment shows it before sending a payment, and does nothing if it
     * is already showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Supplies the school, school year, user, person id and token for each payment request.
     */
    public UserPreferences prefs;

    public DebitDetailsActivity() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The root must be a RelativeLayout, since it is cast to one once all lookups succeed.
        View view = getLayoutInflater().inflate(2131558468, null, false);
        // `i` always holds the id currently being looked up, so the throw after the nested checks
        // names the first view that is missing. Three of the lookups only check for presence: the
        // app bar, the flexbox and the linear layout are not passed to the binding.
        int i = 2131361909;
        if ((AppBarLayout) ViewFinder.find(view, 2131361909) != null) {
            i = 2131362226;
            CardView info = ViewFinder.find(view, 2131362226);
            if (info != null) {
                i = 2131362335;
                if ((FlexboxLayout) ViewFinder.find(view, 2131362335) != null) {
                    i = 2131362556;
                    CardView filter = ViewFinder.find(view, 2131362556);
                    if (filter != null) {
                        i = 2131362973;
                        CardView add = ViewFinder.find(view, 2131362973);
                        if (add != null) {
                            i = 2131363040;
                            if ((LinearLayout) ViewFinder.find(view, 2131363040) != null) {
                                i = 2131363057;
                                ShimmerRecyclerView photo = ViewFinder.find(view, 2131363057);
                                if (photo != null) {
                                    i = 2131363097;
                                    ImageView progress = ViewFinder.find(view, 2131363097);
                                    if (progress != null) {
                                        i = 2131363166;
                                        TextView text = ViewFinder.find(view, 2131363166);
                                        if (text != null) {
                                            i = 2131363270;
                                            TextView list = ViewFinder.find(view, 2131363270);
                                            if (list != null) {
                                                i = 2131363279;
                                                TextView title = ViewFinder.find(view, 2131363279);
                                                if (title != null) {
                                                    i = 2131363282;
                                                    TextView toCuruso = ViewFinder.find(view, 2131363282);
                                                    if (toCuruso != null) {
                                                        i = 2131363283;
                                                        TextView togleEmbedded = ViewFinder.find(view, 2131363283);
                                                        if (togleEmbedded != null) {
                                                            i = 2131363318;
                                                            CardView type = ViewFinder.find(view, 2131363318);
                                                            if (type != null) {
                                                                i = 2131363386;
                                                                CardView viewCuota = ViewFinder.find(view, 2131363386);
                                                                if (viewCuota != null) {
                                                                    i = 2131363713;
                                                                    CardView viewDebt = ViewFinder.find(view, 2131363713);
                                                                    if (viewDebt != null) {
                                                                        i = 2131363869;
                                                                        CardView viewExpire = ViewFinder.find(view, 2131363869);
                                                                        if (viewExpire != null) {
                                                                            i = 2131363998;
                                                                            TextView viewPayReport = ViewFinder.find(view, 2131363998);
                                                                            if (viewPayReport != null) {
                                                                                i = 2131364113;
                                                                                TextView viewPayReport1 = ViewFinder.find(view, 2131364113);
                                                                                if (viewPayReport1 != null) {
                                                                                    i = 2131364144;
                                                                                    Toolbar viewPayReport2 = ViewFinder.find(view, 2131364144);
                                                                                    if (viewPayReport2 != null) {
                                                                                        RelativeLayout rootLayout = (RelativeLayout) view;
                                                                                        // The argument order must match the binding
                                                                                        // constructor. The class comment on `binding` maps
                                                                                        // each field to its role on this screen.
                                                                                        this.binding = new ListScreenBinding2(rootLayout, info, filter, add, photo, progress, text, list, title, toCuruso, togleEmbedded, type, viewCuota, viewDebt, viewExpire, viewPayReport, viewPayReport1, viewPayReport2);
                                                                                        setContentView(rootLayout);
                                                                                        setSupportActionBar(binding.toolbar);
                                                                                        ActionBar supportActionBar = getSupportActionBar();
                                                                                        // The toolbar was just installed as the action bar,
                                                                                        // so a null here means it was not set. The up arrow
                                                                                        // is handled by onSupportNavigateUp.
                                                                                        Objects.requireNonNull(supportActionBar);
                                                                                        supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                                        // Takes the data an earlier screen stored under
                                                                                        // "_data_list". The name and the selected document
                                                                                        // are read from it right away.
                                                                                        this.debitData = (DebitData) TaggedDispatcher.take("_data_list");
                                                                                        StringBuilder titleBuilder = new StringBuilder();
                                                                                        titleBuilder.append("Pagos - ");
                                                                                        titleBuilder.append(this.debitData.getName());
                                                                                        binding.titleText.setText(titleBuilder.toString());
                                                                                        // The secondary line is hidden on this screen; only
                                                                                        // the title is shown.
                                                                                        this.binding.subtitleText.setVisibility(View.GONE);
                                                                                        Context context = binding.rootLayout.getContext();
                                                                                        boolean isEditable = this.editable;
                                                                                        this.observer = new EnrollmentObserver(context, isEditable);
                                                                                        this.progressDialog = AppHelper.createProgressDialog(this);
                                                                                        prefs = new UserPreferences(this);
                                                                                        // The kind-23 runnable runs on its own thread. A
                                                                                        // payment tapped before it stores the device data
                                                                                        // gets a snackbar asking to try again.
                                                                                        new Thread(new DispatchRunnable(this, 23)).start();
                                                                                        final MultiTypeAdapter adapter = new MultiTypeAdapter(this);
                                                                                        // The contentList field holds a ShimmerRecyclerView,
                                                                                        // so it is cast before the layout manager and
                                                                                        // adapter are set.
                                                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                                                                                        ((ShimmerRecyclerView) this.binding.contentList).setLayoutManager(layoutManager);
                                                                                        ((ShimmerRecyclerView) this.binding.contentList).setAdapter(adapter);
                                                                                        StringBuilder detailBuilder = new StringBuilder();
                                                                                        detailBuilder.append("Detalle del estado de cuenta del documento ");
                                                                                        detailBuilder.append(this.debitData.getSelected().getNroDoc());
                                                                                        binding.dateText.setText(detailBuilder.toString());
                                                                                        // The logo goes into the ImageView held in
                                                                                        // footerLayout.
                                                                                        AppHelper.loadSchoolLogo((ImageView) binding.footerLayout, this);
                                                                                        DebitData detailsList = this.debitData;
                                                                                        if (detailsList != null) {
                                                                                            // The list is sorted with DebitComparator(9) before
                                                                                            // the items are copied into the adapter, so the list
                                                                                            // shows them in that order. refresh is called after
                                                                                            // addAll so the new items are displayed.
                                                                                            detailsList.getDetails().sort(new DebitComparator(9));
                                                                                            ArrayList<Debit> details = this.debitData.getDetails();
                                                                                            adapter.items.addAll(details);
                                                                                            adapter.refresh();
                                                                                        }
                                                                                        ((CardView) this.binding.headerCard).setOnClickListener(new DebitClickListener(this, 0));
                                                                                        ((CardView) this.binding.summaryCard).setOnClickListener(new DebitClickListener(this, 1));
                                                                                        // The download card is hidden when the document id
                                                                                        // is "0" or equals this fixed literal. Any other
                                                                                        // value shows it and wires kind 2, which leads to
                                                                                        // downloadDebitFile.
                                                                                        if (this.debitData.getSelected().getIdDocVenEle().equals("0") || this.debitData.getSelected().getIdDocVenEle().equals("fL0VAJ1Zb4M000")) {
                                                                                            ((CardView) this.binding.bottomCard).setVisibility(View.GONE);
                                                                                        } else {
                                                                                            ((CardView) this.binding.bottomCard).setVisibility(View.VISIBLE);
                                                                                            ((CardView) this.binding.bottomCard).setOnClickListener(new DebitClickListener(this, 2));
                                                                                        }
                                                                                        // Payment cards appear only for a document in state
                                                                                        // "Pendiente" or "Vencido", compared ignoring case,
                                                                                        // and only when isEditConcurrence is true. For
                                                                                        // example, "VENCIDO" with only Kashio active shows
                                                                                        // the Kashio card alone, labelled with
                                                                                        // nameButtonKashio. Any other state hides all four
                                                                                        // cards.
                                                                                        if ((this.debitData.getSelected().getEst().equalsIgnoreCase("Pendiente") || this.debitData.getSelected().getEst().equalsIgnoreCase("Vencido")) && this.debitData.isEditConcurrence()) {
                                                                                            // Each gateway card is shown and labelled from its
                                                                                            // own config flag and button name, independent of
                                                                                            // the others. Listener kinds 3 to 6 mark cash,
                                                                                            // OpenPay, Kashio and Niubiz.
                                                                                            if (this.debitData.getConfig().isCashPaymentActive()) {
                                                                                                ((CardView) this.binding.searchField).setVisibility(View.VISIBLE);
                                                                                                ((TextView) this.binding.detailLayout).setText(this.debitData.getConfig().nameButtonChasPayment());
                                                                                                ((CardView) this.binding.searchField).setOnClickListener(new DebitClickListener(this, 3));
                                                                                            } else {
                                                                                                ((CardView) this.binding.searchField).setVisibility(View.GONE);
                                                                                            }
                                                                                            if (this.debitData.getConfig().isOpenPayActive()) {
                                                                                                ((CardView) this.binding.firstCheckBox).setVisibility(View.VISIBLE);
                                                                                                ((TextView) this.binding.fabAction).setText(this.debitData.getConfig().nameButtonOpenPay());
                                                                                                ((CardView) this.binding.firstCheckBox).setOnClickListener(new DebitClickListener(this, 4));
                                                                                            } else {
                                                                                                ((CardView) this.binding.firstCheckBox).setVisibility(View.GONE);
                                                                                            }
                                                                                            if (this.debitData.getConfig().isKashioActive()) {
                                                                                                ((CardView) this.binding.secondCheckBox).setVisibility(View.VISIBLE);
                                                                                                // The Kashio label is set without a cast, because
                                                                                                // emailText is already typed as a TextView.
                                                                                                this.binding.emailText.setText(this.debitData.getConfig().nameButtonKashio());
                                                                                                ((CardView) this.binding.secondCheckBox).setOnClickListener(new DebitClickListener(this, 5));
                                                                                            } else {
                                                                                                ((CardView) this.binding.secondCheckBox).setVisibility(View.GONE);
                                                                                            }
                                                                                            if (this.debitData.getConfig().isNiubizActive()) {
                                                                                                ((CardView) this.binding.listView).setVisibility(View.VISIBLE);
                                                                                                ((TextView) this.binding.extraText).setText(this.debitData.getConfig().nameButtonNiubiz());
                                                                                                ((CardView) this.binding.listView).setOnClickListener(new DebitClickListener(this, 6));
                                                                                            } else {
                                                                                                ((CardView) this.binding.listView).setVisibility(View.GONE);
                                                                                            }
                                                                                        } else {
                                                                                            ((CardView) this.binding.firstCheckBox).setVisibility(View.GONE);
                                                                                            ((CardView) this.binding.searchField).setVisibility(View.GONE);
                                                                                            ((CardView) this.binding.listView).setVisibility(View.GONE);
                                                                                            ((CardView) this.binding.secondCheckBox).setVisibility(View.GONE);
                                                                                        }
                                                                                        return;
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
                        }
                    }
                }
            }
        }
        // Reached only when a nested lookup returned null. `i` names the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * On Android 13 and up (TIRAMISU) the download starts with no storage-permission check. Below
     * that, both READ and WRITE external storage must already be granted; otherwise they are
     * requested under code 2030, and onRequestPermissionsResult calls this method again after the
     * user answers.
     */
    public final void downloadDebitFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // An empty document id shows "No disponible." instead of starting a download. A "0" id
            // never gets here, because the download card is hidden for it.
            boolean isEmptyVoucher = debitData.getSelected().getIdDocVenEle().isEmpty();
            if (!isEmptyVoucher) {
                // The voucher URL is built from the selected document's id and downloaded by
                // DownloadLauncher, which is given the root layout.
                String rootUrl = AppHelper.buildDebitUrl(this, debitData.getSelected().getIdDocVenEle());
                new DownloadLauncher(this).downloadDebit(rootUrl, binding.rootLayout);
            } else {
                Toast.makeText(binding.rootLayout.getContext(), "No disponible.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        
        // Both permissions must be granted. With only one, the code requests both again.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            boolean isEmptyVoucher = debitData.getSelected().getIdDocVenEle().isEmpty();
            if (!isEmptyVoucher) {
                String rootUrl = AppHelper.buildDebitUrl(this, debitData.getSelected().getIdDocVenEle());
                new DownloadLauncher(this).downloadDebit(rootUrl, binding.rootLayout);
            } else {
                Toast.makeText(binding.rootLayout.getContext(), "No disponible.", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // 2030 must match the request code checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 2030);
    }

    /**
     * Sends a payment for `debt` through `type` only when isEditConcurrence is true; otherwise it
     * shows the pending-debt snackbar. The device data is read once into a local, so a concurrent
     * write cannot swap it between the null check and its use.
     */
    public final void submitPayment(Debit debt, String type) {
        if (this.debitData.isEditConcurrence()) {
            SystemData deviceInfo = this.systemData;
            // The loader thread has not stored the device data yet. The user is asked to retry,
            // and no dialog is shown.
            if (deviceInfo == null) {
                showSnackbar(this.binding.rootLayout, "Cargando datos del dispositivo, intente de nuevo.");
                return;
            }
            ProgressDialog progress = this.progressDialog;
            // Show the dialog only if it is not already visible, so a second tap does not show it
            // again.
            if (!progress.isShowing()) progress.show();
            
            // Amounts are sent as String.valueOf of the import and balance. The device field joins
            // model and OS version with "|", for example model "M1" and version "14" give "M1|14".
            PayOnlineUrlHeader payData = new PayOnlineUrlHeader(
                debt.getIdAlu(), debt.getIdOC(), debt.getIdVen(),
                prefs.getSchool(), debt.getIdMon(), prefs.getSchoolYear(),
                String.valueOf(debt.getImp()), String.valueOf(debt.getSal()),
                prefs.getUser(), deviceInfo.model + "|" + deviceInfo.osVersion,
                prefs.getPeopleId(), prefs.getToken()
            );
            
            // The request and its result handling are handed to the observer, with BarcodeHandler
            // kind 21 as the callback.
            this.observer.sendPayment(payData, type, new BarcodeHandler(this, 21));
        } else {
            showSnackbar(this.binding.rootLayout, "Hay una deuda pendiente a pagar.");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 58937 is handled. A null intent means the payment screen returned
        // nothing and shows "Cancel...".
        if (requestCode == 58937) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = data.getExtras();
                    // An OK result must carry extras; without them this throws. The "keySuccess"
                    // text is then logged and toasted.
                    Objects.requireNonNull(extras);
                    String resultSubsidiary = extras.getString("keySuccess");
                    Log.d("Pagos", "onActivityResult: " + resultSubsidiary);
                    Toast.makeText(getApplicationContext(), resultSubsidiary, Toast.LENGTH_LONG).show();
                } else {
                    Bundle extras = data.getExtras();
                    Objects.requireNonNull(extras);
                    // On any result other than OK, a missing "keyError" falls back to "", so an
                    // empty toast is shown.
                    String error = extras.getString("keyError");
                    String result = error != null ? error : "";
                    Log.d("Pagos", "onActivityResult: " + result);
                    Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Cancel...", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The menu is inflated before super runs, so the panel is built with these items.
        getMenuInflater().inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 2030) {
            // The permissions are checked again instead of reading grantResults, so a partial
            // grant or an empty result array counts as denied.
            boolean hasPermissions = ContextCompat.checkSelfPermission(binding.rootLayout.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(binding.rootLayout.getContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
            
            if (hasPermissions) {
                // This re-enters downloadDebitFile, which now finds both permissions granted and
                // starts the download.
                downloadDebitFile();
            } else {
                Toast.makeText(binding.rootLayout.getContext(), "Acepta los permisos para guardar archivos", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, including its slide animation. False is returned
        // because that call already dealt with the navigation.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The transition override comes right after super.onBackPressed, so the closing screen
        // slides out to the right while the previous one slides in from the left.
        overridePendingTransition(pe.telbevio.R.anim.slide_in_left, pe.telbevio.R.anim.slide_out_right);
    }

    /** The device facts, under the name the loading task (dispatch.DispatchRunnable kind 23) sets. */
    public SystemData getDeviceInfo() {
        return systemData;
    }

    /**
     * Writes the volatile field, so a value set on the loader thread is seen by submitPayment on
     * the main thread.
     */
    public void setDeviceInfo(SystemData deviceInfo) {
        this.systemData = deviceInfo;
    }
}
