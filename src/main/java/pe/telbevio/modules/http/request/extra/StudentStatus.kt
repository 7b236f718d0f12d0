package pe.telbevio.modules.http.request.extra

/**
 * A student switched in or out of a CAS project on the project's student list: the student's
 * enrollment and whether the student is now assigned.
 */
class StudentStatus(
    var idAluCicLec: String? = null,
    var isStatus: Boolean = false
)
