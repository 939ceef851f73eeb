package base

/** AppCompat's AlertDialog under the name the confirm handler imports. */
typealias AppDialog = androidx.appcompat.app.AlertDialog
