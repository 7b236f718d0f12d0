package config

import pe.telbevio.modules.http.request.config.ConfigResponse

/**
 * Holds the school's general configuration once it has been loaded; the ratification message
 * template reads its ratification status texts from it.
 */
class ConfigHolder(@JvmField var config: ConfigResponse? = null)
