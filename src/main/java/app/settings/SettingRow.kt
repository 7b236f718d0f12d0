package app.settings

/** A notification channel row of the settings screen (the Java name is AssistanceCardClickListener). */
typealias SettingRow = AssistanceCardClickListener
