package nodes

/** The semantics properties the content capture reads. */
object PropertyKeys {
    @JvmField
    val TEXT = PropertyKey("Text")
}
