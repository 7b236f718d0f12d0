package app.reports

import java.io.File

/** A crash report stored in a file until it is sent. */
class CrashReport(@JvmField val reportId: String, @JvmField val file: File)
