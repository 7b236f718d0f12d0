/*
 * Fragment screen that shows a dated, personalized greeting panel and two lists, then reloads a
 * publication summary on every resume. onAttach builds a PresenterState whose data source wraps
 * the app's PublicationServices. onCreateView binds the layout, fills the greeting texts from the
 * user preference file, and creates both adapters and the progress dialog. onResume points the
 * presenter at this fragment, calls cancelObservers, shows the dialog and empties both lists. It
 * then subscribes a ResponseObserver to a summary request that runs on a worker scheduler and is
 * observed on the main thread. onStop and onDestroyView both call presenter.cancelObservers.
 */
package app.publications;

import androidx.fragment.app.FragmentTransaction;
import app.enrollment.BarcodeHandler;

import app.response.ResponseMapper;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import urls.UrlBuilder;

import views.ViewFinder;

import adapters.MessagesFragment;

import app.cas.students.CallbackDispatcher;
import app.core3.BaseActivity;
import app.helper.AppHelper;
import schedulers.SchedulerProvider;
import app.publications2.PublicationAdapter;
import app.schedulers.WorkerSchedulers;
import app.util3.AppHelpers;
import app.visitor.listeners.MultiTypeAdapter;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.http.header.PublicationTaskHeader;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;

public class PublicationsFragment extends Fragment {

    public DashboardBinding2 binding;
    public ProgressDialog progressDialog;
    public MultiTypeAdapter publicationsAdapter;
    public String userId;
    public PublicationAdapter recentAdapter;
    public PresenterState presenter;

    @Override
    public final void onAttach(Context context) {
        // The cast assumes the application context is an App; any other Application subclass
        // throws ClassCastException here.
        PublicationServices services = ((App) context.getApplicationContext()).appComponent.publicationServices.get();
        // The handler keeps the services in its services field. onResume reads them back later by
        // casting dataSource to BarcodeHandler.
        BarcodeHandler handler = new BarcodeHandler(services, 8);
        PresenterState state = new PresenterState();
        state.logTag = PresenterState.class.getSimpleName();
        // All three subscription slots start empty. Only summarySubscription is set later, in onResume.
        state.publicationsObserver = null;
        state.resumeObserver = null;
        state.messagesObserver = null;
        state.dataSource = handler;
        // presenter is assigned before super.onAttach. onResume, onStop and onDestroyView all
        // dereference it without a null check, so it must be set before any of them runs.
        presenter = state;
        super.onAttach(context);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates the layout without attaching it to container. The root must be a
        // NestedScrollView, because it is cast to one when the binding is built.
        View view = getLayoutInflater().inflate(2131558831, container, false);
        DashboardBinding2 inflated = null;
        // each required child is looked up in turn; the first missing id is reported below
        int missingId = 2131362362;
        TextView firstText = (TextView) ViewFinder.findChild(view, 2131362362);
        if (firstText != null) {
            missingId = 2131362363;
            TextView secondText = (TextView) ViewFinder.findChild(view, 2131362363);
            if (secondText != null) {
                missingId = 2131362366;
                TextView thirdText = (TextView) ViewFinder.findChild(view, 2131362366);
                if (thirdText != null) {
                    missingId = 2131362397;
                    TextView fourthText = (TextView) ViewFinder.findChild(view, 2131362397);
                    if (fourthText != null) {
                        missingId = 2131362735;
                        TextView fifthText = (TextView) ViewFinder.findChild(view, 2131362735);
                        if (fifthText != null) {
                            missingId = 2131362736;
                            TextView sixthText = (TextView) ViewFinder.findChild(view, 2131362736);
                            if (sixthText != null) {
                                missingId = 2131362737;
                                TextView seventhText = (TextView) ViewFinder.findChild(view, 2131362737);
                                if (seventhText != null) {
                                    missingId = 2131362907;
                                    // Both ImageViews are only checked for presence; neither
                                    // reference is kept in the binding.
                                    if ((ImageView) ViewFinder.findChild(view, 2131362907) != null) {
                                        missingId = 2131362908;
                                        if ((ImageView) ViewFinder.findChild(view, 2131362908) != null) {
                                            missingId = 2131363166;
                                            if ((TextView) ViewFinder.findChild(view, 2131363166) != null) {
                                                missingId = 2131363172;
                                                if ((TextView) ViewFinder.findChild(view, 2131363172) != null) {
                                                    missingId = 2131363173;
                                                    CardView firstCard = (CardView) ViewFinder.findChild(view, 2131363173);
                                                    if (firstCard != null) {
                                                        missingId = 2131363174;
                                                        RecyclerView firstList = (RecyclerView) ViewFinder.findChild(view, 2131363174);
                                                        if (firstList != null) {
                                                            missingId = 2131363201;
                                                            CardView secondCard = (CardView) ViewFinder.findChild(view, 2131363201);
                                                            if (secondCard != null) {
                                                                missingId = 2131363202;
                                                                CardView thirdCard = (CardView) ViewFinder.findChild(view, 2131363202);
                                                                if (thirdCard != null) {
                                                                    missingId = 2131363311;
                                                                    CardView fourthCard = (CardView) ViewFinder.findChild(view, 2131363311);
                                                                    if (fourthCard != null) {
                                                                        missingId = 2131363313;
                                                                        TextView eighthText = (TextView) ViewFinder.findChild(view, 2131363313);
                                                                        if (eighthText != null) {
                                                                            missingId = 2131363490;
                                                                            LinearLayout firstLayout = (LinearLayout) ViewFinder.findChild(view, 2131363490);
                                                                            if (firstLayout != null) {
                                                                                missingId = 2131363499;
                                                                                LinearLayout secondLayout = (LinearLayout) ViewFinder.findChild(view, 2131363499);
                                                                                if (secondLayout != null) {
                                                                                    missingId = 2131363687;
                                                                                    RecyclerView secondList = (RecyclerView) ViewFinder.findChild(view, 2131363687);
                                                                                    if (secondList != null) {
                                                                                        // The binding is built only when every lookup above
                                                                                        // succeeded; otherwise inflated stays null.
                                                                                        inflated = new DashboardBinding2((NestedScrollView) view, firstText,
                                                                                                secondText, thirdText, fourthText, fifthText, sixthText,
                                                                                                seventhText, firstCard, firstList, secondCard, thirdCard,
                                                                                                fourthCard, eighthText, firstLayout, secondLayout, secondList);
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
        // Each branch sets missingId just before its own lookup, so after the first failure it
        // still holds that lookup's id. For example, if the second TextView is absent, missingId
        // stays 2131362363 and getResourceName turns it into a readable name for the exception.
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;


        ((TextView) requireActivity().findViewById(R.id.toolbar_title)).setText(getString(R.string.menu_panel_administrativo));
        // Resets the activity's static back-press counter each time this view is created.
        SiaNetActivity.backPressCount = 0;
        // onResume and dismissProgress use this dialog, so onCreateView must have run before either of them.
        progressDialog = AppHelper.createProgressDialog(getActivity());

        //FECHA
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM", new Locale("es", "PE"));
        // Uses the Spanish (Peru) locale pattern: the full weekday name, a two-digit day, the
        // literal word de, and the full month name.
        String currentDate = dateFormat.format(new Date().getTime());
        binding.panelL.setText(currentDate);

        //CELEMENT DATO DE USUARIO
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        // Keys that are missing default to empty strings, so the later texts show blanks instead
        // of null.
        String nameSchool = sharedPreferences.getString("description", "");
        sharedPreferences.getString("name", "");
        String school = sharedPreferences.getString("school", "");
        String sex = sharedPreferences.getString("sex", "");
        userId = AppHelpers.getIdPeople(getActivity());

        // The greeting word follows the stored sex value. _FEMENINO gives Bienvenida and
        // _MASCULINO gives Bienvenido; any other value, including the empty default, gives
        // Bienvenidos.
        String welcome;
        if (sex.equals("_FEMENINO")) {
            welcome = "Bienvenida";
        } else if (sex.equals("_MASCULINO")) {
            welcome = "Bienvenido";
        } else {
            welcome = "Bienvenidos";
        }

        binding.panelC.setText(AppHelper.getGreeting(getContext()));
        binding.panelM.setText(AppHelper.toTitleCase(nameSchool));
        // Builds an HTML string in which only the school name is bold. For example, sex _MASCULINO
        // and school X give Bienvenido, then the link_school_fragment text, then <b>X</b>, all
        // separated by spaces. Html.fromHtml then renders the tags.
        String panelSchool = welcome + " " + getResources().getString(R.string.link_school_fragment) + " <b>" + school + "</b>";
        binding.panelN.setText(Html.fromHtml(panelSchool));

        // Each of the three panels gets its own ShowHandler, holding this fragment and a distinct
        // index of 0, 1 or 2.
        binding.panelK.setOnClickListener(new ShowHandler(this, 0));
        binding.panelH.setOnClickListener(new ShowHandler(this, 1));
        binding.panelI.setOnClickListener(new ShowHandler(this, 2));

        LinearLayoutManager llm = new LinearLayoutManager(getContext());


        // The RecyclerView stored in the binding as footerText is the one that shows
        // recentAdapter's list.
        binding.footerText.setLayoutManager(llm);
        // This list is emptied on every onResume run and when request 101 returns.
        recentAdapter = new PublicationAdapter(3, 0, this, "");
        binding.footerText.setAdapter(recentAdapter);

        LinearLayoutManager llm1 = new LinearLayoutManager(getContext());

        binding.panelO.setLayoutManager(llm1);
        // The publications adapter dispatches through a CallbackDispatcher holding this fragment
        // and 22.
        publicationsAdapter = new MultiTypeAdapter(new CallbackDispatcher(this, 22));
        binding.panelO.setAdapter(publicationsAdapter);

        // Both counter texts start as the string 0 when the view is created.
        binding.titleText.setText("0");
        binding.panelP.setText("0");

        // Returns the binding's root, which is the same view inflated above.
        return binding.root;
    }

    /**
     * Replaces the activity's contentLayout with a new MessagesFragment whose arguments carry
     * newMessageReceive set to true.
     */
    public final void openMessages() {
        Fragment f = new MessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("newMessageReceive", true);
        f.setArguments(bundle);

        // The cast assumes the host is a BaseActivity. A null activity, for example once the
        // fragment is detached, makes the method do nothing.
        BaseActivity activityPrincipal = (BaseActivity) getActivity();
        if (activityPrincipal != null) {
            FragmentManager fragmentManager = activityPrincipal.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.contentLayout, f, null);
            // commit schedules the replace instead of running it at once. No addToBackStack call
            // is made, so the transaction adds no back stack entry.
            fragmentTransaction.commit();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 101 has a case. resultCode and data are not read, so panelJ is hidden
        // and the recent list emptied whatever result the launched activity returned.
        switch (requestCode) {
            case 101:
                binding.panelJ.setVisibility(View.GONE);
                recentAdapter.clearItems();
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // presenter.fragment is reassigned on every resume, before any cancellation or loading
        // takes place.
        presenter.fragment = this;
        // Earlier observers are cancelled before a new request is started, so the previous
        // resume's subscription is handled first.
        presenter.cancelObservers();
        // The dialog is shown before loading. dismissProgress hides it when onStop runs.
        progressDialog.show();
        // Both lists are emptied before reloading, so repeated onResume runs do not stack duplicate
        // entries.
        recentAdapter.clearItems();
        // MultiTypeAdapter exposes its items list directly. Clearing the list does not notify
        // anyone, so the explicit notifyDataSetChanged is needed to refresh the RecyclerView.
        publicationsAdapter.items.clear();
        publicationsAdapter.notifyDataSetChanged();
        PresenterState state = presenter;
        StringBuilder builder = new StringBuilder();
        // Reaches the services through the BarcodeHandler stored as dataSource in onAttach.
        // Without that setup the cast or the field read fails.
        PublicationServices services = (PublicationServices) ((BarcodeHandler) state.dataSource).services;
        App app = services.app;
        // buildUrl gets the app, a fresh StringBuilder and the endpoint path, and returns the full
        // request URL.
        String url = UrlBuilder.buildUrl(app, builder, "/Gestion/GestionAcademicaMobile/ListarResumenPublicaciones");
        // The header carries the person id twice, the school, profile and period codes read from
        // the app, and every academic management type.
        PublicationTaskHeader header = new PublicationTaskHeader(AppHelpers.getIdPeople(app), AppHelpers.getSchoolCode(app),
                AppHelpers.getProfileCode(app), AppHelpers.getIdPeople(app),
                ManagementAcademic.getAllManagementAcademicType(), AppHelpers.getPeriodCode(app));
        // concatMap passes each response through ResponseMapper one after another in order.
        // subscribeOn runs the request on the worker scheduler, and observeOn delivers the results
        // on the main thread.
        Observable observable = services.publicationClient.listPublicationSummary(url, header).concatMap(new ResponseMapper(10))
                .subscribeOn(WorkerSchedulers.worker).observeOn(SchedulerProvider.mainThread());
        // The observer receives the presenter state and 0; the response is handled there.
        ResponseObserver observer = new ResponseObserver(state, 0);
        observable.subscribe(observer);
        // The observer is stored on the presenter after subscribe, so a later cancelObservers call
        // can reach it.
        state.resumeObserver = observer;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Hides the dialog that onResume showed, before the presenter's observers are cancelled.
        dismissProgress();
        presenter.cancelObservers();

    }

    @Override
    public final void onDestroyView() {
        // cancelObservers runs before super.onDestroyView, so it happens while the view hierarchy
        // still exists.
        presenter.cancelObservers();
        super.onDestroyView();
    }

    public final void dismissProgress() {
        // The isShowing guard means dismiss is called only while the dialog is actually on screen.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }



}
