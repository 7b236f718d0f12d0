package app.adapters

import android.content.Context
import app.callback.ErrorConsumer
import app.callback.ResultConsumer
import app.core3.ApiClient
import app.core3.UserPreferences
import callbacks.ResultCallback
import app.network.callbacks.ResponseMapper
import I9.e_2
import pe.telbevio.modules.http.header.EventHeader
import t9.b_2
import reactive.disposable.a_2
import app.rx.d_2

class EventListLoader {
    lateinit var context: Context
    lateinit var pd: UserPreferences
    // Only the constructor that receives the context creates the container
    lateinit var disposables: a_2

    /**
     * This leaves context, pd and disposables unset, so loadEvents throws
     * UninitializedPropertyAccessException.
     */
    constructor()
    constructor(context: Context, pd: UserPreferences) {
        this.context = context
        this.pd = pd
        disposables = a_2(0)
    }

    fun loadEvents(callback: ResultCallback) {
        with(pd) {
            val url = getUrl1()
            val schoolYear = getIdSchoolYear()
            val idPerEnc = getIdPerEnc()
            val userToken = getToken()
            // idPerEnc fills both the first and third header fields.
            val observable = ApiClient.getSyncService(context).request(
                "$url/ControlEventos/ListarEventos",
                EventHeader(idPerEnc, schoolYear, idPerEnc, userToken)
            ).concatMap(ResponseMapper.EVENTS_MAPPER).h(e_2.b)
                .f(b_2.a())
            // The same callback receives results and errors, both through mode 0.
            val observer = d_2(ResultConsumer(0, callback), ErrorConsumer(0, callback))
            observable.a(observer)
            // Keeps the subscription in the container so it can be disposed together with the
            // others.
            disposables.b(observer)
        }
    }
}
