package app.surface

/** The output surfaces of a session by stream id. */
class SurfaceMap : LinkedHashMap<Int, SurfaceEntry>()
