/*
 * Receives the results of one of two observable streams for the projects screen, chosen by kind: 0
 * collects periods, and any other value sorts project notes into per-period lists. Both paths
 * reach the ProjectsFragment through the shared AnswerCallback's view field and skip all UI work
 * when it is null. The period path must finish first, because its onComplete starts the project
 * load only if at least one period arrived, so each project can be matched against a filled
 * periods list. Errors on either path clear hasPeriods, log, stop the loading indicators, show a
 * message and log the user out on HTTP 401.
 */
package app.citation;

import app.network.callbacks.ApiRequests;

import net.renladex.HttpException;

import app.text.StringHelper;

import android.util.Log;

import java.util.Collections;

import app.grades.ProjectNoteInfo;

import pe.telbevio.tools.constructors.Period;

public final class LoadSubscriber extends io.reactivex.rxjava3.observers.DisposableObserver<Object> {
    /**
     * 0 selects the period handling in every callback; all other values take the project path.
     */
    public final int kind;
    public final AnswerCallback presenter;

    public LoadSubscriber(AnswerCallback presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object item) {
        switch(kind) {
            case 0x0: {
                Period localPeriod = (Period) item;
                // Set for each received period even when the view is gone, so onComplete can still
                // decide whether to load projects.
                this.presenter.hasPeriods = true;
                ProjectsFragment view = (ProjectsFragment) this.presenter.view;
                if (view != null) {
                    view.periods.add(localPeriod);
                }
            } break;

            default: {
                ProjectNoteInfo projectNoteInfo = (ProjectNoteInfo) item;
                ProjectsFragment view = (ProjectsFragment) this.presenter.view;
                if (view != null) {
                    // Sorted again for each project by Period's natural ordering, so index 0 feeds
                    // the first list, index 1 the second, and so on.
                    Collections.sort(view.periods);
                    // Only period counts of 2, 3 or 4 are matched; with any other count the
                    // project goes into no list, but the adapter is still notified. Example:
                    // sorted periods whose getPeriod values are 7, 8 and 9, and a project with
                    // getIdPeriod 8, puts the project in secondPeriodProjects.
                    if (view.periods.size() == 2) {
                        if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(0)).getPeriod()) {
                            view.firstPeriodProjects.add(projectNoteInfo);
                        } else if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(1)).getPeriod()) {
                            view.secondPeriodProjects.add(projectNoteInfo);
                        }
                    } else if (view.periods.size() == 3) {
                        if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(0)).getPeriod()) {
                            view.firstPeriodProjects.add(projectNoteInfo);
                        } else if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(1)).getPeriod()) {
                            view.secondPeriodProjects.add(projectNoteInfo);
                        } else if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(2)).getPeriod()) {
                            view.thirdPeriodProjects.add(projectNoteInfo);
                        }
                    } else if (view.periods.size() == 4) {
                        if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(0)).getPeriod()) {
                            view.firstPeriodProjects.add(projectNoteInfo);
                        }

                        if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(1)).getPeriod()) {
                            view.secondPeriodProjects.add(projectNoteInfo);
                        } else if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(2)).getPeriod()) {
                            view.thirdPeriodProjects.add(projectNoteInfo);
                        } else if (projectNoteInfo.getIdPeriod() == ((Period) view.periods.get(3)).getPeriod()) {
                            view.fourthPeriodProjects.add(projectNoteInfo);
                        }
                    }

                    // Refreshes the whole list after every single project, because the adapter
                    // holds these same list objects.
                    view.adapter.notifyDataSetChanged();
                    Log.d("Projects", projectNoteInfo.getProject());
                }
            }
        } // switch
    }

    @Override
    public final void onComplete() {
        switch(kind) {
            case 0x0: {
                ProjectsFragment  view = (ProjectsFragment) this.presenter.view;
                // Only the period path touches the progress dialog, and it dismisses it even when
                // no periods came back.
                if (view != null && view.progressDialog.isShowing()) {
                    view.progressDialog.dismiss();
                }

                if (this.presenter.hasPeriods) {
                    // Starts the second stream; with zero periods no project request follows.
                    AnswerCallback.loadProjects(this.presenter);
                }
            } break;
            default: {
                ProjectsFragment view = (ProjectsFragment) this.presenter.view;
                if (view != null) {
                    // The shimmer ends only after the project stream completes; the progress
                    // dialog was already dismissed by the period path.
                    view.stopShimmer();
                }
            }
        }
    }

    @Override
    public final void onError(Throwable error) {
        switch(kind) {
            case 0x0: {
                // Cleared after a failed period request, so the flag no longer reports that
                // periods are available.
                this.presenter.hasPeriods = false;
                String tag = (String) this.presenter.tag;
                StringHelper.logThrowable(error, new StringBuilder(), "", tag);
                ProjectsFragment view = (ProjectsFragment) this.presenter.view;
                if (view != null) {
                    if (view.progressDialog.isShowing()) {
                        view.progressDialog.dismiss();
                    }

                    ((ProjectsFragment) this.presenter.view).stopShimmer();
                    ((ProjectsFragment) this.presenter.view).showError("Error en cargar los periodos.");
                    // Only an HttpException carries a status code; other errors just show the
                    // message above. Each listed code is logged, and 401 also ends the session
                    // through ApiRequests.logout with the host activity.
                    if (error instanceof HttpException) {
                        int code = ((HttpException) error).code;
                        if (code == 400) {
                            Log.d(tag, "onError: BAD REQUEST");
                        } else {
                            if (code == 401) {
                                Log.d(tag, "onError: NOT AUTHORIZED");
                                ApiRequests.logout(((ProjectsFragment) this.presenter.view).getActivity());
                            } else if (code == 403) {
                                Log.d(tag, "onError: FORBIDDEN");
                            } else if (code == 404) {
                                Log.d(tag, "onError: NOT FOUND");
                            } else if (code == 500) {
                                Log.d(tag, "onError: INTERNAL SERVER ERROR");
                            } else if (code == 502) {
                                Log.d(tag, "onError: BAD GATEWAY");
                            }
                        }
                    }
                }
            } break;
            default: {
                // The project path resets hasPeriods too and shows a different message; its
                // status-code handling is the same as the period path's.
                this.presenter.hasPeriods = false;
                String tag = (String) this.presenter.tag;
                StringHelper.logThrowable(error, new StringBuilder(), "", tag);
                ProjectsFragment  view = (ProjectsFragment) this.presenter.view;
                if (view != null) {
                    view.stopShimmer();
                    ((ProjectsFragment) this.presenter.view).showError("Error en cargar los datos.");
                    if (error instanceof HttpException) {
                        int code = ((HttpException) error).code;
                        if (code == 400) {
                            Log.d(tag, "onError: BAD REQUEST");
                        } else {
                            if (code == 401) {
                                Log.d(tag, "onError: NOT AUTHORIZED");
                                ApiRequests.logout(((ProjectsFragment) this.presenter.view).getActivity());
                            } else if (code == 403) {
                                Log.d(tag, "onError: FORBIDDEN");
                            } else if (code == 404) {
                                Log.d(tag, "onError: NOT FOUND");
                            } else if (code == 500) {
                                Log.d(tag, "onError: INTERNAL SERVER ERROR");
                            } else if (code == 502) {
                                Log.d(tag, "onError: BAD GATEWAY");
                            }
                        }
                    }
                }
            }
        }
    }
}
