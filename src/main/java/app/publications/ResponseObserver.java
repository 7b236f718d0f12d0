/*
 * Receives the results of the publications screen's network calls and writes them into the
 * PublicationsFragment held by a shared PresenterState. kind chooses the handler: resume counters,
 * then the publication page, then the message list. When a stream completes, its observer starts
 * the next request and stores the new observer in the state so cancelObservers can dispose it.
 * Requests run on the io scheduler and deliver on the main thread, so view updates happen there.
 * Any error shows a snackbar, dismisses progress and ends the chain, because Rx never calls
 * onComplete after onError.
 */
package app.publications;

import urls.UrlBuilder;

import observers.BaseObserver;

import app.enrollment.BarcodeHandler;
import app.messages.model.Message2;
import app.messages.model.MessageList;
import app.network.callbacks.ApiRequests;
import app.response.ResponseMapper;
import app.util3.AppHelpers;
import app.visitor.listeners.MultiTypeAdapter;

import retrofit2.HttpException;

import com.google.android.material.snackbar.Snackbar;

import android.util.Log;
import android.view.View;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import pe.telbevio.modules.http.header.NewMessagesHeader;
import pe.telbevio.modules.http.header.PublicationNewsHeader;
import pe.telbevio.modules.http.request.publication.PublicationPage2;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;
import pe.telbevio.tools.constructors.publications.ResumePublicationChild;

import schedulers.SchedulerProvider;

public final class ResponseObserver extends BaseObserver {
    // 0: resume counters, 1: publication page, any other value: message list
    public final int kind;
    /**
     * Shared with the observers this one creates. Its fragment slot may be null, and every handler
     * checks for that before touching views.
     */
    public final PresenterState state;

    public ResponseObserver(PresenterState service, int kind) {
        this.kind = kind;
        this.state = service;
    }

    @Override
    public final void onNext(Object obj) {
        switch (this.kind) {
            case 0:
                ResumePublicationChild res = (ResumePublicationChild) obj;
                PublicationsFragment fragment = (PublicationsFragment) this.state.fragment;

                // Only counters for the fragment's own user are shown. A resume for another person
                // id, or with a tip other than the two below, changes nothing.
                if (fragment != null && res.getIdPer().equals(fragment.userId)) {
                    if (res.getTip().equals("_NOTICIA")) {
                        int newNewsCount = res.getNoLei();
                        fragment.binding.newsCount.setText(ApiRequests.formatCompact(newNewsCount));
                        // The label starts singular and is replaced for other counts. For example,
                        // 3 gives "3 nuevas publicaciones" with the layout visible, 1 keeps the
                        // singular, and 0 or a negative count hides the layout and shows the zero
                        // text.
                        String string = "1 nueva publicación";
                        if (newNewsCount <= 0) {
                            fragment.binding.newsLayout.setVisibility(View.GONE);
                            string = "0 nuevas publicaciones";
                        } else {
                            fragment.binding.newsLayout.setVisibility(View.VISIBLE);
                            if (newNewsCount != 1) {
                                string = newNewsCount + " nuevas publicaciones";
                            }
                        }
                        fragment.binding.newsLabel.setText(string);
                    } else if (res.getTip().equals("_MENSAJE")) {
                        int noLei = res.getNoLei();
                        fragment.binding.messagesCount.setText(ApiRequests.formatCompact(noLei));
                        // Follows the same rules as the news counter: 0 or less hides the layout,
                        // 1 keeps "1 nuevo mensaje", and 5 gives "5 nuevos mensajes".
                        String string = "1 nuevo mensaje";
                        if (noLei <= 0) {
                            fragment.binding.messagesLayout.setVisibility(View.GONE);
                            string = "0 nuevos mensajes";
                        } else {
                            fragment.binding.messagesLayout.setVisibility(View.VISIBLE);
                            if (noLei != 1) {
                                string = noLei + " nuevos mensajes";
                            }
                        }
                        fragment.binding.messagesLabel.setText(string);
                    }
                }
                return;
            case 1:
                PublicationPage2 pubPage = (PublicationPage2) obj;
                PublicationsFragment fragment2 = (PublicationsFragment) this.state.fragment;

                if (fragment2 != null) {
                    // Sorts the page's list in place by its elements' natural order before
                    // display.
                    Collections.sort(pubPage.getPublications());
                    // A single formatter is shared by every row built from this page: the day,
                    // then "de", then the month abbreviated in Spanish.
                    SimpleDateFormat format = new SimpleDateFormat("dd 'de' MMM", new Locale("es"));
                    // The recent list is cleared first, so each page delivery replaces the shown
                    // rows instead of adding to them.
                    fragment2.recentAdapter.clearItems();

                    for (PublicationManagementAcademic pub : pubPage.getPublications()) {
                        PublicationsType publicationsType = new PublicationsType(0, pub, format);
                        fragment2.recentAdapter.addPublication(publicationsType);
                    }

                    // The more card appears only when totPag exceeds 1. It then opens the
                    // new-publications list through action 3, which takes
                    // NavigationClickListener's default branch.
                    if (pubPage.getTotPag() > 1) {
                        fragment2.binding.moreCard.setVisibility(View.VISIBLE);
                        fragment2.binding.moreCard.setOnClickListener(new NavigationClickListener(fragment2, 3));
                    } else {
                        fragment2.binding.moreCard.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                MessageList msgList = (MessageList) obj;
                PublicationsFragment fragment3 = (PublicationsFragment) this.state.fragment;

                if (fragment3 != null) {
                    // Messages are not cleared first, so each delivery appends after any rows
                    // already in publicationsAdapter.
                    Collections.sort(msgList.getMessages());

                    for (Message2 message : msgList.getMessages()) {
                        MultiTypeAdapter adapter = fragment3.publicationsAdapter;
                        adapter.items.add(message);
                        // Notifying the last index right after each add keeps the adapter's view
                        // in step one row at a time.
                        adapter.notifyItemInserted(adapter.items.size() - 1);
                    }

                    // The card shows when the list reports any page and is hidden for 0.
                    if (msgList.getPages() > 0) {
                        fragment3.binding.messagesCard.setVisibility(View.VISIBLE);
                    } else {
                        fragment3.binding.messagesCard.setVisibility(View.GONE);
                    }
                }
                return;
        }
    }

    @Override
    public final void onComplete() {
        // onComplete runs once the stream finishes, and each branch but the last chains the next
        // request.
        switch (this.kind) {
            case 0:
                PresenterState presenterState = this.state;
                // The logTag slot is cast to String for logging here and in onError.
                Log.i((String) presenterState.logTag, "completando resume");
                StringBuilder urlBuilder = new StringBuilder();
                // dataSource must be a BarcodeHandler whose services field holds a
                // PublicationServices; otherwise the cast fails.
                PublicationServices serviceManager = (PublicationServices) ((BarcodeHandler) presenterState.dataSource).services;
                App app = serviceManager.app;
                String requestUrl = UrlBuilder.buildUrl(app, urlBuilder, "/Gestion/GestionAcademicaMobile/ListarPublicacionesPaginado");
                // Header values come from the app: the person id passed twice, the token, the
                // school year and getUrlSchool2.
                PublicationNewsHeader requestHeader = new PublicationNewsHeader(
                    AppHelpers.getIdPeople(app), AppHelpers.getToken(app), AppHelpers.getIdSchoolYear(app),
                    AppHelpers.getIdPeople(app), AppHelpers.getUrlSchool2(app));
                // concatMap keeps mapped results in arrival order. Work runs on the io scheduler
                // and results are observed on the main thread, so the kind 1 handler can touch
                // views.
                Observable resumeObservable = serviceManager.publicationClient.requestPublicationPage(requestUrl, requestHeader)
                    .concatMap(new ResponseMapper(11))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
                ResponseObserver publicationObserver = new ResponseObserver(presenterState, 1);
                resumeObservable.subscribe(publicationObserver);
                // Overwrites the resumeObserver slot with the new kind 1 observer, so
                // cancelObservers can dispose the running request.
                presenterState.resumeObserver = publicationObserver;
                return;
            case 1:
                PresenterState presenterState2 = this.state;
                Log.i((String) presenterState2.logTag, "completando publication");
                StringBuilder urlBuilder2 = new StringBuilder();
                PublicationServices serviceManager2 = (PublicationServices) ((BarcodeHandler) presenterState2.dataSource).services;
                App app2 = serviceManager2.app;
                String requestUrl2 = UrlBuilder.buildUrl(app2, urlBuilder2, "/WebMail/CorreoMobile/ListarCorreo");
                NewMessagesHeader requestHeader2 = new NewMessagesHeader(
                    AppHelpers.getIdPeople(app2), AppHelpers.getToken(app2), AppHelpers.getUser(app2));
                Observable apiObservable = serviceManager2.requestClient.postMediaB(requestUrl2, requestHeader2)
                    .concatMap(new ResponseMapper(12))
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(SchedulerProvider.mainThread());
                // Kind 2 takes onNext's default branch and reads the result as a MessageList.
                ResponseObserver messageObserver = new ResponseObserver(presenterState2, 2);
                apiObservable.subscribe(messageObserver);
                // Stored in the publicationsObserver slot, where cancelObservers will find it.
                presenterState2.publicationsObserver = messageObserver;
                return;
            default:
                PresenterState presenterState3 = this.state;
                Log.i((String) presenterState3.logTag, "completando message");
                // End of the chain: no further request is made, and progress is hidden only if the
                // fragment is still set.
                PublicationsFragment publicationsFragment = (PublicationsFragment) presenterState3.fragment;
                if (publicationsFragment != null) {
                    publicationsFragment.dismissProgress();
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.kind) {
            // All three kinds handle errors the same way. No onComplete follows an error, so the
            // remaining requests in the chain are never made.
            case 0:
                PresenterState fragment = this.state;
                UrlBuilder.logError(th, new StringBuilder(), "", (String) fragment.logTag);
                PublicationsFragment publicationsFragment = (PublicationsFragment) fragment.fragment;
                if (publicationsFragment != null) {
                    publicationsFragment.dismissProgress();
                    // Anchors the snackbar on the fragment's scroll view.
                    Snackbar.make(((PublicationsFragment) fragment.fragment).binding.scrollView, "Error en cargar los datos.", Snackbar.LENGTH_LONG).show();
                    // For an HttpException, its code is matched against 400, 401, 403, 404, 500 and 502.
                    // Only 401 does more than log, and codes outside that set get no extra log
                    // line.
                    if (th instanceof HttpException) {
                        HttpException httpException = (HttpException) th;
                        Object logTag = fragment.logTag;
                        int statusCode = httpException.code();
                        if (statusCode != 400) {
                            if (statusCode != 401) {
                                if (statusCode == 403) {
                                    Log.d((String) logTag, "onError: FORBIDDEN");
                                } else if (statusCode == 404) {
                                    Log.d((String) logTag, "onError: NOT FOUND");
                                } else if (statusCode == 500) {
                                    Log.d((String) logTag, "onError: INTERNAL SERVER ERROR");
                                } else if (statusCode == 502) {
                                    Log.d((String) logTag, "onError: BAD GATEWAY");
                                }
                            } else {
                                Log.d((String) logTag, "onError: NOT AUTHORIZED");
                                PublicationsFragment pubFragment = (PublicationsFragment) fragment.fragment;
                                pubFragment.dismissProgress();
                                // A 401 ends the session: progress is dismissed, then logout runs
                                // with the fragment's getActivity() value.
                                ApiRequests.logout(pubFragment.getActivity());
                            }
                        } else {
                            Log.d((String) logTag, "onError: BAD REQUEST");
                        }
                    }
                }
                return;
            case 1:
                PresenterState fragment2 = this.state;
                // Same handling as kind 0: log, dismiss progress, show the snackbar, then log by
                // HTTP code, with logout on 401.
                UrlBuilder.logError(th, new StringBuilder(), "", (String) fragment2.logTag);
                PublicationsFragment publicationsFragment2 = (PublicationsFragment) fragment2.fragment;
                if (publicationsFragment2 != null) {
                    publicationsFragment2.dismissProgress();
                    Snackbar.make(((PublicationsFragment) fragment2.fragment).binding.scrollView, "Error en cargar los datos.", Snackbar.LENGTH_LONG).show();
                    if (th instanceof HttpException) {
                        HttpException httpException2 = (HttpException) th;
                        Object logTag2 = fragment2.logTag;
                        int statusCode2 = httpException2.code();
                        if (statusCode2 != 400) {
                            if (statusCode2 != 401) {
                                if (statusCode2 == 403) {
                                    Log.d((String) logTag2, "onError: FORBIDDEN");
                                } else if (statusCode2 == 404) {
                                    Log.d((String) logTag2, "onError: NOT FOUND");
                                } else if (statusCode2 == 500) {
                                    Log.d((String) logTag2, "onError: INTERNAL SERVER ERROR");
                                } else if (statusCode2 == 502) {
                                    Log.d((String) logTag2, "onError: BAD GATEWAY");
                                }
                            } else {
                                Log.d((String) logTag2, "onError: NOT AUTHORIZED");
                                PublicationsFragment pubFragment2 = (PublicationsFragment) fragment2.fragment;
                                pubFragment2.dismissProgress();
                                ApiRequests.logout(pubFragment2.getActivity());
                            }
                        } else {
                            Log.d((String) logTag2, "onError: BAD REQUEST");
                        }
                    }
                }
                return;
            default:
                PresenterState fragment3 = this.state;
                // Same handling as the other kinds, and as the last link this simply leaves the
                // message list as it was.
                UrlBuilder.logError(th, new StringBuilder(), "", (String) fragment3.logTag);
                PublicationsFragment publicationsFragment3 = (PublicationsFragment) fragment3.fragment;
                if (publicationsFragment3 != null) {
                    publicationsFragment3.dismissProgress();
                    Snackbar.make(((PublicationsFragment) fragment3.fragment).binding.scrollView, "Error en cargar los datos.", Snackbar.LENGTH_LONG).show();
                    if (th instanceof HttpException) {
                        HttpException httpException3 = (HttpException) th;
                        Object logTag3 = fragment3.logTag;
                        int statusCode3 = httpException3.code();
                        if (statusCode3 != 400) {
                            if (statusCode3 != 401) {
                                if (statusCode3 == 403) {
                                    Log.d((String) logTag3, "onError: FORBIDDEN");
                                } else if (statusCode3 == 404) {
                                    Log.d((String) logTag3, "onError: NOT FOUND");
                                } else if (statusCode3 == 500) {
                                    Log.d((String) logTag3, "onError: INTERNAL SERVER ERROR");
                                } else if (statusCode3 == 502) {
                                    Log.d((String) logTag3, "onError: BAD GATEWAY");
                                }
                            } else {
                                Log.d((String) logTag3, "onError: NOT AUTHORIZED");
                                PublicationsFragment pubFragment3 = (PublicationsFragment) fragment3.fragment;
                                pubFragment3.dismissProgress();
                                ApiRequests.logout(pubFragment3.getActivity());
                            }
                        } else {
                            Log.d((String) logTag3, "onError: BAD REQUEST");
                        }
                    }
                }
                return;
        }
    }
}
