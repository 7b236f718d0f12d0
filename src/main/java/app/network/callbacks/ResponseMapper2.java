/*
 * Unwraps typed API response objects into the values downstream code consumes, with the selector
 * given at construction choosing the response type. Each branch casts the input and checks
 * getApprove(). If approved, it emits the payload through an Observable; if rejected, it throws
 * with the server message. Every throwable, including a ClassCastException when the selector does
 * not match the input's type, is rethrown unchanged through sneakyThrow, so checked exceptions
 * leave apply without wrapping. Transport failures are only printed.
 */
package app.network.callbacks;

import android.content.res.Resources;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.List;

import pe.telbevio.tools.constructors.note0620.Config;

import app.assistance2.AssistanceResponse;
import app.base.ApiResponse;
import app.base.ResultResponse;
import app.citation2.CitationListResponse;
import app.citation2.CitationResponse;
import app.functions.MapFunction;
import app.network.http.ErrorListener;
import net.RequestError;
import app.roster.RosterListing;
import app.roster.StudentGrouper;
import app.roster.StudentRoster;
import app.school.forms.AttentionDetailResponse;
import app.school.forms.AttentionsResponse;
import app.school.forms.RecordResponse;
import app.school.forms.ReportLayoutResponse;
import app.school.forms.ResultsResponse;
import pe.telbevio.modules.http.request.classOnline.ClassOnlineResponse;
import pe.telbevio.modules.http.request.config.ConfigListResponse;
import pe.telbevio.modules.http.request.config.ConfigResponse;
import pe.telbevio.modules.http.request.extra.DocumentIdTypeResponse;
import pe.telbevio.modules.http.request.extra.DocumentTypeResponse;
import pe.telbevio.modules.http.request.extra.GradeListResponse;
import pe.telbevio.modules.http.request.extra.PeriodResponse;
import pe.telbevio.modules.http.request.extra.PersonListResponse;
import pe.telbevio.modules.http.request.extra.TokenResponse;

public final class ResponseMapper2 implements MapFunction, ErrorListener {
    /**
     * The selector picks the switch branch in apply and is fixed for the instance, so one mapper
     * handles one response type. Values with no case of their own, such as 21 or any negative
     * number, fall to the default branch.
     */
    public final int selector;

    public ResponseMapper2(int selector) {
        this.selector = selector;
    }

    @Override
    public ObservableSource apply(Object o) {
        try {
            // Each branch casts before it checks approval, so a mismatched selector fails with
            // ClassCastException rather than with the server message.
            switch (selector) {
                case 0: {
                    ConfigListResponse r = (ConfigListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    // The whole result list is emitted as one item; case 23 does the same.
                    return Observable.just(r.getResults());
                }
                case 1: {
                    ConfigListResponse r = (ConfigListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    // The value starts empty, so when no entry matches, an empty string is
                    // emitted.
                    String s = "";
                    // The loop does not stop at a match, so when several entries' getMot() match
                    // ignoring case, the last one wins. For example, values " A " then "B" emit
                    // "B", and a lone " A " emits "A" after trim.
                    for (Config c : r.getResults()) {
                        if (c.getMot().equalsIgnoreCase("_ASISTENCIA_IMPORTAR_VALOR_TIPO_CODIGO")) {
                            s = c.getVal().toString().trim();
                        }
                    }
                    return Observable.just(s);
                }
                case 2: {
                    AssistanceResponse r = (AssistanceResponse) o;
                    // This throws the runtime Resources.NotFoundException rather than a plain
                    // Exception, but both reach the caller the same way through sneakyThrow.
                    if (!r.getApprove())throw new Resources.NotFoundException(r.getMessage());
                    return Observable.just(r.getResult());
                }
                case 3: {
                    RosterListing r = (RosterListing) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 4: {
                    StudentRoster studentRoster = (StudentRoster) o;
                    if (!studentRoster.getApprove())throw new Exception(studentRoster.getMessage());
                    return Observable.just(studentRoster.getResults());
                }
                case 5: {
                    StudentRoster r = (StudentRoster) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    // Emits the getResultsAdm() entries after passing them through
                    // StudentGrouper.adFamGroup, rather than getResults() as case 4 does.
                    return Observable.just((new StudentGrouper()).adFamGroup(r.getResultsAdm()));
                }
                case 6: {
                    CitationResponse citationResponseObserverResult = (CitationResponse) o;
                    if (!citationResponseObserverResult.getApprove())throw new Exception(citationResponseObserverResult.getMessage());
                    return Observable.just(citationResponseObserverResult.getResults());
                }
                case 7: {
                    CitationListResponse r = (CitationListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                // Same mapping as case 7: the citation list is emitted unchanged as one item.
                case 8: {
                    CitationListResponse citationListResponse = (CitationListResponse) o;
                    if (!citationListResponse.getApprove())throw new Exception(citationListResponse.getMessage());
                    return Observable.just(citationListResponse.getResults());
                }
                case 9: {
                    ClassOnlineResponse r = (ClassOnlineResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 10: {
                    DocumentIdTypeResponse r = (DocumentIdTypeResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 11: {
                    PeriodResponse r = (PeriodResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 12: {
                    GradeListResponse r = (GradeListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 13: {
                    ConfigResponse configResponse = (ConfigResponse) o;
                    if (!configResponse.getApprove())throw new Exception(configResponse.getMessage());
                    // Emits the response object itself rather than a nested result, so subscribers
                    // can read any of its fields.
                    return Observable.just(configResponse);
                }
                // Same mapping as case 12.
                case 14: {
                    GradeListResponse r = (GradeListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 15: {
                    DocumentTypeResponse r = (DocumentTypeResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 16: {
                    PersonListResponse r = (PersonListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    // Unlike the other branches, fromIterable emits each person as a separate
                    // item. An empty list completes without emitting anything.
                    return Observable.fromIterable((List) r.getResults());
                }
                case 17: {
                    TokenResponse r = (TokenResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    // A null getTkFb() is replaced with an empty string, because RxJava's
                    // Observable.just rejects null items.
                    return Observable.just((r.getResult().getTkFb() != null) ? r.getResult().getTkFb() : "");
                }
                case 18: {
                    AttentionDetailResponse r = (AttentionDetailResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                // Same mapping as case 18.
                case 19: {
                    AttentionDetailResponse r = (AttentionDetailResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 20: {
                    AttentionsResponse r = (AttentionsResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 22: {
                    ResultResponse r = (ResultResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 23: {
                    ConfigListResponse r = (ConfigListResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 24: {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (!apiResponse.getApprove())throw new Exception(apiResponse.getMessage());
                    // Past the check, getApprove() is true, so this always emits true; case 25 is
                    // identical.
                    return Observable.just(apiResponse.getApprove());
                }
                case 25: {
                    ApiResponse apiResponse = (ApiResponse) o;
                    if (!apiResponse.getApprove())throw new Exception(apiResponse.getMessage());
                    return Observable.just(apiResponse.getApprove());
                }
                // Same mapping as case 22.
                case 26: {
                    ResultResponse r = (ResultResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                case 27: {
                    RecordResponse r = (RecordResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    // This response type exposes its payload through getResultado rather than
                    // getResults.
                    return Observable.just(r.getResultado());
                }
                case 28: {
                    ResultsResponse r = (ResultsResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
                default: {
                    // Any selector without its own case, 21 included, expects a
                    // ReportLayoutResponse here.
                    ReportLayoutResponse r = (ReportLayoutResponse) o;
                    if (!r.getApprove())throw new Exception(r.getMessage());
                    return Observable.just(r.getResults());
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets this path end
            // without a return value.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void handleFailure(RequestError error) {
        // Only the stack trace is printed; no listener is notified.
        error.printStackTrace();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not, is thrown
        // as it is. Callers infer T as RuntimeException and need no throws clause.
        throw (T) thrown;
    }
}
