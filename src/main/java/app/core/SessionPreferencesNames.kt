package app.core

// Other names the map and farm-details screens read on the saved session.
val SessionPreferences.authToken: String get() = getAuthToken()
fun SessionPreferences.authToken(): String = getAuthToken()
val SessionPreferences.contact: String get() = getMobileNumber()
val SessionPreferences.email: String get() = getEmail()
val SessionPreferences.user: SessionPreferences get() = this
