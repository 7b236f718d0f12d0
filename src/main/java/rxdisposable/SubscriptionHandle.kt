package rxdisposable

/**
 * The handle a subscriber gets to cancel its subscription.
 */
typealias SubscriptionHandle = io.reactivex.rxjava3.disposables.Disposable
