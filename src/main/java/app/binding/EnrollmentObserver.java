/*
 * Handles the results of the workshop enrollment requests, with the int given at construction
 * choosing the branch in each callback. onNext casts the emitted value to the type its branch
 * expects and writes it into the WorkshopEnrollmentFragment held as the owning presenter's view.
 * Depending on the branch, it advances the wizard with showStep, fills a step fragment's list,
 * loads HTML into a WebView or prepares a file download. onComplete hides progress for kinds 4 to
 * 9. onError logs the failure, shows a message and returns to the menu on HTTP 401. Every branch
 * rereads the presenter's view and leaves the UI untouched when that view is null.
 */
package app.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import urls.UrlBuilder;
import errors.AppException;
import app.logging.ErrorLogger;
import app.network.HttpStatusException;
import androidx.core.content.ContextCompat;
import observers.BaseObserver;
import app.ui.workshop.DispatchingWebViewClient;
import app.ui.workshop.ToastJsInterface;
import app.ui.workshop.WorkshopDetailFragment;
import app.ui.workshop.WorkshopEvaluationFragment;
import app.ui.workshop.WorkshopListFragment;
import app.ui.workshop.WorkshopShimmerFragment;
import app.ui.workshop.WorkshopWebFragment;
import app.util.ActionHandler;
import app.util3.AppHelpers;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.http.request.workshop.TermsAcceptance;
import pe.telbevio.modules.http.request.workshop.WorkshopFormSummary;
import pe.telbevio.modules.http.request.workshop.WorkshopGroup;
import pe.telbevio.tools.constructors.note0620.Config;

/**
 * Observer shared by the enrollment requests; {@code kind} selects which request's result is handled.
 */
public final class EnrollmentObserver extends BaseObserver {
    /**
     * Selects the branch in onNext, onComplete and onError, and the same value drives all three. A
     * kind must therefore match the result type its onNext branch casts to: Boolean for 0, 1, 2,
     * 11 and any unlisted value; String for 3 and 9; ConfigReader for 4; List for 5, 8 and 10;
     * StudentInfo for 6; WorkshopGroup for 7.
     */
    public final int kind;
    /**
     * The presenter's view field is read at each callback, not captured here, so a view cleared
     * between subscription and result is seen as null and skipped.
     */
    public final WorkshopPresenter owner;

    /**
     * Both arguments are stored as given and the kind is not range-checked, so any int outside 0
     * to 11 falls to the default branches.
     */
    public EnrollmentObserver(WorkshopPresenter workshopPresenter, int i) {
        this.kind = i;
        this.owner = workshopPresenter;
    }

    private void reserved1() {
    }

    private void reserved2() {
    }

    private void reserved3() {
    }

    private void reserved4() {
    }

    private void reserved5() {
    }

    private void reserved6() {
    }

    private void reserved7() {
    }

    /**
     * Receives one emitted value and routes it by kind. Each branch casts the Object to its
     * expected type before reading the view, so a value of another type throws ClassCastException
     * before any UI change.
     */
    @Override
    public final void onNext(Object obj) {
        WorkshopEnrollmentFragment enrollmentFragment;
        int i = this.kind;
        WorkshopPresenter workshopPresenter = this.owner;
        switch (i) {
            // Kind 0: a true result moves the wizard to step 4, while false or a missing view
            // leaves the screen as it is. The value must be a non-null Boolean, since it is
            // unboxed once the view exists.
            case 0:
                Boolean isPayment = (Boolean) obj;
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment == null)
                    break;
                if (!isPayment.booleanValue())
                    break;
                enrollmentFragment.showStep(4);
                break;
            // Kind 1 works like kind 0 but advances to step 5 on true.
            case 1:
                Boolean isReceipt = (Boolean) obj;
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment == null)
                    break;
                if (!isReceipt.booleanValue())
                    break;
                enrollmentFragment.showStep(5);
                break;
            // Kind 2: the progress dialog is closed before the result is checked, so a false reply
            // still ends the wait. Only a true reply shows the confirmation and returns the wizard
            // to step 2.
            case 2:
                Boolean done = (Boolean) obj;
                WorkshopEnrollmentFragment enrollmentFragment7 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment7 == null)
                    break;
                if (enrollmentFragment7.progressDialog.isShowing())
                    enrollmentFragment7.progressDialog.dismiss();
                if (!done.booleanValue())
                    break;
                // The message text is fixed rather than taken from the reply, and it is shown on
                // the root layout before the step changes.
                enrollmentFragment7.showLayoutMessage(enrollmentFragment7.binding.rootLayout, "La matrícula fue hecha correctamente.");
                enrollmentFragment7.showStep(2);
                break;
            // Kind 3: the value is a file name to fetch. The dialog is closed first, then the full
            // download address is built and stored in fileUrl for downloadFile to read.
            case 3:
                String fileName = (String) obj;
                WorkshopEnrollmentFragment enrollmentFragment6 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment6 == null)
                    break;
                if (enrollmentFragment6.progressDialog.isShowing())
                    enrollmentFragment6.progressDialog.dismiss();
                // The address is the school base URL from AppHelpers, then the export path, then
                // the file name appended as is. For a base BASE and the name ficha.pdf, the result
                // is BASE/Herramienta/FichaMatricula/ExportarPDF?archivo=ficha.pdf.
                String url = AppHelpers.getUrlSchool2(enrollmentFragment6.requireContext());
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                sb.append("/Herramienta/FichaMatricula/ExportarPDF?archivo=");
                sb.append(fileName);
                enrollmentFragment6.fileUrl = sb.toString();
                // On API 33 (TIRAMISU) and later, the download starts at once with no storage
                // permission check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    enrollmentFragment6.downloadFile();
                    break;
                }
                // Below API 33, both write and read external storage must be granted. If either is
                // missing, both are requested together through pickerLauncher, and downloadFile is
                // not called on this path.
                if (ContextCompat.checkSelfPermission(enrollmentFragment6.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(enrollmentFragment6.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    enrollmentFragment6.pickerLauncher.launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                    break;
                } else {
                    // Both permissions are already granted here, so the download starts
                    // immediately.
                    enrollmentFragment6.downloadFile();
                    break;
                }
            // Kind 4: the value is the enrollment configuration. It is stored on the fragment
            // before any check, so configData is set even when no active period exists.
            case 4:
                ConfigReader configReader = (ConfigReader) obj;
                WorkshopEnrollmentFragment enrollmentFragment5 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment5 != null) {
                    enrollmentFragment5.configData = configReader;
                    // An active period of 0 is treated as none configured: a message is shown and
                    // the wizard is not moved to any step.
                    if (configReader.getActivePeriod() == 0) {
                        enrollmentFragment5.showLayoutMessage(enrollmentFragment5.binding.rootLayout, "No se ha configurado un periodo activo para la matrícula de talleres.");
                        break;
                    } else {
                        boolean allowTerms = false;
                        // Only the first matching entry decides
                        Iterator configIterator = configReader.configs.iterator();
                        while (configIterator.hasNext()) {
                            Config config = (Config) configIterator.next();
                            if (config.getMot().equalsIgnoreCase("_CONFIGURACION_MATRICULA_TALLERES_VER_TERMINOS_CONDICIONES")) {
                                // The key is compared ignoring case. A matching entry whose value
                                // is null leaves allowTerms false, the same as having no matching
                                // entry at all.
                                if (config.getVal() != null) {
                                    allowTerms = UrlBuilder.valueEquals(config, "true");
                                }
                                break;
                            }
                        }
                        // Step 1 opens only when the flag is on and validateDebts is true;
                        // otherwise step 2 opens directly. For example, a flag of true with
                        // validateDebts false goes to step 2.
                        if (allowTerms && configReader.validateDebts) {
                            enrollmentFragment5.showStep(1);
                        } else {
                            // termsAccepted is set to true only on this path, because no terms
                            // step is shown before step 2.
                            enrollmentFragment5.termsAccepted = true;
                            enrollmentFragment5.showStep(2);
                        }
                    }
                }
                break;
            // Kind 5: the value is a list of TermsAcceptance entries loaded into stepOneFragment's
            // adapter, replacing what it held. If that fragment is still null, the list is
            // dropped.
            case 5:
                List termsList = (List) obj;
                WorkshopEnrollmentFragment enrollmentFragment4 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment4 != null) {
                    WorkshopShimmerFragment shimmer = enrollmentFragment4.stepOneFragment;
                    if (shimmer != null) {
                        ((ArrayList)shimmer.adapter.items).clear();
                        // The list is emptied and a full refresh is posted before refilling, so
                        // entries from an earlier load do not remain. The adapter's items are cast
                        // to ArrayList, so they must be one.
                        shimmer.adapter.notifyDataSetChanged();
                        Iterator it = termsList.iterator();
                        while (it.hasNext()) {
                            TermsAcceptance termData = (TermsAcceptance)it.next();
                            ArrayList adapterItems = (ArrayList) shimmer.adapter.items;
                            adapterItems.add(termData);
                            // Each insertion is announced at the new last index, so three entries
                            // are reported at positions 0, 1 and 2 in turn.
                            shimmer.adapter.notifyItemInserted(adapterItems.size() - 1);
                        }
                    }
                    // The dialog is closed whether or not the step fragment exists, so a dropped
                    // list still ends the wait.
                    if (enrollmentFragment4.progressDialog.isShowing())
                        enrollmentFragment4.progressDialog.dismiss();
                }
                break;
            // Kind 6: a single StudentInfo is appended to termsFragment's list instead of
            // replacing it, so repeated emissions accumulate.
            case 6:
                StudentInfo studentData = (StudentInfo) obj;
                WorkshopEnrollmentFragment enrollmentFragment3 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment3 != null) {
                    WorkshopListFragment listFragment = enrollmentFragment3.termsFragment;
                    if (listFragment != null) {
                        listFragment.items.add(studentData);
                        // The new item's position is the size after the add minus one: a list of
                        // two becomes three, and position 2 is announced.
                        listFragment.adapter.notifyItemInserted(listFragment.items.size() - 1);
                    }
                    if (enrollmentFragment3.progressDialog.isShowing())
                        enrollmentFragment3.progressDialog.dismiss();
                }
                break;
            // Kind 7 works like kind 6: one WorkshopGroup is appended to stepThreeFragment's list
            // and announced at the last index.
            case 7:
                WorkshopGroup groupData = (WorkshopGroup) obj;
                WorkshopEnrollmentFragment enrollmentFragment2 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment2 != null) {
                    WorkshopEvaluationFragment evaluationFragment = enrollmentFragment2.stepThreeFragment;
                    if (evaluationFragment != null) {
                        evaluationFragment.items.add(groupData);
                        evaluationFragment.adapter.notifyItemInserted(evaluationFragment.items.size() - 1);
                    }
                    if (enrollmentFragment2.progressDialog.isShowing())
                        enrollmentFragment2.progressDialog.dismiss();
                }
                break;
            // Kind 8: stepFiveFragment's items are replaced wholesale by the received list and
            // fully refreshed, so an empty list clears that screen.
            case 8:
                List formAnswers = (List) obj;
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    WorkshopDetailFragment detailFragment = enrollmentFragment.stepFiveFragment;
                    if (detailFragment != null) {
                        detailFragment.items.clear();
                        detailFragment.items.addAll(formAnswers);
                        detailFragment.adapter.notifyDataSetChanged();
                    }
                    // As in kinds 5 to 7, the dialog is closed even when the step fragment is
                    // absent.
                    if (enrollmentFragment.progressDialog.isShowing())
                        enrollmentFragment.progressDialog.dismiss();
                }
                break;
            // Kind 9: the value is HTML shown in stepFourFragment's WebView. Nothing is loaded if
            // that fragment or its binding is still null, but the dialog is closed either way.
            case 9:
                String htmlContent = (String) obj;
                WorkshopEnrollmentFragment enrollmentFragment1 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment1 != null) {
                    WorkshopWebFragment webFragment = enrollmentFragment1.stepFourFragment;
                    if (webFragment != null) {
                        // ActionHandler serves as the web fragment's binding holder. Its data and
                        // extra fields are cast to NestedScrollView and WebView below, so they
                        // must hold those types.
                        ActionHandler binding = webFragment.binding;
                        if (binding != null) {
                            // The transparent colour is read through the scroll view's context and
                            // set as the WebView background, so the layout behind shows through
                            // the page.
                            int color = ((NestedScrollView)binding.data).getContext().getResources().getColor(android.R.color.transparent);
                            ((WebView)binding.extra).setBackgroundColor(color);
                            ((WebView)webFragment.binding.extra).getSettings().setJavaScriptEnabled(true);
                            // JavaScript is enabled, and a ToastJsInterface bound to the scroll
                            // view's context is exposed to page scripts under the name Android.
                            // Navigation is handled by a DispatchingWebViewClient built with the
                            // web fragment and the value 1.
                            Context context = ((NestedScrollView)webFragment.binding.data).getContext();
                            ToastJsInterface jsInterface = new ToastJsInterface();
                            jsInterface.context = context;
                            ((WebView)webFragment.binding.extra).addJavascriptInterface(jsInterface, "Android");
                            ((WebView)webFragment.binding.extra).setWebViewClient(new DispatchingWebViewClient(webFragment, 1));
                            // The HTML is wrapped in a video-container div, after a style block
                            // that caps images and tables at full width. The same block sizes
                            // iframes to full width and half the viewport width in height, so wide
                            // content fits the screen. The result is loaded as UTF-8 text/html
                            // with the asset folder as base URL and no history URL.
                            String finalHtml = "<style type=\"text/css\"> img{display: inline;height: auto !important;max-width: 100% !important;}table{display: inline;height: auto !important;max-width: 100% !important;}td,th {width: initial !important;}.video-container {position: relative; padding-bottom: 0% !important; padding-top: 0px !important; height: auto; overflow: hidden;}.video-container iframe {position: relative; top:0; left: 0; right:0; width: 100% !important; height:50vw !important;}</style><div class=\"video-container\">" + htmlContent + "</div>";
                            ((WebView)webFragment.binding.extra).loadDataWithBaseURL("file:android_asset/", finalHtml, "text/html", "UTF-8", null);
                        }
                    }
                    if (enrollmentFragment1.progressDialog.isShowing())
                        enrollmentFragment1.progressDialog.dismiss();
                }
                break;
            // Kind 10: the value is a list of WorkshopFormSummary split by location into two
            // lists. Both lists are cleared first, so each emission replaces the previous split.
            case 10:
                List summaryData = (List) obj;
                WorkshopEnrollmentFragment enrollmentFragment8 = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment8 != null) {
                    enrollmentFragment8.firstItems.clear();
                    enrollmentFragment8.secondItems.clear();
                    Iterator summaryIterator = summaryData.iterator();
                    while (summaryIterator.hasNext()) {
                        WorkshopFormSummary summary = (WorkshopFormSummary)summaryIterator.next();
                        // Location is compared ignoring case: ARRIBA goes to firstItems, ABAJO to
                        // secondItems, and any other value, CENTRO for example, is placed in
                        // neither.
                        if (summary.getUbi().equalsIgnoreCase("ARRIBA")) {
                            enrollmentFragment8.firstItems.add(summary);
                        } else if (summary.getUbi().equalsIgnoreCase("ABAJO")) {
                            enrollmentFragment8.secondItems.add(summary);
                        }
                    }
                    // Both adapters are refreshed in full after the loop. This branch leaves the
                    // progress dialog as it is.
                    enrollmentFragment8.firstAdapter.notifyDataSetChanged();
                    enrollmentFragment8.secondAdapter.notifyDataSetChanged();
                }
                break;
            // Kind 11: a true result returns the wizard to step 2, as kind 2 does, but without
            // touching the dialog or showing a message.
            case 11:
                Boolean accepted = (Boolean) obj;
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment == null)
                    break;
                if (!accepted.booleanValue())
                    break;
                enrollmentFragment.showStep(2);
                break;
            // Any unlisted kind, 12 for instance, expects a Boolean and advances to step 3 on
            // true.
            default:
                Boolean success = (Boolean) obj;
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment == null)
                    break;
                if (!success.booleanValue())
                    break;
                enrollmentFragment.showStep(3);
                break;
        }
    }

    /**
     * Only kinds 4 to 9 react to completion, by calling hideProgress on the view if it still
     * exists. Kinds 0 to 3, 10, 11 and any others do nothing here.
     */
    @Override
    public final void onComplete() {
        WorkshopEnrollmentFragment enrollmentFragment;
        switch (this.kind) {
            // Unlisted kinds return at once without reading the view.
            default:
                return;
            case 4:
                enrollmentFragment = (WorkshopEnrollmentFragment) this.owner.view;
                if (enrollmentFragment == null)
                    return;
                enrollmentFragment.hideProgress();
                break;
            case 5:
                enrollmentFragment = (WorkshopEnrollmentFragment) this.owner.view;
                if (enrollmentFragment == null)
                    return;
                enrollmentFragment.hideProgress();
                break;
            case 6:
                enrollmentFragment = (WorkshopEnrollmentFragment) this.owner.view;
                if (enrollmentFragment == null)
                    return;
                enrollmentFragment.hideProgress();
                break;
            case 7:
                enrollmentFragment = (WorkshopEnrollmentFragment) this.owner.view;
                if (enrollmentFragment == null)
                    return;
                enrollmentFragment.hideProgress();
                break;
            case 8:
                enrollmentFragment = (WorkshopEnrollmentFragment) this.owner.view;
                if (enrollmentFragment == null)
                    return;
                enrollmentFragment.hideProgress();
                break;
            case 9:
                enrollmentFragment = (WorkshopEnrollmentFragment) this.owner.view;
                if (enrollmentFragment == null)
                    return;
                enrollmentFragment.hideProgress();
                break;
        }
    }

    /**
     * Handles a failed request for any kind. Each branch logs the throwable through ErrorLogger
     * before reading the view, so the failure is recorded even when the fragment is gone. An
     * AppException then shows its own message; an HttpStatusException shows the generic load error
     * plus a debug line for known codes; anything else shows the generic error.
     */
    @Override
    public final void onError(Throwable throwable) {
        WorkshopPresenter workshopPresenter = this.owner;
        // The generic message is used for every failure not shown through an AppException's own
        // text.
        String workshopError = "Error en cargar los datos.";
        WorkshopEnrollmentFragment enrollmentFragment;
        switch (this.kind) {
            // Kind 0 tests AppException before HttpStatusException and shows the generic error
            // before reading the status code. Its outcome differs from the
            // HttpStatusException-first kinds only for an exception of both types, where this
            // order shows the exception's own message.
            case 0:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                        // Only 400, 401, 403, 404, 500 and 502 produce a debug line. Any other
                        // code, 503 for example, only shows the generic error.
                        if (throwable instanceof HttpStatusException) {
                            int code = ((HttpStatusException)throwable).code;
                            if (code == 400) {
                                Log.d("o", "onError: BAD REQUEST");
                            }
                            if (code == 404) {
                                Log.d("o", "onError: NOT FOUND");
                            }
                            // A 401 also sends the user back to the menu, after the error is
                            // already shown. The view is read again from the presenter; it was
                            // checked non-null above.
                            if (code == 401) {
                                Log.d("o", "onError: NOT AUTHORIZED");
                                ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                            }
                            if (code == 403) {
                                Log.d("o", "onError: FORBIDDEN");
                            }
                            if (code == 502) {
                                Log.d("o", "onError: BAD GATEWAY");
                            }
                            if (code == 500)
                                Log.d("o", "onError: INTERNAL SERVER ERROR");
                        }
                    }
                }
                break;
            // Kind 1 tests HttpStatusException first, so an exception that is also an AppException
            // gets the generic error rather than its own message. Kinds 2 to 6 and 8 to 10 use the
            // same order.
            case 1:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code2 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code2 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code2 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        // As in kind 0, a 401 also returns to the menu.
                        if (code2 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code2 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code2 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code2 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 2 follows the same order and handling as kind 1.
            case 2:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code3 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code3 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code3 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code3 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code3 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code3 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code3 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 3 follows the same pattern. On failure, fileUrl is not updated and no download
            // or permission request starts.
            case 3:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code4 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code4 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code4 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code4 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code4 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code4 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code4 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 4 follows the same pattern. On failure, configData is not set and the wizard is
            // not moved.
            case 4:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code5 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code5 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code5 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code5 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code5 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code5 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code5 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 5 follows the same pattern. On failure, the step-one list keeps whatever it
            // held before.
            case 5:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code6 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code6 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code6 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code6 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code6 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code6 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code6 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 6 follows the same pattern, and termsFragment's list is left unchanged.
            case 6:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code7 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code7 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code7 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code7 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code7 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code7 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code7 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 7, like kind 0, tests AppException first, so an exception of both types shows
            // its own message here.
            case 7:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else if (throwable instanceof HttpStatusException) {
                        int code8 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code8 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code8 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code8 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code8 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code8 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code8 == 500) {
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                        }
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 8 follows the HttpStatusException-first order; stepFiveFragment keeps its
            // earlier items.
            case 8:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code9 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code9 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code9 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code9 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code9 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code9 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code9 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 9 follows the same order, and no HTML is loaded into the WebView.
            case 9:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code10 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code10 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code10 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code10 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code10 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code10 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code10 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 10 follows the same order, and the two summary lists keep their earlier
            // contents.
            case 10:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code11 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code11 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code11 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code11 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code11 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code11 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        if (code11 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
            // Kind 11 and any unlisted kind land here, since only kinds 0 to 10 have their own
            // error branch. They use the HttpStatusException-first order.
            default:
                ErrorLogger.logError(throwable, new StringBuilder(), "", "o");
                enrollmentFragment = (WorkshopEnrollmentFragment) workshopPresenter.view;
                if (enrollmentFragment != null) {
                    if (throwable instanceof HttpStatusException) {
                        int code12 = ((HttpStatusException)throwable).code;
                        enrollmentFragment.showLoadError(workshopError);
                        if (code12 == 400) {
                            Log.d("o", "onError: BAD REQUEST");
                        }
                        if (code12 == 404) {
                            Log.d("o", "onError: NOT FOUND");
                        }
                        if (code12 == 401) {
                            Log.d("o", "onError: NOT AUTHORIZED");
                            ((WorkshopEnrollmentFragment) workshopPresenter.view).returnToMenu();
                        }
                        if (code12 == 403) {
                            Log.d("o", "onError: FORBIDDEN");
                        }
                        if (code12 == 502) {
                            Log.d("o", "onError: BAD GATEWAY");
                        }
                        // The code checks are separate ifs on one value, so at most one of them
                        // matches for a given code.
                        if (code12 == 500)
                            Log.d("o", "onError: INTERNAL SERVER ERROR");
                    } else if (throwable instanceof AppException) {
                        enrollmentFragment.showMessage(throwable.getMessage());
                    } else {
                        enrollmentFragment.showLoadError(workshopError);
                    }
                }
                break;
        }
    }
}
