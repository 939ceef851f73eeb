package screens

import android.content.DialogInterface

/** Called with the dialog and the index of the item picked in a single-choice dialog. */
typealias ItemSelectionCallback = (DialogInterface, Int) -> Unit
