/*
 * Handles results for the attendance screen and switches on mode. Mode 0 receives a PeriodOption,
 * reloads attendance for the selected date when the option is enabled, and shows its label as a
 * toast or snackbar. Any other mode receives the config list, stores the start and end times on
 * the screen, then requests attendance types and loads special dates. Errors are shown only
 * outside mode 0, as a white snackbar.
 */
package app.ui.assistance;

import app.adapter3.RequestCallback;
import app.attendance2.AttendanceRepository;
import callbacks.ResultCallback;
import app.core3.CallbackHandler;
import app.dispatch6.TaggedDispatcher;
import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import urls.UrlBuilder;

import android.graphics.Color;
import android.text.Html;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.Date;

import pe.telbevio.tools.constructors.note0620.Config;

public final class ConfigCallback implements ResultCallback {
    public final CourseAttendanceFragment screen;
    public final int mode;

    /** The attendance screen this callback serves (screen), under the name the date loader uses. */
    public CourseAttendanceFragment getHost() {
        return screen;
    }

    public ConfigCallback(CourseAttendanceFragment screen, int mode){
        this.mode = mode;
        this.screen = screen;
    }
    @Override
    public final void onComplete(){
        switch (this.mode){
            case 0:{
                break;
            }

            default:{
                break;
            }
        }
    }
    @Override
    public final void onSuccess(Object result){
        switch (this.mode){
            case 0:{
                PeriodOption option = (PeriodOption)result;
                if (option.enabled) {
                    CourseAttendanceFragment.fetchAttendance(screen, screen.selectedDateMillis);
                }
                // Position 3 shows a toast whether or not the option is enabled, while positions 1
                // and 2 need it enabled. For example, a disabled option at position 1 shows
                // nothing and triggers no reload.
                if (option.position == 3) {
                    Toast.makeText(((CoordinatorLayout) screen.binding.rootLayout).getContext(), option.label, Toast.LENGTH_SHORT).show();
                } else if (option.enabled && option.position == 1) {
                    // The label is wrapped in a white font tag and passed through Html.fromHtml,
                    // so any markup inside the label is parsed too.
                    com.google.android.material.snackbar.Snackbar snack = com.google.android.material.snackbar.Snackbar.make((screen.binding.contentLayout), Html.fromHtml("<font color=\"#ffffff\">" + option.label + "</font>"), com.google.android.material.snackbar.Snackbar.LENGTH_LONG);
                    snack.getView().setBackgroundColor(Color.parseColor("#229922"));
                    snack.show();
                } else if (option.enabled && option.position == 2) {
                    screen.showErrorSnackbar((screen.binding.contentLayout), option.label);
                }
                break;
            }

            default:{
                ArrayList<Config> items = (ArrayList<Config>)result;
                // Parse config items
                for (Config config : items) {
                    Date parsed;
                    // Keys are matched with contains, and FECHA_INICIO is tested first, so a key
                    // holding both markers sets only initTime. A value parseFlexibleDate cannot
                    // read returns null and falls back to UrlBuilder.defaultTime().
                    if (config.getMot().contains("FECHA_INICIO")) {
                        parsed = AppHelper.parseFlexibleDate(config.getVal().toString());
                        screen.initTime = parsed != null ? parsed.getTime() : UrlBuilder.defaultTime();
                    } else if (config.getMot().contains("FECHA_FIN")) {
                        parsed = AppHelper.parseFlexibleDate(config.getVal().toString());
                        // If several entries carry the same marker, the last one in the list wins.
                        screen.loadStartTime = parsed != null ? parsed.getTime() : UrlBuilder.defaultTime();
                    }
                }
                // Request attendance types
                TaggedDispatcher callback = new TaggedDispatcher(this.screen,6);
                com.android.volley.toolbox.JsonObjectRequest request =ApiRequests.requestAttendanceTypes(callback,this.screen.baseUrl,this.screen.personLogId,this.screen.token);
                CallbackHandler.getInstance(this.screen.attachedActivity).addRequest(request);

                // Load special dates
                AttendanceRepository repo = new AttendanceRepository(((CoordinatorLayout) this.screen.binding.rootLayout).getContext(), this.screen.loadingDialog);
                // The special-dates loader gets this object wrapped in a RequestCallback with tag
                // 2, and it works with the screen's loading dialog.
                RequestCallback callback2 = new RequestCallback(this,2);
                repo.loadSpecialDates(callback2);

                break;
            }
        }
    }

    @Override
    public final void onError(String error){
        switch (this.mode){
            case 0:{
                break;
            }

            default:{
                screen.showWhiteSnackbar(((CoordinatorLayout) screen.binding.rootLayout), error);
                break;
            }
        }
    }
}
