package app.email

/** Drives the e-mail sign-in screen it holds. */
class EmailScreenController(@JvmField val screen: Any)
