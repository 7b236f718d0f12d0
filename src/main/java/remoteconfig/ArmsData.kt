package remoteconfig

import org.json.JSONObject

/** A fetched remote configuration: its values and, per key, the personalization metadata. */
class ArmsData(@JvmField val values: JSONObject, @JvmField val metadata: JSONObject)
