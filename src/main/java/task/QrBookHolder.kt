package task

/** Produces the storage file's path ([app.datastore.okio.SharedOkioStorage.producePath]). */
typealias QrBookHolder = () -> Any
