package adapters2

/*
 * The names ExpedienteService gives the response mappers and the result observer of its requests.
 * Each is one of ResponseMapper's kinds (see its companion) or PartsTableCallback.
 */

/** Listar_Requisitos: the procedure's details (requirements, formats, required files). */
val REQUIREMENTS_DATA = ResponseMapper.UNWRAP_LIST_G

/** TipoDocumentoIdentidadListarCombo: the identity document types. */
val DATA_DOCUMENT = ResponseMapper.UNWRAP_LIST_D

/** Obtener_Expediente: the expediente's flows. */
val ATTENDANCE_DATA = ResponseMapper.UNWRAP_LIST

/** Joins an expediente's flows, the person types and the document types into a QueueSnapshot. */
val LOAD_IMAGE_RESPONSE = ResponseMapper.COMBINE_SECOND

/** Listar_TipoPersona: the applicant types. */
val PERSON_TYPE = ResponseMapper.UNWRAP_LIST_E

/** Guardar_Expediente: whether the save was approved. */
val DATA_INSERT = ResponseMapper.CHECK_APPROVAL_B

/** DownloadFileExpedienteMobile: the id of the file to download. */
val FILE_DOWNLOAD_DATA = ResponseMapper.UNWRAP_STRING_E

/** The observer of ExpedienteService's requests; its kind picks the screen that gets the result. */
typealias ShowHandler = PartsTableCallback
