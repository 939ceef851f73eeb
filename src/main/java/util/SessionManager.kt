package util

/** The saved session (app.core.SessionPreferences) under the name the feedback page imports. */
typealias SessionManager = app.core.SessionPreferences
