/*
 * Two steps of the enrollment chain, chosen by mode. Mode 0 takes the ConfigReader and asks the
 * server for the current step using the active period and its version. It passes the reply through
 * ObservableMapper kind 13 and then ConfigMapper tag 0, which stores the resulting Boolean as the
 * reader's validateDebts and emits the reader. Any other mode takes a StudentInfo and asks whether
 * the student has debts only when its validateDebts flag is set; otherwise it re-emits the
 * StudentInfo unchanged.
 */
package app.binding;

import io.reactivex.rxjava3.core.Observable;

import app.auth.CallbackDispatcher;
import app.auth.ObservableMapper;
import app.core3.CallbackHandler;
import app.functions.Mapper;
import urls.UrlBuilder;
import app.util3.AppHelpers;
import pe.telbevio.modules.http.header.WorkshopDebtsHeader;
import pe.telbevio.modules.http.header.WorkShopStepHeader;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.root.App;

public final class WorkshopStepMapper implements Mapper {
    public final int mode;
    public final CallbackHandler handler;

    public WorkshopStepMapper(CallbackHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final Object apply(Object obj) {

        switch (mode){
            case 0:
                ConfigReader configReader = (ConfigReader) obj;

                CallbackHandler presenter = this.handler;
                // Both values come from the same configs: a missing period gives 0 and a missing
                // version gives "1".
                int activePeriod = configReader.getActivePeriod();
                String activePeriodVersion = configReader.getActivePeriodVersion();

                StringBuilder sb = new StringBuilder();
                WorkshopDependencies dependencies = (WorkshopDependencies) presenter.target;
                App app = dependencies.app;
                String url = UrlBuilder.build(app, sb, "/MatriculaTaller/MatriculaTaller/ObtenerPaso");
                // The people id is passed twice, in the first and fourth positions of the header.
                WorkShopStepHeader workshopStepHeader = new WorkShopStepHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getIdSchoolYear(app), AppHelpers.getIdPeople(app), activePeriodVersion, activePeriod);
                return dependencies.workshopClient.fetchWorkshopRoster(url, workshopStepHeader)
                        .flatMap(new ObservableMapper(13))
                        .flatMap(new ConfigMapper(configReader, 0));
            default:
                StudentInfo studentInfoMessage = (StudentInfo) obj;

                CallbackHandler presenter1 = this.handler;
                Observable observable;
                // ConfigMapper tag 1 set this earlier from the payment-check config key, and false
                // skips the debt request.
                if (studentInfoMessage.isValidateDebts()) {
                    String idAlu = studentInfoMessage.getIdAlu();

                    StringBuilder sb1 = new StringBuilder();
                    WorkshopDependencies dependencies1 = (WorkshopDependencies) presenter1.target;
                    App app1 = dependencies1.app;
                    String url1 = UrlBuilder.build(app1, sb1, "/MatriculaTaller/MatriculaTaller/TieneDeudas");
                    WorkshopDebtsHeader workshopDebtsHeader = new WorkshopDebtsHeader(AppHelpers.getIdPeople(app1), AppHelpers.getToken(app1), idAlu);
                    // The reply goes through ObservableMapper kind 14 and then CallbackDispatcher
                    // kind 4, which is built with this StudentInfo.
                    observable = dependencies1.workshopClient.closeWorkshop(url1, workshopDebtsHeader)
                            .flatMap(new ObservableMapper(14))
                            .flatMap(new CallbackDispatcher(studentInfoMessage, 4)::apply);
                } else {
                    // Emits the same instance, so the chain continues without a network call.
                    observable = Observable.just(studentInfoMessage);
                }
                return observable;
        }
    }
}
