package app.config

import app.rollouts.ActivityRef

/** Gives the default remote-config instance, which holds the rollouts handler. */
class RemoteConfigProvider(private val instance: Instance) {
    /** A remote-config instance. */
    class Instance(@JvmField val rolloutsHandler: ActivityRef)

    fun defaultInstance(): Instance = instance
}
