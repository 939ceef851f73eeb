package alert

/** Material's alert dialog builder under the name the login screen uses. */
typealias DialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
