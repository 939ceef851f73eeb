package android.support.v4.media

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding shared by two layouts; [kind] tells which. Kind 2, fragment_feedback: a root,
 * b btnFeedbackSubmit, c editFeedbackDescription, d editFeedbackTitle, e progressFeedbackSubmit,
 * f tilFeedbackDescription, g tilFeedbackTitle, h txtFeedbackHeader. Kind 3,
 * layout_agent_code_dialog: a root, b btnAgentCodeDialogApply, c editAgentCodeDialogCode,
 * d imgAgentCodeDialog, e imgAgentCodeDialogClose, f tilAgentCodeDialogCode,
 * g txtAgentCodeDialogDescription, h txtAgentCodeDialogTitle.
 */
class b_2(
    val a: View, val b: View, val c: View, val d: View, val e: View, val f: View, val g: View, val h: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = a
}
