package app.library.forms

/** Checks of the librarian's answers: REGISTER_LOAN passes the approve flag of a registered loan. */
object StreamFunctions {
    @JvmField
    val REGISTER_LOAN = ApproveResultMapper.REQUEST_MAPPER
}
