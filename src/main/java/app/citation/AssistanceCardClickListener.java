package app.citation;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import app.dispatch3.MultiTypeDispatcher;
import app.grades.ProjectNoteInfo;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import pe.telbevio.modules.cas.casEdit.students.StudentCasActivity;
import pe.telbevio.modules.http.header.ProjectHeader;
import pe.telbevio.tools.constructors.Period;

/**
 * Actions of the CAS projects screen. Kind 0: a tapped project opens its students (with the
 * project as JSON and its period's text). Kind 1: the edit dialog's result is saved
 * (POST {schoolUrl}/Nota/ProyectoCAS/Registrar) and the list is loaded again.
 */
public final class AssistanceCardClickListener implements ProjectCallback {

    public final ProjectsFragment fragment;
    public final int kind;

    public AssistanceCardClickListener(ProjectsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Kind 0: the project row was tapped. */
    public void onProjectClick(ProjectNoteInfo project) {
        String periodText = "";
        for (Object item : fragment.periods) {
            if (((Period) item).getPeriod() == project.getIdPeriod()) {
                periodText = ((Period) item).getPerText();
                break;
            }
        }
        Intent intent = new Intent(fragment.activity3, StudentCasActivity.class);
        intent.putExtra("project", new Gson().toJson(project));
        intent.putExtra("period", periodText);
        fragment.startActivity(intent);
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            // Nothing was typed, so there is nothing to save.
            return;
        }
        MultiTypeDispatcher dispatcher = (MultiTypeDispatcher) fragment.presenter.dispatcher;
        ProjectsRepository repository = (ProjectsRepository) dispatcher.owner;
        String url = app.text.StringHelper.concat(repository.baseUrl, new StringBuilder(), "/Nota/ProyectoCAS/Registrar");
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        repository.api.saveProject(url, (ProjectHeader) result)
                .concatMap(new app.notes.ui.ResponseMapper(6))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> reload(), error -> onError(((Throwable) error).getMessage()));
    }

    @Override
    public void onError(String message) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        Log.e("ProjectsFragment", String.valueOf(message));
        fragment.showError(message == null ? "Error al guardar el proyecto." : message);
    }

    /** Loads the projects again by restarting the screen's fragment (its resume reloads). */
    private void reload() {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
    }
}
