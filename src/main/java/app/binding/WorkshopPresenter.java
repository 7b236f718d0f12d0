/*
 * Holds the workshop flow's request state and starts two server calls. loadSpecialFormat and
 * setPaymentStep each resolve WorkshopDependencies through the CallbackHandler in dependencies,
 * build a URL and body from the App, run the call on the io scheduler with results on the main
 * thread, and keep the EnrollmentObserver in a disposable slot. The fragment fills view and
 * dependencies and disposes the slots when it is destroyed.
 */
package app.binding;

import io.reactivex.rxjava3.core.Observable;

import app.auth.ObservableMapper;
import app.core3.CallbackHandler;
import app.helper.AppHelper;
import urls.UrlBuilder;
import app.util3.AppHelpers;

import pe.telbevio.modules.http.header.WorkShopSetPayHeader;
import pe.telbevio.modules.http.header.WorkShopSpecialFormatHeader;
import pe.telbevio.modules.root.App;

public final class WorkshopPresenter {

    public static final int NO_STEP = 0;
    /**
     * The owning fragment, assigned in its onViewCreated and stored as a plain Object.
     */
    public Object view;

    /**
     * A CallbackHandler whose target must be WorkshopDependencies; both request methods cast it,
     * so anything else throws ClassCastException.
     */
    public Object dependencies;

    /**
     * Each slot keeps the observer of one kind of request; a new call overwrites its slot, and the
     * fragment's onDestroy casts every slot to EnrollmentObserver before disposing it.
     */
    public Object configDisposable;

    public Object termsDisposable;

    public Object firstDisposable;

    public Object specialFormatDisposable;

    public Object thirdDisposable;

    public Object fourthDisposable;

    public Object fifthDisposable;

    public Object paymentDisposable;

    public Object sixthDisposable;

    public Object seventhDisposable;

    public Object eighthDisposable;

    public Object ninthDisposable;

    /** EventsAdmLoadQR's scan views: the last scan's labels, its card, content and bottom layout. */
    public Object firstLabel;
    public Object secondLabel;
    public Object secondCard;
    public Object cardContent;
    public Object thirdLabel;
    public Object bottomLayout;

    /** EventsViewQR's event views (its parent spinner is fifthDisposable, its children's dependencies). */
    public Object summaryText;
    public Object descriptionText;
    public Object statusText;
    public Object qrContainer;
    public Object messageText;
    public Object captionText;

    /** The same event views under the names the event callbacks read. */
    public Object getEventDate() {
        return summaryText;
    }

    public Object getEventName() {
        return descriptionText;
    }

    public Object getEventTime() {
        return statusText;
    }

    public Object getFamilyLayout() {
        return qrContainer;
    }

    public Object getLocation() {
        return messageText;
    }

    public Object getParentName() {
        return captionText;
    }

    /** EventsViewQR's parent spinner. */
    public Object getMdsCPV() {
        return fifthDisposable;
    }

    /**
     * Asks for the special-format list for step and typefFmt; the header adds the person id, token
     * and school-year id from the App. The reply goes through ObservableMapper, and the observer,
     * with index 10, is kept in specialFormatDisposable.
     */
    public void loadSpecialFormat(int step, String typefFmt) {
        StringBuilder builder = new StringBuilder();
        CallbackHandler handler = (CallbackHandler) this.dependencies;
        WorkshopDependencies deps = (WorkshopDependencies) handler.target;
        App app = deps.app;
        String url = UrlBuilder.buildUrl(app, builder, "/MatriculaTaller/MatriculaTaller/ListaFormatoEspecial");
        WorkShopSpecialFormatHeader body = new WorkShopSpecialFormatHeader(step, AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getIdSchoolYear(app), typefFmt);
        Observable dstObservable = deps.workshopClient.fetchWorkshopReport(url, body).flatMap(new ObservableMapper(20)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        EnrollmentObserver observer = new EnrollmentObserver(this, 10);
        dstObservable.subscribe(observer);
        this.specialFormatDisposable = observer;
    }

    /**
     * Sends the payment step for idCur. The body takes the logged-in person id and token first,
     * then idScholAn, idPeople, idCur, period, scholPer, the user and a device description; this
     * order must match WorkShopSetPayHeader's constructor.
     */
    public void setPaymentStep(int period, String idScholAn, String idPeople, String idCur, String scholPer) {
        StringBuilder builder = new StringBuilder();
        CallbackHandler handler = (CallbackHandler) this.dependencies;
        WorkshopDependencies deps = (WorkshopDependencies) handler.target;
        App app = deps.app;

        String url = UrlBuilder.buildUrl(app, builder, "/MatriculaTaller/MatriculaTaller/SetPasoPagos");
        String deviceInfo = new AppHelper(app).getDeviceInfo().getDescription();

        WorkShopSetPayHeader body = new WorkShopSetPayHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), idScholAn, idPeople, idCur, period, scholPer, AppHelpers.getUser(app), deviceInfo);
        // The reply is mapped by ObservableMapper and delivered to an EnrollmentObserver with
        // index 1, which is saved in paymentDisposable so the fragment can cancel it.
        Observable obs = deps.workshopClient.updateWorkshopStatus(url, body).flatMap(new ObservableMapper(16)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        EnrollmentObserver observer = new EnrollmentObserver(this, 1);
        obs.subscribe(observer);
        this.paymentDisposable = observer;
    }
}
