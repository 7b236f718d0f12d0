/*
 * Builds a workshop detail dialog view from a card, a shimmer list and a WebView found in the
 * inflated layout. The card is shown only when the enrollment config allows printing, and the
 * configured confirmation text is loaded as HTML into the WebView. When a presenter is set, the
 * workshop client is also asked to evaluate an enrollment step for the current student and period,
 * and the presenter is asked for a special format. The session's config list is scanned twice,
 * once for each key.
 */
package app.ui.workshop;

import urls.UrlBuilder;

import app.auth.ObservableMapper;
import app.binding.ConfigReader;
import app.binding.EnrollmentObserver;
import app.binding.WorkshopActionCallback;
import app.binding.WorkshopDependencies;
import app.binding.WorkshopPresenter;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.library.MultiViewAdapter;
import app.schedulers.Schedulers;
import app.ui3.ConfigResolver;
import app.util3.AppHelpers;

import common.ConfigUtils;

import pe.telbevio.modules.http.header.WorkshopDataHeader;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.constructors.note0620.Config;

import schedulers.SchedulerProvider;

import views.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.todkars.shimmer.ShimmerRecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Iterator;

public class WorkshopDetailFragment extends BaseDialogFragment {

    public WorkshopPresenter presenter;

    public ArrayList items;

    public StudentInfo studentInfo;

    public WorkshopActionCallback listener;

    public MultiViewAdapter adapter;

    public ConfigReader session;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        View root0 = inflater.inflate(2131558906, container, false);
        // id is set before each lookup, so if any lookup returns null, the exception after the
        // nested checks names the view that failed.
        int id = 2131362557;
        CardView cardView = (CardView) ViewFinder.findView(root0, id);
        if (cardView != null) {
            id = 2131363057;
            ShimmerRecyclerView cameraInfo = (ShimmerRecyclerView) ViewFinder.findView(root0, id);
            if (cameraInfo != null) {
                id = 2131364258;
                WebView cache = (WebView) ViewFinder.findView(root0, id);
                if (cache != null) {
                    boolean val = false;
                    // The inflated root is cast to NestedScrollView, so a layout with another root
                    // type fails here with ClassCastException.
                    NestedScrollView rootNode = (NestedScrollView) root0;
                    ConfigResolver holder = new ConfigResolver();
                    holder.rootNode = rootNode;
                    holder.cameraInfo = cameraInfo;
                    holder.cache = cache;
                    Iterator configs = session.configs.iterator();
                    // Only the first config with this key decides whether the print card is shown
                    while (true) {
                        if (configs.hasNext()) {
                            Config config = (Config) configs.next();
                            if (!config.getMot().equalsIgnoreCase("_CONFIGURACION_MATRICULA_TALLERES_IMPRIMIR_FICHA")) {
                                continue;
                            }
                            if (config.getVal() != null) {
                                // A first match whose value is null still ends the loop and leaves
                                // val false, so the card stays hidden.
                                val = ConfigUtils.isConfigValue(config, "true");
                            }
                        }
                        break;
                    }
                    boolean showPrint = val;
                    // With no matching config, or a value not matching "true", the card is GONE
                    // and takes no layout space.
                    int visibility = showPrint ? View.VISIBLE : View.GONE;
                    cardView.setVisibility(visibility);
                    items = new ArrayList<>();
                    // The adapter receives the same items list the fragment keeps, and the
                    // listener reference held at this moment.
                    adapter = new MultiViewAdapter(items, listener, 4);
                    cameraInfo.setAdapter(adapter);
                    cameraInfo.setLayoutManager(new LinearLayoutManager(requireContext()));
                    Context context = rootNode.getContext();
                    // A transparent background lets the layout behind show through the WebView.
                    int color = context.getResources().getColor(android.R.color.transparent);
                    cache.setBackgroundColor(color);
                    WebSettings settings = cache.getSettings();
                    settings.setJavaScriptEnabled(true);
                    // The client receives the resolver holding the root, the list and the WebView,
                    // together with 0.
                    DispatchingWebViewClient client = new DispatchingWebViewClient(holder, 0);
                    cache.setWebViewClient(client);
                    final StringBuilder b = new StringBuilder();
                    // The style caps images and tables at the page width and sizes each iframe in
                    // the video container to full width and half the viewport width in height. For
                    // example, on a 400 px viewport an iframe is 400 px wide and 200 px tall.
                    String content = "<style type=\"text/css\"> img{display: inline;height: auto !important;max-width: 100% !important;}table{height: auto !important;max-width: 100% !important;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}</style><div class=\"video-container\">";
                    b.append(content);
                    Iterator iterator = session.configs.iterator();
                    // content is reset to empty, so with no confirmation config or a null value
                    // only the style block and closing tag get loaded.
                    content = "";
                    while (true) {
                        if (iterator.hasNext()) {
                            Config config = (Config) iterator.next();
                            // The first config with this key ends the search whether or not its
                            // value is null; a non-null value is trimmed of surrounding
                            // whitespace.
                            if (config.getMot().equalsIgnoreCase("_CONFIGURACION_MATRICULA_TALLERES_TEXTO_CONFIRMACION")) {
                                if (config.getVal() != null) {
                                    content = config.getVal().toString().trim();
                                }
                                break;
                            }
                            continue;
                        }
                        break;
                    }
                    content = UrlBuilder.concat(b, content, "</div>");
                    String mimeType = "text/html";
                    String encoding = "UTF-8";
                    // Relative URLs inside the HTML resolve against the asset base URL given here;
                    // no history URL is passed.
                    cache.loadDataWithBaseURL("file:android_asset/", content, mimeType, encoding, null);
                    WorkshopPresenter workshopPresenter = presenter;
                    if (workshopPresenter != null) {
                        String idPeople = AppHelpers.getIdPeople(getContext());
                        String idAluCicLec = studentInfo.getIdAluCicLec();
                        String idAlu = studentInfo.getIdAlu();
                        int activePeriod = session.getActivePeriod();
                        String curPeriodGuid = session.getActivePeriodVersion();
                        StringBuilder urlBuilder = new StringBuilder();
                        // presenter.dependencies is cast to CallbackHandler and its target to
                        // WorkshopDependencies, so any other type throws ClassCastException.
                        WorkshopDependencies dependencies = (WorkshopDependencies) ((CallbackHandler) workshopPresenter.dependencies).target;
                        App app = dependencies.app;
                        String url = UrlBuilder.buildUrl(app, urlBuilder, "/MatriculaTaller/MatriculaTaller/EvaluarPaso");
                        String appIdPeople = AppHelpers.getIdPeople(app);
                        String token = AppHelpers.getToken(app);
                        String userCode = AppHelpers.getUserCode(app);
                        // The header carries the app user's id, token and code from App, the id
                        // from this fragment's context, the active period and version, and the
                        // student's two ids. It also carries the integer 5, where the sibling
                        // fragments send 1 and 4 to the same EvaluarPaso path.
                        WorkshopDataHeader header = new WorkshopDataHeader(appIdPeople, token, userCode, idPeople, activePeriod, idAluCicLec, idAlu, 5, curPeriodGuid);
                        Observable observable = dependencies.workshopClient.evaluateConfirmationStep(url, header).flatMap(new ObservableMapper(22)).subscribeOn(Schedulers.io).observeOn(SchedulerProvider.mainThread());
                        EnrollmentObserver observer = new EnrollmentObserver(workshopPresenter, 8);
                        observable.subscribe(observer);
                        // Each workshop fragment stores its observer in a different presenter
                        // field (fourth, seventh, eighth or ninth), so their requests don't
                        // overwrite one another's reference.
                        workshopPresenter.ninthDisposable = observer;
                        // studentInfo must be non-null whenever presenter is set, since both the
                        // header and this call read it.
                        presenter.loadSpecialFormat(5, studentInfo.getIdAluCicLec());
                    }
                    // Without a presenter, the view still comes back with the card, list and HTML
                    // prepared, but no request is made.
                    return rootNode;
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that view's id, turned into its
        // resource name for the message.
        String name = root0.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(name);
        throw new NullPointerException(message);
    }
}
