package app.cleaning

/**
 * The disinfection register screen under the name the merged callbacks of this package use
 * (TaskCallback kind 2: "Mantenimiento registrado").
 */
typealias MessageListFragment = CleaningFragment
