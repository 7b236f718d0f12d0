package app.functions

/** Shared reply mappers. */
object MapperInstances {
    /** The attendance types of /AsistenciaAvanzada/Listar_TipoAsistencia. */
    @JvmField
    val ASSISTANCE_TYPES = TaggedMapper(25)
}
