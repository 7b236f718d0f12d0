/*
 * Fetches the event list for the session in preferences. loadEvents reads the base URL, school
 * year, personnel id and token from pd and sends them as an EventHeader to the ListarEventos
 * endpoint. It maps the reply with the events mapper, runs the call on the IO scheduler, and hands
 * the result or error to the ResultCallback on the main thread. Each subscription is added to the
 * disposable container.
 */
package app.adapters

import android.content.Context
import app.callback.ErrorConsumer
import app.callback.ResultConsumer
import app.core3.ApiClient
import app.core3.UserPreferences
import callbacks.ResultCallback
import app.network.callbacks.ResponseMapper
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.modules.http.header.EventHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import reactive.disposable.DisposableContainer

class EventListLoader {
    lateinit var context: Context
    lateinit var pd: UserPreferences
    // Only the constructor that receives the context creates the container
    lateinit var disposables: DisposableContainer
    /** The session preferences (pd), under the name the manual attendance register sets. */
    var preferences: UserPreferences
        get() = pd
        set(value) { pd = value }

    /** The same session under the name the event callbacks read. */
    val session: UserPreferences
        get() = pd

    /**
     * With this constructor, context and pd stay unset, so reading them in loadEvents throws until
     * both are assigned.
     */
    constructor()
    constructor(context: Context, pd: UserPreferences) {
        this.context = context
        this.pd = pd
        disposables = DisposableContainer(0)
    }

    fun loadEvents(callback: ResultCallback) {
        with(pd) {
            val url = getUrl1()
            val schoolYear = getIdSchoolYear()
            val idPerEnc = getIdPerEnc()
            val userToken = getToken()
            val observable = ApiClient.getSyncService(context).submitPayment(
                "$url/ControlEventos/ListarEventos",
                EventHeader(idPerEnc, schoolYear, idPerEnc, userToken)
            ).concatMap(ResponseMapper.EVENTS_MAPPER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Subscribing starts the request, and both consumers wrap the same callback.
            val observer = observable.subscribe(ResultConsumer(0, callback), ErrorConsumer(0, callback))
            // Keeping the Disposable holds the pending call in the same container as earlier
            // calls.
            disposables.add(observer)
        }
    }
}
