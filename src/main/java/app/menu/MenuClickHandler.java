/*
 * Turns a tapped drawer entry into a content change: onSuccess closes the drawer, asks screen()
 * for the class name and optional arguments of the entry's MenuOption, builds that fragment by
 * name through the activity's FragmentFactory and class loader, and swaps it into contentLayout. A
 * null option or one without a case in screen() ends in ApiRequests.logout, the galley option only
 * logs a warning, and a class that cannot be instantiated shows a toast; in these three cases no
 * fragment is replaced. The arguments travel from screen() to onSuccess through a one-element
 * Bundle array.
 */
package app.menu;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import app.menu2.MenuEntry;
import app.network.callbacks.ApiRequests;
import databinding.NavHeaderSiaNetBinding;
import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;

/**
 * The drawer menu's click handler: each MenuEntry row of the drawer list hands its entry here
 * (through the list adapter's delegate), and its MenuOption picks the screen that replaces the
 * content of SiaNetActivity's contentLayout. The home entries put back the role's home, "Salir"
 * and unknown codes log out. kind 10 is the drawer menu of SiaNetActivity.
 * <p>
 * Each screen is named by its class and made through the activity's FragmentFactory, so the shell does not depend at
 * compile time on every part's screens: a part's screen opens once it is in the build; until then the tap says the
 * module is not available and the current screen stays.
 */
public final class MenuClickHandler {
    public final int kind;
    /**
     * Supplies the drawer, the fragment manager and the class loader, and is the context for the
     * toast and the logout call.
     */
    public final SiaNetActivity activity;
    public final NavHeaderSiaNetBinding binding;

    public MenuClickHandler(int kind, SiaNetActivity activity, NavHeaderSiaNetBinding binding) {
        this.kind = kind;
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Maps an option to the fragment's class name, or null when the option has no case (galley
     * among them), and writes the screen's arguments into argsOut[0]. argsOut must have room for
     * one element; index 0 is always overwritten, with null when the screen takes no arguments.
     */
    private static String screen(menu.MenuOption option, Bundle[] argsOut) {
        Bundle args = null;
        String screen;
        switch (option) {
            case dashboard_teacher:
                screen = "app.home.HomeFragment";
                break;
            case dashboard_student:
                screen = "student.StudentHomeFragment";
                break;
            case dashboard_family:
                screen = "dashboard.DashboardFragment";
                break;
            case dashboard_admin:
                screen = "app.publications.PublicationsFragment";
                break;
            case message:
                // The two message options open the same class and differ only in msg_type: message
                // gives "_DEFAULT", message_advance gives "_ADVANCE".
                args = new Bundle();
                args.putString("msg_type", "_DEFAULT");
                screen = "adapters.MessagesFragment";
                break;
            case message_advance:
                args = new Bundle();
                args.putString("msg_type", "_ADVANCE");
                screen = "adapters.MessagesFragment";
                break;
            case publication:
                screen = "app.publications2.PublicationsFragment";
                break;
            case news:
                screen = "app.publications2.NoticesFragment";
                break;
            case question:
                screen = "app.questions.ui.QuestionsFragment";
                break;
            case activity_calendar:
                screen = "app.calendar5.CalendarFragment";
                break;
            case academic_calendar:
                screen = "app.calendar4.CalendarFragment";
                break;
            case my_calendar:
                screen = "app.calendar2.CalendarEventFragment";
                break;
            case config:
                screen = "app.settings.NotificationSettingsFragment";
                break;
            case chat:
                screen = "app.chat.listeners.GroupListFragment";
                break;
            case course_teacher:
                screen = "app.course.listeners.GradeCoursesFragment";
                break;
            case course_student:
                screen = "app.dispatch6.CoursesFragment";
                break;
            case owl:
                screen = "app.attendance.ui.AssistanceFragment";
                break;
            case behavior:
                screen = "app.behavior.ui.BehaviorListFragment";
                break;
            case register_assistance:
                screen = "app.attendance.AttendanceFragment";
                break;
            // These two options share one case and open the same class, with no arguments.
            case assistance:
            case assistance_advanced_fam:
                screen = "attendance.AttendanceFragment";
                break;
            case cas:
                screen = "app.citation.ProjectsFragment";
                break;
            case notebook_adm:
                screen = "app.notes.NotesFragment";
                break;
            case notebook:
                screen = "app.calendar3.ReportCardFragment";
                break;
            case comment_tutor:
                screen = "app.attendance2.GradeListFragment";
                break;
            case reception:
                screen = "app.notes.ui.SchoolListFragment";
                break;
            case utils_adm:
                screen = "app.supplies.SuppliesFragment";
                break;
            case utils_fam:
                screen = "app.ui2.ListFragment";
                break;
            case events_adm:
                screen = "app.callback.RegisterAttendanceFragment";
                break;
            case events:
                screen = "app.callback.ShimmerListFragment";
                break;
            case testCV:
                screen = "app.cleaning.MenuFragment";
                break;
            case testCVFam:
                screen = "app.assistance.MenuFragment";
                break;
            case citation:
                screen = "app.citation.ui.CitationListFragment";
                break;
            case citation_adm:
                screen = "appointments.AppointmentFilterFragment";
                break;
            case exp_aca_adm:
                screen = "academic.files.AcademicFilesFragment";
                break;
            case psyAdm:
                screen = "app.psychology.ui.PeopleListFragment";
                break;
            case history_medic:
                screen = "app.dispatch.FamilyAttentionFragment";
                break;
            case history_medic_adm:
                screen = "app.adapter3.HistoryFragment";
                break;
            case children:
                screen = "app.calendar3.AcademicFragment";
                break;
            case debit:
                screen = "debit.ui.DebitListFragment";
                break;
            case workshop:
                screen = "app.binding.WorkshopEnrollmentFragment";
                break;
            case leaving_school:
                screen = "app.dispatch5.FamilyFragment";
                break;
            case ratificacion:
                screen = "app.enrollment.RatificationFragment";
                break;
            case parts_table_fam:
                screen = "adapters2.DocumentListFragment";
                break;
            case virtual_class:
                screen = "app.alrelia.AlreLiaFragment";
                break;
            case library_student:
                screen = "app.library.LibraryFragment";
                break;
            case library_adm:
                screen = "app.library.forms.ScannerFragment";
                break;
            // A null result makes onSuccess log the user out, so any option without a case here
            // leads to logout.
            default:
                screen = null;
                break;
        }
        // Written on every path, so the caller's slot holds null, not a stale Bundle, when the
        // screen takes no arguments.
        argsOut[0] = args;
        return screen;
    }

    /** Opens the screen of the tapped entry and closes the drawer. */
    public void onSuccess(MenuEntry entry) {
        // Runs before any other check, so the drawer closes even when the tap then returns early,
        // logs out or fails to build the screen; drawerLayout may be null, hence the check.
        if (activity.drawerLayout != null) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
        // galley has no case in screen(), so without this early return it would fall to default,
        // get null and log the user out.
        if (entry.item == menu.MenuOption.galley) {
            // The program holds no gallery screen; the current screen stays.
            Log.w("MenuClickHandler", "no screen for " + entry.title);
            return;
        }
        // One slot that screen() fills with the optional arguments.
        Bundle[] args = new Bundle[1];
        // A null item skips the switch, which would throw NullPointerException on a null enum, and
        // is handled like an option without a case.
        String screen = entry.item == null ? null : screen(entry.item, args);
        if (screen == null) {
            ApiRequests.logout(activity);
            return;
        }
        Fragment fragment;
        try {
            // Instantiates the class by name; Fragment.InstantiationException is thrown when the
            // class cannot be found or built, and is caught so the content area is left as it is
            // and only the toast shows.
            fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), screen);
        } catch (Fragment.InstantiationException notInBuild) {
            Log.w("MenuClickHandler", screen + " is not in the build", notInBuild);
            Toast.makeText(activity, "Este módulo no está disponible.", Toast.LENGTH_LONG).show();
            return;
        }
        // Arguments are attached only when screen() produced them; other fragments are built
        // without any.
        if (args[0] != null) {
            fragment.setArguments(args[0]);
        }
        // Replaces whatever fragment is in contentLayout; commit schedules the transaction rather
        // than running it at once.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentLayout, fragment)
                .commit();
    }
}
