/*
 * Takes the results of one network stream for the competence admin screen and applies them to the
 * AdminCompetenceActivity held in an ActivityRef. The kind given at construction sets how items
 * are read: kind 0 treats each item as a GradeRange to append to the list, and any other kind
 * treats it as a BooleanResponse that turns editing on or off. Completion and errors hide the
 * loading shimmer the same way for every kind. Errors also show a message and, on HTTP 401, log
 * the user out. Each callback touches the activity only after a null check, so results that arrive
 * after it is gone are dropped.
 */
package app.swipe;

import retrofit2.HttpException;

import app.presenters.ActivityRef;
import app.grades.GradeRange;
import app.menu2.BooleanResponse;
import app.network.callbacks.ApiRequests;
import observers.BaseObserver;
import urls.UrlBuilder;

import android.util.Log;
import android.view.View;

import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity;

public final class CompetenceLoadObserver extends BaseObserver {
    public final ActivityRef activityRef;
    /**
     * 0 makes onNext expect GradeRange items for the list; any other value makes it expect a
     * BooleanResponse carrying the edit flag. Both values share the same completion and error
     * handling.
     */
    public final int kind;

    public CompetenceLoadObserver(ActivityRef ref, int i) {
        super();
        this.kind = i;
        this.activityRef = ref;
    }

    @Override
    public final void onComplete() {
        // Both branches do the same thing: the shimmer is hidden once the stream ends, if the
        // activity is still held.
        switch (this.kind) {
            case 0:
                AdminCompetenceActivity competenceActivity1 = (AdminCompetenceActivity)this.activityRef.activity;
                if(competenceActivity1 != null) {
                    competenceActivity1.hideShimmer();
                }

                return;
            default:
                AdminCompetenceActivity competenceActivity = (AdminCompetenceActivity)this.activityRef.activity;
                if(competenceActivity != null) {
                    competenceActivity.hideShimmer();
                }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.kind) {
            case 0: {
                // The error is logged before the null check, so it is recorded even when the
                // activity is gone.
                UrlBuilder.logError(throwable, new StringBuilder(), "", "AdminCompetencePresente");
                ActivityRef ref = this.activityRef;
                AdminCompetenceActivity competenceActivity = (AdminCompetenceActivity)ref.activity;
                if(competenceActivity != null) {
                    competenceActivity.hideShimmer();
                    ((AdminCompetenceActivity)ref.activity).onLoadError("Error en cargar los datos.");
                    if(throwable instanceof HttpException) {
                        int code = ((HttpException) throwable).code();
                        if(code == 400) {
                            Log.d("AdminCompetencePresente", "onError: BAD REQUEST");
                        } else if(code == 401) {
                            Log.d("AdminCompetencePresente", "onError: NOT AUTHORIZED");
                            AdminCompetenceActivity current = (AdminCompetenceActivity)ref.activity;
                            // Only 401 changes app state. The other listed codes only write a
                            // debug line, and unlisted codes or non-HTTP errors add nothing beyond
                            // the message.
                            ApiRequests.logout(current);
                        } else if(code == 403) {
                            Log.d("AdminCompetencePresente", "onError: FORBIDDEN");
                        } else if(code == 404) {
                            Log.d("AdminCompetencePresente", "onError: NOT FOUND");
                        } else if(code == 500) {
                            Log.d("AdminCompetencePresente", "onError: INTERNAL SERVER ERROR");
                        } else if(code == 502) {
                            Log.d("AdminCompetencePresente", "onError: BAD GATEWAY");
                        }
                    }
                }

                return;
            }
            default: {
                UrlBuilder.logError(throwable, new StringBuilder(), "", "AdminCompetencePresente");
                ActivityRef ref = this.activityRef;
                AdminCompetenceActivity competenceActivity = (AdminCompetenceActivity)ref.activity;
                if(competenceActivity != null) {
                    competenceActivity.hideShimmer();
                    ((AdminCompetenceActivity)ref.activity).onLoadError("Error en cargar los datos.");
                    if(throwable instanceof HttpException) {
                        int code = ((HttpException) throwable).code();
                        if(code == 400) {
                            Log.d("AdminCompetencePresente", "onError: BAD REQUEST");
                        } else if(code == 401) {
                            Log.d("AdminCompetencePresente", "onError: NOT AUTHORIZED");
                            AdminCompetenceActivity current = (AdminCompetenceActivity)ref.activity;
                            ApiRequests.logout(current);
                        } else if(code == 403) {
                            Log.d("AdminCompetencePresente", "onError: FORBIDDEN");
                        } else if(code == 404) {
                            Log.d("AdminCompetencePresente", "onError: NOT FOUND");
                        } else if(code == 500) {
                            Log.d("AdminCompetencePresente", "onError: INTERNAL SERVER ERROR");
                        } else if(code == 502) {
                            Log.d("AdminCompetencePresente", "onError: BAD GATEWAY");
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNext(Object object) {
        switch (this.kind) {
            case 0:
                GradeRange competenceApiResponse = (GradeRange)object;
                AdminCompetenceActivity competenceActivity = (AdminCompetenceActivity)this.activityRef.activity;
                if(competenceActivity != null) {
                    // The new row is reported at the last index. For example, 4 items after the
                    // add give notifyItemInserted(3).
                    competenceActivity.competences.add(competenceApiResponse);
                    competenceActivity.adapter.notifyItemInserted(competenceActivity.competences.size() - 1);
                }

                return;
            default:
                BooleanResponse metadata = (BooleanResponse)object;
                AdminCompetenceActivity competenceActivity1 = (AdminCompetenceActivity)this.activityRef.activity;
                if(competenceActivity1 != null) {
                    // The flag is stored on the activity, where SwipeActionCallback reads it
                    // before offering a delete button. Every row is then redrawn, and the FAB is
                    // shown only while editing is allowed.
                    competenceActivity1.editable = metadata.editable;
                    competenceActivity1.adapter.notifyDataSetChanged();
                    competenceActivity1.binding.fab.setVisibility(competenceActivity1.editable ? View.VISIBLE : View.GONE);
                }
        }
    }
}
