package app.config

/** State of one configuration fetch: [failed] turns true when reading it failed with an I/O error. */
class ConfigHolder {
    @JvmField
    var failed = false
}
