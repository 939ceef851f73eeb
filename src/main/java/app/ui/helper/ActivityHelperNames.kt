package app.ui.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import app.ui.callbacks.LocalizedActivity
import core.DialogCancelCallback
import screens.ItemSelectionCallback

// Other names the farm-details listeners give ActivityHelper's dialogs.
fun ActivityHelper.Companion.showConfirmDialog(
    context: Context, title: String?, message: String?, continueText: String?, cancelText: String?,
    continueListener: DialogInterface.OnClickListener?, cancelListener: DialogCancelCallback?
) = showAlertDialog(context, title, message, continueText, cancelText, continueListener, cancelListener)

fun ActivityHelper.Companion.showSelectionDialog(
    activity: Activity, title: String?, cancelText: String?, items: Array<String>, checkedItem: Int,
    selectionCallback: ItemSelectionCallback?
) = showSingleChoiceDialog(activity, title, cancelText, items, checkedItem, selectionCallback)

fun ActivityHelper.Companion.showSelectDialog(
    activity: Activity, title: String?, negativeButton: String?, list: Array<String>, checkedItem: Int,
    listener: ItemSelectionCallback?
) = showSingleChoiceDialog(activity, title, negativeButton, list, checkedItem, listener)

fun ActivityHelper.Companion.showActionDialog(activity: LocalizedActivity, listener: Function1<*, *>) =
    showAgentCodeDialog(activity, listener)

fun ActivityHelper.Companion.showMessageDialog(
    context: Activity, title: Spanned, message: Spanned, cancelText: String?, cancelListener: DialogInterface.OnClickListener?
) = showInfoDialog(context, title, message, cancelText, cancelListener)
