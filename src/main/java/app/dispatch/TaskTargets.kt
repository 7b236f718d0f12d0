package app.dispatch

import adapters3.AssistanceActivityBinding
import android.view.View
import app.api.ReportApi
import app.ui3.DashboardBinding2
import pe.telbevio.modules.http.header.ProjectListHeader
import pe.telbevio.modules.splash.Splash

/*
 * The names under which this package's TaskCallback reads the members of its targets.
 * Each target keeps the member under its own name; these read that member.
 */

// kind 5: a citation's detail, as CitationDetailsActivity fills DashboardBinding2
internal val DashboardBinding2.cancelCard: View get() = firstCard
internal val DashboardBinding2.rescheduleCard: View get() = secondCard
internal val DashboardBinding2.meetingCard: View get() = thirdCard
internal val DashboardBinding2.attendanceLayout: View get() = bottomLayout
internal val DashboardBinding2.meetingIdText: View get() = fourthItem
internal val DashboardBinding2.scheduleText: View get() = valueText
internal val DashboardBinding2.reasonText: View get() = thirdItem
internal val DashboardBinding2.referrerText: View get() = sectionView
internal val DashboardBinding2.contentScroll: View get() = fourthCard

// kind 1: the CAS projects of a student
/** /Nota/ProyectoCAS/ListarProyectoxAlumno: the student's CAS projects. */
internal fun ReportApi.listProjectsByStudent(url: String, header: ProjectListHeader) = fetchReportStatus(url, header)

// kind 6: the splash's settings check
/** The splash's data store: its "pref_user" preferences (extra). */
internal val AssistanceActivityBinding.preferences: Any? get() = extra

/** The push notification's extras the app was opened with. */
internal val Splash.bundle get() = extras
internal val Splash.userPreferences get() = prefs
internal fun Splash.showError() = showConnectionError()
