package app.requests;

import android.content.Context;

import app.core3.ApiClient;
import app.core3.UserPreferences;
import app.network.callbacks.RxResultMapper;
import io.reactivex.rxjava3.core.Observable;
import pe.telbevio.modules.http.header.CompetenceHeader;
import urls.UrlBuilder;

/**
 * Requests about a course's competences for the grade-entry screens.
 */
public final class CompetenceRequests {

    private CompetenceRequests() {
    }

    /**
     * The competence tree of a course in a period: POST {school}/Nota/CompetenciaCurso/Listar.
     * sectionId is the workshop id for workshops, the section id for groups, else "0". The stream
     * gives the approved CompetenceTree, or fails with the server's message.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Observable fetchCompetences(Context context, String idCurAsi, String sectionId, String per) {
        UserPreferences preferences = new UserPreferences(context);
        String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/Nota/CompetenciaCurso/Listar");
        CompetenceHeader header = new CompetenceHeader(preferences.getIdPerEnc(), preferences.getToken(),
                preferences.getSchoolYear(), idCurAsi, per, sectionId);
        Observable observable = ApiClient.getLinkService(context).fetchCourseCompetences(url, header);
        return observable.concatMap(new RxResultMapper(22));
    }
}
