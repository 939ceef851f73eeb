package app.core

/** A dialog's close button (DismissClickListener) under the name the expense and shared-farm dialogs use. */
typealias AddCropExpenseCloseListener = app.ui.callbacks.DismissClickListener
