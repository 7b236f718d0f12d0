package app.library

/** Shared library reply mappers. */
object LibraryMappers {
    /** The material's name from /PrestamosReservas/Prestamo_NombreMaterial (a TextResponse2). */
    @JvmField
    val MATERIAL_NAME = RequestMapper(2)
}
