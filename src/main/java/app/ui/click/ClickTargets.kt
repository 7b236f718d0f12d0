package app.ui.click

import app.calendar3.ChildProfileFragment
import app.grades.GradeRange
import pe.telbevio.modules.cas.casEdit.adminCompetences.AdminCompetenceActivity
import pe.telbevio.modules.comment.tutProf.CommentCourses
import pe.telbevio.profile.family.debit.FilterDebt

/*
 * The names under which ClickHandler reads the members of its targets (one per switchId).
 * Each target keeps the member under its own name; these read (and write) that member.
 */

// switchId 4: adding a grade range
val AdminCompetenceActivity.RESULT_ERROR_UPDATE: Boolean get() = editable

/** Opens the range dialog (null: a new range). */
fun AdminCompetenceActivity.submitChanges(range: GradeRange?) = showEditDialog(range)

// switchId 20: a tutor's comments on a section
val CommentCourses.b get() = binding
val CommentCourses.idSec get() = sectionId
val CommentCourses.idGra get() = gradeId
val CommentCourses.dataGrade get() = gradeList
val CommentCourses.selectedGradeIndex get() = selectedPosition

// switchId 26: the debts filter
@Suppress("UNCHECKED_CAST")
var FilterDebt.selectedFilters: ArrayList<Any?>
    get() = filters as ArrayList<Any?>
    set(value) {
        filters = value
    }

val FilterDebt.payCheck get() = payCheckBox
val FilterDebt.debtCheck get() = debtCheckBox
val FilterDebt.debtExpiredCheck get() = expiredCheckBox

// the default switchId: a child's publications
val ChildProfileFragment.idEncChild: String? get() = studentId
