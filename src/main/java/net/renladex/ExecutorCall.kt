package net.renladex

import retrofit2.Call

/** A Retrofit call whose callbacks are delivered on a chosen executor; [delegate] is the call that runs. */
class ExecutorCall(@JvmField val delegate: Call<Any?>)
