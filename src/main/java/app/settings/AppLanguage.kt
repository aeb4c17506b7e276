package app.settings

/** The app's language: the system's, or forced Russian or English. */
enum class AppLanguage { System, Ru, En }

typealias Language = AppLanguage
