package e

/** AppCompat's AlertDialog under the name R8 gave it. */
typealias o_2 = androidx.appcompat.app.AlertDialog
