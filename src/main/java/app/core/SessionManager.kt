package app.core

/** The saved session (SessionPreferences) under the name the search screen's factory uses. */
typealias SessionManager = SessionPreferences
