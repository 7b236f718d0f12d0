/*
 * Serves the history screen both as a mapping function inside Rx chains and as a callback for a
 * chosen record. In apply, mode 1 stamps every item of an announcement list with the logged-in
 * user's code and names and re-emits the list. Every other mode turns a ChildFamily into a request
 * for that student's declaration sheets, built from the school's stored base URL. onSuccess
 * ignores the mode and opens the record screen for the given Announcement, passing its details as
 * extras.
 */
package app.covid.declaration;

import android.content.Context;
import app.api.RecordApi;
import app.assistance.ChildRecordMapper;
import callbacks.ResultCallback;
import app.core3.ApiClient;
import app.mappers.ResultMapper;
import app.network.callbacks.ResponseMapper;
import app.school.forms.Announcement;
import urls.UrlBuilder;
import app.ui4.CommonUtils;

import android.content.Intent;
import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;

import pe.telbevio.modules.http.header.HistoryHeader;
import pe.telbevio.modules.medicine.prevention.fam.sr.CVHistoryActivity;
import pe.telbevio.modules.medicine.prevention.fam.sr.SymptomatologicalRecord;
import pe.telbevio.tools.constructors.children.ChildFamily;

public final class ChildSheetsLoader implements ResultCallback, ResultMapper {
    public final int mode;
    public final CVHistoryActivity activity;

    public ChildSheetsLoader(CVHistoryActivity cVHistoryActivity, int i) {
        this.mode = i;
        this.activity = cVHistoryActivity;
    }

    @Override // app.mappers.ResultMapper
    public final Object apply(Object obj) {
        // str starts empty. Mode 1 stores it as each item's IdAluCicLec; the default branch
        // overwrites it with the stored idPeople before building the header.
        String str = "";
        CVHistoryActivity cVHistoryActivity = this.activity;
        switch (this.mode) {
            case 1:
                List list = (List) obj;
                int i = CVHistoryActivity.DEFAULT_VALUE;
                ArrayList arrayList = new ArrayList();
                for (Announcement announcement : (List<Announcement>) list) {
                    // Every item gets the session user's code, name and last name, replacing
                    // whatever the items carried.
                    announcement.setChildCode(cVHistoryActivity.userSession.getUser());
                    announcement.setChildName(cVHistoryActivity.userSession.getName());
                    announcement.setGetChildLastName(cVHistoryActivity.userSession.getLastName());
                    announcement.setIdAluCicLec(str);
                    arrayList.add(announcement);
                }
                // Wrapped in a one-item Observable so this mapper can be used as a flatMap
                // function.
                return Observable.just(arrayList);
            default:
                ChildFamily childFamily = (ChildFamily) obj;
                int i2 = CVHistoryActivity.DEFAULT_VALUE;
                String idAluCicLec = childFamily.getIdAluCicLec();
                SharedPreferences preferences = cVHistoryActivity.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                RecordApi recordApi = ApiClient.getReportService(cVHistoryActivity);
                StringBuilder builder = new StringBuilder();
                String baseUrl = "https://google.com/";
                // Base URL: the trimmed stored urlSchool, with a '/' appended unless
                // CommonUtils.endsWithIgnoreCase reports it already ends with one. It stays at the
                // default when preferences are null or the stored value has at most one character;
                // for example, 'x' keeps the default.
                if (preferences != null) {
                    String schoolUrl;
                    if (preferences.getString("urlSchool", "https://google.com/") != null) {
                        schoolUrl = CommonUtils.getTrimmedPref(preferences, "urlSchool", "https://google.com/");
                    } else {
                        schoolUrl = "https://google.com/";
                    }
                    if (schoolUrl.length() > 1) {
                        baseUrl = !CommonUtils.endsWithIgnoreCase(schoolUrl, 1, "/") ? schoolUrl.concat("/") : schoolUrl;
                    }
                }
                // The fresh builder joins the base URL with the per-student sheet listing path.
                String buildUrl = UrlBuilder.buildUrl(builder, baseUrl, "/Covid19/FichasDeclaracion/ListarFichasPorAlumno");
                if (preferences != null) {
                    str = preferences.getString("idPeople", "");
                }
                // The header carries idPeople, the stored token (empty without preferences) and
                // this child's IdAluCicLec. The response then passes through ResponseMapper mode 2
                // and ChildRecordMapper, which is also given the ChildFamily.
                return recordApi.listStudentSheets(buildUrl, new HistoryHeader(str, preferences != null ? preferences.getString("token", "") : "", idAluCicLec)).flatMap(new ResponseMapper(2)).flatMap(new ChildRecordMapper(childFamily, 1));
        }
    }

    /**
     * Every mode takes the same path, so the mode only matters for apply.
     */
    @Override // app.callbacks.ResultCallback
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            default:
                Announcement announcement = (Announcement) obj;
                int i = CVHistoryActivity.DEFAULT_VALUE;
                CVHistoryActivity cVHistoryActivity = this.activity;
                cVHistoryActivity.getClass();
                Intent intent = new Intent(cVHistoryActivity, SymptomatologicalRecord.class);
                // The display name is first name and last name joined by one space.
                intent.putExtra("name", announcement.getChildName() + " " + announcement.getGetChildLastName());
                intent.putExtra("type", announcement.getTip());
                intent.putExtra("idFor", announcement.getIdFor());
                // Slashes in the title become spaces so it can serve as a file name, and a blank
                // title becomes 'default'. Example: ' Ficha 1/2 ' trims to 'Ficha 1/2' and becomes
                // 'Ficha 1 2'.
                String replaceAll = announcement.getTit().trim().replaceAll("/", " ");
                if (replaceAll.isEmpty()) {
                    replaceAll = "default";
                }
                intent.putExtra("nameFile", replaceAll);
                intent.putExtra("idAluCicLec", announcement.getIdAluCicLec());
                // The fixed '_HISTORY' value and an empty date mark the record screen as opened
                // from the history list.
                intent.putExtra("isHistory", "_HISTORY");
                intent.putExtra("fec", "");
                cVHistoryActivity.startActivity(intent);
                // The slide animations replace the default activity transition and must follow
                // startActivity to apply to it.
                cVHistoryActivity.overridePendingTransition(pe.telbevio.R.anim.slide_in_right, pe.telbevio.R.anim.slide_out_left);
                return;
        }
    }
}
