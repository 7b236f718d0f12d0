package app.request

import app.futures.FutureCompleter

/** A request waiting for its answer; the completer is dropped once used. */
class PendingRequest(@JvmField var completer: FutureCompleter?)
