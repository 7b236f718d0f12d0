/*
 * Receives responses for the competences CAS screen and passes them to the activity held by the
 * presenter. The kind field picks the handling: 0 for a stream of CompetenceNote items, and any
 * other value for BooleanResponse items. Each callback reads presenter.activity when it runs and
 * does nothing if that is null, so results that arrive after the screen is gone are dropped.
 * onNext updates activity state and refreshes the adapter, and onComplete hides the loading
 * indicator. onError logs the error, hides loading, shows a fixed message and, for HTTP errors,
 * logs the status, logging the user out on 401.
 */
package app.competences;

import retrofit2.HttpException;

import urls.UrlBuilder;
import app.dispatch3.CalendarBinding;
import app.grades.CompetenceNote;
import app.menu2.BooleanResponse;
import app.network.callbacks.ApiRequests;

import android.util.Log;

import pe.telbevio.modules.cas.casEdit.competences.CompetencesCasActivity;

public final class CompetencesCasCallback extends io.reactivex.rxjava3.observers.DisposableObserver<Object> {
    public final CalendarBinding presenter;
    /**
     * 0 selects the CompetenceNote handling; every other value, negatives included, falls to
     * default and expects BooleanResponse items.
     */
    public final int kind;

    /**
     * The binding comes first and the kind second. The presenter's activity must hold a
     * CompetencesCasActivity or null, or every cast below throws ClassCastException.
     */
    public CompetencesCasCallback(CalendarBinding calendarBinding, int i) {
        this.kind = i;
        this.presenter = calendarBinding;
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                // Notes are appended one per onNext, so a stream of three notes adds three entries
                // and refreshes the adapter three times.
                CompetenceNote competenceNote = (CompetenceNote) obj;
                CompetencesCasActivity competencesCasActivity = (CompetencesCasActivity) this.presenter.activity;
                // A null activity means the screen is detached; the item is discarded rather than
                // kept for later.
                if (competencesCasActivity != null) {
                    competencesCasActivity.notes.add(competenceNote);
                    competencesCasActivity.adapter.refresh();
                    break;
                } else {
                    return;
                }
            default:
                BooleanResponse menuOption = (BooleanResponse) obj;
                CompetencesCasActivity competencesCasActivity2 = (CompetencesCasActivity) this.presenter.activity;
                if (competencesCasActivity2 != null) {
                    // Each response replaces the previous value, so the last BooleanResponse
                    // received is the one the adapter redraws with.
                    competencesCasActivity2.selectedValue = menuOption.value;
                    competencesCasActivity2.adapter.refresh();
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onComplete() {
        // Both branches are the same, because completion only ends the loading state; the items
        // were already applied in onNext.
        switch (this.kind) {
            case 0:
                CompetencesCasActivity competencesCasActivity = (CompetencesCasActivity) this.presenter.activity;
                if (competencesCasActivity != null) {
                    competencesCasActivity.hideLoading();
                    break;
                } else {
                    return;
                }
            default:
                CompetencesCasActivity competencesCasActivity2 = (CompetencesCasActivity) this.presenter.activity;
                if (competencesCasActivity2 != null) {
                    competencesCasActivity2.hideLoading();
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            case 0:
                CalendarBinding calendarBinding = this.presenter;
                // The result of getClass() is unused. Its only effect is a NullPointerException
                // when presenter is null, thrown before anything is logged.
                calendarBinding.getClass();
                // Logging runs even when the activity is gone, under the same tag as the Log.d
                // calls below.
                UrlBuilder.logError(th, new StringBuilder(), "", "CompetencesCasPresenter");
                CompetencesCasActivity competencesCasActivity = (CompetencesCasActivity) calendarBinding.activity;
                if (competencesCasActivity != null) {
                    competencesCasActivity.hideLoading();
                    ((CompetencesCasActivity) calendarBinding.activity).showMessage("Error en cargar los datos.");
                    // Only HTTP errors carry a status code. Other throwables end after
                    // the message.
                    if (th instanceof HttpException) {
                        // For example, a 401 logs NOT AUTHORIZED and logs the user out, while a
                        // 409 matches no branch and returns silently after the message.
                        int code = ((HttpException) th).code();
                        if (code == 400) {
                            Log.d("CompetencesCasPresenter", "onError: BAD REQUEST");
                            return;
                        } else if (code == 401) {
                            Log.d("CompetencesCasPresenter", "onError: NOT AUTHORIZED");
                            // Only 401 does more than log: it hands the current activity to
                            // ApiRequests.logout.
                            ApiRequests.logout((CompetencesCasActivity) calendarBinding.activity);
                            return;
                        } else if (code == 403) {
                            Log.d("CompetencesCasPresenter", "onError: FORBIDDEN");
                            return;
                        } else if (code == 404) {
                            Log.d("CompetencesCasPresenter", "onError: NOT FOUND");
                            return;
                        } else if (code == 500) {
                            Log.d("CompetencesCasPresenter", "onError: INTERNAL SERVER ERROR");
                            return;
                        } else if (code == 502) {
                            Log.d("CompetencesCasPresenter", "onError: BAD GATEWAY");
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // Unlike case 0, the error is logged before presenter is read, so a null presenter
                // throws only after logging.
                UrlBuilder.logError(th, new StringBuilder(), "", "CompetencesCasPresenter");
                CalendarBinding calendarBinding2 = this.presenter;
                CompetencesCasActivity competencesCasActivity2 = (CompetencesCasActivity) calendarBinding2.activity;
                if (competencesCasActivity2 != null) {
                    competencesCasActivity2.hideLoading();
                    ((CompetencesCasActivity) calendarBinding2.activity).showMessage("Error en cargar los datos.");
                    if (th instanceof HttpException) {
                        int code2 = ((HttpException) th).code();
                        if (code2 == 400) {
                            Log.d("CompetencesCasPresenter", "onError: BAD REQUEST");
                            return;
                        } else if (code2 == 401) {
                            Log.d("CompetencesCasPresenter", "onError: NOT AUTHORIZED");
                            ApiRequests.logout((CompetencesCasActivity) calendarBinding2.activity);
                            return;
                        } else if (code2 == 403) {
                            Log.d("CompetencesCasPresenter", "onError: FORBIDDEN");
                            return;
                        } else if (code2 == 404) {
                            Log.d("CompetencesCasPresenter", "onError: NOT FOUND");
                            return;
                        } else if (code2 == 500) {
                            Log.d("CompetencesCasPresenter", "onError: INTERNAL SERVER ERROR");
                            return;
                        } else if (code2 == 502) {
                            Log.d("CompetencesCasPresenter", "onError: BAD GATEWAY");
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
