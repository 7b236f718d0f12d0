/*
 * Bundles five nullable ids and names, any of which may be absent.
 */
package app.events

data class EventsQR(var idEvent: String?, var idRes: String?,
                    var nameRes: String?, var idAlu: String?,
                    var codeAlu: String?)
