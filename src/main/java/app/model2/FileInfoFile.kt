package app.model2

/**
 * An attachment of the parts desk's new-expediente screen. It is the same thing as [LocalFile]: the
 * file adapter, the delete handler and the save request all take the screen's list as LocalFiles.
 */
typealias FileInfoFile = LocalFile

/**
 * Builds an attachment the way the new-expediente screen lists a picked file: [order] is its place
 * in the list, [nomArc] its name and [rut] the picked path or content Uri. The trailing values are
 * the ones the server fills in later (they are not known when a file is picked) and are ignored.
 */
@Suppress("UNUSED_PARAMETER")
fun FileInfoFile(
    idTraReq: String?,
    order: String?,
    nomArc: String?,
    nomArcEnc: String?,
    rutEnc: String?,
    rut: String?,
    vararg serverValues: Any?
): LocalFile = LocalFile(idTraReq, nomArc, nomArcEnc, null).apply {
    setRut(rut)
    setRutEnc(rutEnc)
}
