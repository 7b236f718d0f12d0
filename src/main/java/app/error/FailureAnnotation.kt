package app.error

/** Marks an API that is deprecated with an error: callers must not use it. */
@Retention(AnnotationRetention.RUNTIME)
annotation class FailureAnnotation
