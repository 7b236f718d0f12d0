/*
 * Receives section lists, period lists and request failures for three behaviour screens, and
 * applies each to the objects given at construction, cast according to kind. Sections go to a
 * spinner (kind 10) or a grade adapter (kind 12), and periods go only to kind 11; a call the kind
 * does not take throws IllegalStateException. Failures and refused sessions funnel into onError
 * and onUnauthorized. These close that kind's progress dialog or stop its shimmer before showing
 * the message or signing out.
 */
package listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.calendar.MultiModeAdapter;
import app.network.callbacks.ApiRequests;
import app.requests.RequestFactory;
import pe.telbevio.profile.teacher.behavior.BehaviorActivity;
import pe.telbevio.profile.teacher.behavior.BehaviorDetailsActivity;
import pe.telbevio.tools.constructors.Grade;
import pe.telbevio.tools.constructors.Period;
import pe.telbevio.tools.constructors.owl.Section;
import views.PeriodListView;

/**
 * One merged request callback of the behaviour screens, made with three values and a kind:
 * kind 10: the sections of BehaviorActivity (target; first: its progress dialog; second: the list
 * the section spinner reads) fill the spinner, with the screen's section selected;
 * kind 11: the periods of BehaviorDetailsActivity (target; first: the period label; second: its
 * progress dialog): the active period is shown and its behaviour records are loaded;
 * kind 12: the sections of BehaviorListFragment (target; first: its MultiModeAdapter; second: its
 * shimmer list) are listed by grade.
 */
public class CalendarBinding implements RequestFactory.SectionsListener, PeriodListView {

    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;
    public final boolean flag;

    public CalendarBinding(Object target, Object first, Object second, int kind, boolean flag) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSections(ArrayList<Section> sections) {
        switch (kind) {
            case 10: {
                BehaviorActivity activity = (BehaviorActivity) target;
                // The screen's list is refilled in place rather than replaced, so it stays
                // index-aligned with the spinner labels built below.
                ArrayList<Object> list = (ArrayList<Object>) second;
                list.clear();
                list.addAll(sections);
                ArrayList<String> names = new ArrayList<>();
                int selected = 0;
                for (int i = 0; i < sections.size(); i++) {
                    Section section = sections.get(i);
                    names.add(section.getNameGrade() + " " + section.getNameSec());
                    // The last section whose id equals the screen's sectionId is selected, and
                    // with no match the first one is. For example, ids A, B, C with sectionId B
                    // select index 1.
                    if (section.getIdSec().equals(activity.sectionId)) {
                        selected = i;
                    }
                }
                activity.spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, names));
                // setSelection is skipped for an empty list, which has no index 0.
                if (!sections.isEmpty()) {
                    activity.spinner.setSelection(selected);
                }
                dismiss((ProgressDialog) first);
                return;
            }
            case 12: {
                MultiModeAdapter adapter = (MultiModeAdapter) first;
                // Grades and sections live in the adapter's own lists. Both are cleared first, so
                // a repeated response replaces the content.
                ArrayList<Grade> grades = (ArrayList<Grade>) adapter.items;
                ArrayList<Section> all = (ArrayList<Section>) adapter.extraData;
                grades.clear();
                all.clear();
                all.addAll(sections);
                // Grades are added in order of first appearance, one per grade id, found by a
                // linear scan of those already added. For example, sections 1A, 1B, 2A give grades
                // 1 and 2.
                for (Section section : sections) {
                    boolean known = false;
                    for (Grade grade : grades) {
                        if (grade.getIdGradeEnc().equals(section.getIdGrade())) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        grades.add(new Grade(section.getIdGrade(), section.getNameGrade(), section.getGradDCN()));
                    }
                }
                adapter.notifyDataSetChanged();
                ((com.todkars.shimmer.ShimmerRecyclerView) second).hideShimmer();
                return;
            }
            default:
                throw new IllegalStateException("CalendarBinding kind " + kind + " does not take sections");
        }
    }

    @Override
    public void onFailure(String message) {
        onError(message);
    }

    @Override
    public void onSessionRefused() {
        onUnauthorized();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onListLoaded(ArrayList<?> list) {
        // Only kind 11 takes periods, and the list must hold Period items, which are cast below.
        if (kind != 11) {
            throw new IllegalStateException("CalendarBinding kind " + kind + " does not take periods");
        }
        BehaviorDetailsActivity activity = (BehaviorDetailsActivity) target;
        activity.periods.clear();
        activity.periods.addAll(list);
        int index = 0;
        // The first period marked active is chosen, else the first period. For example, [inactive,
        // active, active] picks index 1.
        for (int i = 0; i < list.size(); i++) {
            if (((Period) list.get(i)).isAct()) {
                index = i;
                break;
            }
        }
        // The dialog closes before the empty check, so an empty period list still ends the
        // loading. In that case the label, navigation buttons and behaviour load are left
        // untouched.
        dismiss((ProgressDialog) second);
        if (list.isEmpty()) {
            return;
        }
        // Stored on the screen before its buttons are updated and its records are loaded.
        activity.periodIndex = index;
        ((TextView) first).setText(((Period) list.get(index)).getPerText());
        activity.updateNavButtons(index);
        activity.loadBehaviors();
    }

    /** The request failed: the dialog closes (kinds 10 and 11) or the shimmer stops (kind 12) and the message is shown. */
    @Override
    public void onError(String message) {
        Activity activity;
        switch (kind) {
            case 10:
                dismiss((ProgressDialog) first);
                activity = (Activity) target;
                break;
            case 11:
                dismiss((ProgressDialog) second);
                activity = (Activity) target;
                break;
            default:
                ((com.todkars.shimmer.ShimmerRecyclerView) second).hideShimmer();
                // Kind 12's target is a fragment, so the toast uses its activity; requireActivity
                // throws if the fragment is detached.
                activity = ((androidx.fragment.app.Fragment) target).requireActivity();
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /** The server refused the session: the user is signed out. */
    @Override
    public void onUnauthorized() {
        switch (kind) {
            case 10:
                dismiss((ProgressDialog) first);
                ApiRequests.logout((Activity) target);
                break;
            case 11:
                dismiss((ProgressDialog) second);
                ApiRequests.logout((Activity) target);
                break;
            default:
                // Kind 12 has no dialog to close, so only the fragment's activity is signed out.
                ApiRequests.logout(((androidx.fragment.app.Fragment) target).requireActivity());
                break;
        }
    }

    private static void dismiss(ProgressDialog dialog) {
        // A null or already hidden dialog is skipped, so a second call does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
