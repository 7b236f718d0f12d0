package app.calendar2

import app.calendar.MultiModeAdapter
import app.calendar3.ReportCardFragment
import pe.telbevio.tools.constructors.children.ChildFamily

/*
 * The names under which DelegateHolder reads the members of its targets. Each target keeps the
 * member under its own name; these read (and write) that member.
 */

// ---- kind 6: the grades of the tutor comments (GradeListFragment) -----------------------------

/** Shows the grades (the list starts empty and is loaded once). */
internal fun MultiModeAdapter.setItems(grades: ArrayList<*>) = addGrades(grades)

/** Every section of the grades, which a grade's row lists under it. */
internal val MultiModeAdapter.sectionItems: Any? get() = extraData

// ---- the default kind: the periods of the report card (ReportCardFragment) --------------------

internal val ReportCardFragment.sessions: ArrayList<Any?> get() = periods
internal var ReportCardFragment.selectedSessionIndex: Int
    get() = selectedPeriodIndex
    set(value) { selectedPeriodIndex = value }

/** The school year shown, the signed-in role, person and token, and the child shown. */
internal val ReportCardFragment.codCApt: String? get() = cycleCode
internal val ReportCardFragment.codSes: String? get() = role
internal val ReportCardFragment.idAluSac: String? get() = studentId
internal val ReportCardFragment.codConApt: String? get() = token
internal val ReportCardFragment.studentsss: ChildFamily? get() = child
internal val ReportCardFragment.progressDialog get() = loadingDialog
