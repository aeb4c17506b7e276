package app.viewmodel

/** The settings that the settings screen edits. */
typealias SettingsViewModel = app.settings.SettingsStore
