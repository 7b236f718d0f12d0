package app.psychology.ui

/**
 * The mapper of the psychology files' zip download (DescargarZipMobile): the approved answer's zip
 * address, as RequestResultMapper's kind 4 gives it.
 */
internal class DownloadResponseMapper private constructor() {
    companion object {
        @JvmField
        val INSTANCE: RequestResultMapper = RequestResultMapper.APPROVED_TEXT
    }
}
