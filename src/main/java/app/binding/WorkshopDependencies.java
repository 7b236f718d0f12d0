/*
 * Requests one general mobile configuration listing for a fixed configuration key.
 * getWorkshopConfig builds the endpoint URL from the App, sends a ConfigHeader through
 * configClient, and maps the reply with ObservableMapper. The presenter reaches this object
 * through a CallbackHandler and chains further steps onto the returned stream.
 */
package app.binding;

import io.reactivex.rxjava3.core.Observable;

import app.api.ScheduleApi;
import app.api.WorkshopApi;
import app.auth.ObservableMapper;
import urls.UrlBuilder;
import app.util3.AppHelpers;

import pe.telbevio.modules.http.header.ConfigHeader;
import pe.telbevio.modules.root.App;

public final class WorkshopDependencies {
    public final ScheduleApi configClient;
    public final WorkshopApi workshopClient;
    public final App app;

    public WorkshopDependencies(ScheduleApi configClient, WorkshopApi workshopClient, App app) {
        this.configClient = configClient;
        this.workshopClient = workshopClient;
        this.app = app;
    }

    public final Observable getWorkshopConfig() {
        StringBuilder builder = new StringBuilder();
        App app = this.app;
        String url = UrlBuilder.buildUrl(app, builder, "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        // The header carries the person id, token and school-year id read from the App, then the
        // fixed key and an empty last argument.
        ConfigHeader header = new ConfigHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getIdSchoolYear(app), "_CONFIGURACION_MATRICULA_TALLERES", "");
        return this.configClient.fetchCourseDetail(url, header).flatMap(new ObservableMapper(21));
    }
}
