/*
 * Shows the "Pase de salud" screen, a list of forms and declarations grouped per person, loaded
 * according to the session role. onCreateView binds the views and starts the config load that sets
 * the two edit flags. It then calls loadFamilyForms for family users or loadChildForms otherwise.
 * Each loader shows the shimmer, clears items and subscribes a LoadObserver that fills items and
 * refreshes the adapter on completion. DeclarationDispatcher instances handle adapter taps, Rx
 * mapping steps and the form screen's result by reaching into this fragment's public fields.
 * onDestroyView clears binding and disposes the three stored observers.
 */
package app.assistance;

import android.graphics.Color;
import app.network.callbacks.ApiRequests;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Calendar;

import pe.telbevio.tools.constructors.children.ChildFamily;

import app.adapters2.ContentAdapter;
import app.database.AcademicConstants;
import app.core3.BaseDialogFragment;
import app.core3.UserPreferences;
import app.sort.SystemData;
import app.dispatch3.ListDataSource;
import views.ViewFinder;
import widgets.RecyclerUtils;

// pantalla "Pase de salud": fichas y declaraciones según el rol del usuario
public class DeclarationFragment extends BaseDialogFragment {
    public UserPreferences session;

    /**
     * Set in onCreateView and set to null in onDestroyView. LoadObserver checks it for null in
     * onComplete and onError before touching views.
     */
    public SystemData binding;
    /**
     * Holds the ChildFamilyRecords rows shown by the adapter. The loaders clear it, and
     * LoadObserver appends to it on the main thread, where the chains are observed.
     */
    public ArrayList items;
    public ContentAdapter adapter;
    // suscripciones que se cancelan en d0
    public observers.BaseObserver loadTask = null;
    public observers.BaseObserver pendingTask = null;
    private observers.BaseObserver configTask = null;

    /**
     * Both flags start false and are set from the general config by LoadObserver kind 4.
     * DeclarationDispatcher reads them when a family user opens an _EDIT item.
     */
    public boolean editEnabled = false;
    public boolean declarationEditEnabled = false;

    /**
     * Registered in the constructor because an activity-result launcher has to be registered
     * before the fragment is created. Its callback is DeclarationDispatcher kind 3.
     */
    public final androidx.activity.result.ActivityResultLauncher intentLauncher;

    public DeclarationFragment() {
        intentLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                new DeclarationDispatcher(this, 3));
    }

    /**
     * Loads forms for a family user. Dispatcher kind 7 maps the children list to the family forms,
     * kind 0 updates the date label, and LoadObserver kind 1 collects each ChildFamilyRecords.
     */
    public final void loadFamilyForms() {
        if (binding != null && !binding.recyclerContent.isShimmerShowing()) {
            binding.recyclerContent.showShimmer();
        }
        // Clearing first makes a reload replace the rows instead of adding to them.
        items.clear();

        Observable familySource = ListDataSource.loadChildren(activity,
                session.getPeopleId()).concatMap(new DeclarationDispatcher(this, 7));
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        // Network work subscribes on the io scheduler and results are observed on the main thread.
        // The doOnNext label update and the observer's list changes therefore run there.
        Observable scheduled = familySource.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Observable loadSource = scheduled.doOnNext(new DeclarationDispatcher(this, 0));
        LoadObserver obs = new LoadObserver(this, 1);
        loadSource.subscribe(obs);
        loadTask = obs;
    }

    /**
     * Loads forms for a non-family user. Dispatcher kind 4 fetches and filters them, kind 5
     * updates the date label, and LoadObserver kind 0 collects the rows.
     */
    public final void loadChildForms() {
        if (binding != null && !binding.recyclerContent.isShimmerShowing()) {
            binding.recyclerContent.showShimmer();
        }
        items.clear();

        // The user is wrapped as one ChildFamily built from the session's people id, user, name
        // and last name, with every other field given as "".
        Observable childSource = Observable.just(new ChildFamily("",
                        session.getPeopleId(),
                        session.getUser(),
                        session.getName(),
                        session.getLastName(), "", "", "", "",
                        "", "", "", "", "", "", "", "",
                        "", "", "", "", "")).concatMap(new DeclarationDispatcher(this, 4));
        io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
        Observable scheduled = childSource.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        Observable loadSource = scheduled.doOnNext(new DeclarationDispatcher(this, 5));
        LoadObserver obs = new LoadObserver(this, 0);
        loadSource.subscribe(obs);
        loadTask = obs;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required view is looked up in turn, with id holding the one being checked. A
        // missing view ends in the NullPointerException below, which names that resource.
        View v = getLayoutInflater().inflate(2131558858, container, false);
        int id = 2131362059;
        CardView card_item_ficha_redistribución_clases = (CardView) ViewFinder.findChildViewById(v, id);
        if (card_item_ficha_redistribución_clases != null) {
            id = 2131362457;
            TextView lbl_form_ficha_redistribución_clases = (TextView) ViewFinder.findChildViewById(v, id);
            if (lbl_form_ficha_redistribución_clases != null) {
                id = 2131362541;
                ShimmerRecyclerView mRecyclerContent = (ShimmerRecyclerView) ViewFinder.findChildViewById(v, id);
                if (mRecyclerContent != null) {
                    id = 2131362815;
                    ImageView symptomatological_record_icon = (ImageView) ViewFinder.findChildViewById(v, id);
                    if (symptomatological_record_icon != null) {
                        id = 2131362924;
                        TextView symptomatological_record_subject = (TextView) ViewFinder.findChildViewById(v, id);
                        if (symptomatological_record_subject != null) {
                            id = 2131363741;
                            CardView symptomatological_record_ticket = (CardView) ViewFinder.findChildViewById(v, id);
                            if (symptomatological_record_ticket != null) {
                                this.binding = new SystemData((NestedScrollView) v, card_item_ficha_redistribución_clases, lbl_form_ficha_redistribución_clases, mRecyclerContent, symptomatological_record_icon, symptomatological_record_subject, symptomatological_record_ticket);

                                // These two title views are looked up in the host activity, not in
                                // this fragment's layout.
                                TextView txtTitleHeader = (TextView) requireActivity().findViewById(2131364113);
                                TextView txtTitle = (TextView) requireActivity().findViewById(2131363982);

                                this.session = new UserPreferences(this.activity);

                                // mutate() gives this ImageView its own drawable state, so the
                                // blue filter does not reach other users of the same drawable.
                                this.binding.recordIcon.getDrawable().mutate().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
                                Calendar mCalendarNext = Calendar.getInstance();
                                mCalendarNext.add(Calendar.DATE, 1);

                                this.binding.cardItemFicha.setOnClickListener(new CovidClickListener(this, 0));

                                this.binding.recordTicket.setOnClickListener(new CovidClickListener(this, 1));

                                txtTitle.setText("Pase de salud");

                                String role = this.session.getRole();
                                // _PROFESOR maps to PRO011, _FAMILIA to FAM010, and every other
                                // role to ADM009, using an exact comparison.
                                String idForm = !role.equals("_PROFESOR") ? !role.equals("_FAMILIA") ? "ADM009" : "FAM010" : "PRO011";
                                ArrayList academicItems = AcademicConstants.ITEMS;
                                ViewFinder.loadHeaderTitle(requireContext(), this.session.getSchoolIdEnc(),
                                        idForm, new TitleBinder(txtTitleHeader, 0));

                                this.items = new ArrayList();
                                // The two listeners are DeclarationDispatcher kind 1, which opens
                                // a tapped FormItem, and kind 2, which asks about subscribing a
                                // ChildFamily.
                                this.adapter = new ContentAdapter(new DeclarationDispatcher(this, 1), new DeclarationDispatcher(this, 2), this.items);
                                RecyclerUtils.setup(this.binding.recyclerContent);
                                this.binding.recyclerContent.setAdapter(this.adapter);

                                // The config load runs alongside the form load started below, with
                                // no order between them. Until it delivers, both edit flags keep
                                // their false defaults.
                                Observable loadLen = ApiRequests.loadGeneralConfig(this.activity).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
                                LoadObserver obx = new LoadObserver(this, 4);
                                loadLen.subscribe(obx);
                                this.configTask = obx;

                                if (this.session.getRole().equalsIgnoreCase("_FAMILIA")) {
                                    loadFamilyForms();
                                    this.binding.recordSubject.setText(2131951961);
                                } else {
                                    loadChildForms();
                                    this.binding.recordSubject.setText(2131951962);
                                }

                                return (NestedScrollView) this.binding.root;

                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        // Each task is disposed only if it exists and is still live. Disposing stops further
        // callbacks that would reach into views that no longer exist.
        if (loadTask != null && !loadTask.isDisposed()) loadTask.dispose();
        if (pendingTask != null && !pendingTask.isDisposed()) pendingTask.dispose();
        if (configTask != null && !configTask.isDisposed()) configTask.dispose();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Clears FLAG_NOT_TOUCHABLE on the host window so the screen accepts touches again once
        // this view exists.
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

}
