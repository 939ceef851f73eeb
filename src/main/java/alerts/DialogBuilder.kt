package alerts

/** Material's alert dialog builder under the name the shared-farm screen imports. */
typealias DialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder
