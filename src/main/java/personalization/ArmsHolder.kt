package personalization

import services.ValueSupplier

/**
 * The personalization of a remote configuration: where its assignments are reported
 * ([Personalization.analyticsProvider] gives the analytics connection) and the choice last
 * reported for each key ([Personalization.assignedArms]).
 */
class ArmsHolder(@JvmField val personalization: Personalization) {

    class Personalization(@JvmField val analyticsProvider: ValueSupplier) {
        @JvmField
        val assignedArms: MutableMap<Any?, Any?> = HashMap()
    }
}
