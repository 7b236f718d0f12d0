package app.error

/** Marks a lazy value that has not been computed yet ([SynchronizedLazyImpl], [UnsafeLazyImpl]). */
internal object UNINITIALIZED_VALUE
