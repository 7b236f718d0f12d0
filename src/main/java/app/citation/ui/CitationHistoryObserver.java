/*
 * Feeds results of the citation-history requests into CitationHistoryActivity, with one instance
 * per stream chosen by mode. In mode 0 each emitted list replaces the activity's citations, and
 * the month filter is reapplied to them. In any other mode each emitted list replaces the family
 * names, and the family adapter is refreshed. Completion and error handling are identical in both
 * modes: the activity's root layout is shown or a snackbar reports the problem, and an HTTP 401
 * logs the user out.
 */
package app.citation.ui;

import layouts.ChatItemBinding;
import app.network.callbacks.ApiRequests;
import observers.BaseObserver;

import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

import net.renladex.HttpException;

import pe.telbevio.modules.citation.fam.CitationHistoryActivity;

public final class CitationHistoryObserver extends BaseObserver {
    /**
     * 0 treats each emission as the full citation list; any other value treats it as the list of
     * family names.
     */
    public final int mode;
    public final CitationHistoryActivity activity;

    public CitationHistoryObserver(CitationHistoryActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                CitationHistoryActivity activity = this.activity;
                // Clearing before addAll makes each emission replace the previous contents rather
                // than append to them, and an empty emission leaves the list empty; filtering runs
                // only after the copy, so it sees the new data.
                activity.allCitations.clear();
                activity.allCitations.addAll(list);
                CitationHistoryActivity.filterByMonth(activity);
                return;
            default:
                List list2 = (List) obj;
                CitationHistoryActivity activity2 = this.activity;
                activity2.familyNames.clear();
                activity2.familyNames.addAll(list2);
                // The adapter is notified only after the list has been fully replaced, so it
                // redraws once with the complete set of names.
                activity2.familyAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0:
                CitationHistoryActivity activity = this.activity;
                // Both modes decide on familyNames: with no names, a snackbar reports that no
                // children are available and the root keeps its current visibility; otherwise the
                // root layout is made visible.
                if (activity.familyNames.isEmpty()) {
                    activity.showSnackbar((RelativeLayout) activity.binding.root, "Sin hijos disponibles");
                    return;
                } else {
                    ((RelativeLayout) activity.binding.root).setVisibility(View.VISIBLE);
                    return;
                }
            default:
                CitationHistoryActivity activity2 = this.activity;
                if (activity2.familyNames.isEmpty()) {
                    activity2.showSnackbar((RelativeLayout) activity2.binding.root, "Sin hijos disponibles");
                    return;
                } else {
                    ((RelativeLayout) activity2.binding.root).setVisibility(View.VISIBLE);
                    return;
                }
        }
    }


    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                th.printStackTrace();
                CitationHistoryActivity citationHistoryActivity = this.activity;
                ChatItemBinding binding = citationHistoryActivity.binding;
                // With no binding there is no root to anchor a snackbar, so the error is only
                // printed.
                if (binding != null) {
                    // Order matters: I/O failures are tested first, then HTTP errors, and only
                    // then any other Exception.
                    if (th instanceof IOException) {
                        citationHistoryActivity.showSnackbar((RelativeLayout) binding.root, "No se pudo conectar con el servidor");
                    } else if (th instanceof HttpException) {
                        // For example, code 401 logs out with no message, 404 shows the same
                        // connection message as an IOException, and 500 falls to the generic
                        // fetch-error message.
                        int httpCode = ((HttpException) th).code;
                        if (httpCode == 401) {
                            ApiRequests.logout(citationHistoryActivity);
                        } else if (httpCode == 404) {
                            citationHistoryActivity.showSnackbar((RelativeLayout) binding.root, "No se pudo conectar con el servidor");
                        } else {
                            citationHistoryActivity.showSnackbar((RelativeLayout) binding.root, "Error al obtener los datos.");
                        }
                    } else if (th instanceof Exception) {
                        citationHistoryActivity.showSnackbar((RelativeLayout) binding.root, th.getMessage());
                    }
                }
                return;
            default:
                String message = "No se pudo conectar con el servidor";
                th.printStackTrace();
                CitationHistoryActivity citationHistoryActivity2 = this.activity;
                ChatItemBinding binding2 = citationHistoryActivity2.binding;
                if (binding2 != null) {
                    if (th instanceof IOException) {
                        citationHistoryActivity2.showSnackbar((RelativeLayout) binding2.root, message);
                    } else if (th instanceof HttpException) {
                        // Same status mapping as mode 0: 401 logs out, 404 reuses the connection
                        // message, and any other code gets the generic error.
                        int httpCode = ((HttpException) th).code;
                        if (httpCode == 401) {
                            ApiRequests.logout(citationHistoryActivity2);
                        } else if (httpCode == 404) {
                            citationHistoryActivity2.showSnackbar((RelativeLayout) binding2.root, message);
                        } else {
                            citationHistoryActivity2.showSnackbar((RelativeLayout) binding2.root, "Error al obtener los datos.");
                        }
                    } else if (th instanceof Exception) {
                        citationHistoryActivity2.showSnackbar((RelativeLayout) binding2.root, th.getMessage());
                    }
                }
                return;
        }
    }

}
