package selectors

import pe.telbevio.tools.constructors.teacher.Student

/** Picks the value a student list is ordered by. Kind 4: the student's name. */
class StudentSelector(val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*>? = (item as Student?)?.alu
}
