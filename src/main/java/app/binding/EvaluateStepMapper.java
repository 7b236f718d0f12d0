/*
 * Maps a ConfigReader to a request that evaluates one enrollment step for the student idAlu in the
 * given cycle. The reply then passes through CallbackDispatcher kind 5 and ConfigMapper tag 1,
 * which expects a StudentInfo and adds the debt flag and dates to it. Last comes
 * WorkshopStepMapper mode 1, which checks debts when that flag is set.
 */
package app.binding;

import app.auth.CallbackDispatcher;
import app.core3.CallbackHandler;
import app.functions.Mapper;
import urls.UrlBuilder;
import app.util3.AppHelpers;
import pe.telbevio.modules.http.header.WorkshopDataHeader;
import pe.telbevio.modules.root.App;

public final class EvaluateStepMapper implements Mapper {

    public final CallbackHandler presenter;
    public final String idAlu;
    public final int cycle;
    public final String stepId;

    public EvaluateStepMapper(CallbackHandler workshopPresenter, String idAlu, int cycle, String stepId) {
        this.presenter = workshopPresenter;
        this.idAlu = idAlu;
        this.cycle = cycle;
        this.stepId = stepId;
    }

    @Override
    public final Object apply(Object obj) {
        ConfigReader configReader = (ConfigReader) obj;

        StringBuilder sb = new StringBuilder();
        CallbackHandler presenter = this.presenter;
        // The handler's target must be a WorkshopDependencies, or this cast throws
        // ClassCastException.
        WorkshopDependencies dependencies = (WorkshopDependencies) presenter.target;
        App app = dependencies.app;
        String url = UrlBuilder.build(app, sb, "/MatriculaTaller/MatriculaTaller/EvaluarPaso");
        WorkshopDataHeader workshopDataHeader = new WorkshopDataHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getIdSchoolYear(app), this.idAlu, this.cycle, "0", "0", 2, this.stepId);

        return dependencies
                .workshopClient.fetchWorkshopSchedule(url, workshopDataHeader)
                .flatMap(new CallbackDispatcher(dependencies,5)::apply)
                .flatMap(new ConfigMapper(configReader, 1))
                .flatMap(new WorkshopStepMapper(presenter, 1));
    }
}
