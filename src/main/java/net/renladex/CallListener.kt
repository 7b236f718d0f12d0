package net.renladex

/** Told the outcome of an [ExecutorCall]: its response, or the failure (a cancel fails with "Canceled"). */
interface CallListener {
    fun onResponse(call: ExecutorCall, response: CallResponse)

    fun onFailure(call: ExecutorCall, error: Throwable)
}
