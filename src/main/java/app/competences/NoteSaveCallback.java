/*
 * Sends a student's edited competence score to the server once a score has been picked. onError
 * only shows the message on the activity. onSuccess shows the shimmer, builds an EditNoteHeader
 * and posts it to the CAS note registration endpoint. The header combines the note's ids, the
 * picked score and the signed-in user's id and token. The request runs on the computation
 * scheduler, and its result reaches a CallbackHandler of kind 15 on the Android main thread, bound
 * to the activity's CalendarBinding.
 */
package app.competences;

import callbacks.ResultCallback;

import urls.UrlBuilder;
import app.dispatch3.CalendarBinding;
import app.dispatch3.MultiTypeDispatcher;
import app.util3.AppHelpers;
import app.grades.CompetenceNote;
import app.handlers.CallbackHandler;
import app.network.callbacks.RxResultMapper;
import app.schedulers.Schedulers;


import pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity;
import pe.telbevio.modules.http.header.EditNoteHeader;
import pe.telbevio.modules.root.App;

public final class NoteSaveCallback implements ResultCallback {
    public final CompetencesCasActivity activity;
    public final CompetenceNote note;

    public NoteSaveCallback(CompetencesCasActivity competencesCasActivity, CompetenceNote competenceNote) {
        this.activity = competencesCasActivity;
        this.note = competenceNote;
    }

    @Override
    public final void onError(String message) {
        this.activity.showMessage(message);
    }

    @Override
    public final void onSuccess(Object obj) {
        // obj must be a ScoreRecord; any other type throws ClassCastException before the shimmer
        // is shown.
        ScoreRecord scoreRecord = (ScoreRecord) obj;
        CompetencesCasActivity competencesCasActivity = this.activity;
        competencesCasActivity.binding.delegate.showShimmer();
        CalendarBinding calendarBinding = competencesCasActivity.calendarBinding;
        CompetenceNote competenceNote = this.note;
        String idProjectNote = competenceNote.getIdProjectNote();
        String idProject = competenceNote.getIdProject();
        String idProjectComp = competenceNote.getIdProjectComp();
        String idAluCicLec = competenceNote.getIdAluCicLec();
        String tipNote = competenceNote.getTipNote();
        // tipNote comes from the stored note, while tipEval is the picked record's text. For
        // example, ScoreRecord("A", 18.0) sends score 18.0 with tipEval "A".
        String tipEval = scoreRecord.text;
        double score = scoreRecord.score;
        // The dispatcher's delegate must be the App and its owner the CasApiBundle; any other type
        // throws ClassCastException.
        MultiTypeDispatcher dispatcher = (MultiTypeDispatcher) calendarBinding.handler;
        App app = (App) dispatcher.delegate;
        EditNoteHeader header = new EditNoteHeader(AppHelpers.getIdPeople(app), AppHelpers.getToken(app), idProjectNote, idProject, idProjectComp, idAluCicLec, score, tipNote, tipEval);
        CasApiBundle casApiBundle = (CasApiBundle) dispatcher.owner;
        String url = UrlBuilder.buildUrl(casApiBundle.app, new StringBuilder(), "/Nota/ProyectoCAS/RegistrarNotaxAlumno");
        // Each response passes through RxResultMapper(25) before delivery. The work is subscribed
        // on the computation pool and observed on the main thread, so the handler runs where views
        // may be touched.
        casApiBundle.client.registerNote(url, header).concatMap(new RxResultMapper(25)).subscribeOn(Schedulers.computation).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackHandler(calendarBinding, 15));
    }
}
