/*
 * Collects unrelated Android helpers in one class that also serves as a preference summary
 * provider, a SQLite open-helper factory and a remote location call. Companion functions attach
 * lifecycle reporting, open GET connections for Lottie fetches, delete text around a collapsed
 * cursor when an emoji span is in range, and build Material dialogs whose buttons forward to
 * listener adapters. Instance methods read Lottie JSON colors, pick a last-location path from the
 * service's advertised features, and summarize edit-text preferences. The class has no instance
 * fields, so every instance behaves the same and calls can come in any order.
 */
package app.ui.helper

import android.app.Activity
import android.app.FragmentManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.graphics.Color
import android.location.Location
import android.os.Build
import android.os.Parcel
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spanned
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.caltetro.farmer.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import androidx.appcompat.app.AlertDialog as AppAlertDialog
import core.DialogCancelCallback
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import com.google.android.gms.common.Feature
import com.google.android.gms.internal.location.zzda as ApiClient
import java.io.IOException
import com.airbnb.lottie.parser.moshi.JsonReader as JsonTokenReader
import listeners.AgentCodeApplyListener
import listeners.CancelClickListener
import app.ui.callbacks.DismissClickListener
import listeners.ListenerAdapter
import com.google.android.gms.internal.location.zzda as LocationClient
import com.google.android.gms.internal.location.zzo as LocationServiceProxy
import com.google.android.gms.location.LastLocationRequest
import com.airbnb.lottie.network.DefaultLottieFetchResult as ConnectionFetchResult
import com.google.android.gms.common.api.internal.RemoteCall as ClientCall
import app.ui.callbacks.LocalizedActivity as BaseActivity
import screens.ItemSelectionCallback
import androidx.preference.Preference.SummaryProvider as SummaryTextProvider
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.google.android.gms.tasks.TaskCompletionSource as ResultSource
import android.content.ContextWrapper as ContextHolder
import androidx.viewbinding.ViewBindings

/**
 * One object implements three unrelated interfaces, so it can be passed wherever a summary
 * provider, an open-helper factory or a remote location call is expected.
 */
class ActivityHelper() : SummaryTextProvider<Preference>, OpenHelperFactory, ClientCall<ApiClient, Any> {

    /**
     * The argument is ignored and construction goes to the no-arg constructor, so instances built
     * either way are the same.
     */
    constructor(value: Any?) : this()

    companion object {

        // Created eagerly when the companion is first used. This object and instanceOther are
        // distinct but hold no state, so either can serve any caller.
        @JvmField
        val instance = ActivityHelper()
        @JvmField
        val instanceOther = ActivityHelper()
        // Mutable slot that starts as null; any read needs a null check because nothing here
        // assigns it or instanceB.
        @JvmField
        var instanceA: ActivityHelper? = null
        @JvmField
        var instanceB: ActivityHelper? = null

        @JvmStatic
        fun createWrapper(context: Context): ContextHolder {
            return ContextHolder(context)
        }

        @JvmStatic
        fun initLifecycleCallbacks(activity: Activity) {
            // Attaches the lifecycle ReportFragment so the activity's lifecycle events are
            // reported; the IfNeeded call avoids adding a second one when it is already attached.
            ReportFragment.injectIfNeededIn(activity)
        }

        @JvmStatic
        fun dispatchLifecycleEvent(activity: Activity, event: Lifecycle.Event) {
            // Only an activity whose lifecycle is a LifecycleRegistry can be driven by hand; any
            // other Activity or Lifecycle makes this call a silent no-op.
            if (activity is LifecycleOwner) {
                val lifecycle: Lifecycle = activity.lifecycle
                if (lifecycle is LifecycleRegistry) {
                    lifecycle.handleLifecycleEvent(event)
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String): ConnectionFetchResult {
            // The cast assumes an http or https URL. Another scheme yields a different connection
            // type and throws ClassCastException, and a malformed string throws
            // MalformedURLException, which is an IOException.
            val mConnection: HttpURLConnection = URL(url).openConnection() as HttpURLConnection
            mConnection.requestMethod = "GET"
            // connect() sends the request now, so network failures surface here as IOException
            // before a result exists; the still-open connection is then handed to the fetch
            // result.
            mConnection.connect()
            return ConnectionFetchResult(mConnection)
        }

        // Returns true only when it performed the deletion itself, which happens only if an
        // EmojiSpan overlaps the target range. Null arguments, negative lengths, a missing or
        // non-collapsed selection, a broken surrogate pair, or no emoji span all return false and
        // leave the text untouched.
        @JvmStatic
        fun deleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart: Int = Selection.getSelectionStart(editable)
                var selectionEnd: Int = Selection.getSelectionEnd(editable)
                // Handles only a collapsed cursor. A range selection or a missing one (-1) skips
                // to the final false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var end = -1
                    if (inCodePoints) {
                        // Step back by code points; a broken surrogate pair makes the range invalid
                        var remaining = Math.max(beforeLength, 0)
                        val startLength = editable.length
                        // Example: text "a" followed by a surrogate pair, cursor at 3,
                        // beforeLength 1. The low surrogate at 2 sets waitingForHigh, and the high
                        // surrogate at 1 completes one code point, so selectionStart ends at 1.
                        if (selectionStart >= 0 && startLength >= selectionStart && remaining >= 0) {
                            var waitingForHigh = false
                            while (remaining != 0) {
                                selectionStart--
                                if (selectionStart < 0) {
                                    // Running off the start in the middle of a pair is invalid
                                    // (-1). Otherwise, asking for more code points than exist
                                    // clamps the start to 0.
                                    selectionStart = if (waitingForHigh) -1 else 0
                                    break
                                }
                                val charAt = editable[selectionStart]
                                if (waitingForHigh) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        selectionStart = -1
                                        break
                                    }
                                    remaining--
                                    waitingForHigh = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remaining--
                                } else if (Character.isHighSurrogate(charAt)) {
                                    // A high surrogate met while stepping backwards, with no low
                                    // surrogate just after it, is unpaired, so the whole range is
                                    // rejected.
                                    selectionStart = -1
                                    break
                                } else {
                                    waitingForHigh = true
                                }
                            }
                        } else {
                            selectionStart = -1
                        }
                        // Step forward by code points in the same way
                        var remainingAfter = Math.max(afterLength, 0)
                        val length = editable.length
                        if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                            var waitingForLow = false
                            // Loops until the count is used up, the text ends, or an invalid
                            // surrogate is met. Each branch either advances selectionEnd or sets
                            // end and breaks.
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = selectionEnd
                                    break
                                }
                                if (selectionEnd >= length) {
                                    // Reaching the end of the text in the middle of a pair is
                                    // invalid. Otherwise a short text clamps end to its length.
                                    end = if (waitingForLow) -1 else length
                                    break
                                }
                                val charAt = editable[selectionEnd]
                                if (waitingForLow) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    selectionEnd++
                                    waitingForLow = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingAfter--
                                    selectionEnd++
                                } else if (Character.isLowSurrogate(charAt)) {
                                    end = -1
                                    break
                                } else {
                                    // A high surrogate is stepped over, but the count waits until
                                    // its low partner is confirmed.
                                    selectionEnd++
                                    waitingForLow = true
                                }
                            }
                        } else {
                            end = -1
                        }
                        // A failure in either direction ends the call with false before any span
                        // lookup or deletion.
                        if (selectionStart == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Char-unit mode only clamps. With cursor 5, beforeLength 10 and
                        // afterLength 2 on 6 chars, the range is max(-5,0)=0 to min(7,6)=6.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Each EmojiSpan overlapping the range widens it to the span's full extent, so
                    // a whole emoji is removed rather than part of it. A range of 4..5 inside a
                    // span of 3..7 becomes 3..7.
                    val spans = editable.getSpans(selectionStart, end, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            selectionStart = Math.min(spanStart, selectionStart)
                            end = Math.max(spanEnd, end)
                        }
                        // Bounds are clamped to 0..length once more before deleting, after the
                        // span widening.
                        val deleteStart = Math.max(selectionStart, 0)
                        val deleteEnd = Math.min(end, editable.length)
                        // The batch edit groups the deletion into a single update for the input
                        // method.
                        inputConnection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        inputConnection.endBatchEdit()
                        // With no emoji span, this line is skipped and false leaves the deletion
                        // to the caller.
                        deleted = true
                    }
                }
            }
            return deleted
        }

        @JvmStatic
        fun showAlertDialog(
            context: Context,
            title: String?,
            message: String?,
            continueText: String?,
            cancelText: String?,
            continueListener: DialogInterface.OnClickListener?,
            cancelListener: DialogCancelCallback?
        ) {
            // The positive button takes continueListener directly, while cancel clicks reach
            // cancelListener through ListenerAdapter.
            val dialogBuilder = DialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog)
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(message)
            dialogBuilder.setPositiveButton(continueText, continueListener)
            dialogBuilder.setNegativeButton(cancelText, ListenerAdapter(cancelListener, 0))
            // A cancelable dialog can also be dismissed with the back button, which calls neither
            // button listener.
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
        }

        @JvmStatic
        fun showInfoDialog(
            context: Activity,
            title: Spanned,
            titleDesc: Spanned,
            cancelText: String?,
            cancelListener: DialogInterface.OnClickListener?
        ) {
            // Takes Spanned text so the title and message keep their styling. The dialog has a
            // single positive button labelled with cancelText.
            val dialogBuilder = DialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog)
            dialogBuilder.setTitle(title)
            dialogBuilder.setMessage(titleDesc)
            dialogBuilder.setPositiveButton(cancelText, cancelListener)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
        }

        @JvmStatic
        fun showSingleChoiceDialog(
            activity: Activity,
            title: String?,
            cancelText: String?,
            items: Array<String>,
            checkedItem: Int,
            selectionCallback: ItemSelectionCallback?
        ) {
            val dialogBuilder = DialogBuilder(activity, R.style.ThemeOverlay_App_MaterialAlertDialog)
            dialogBuilder.setTitle(title)

            // cancel listener
            val cancelListener = CancelClickListener(0)
            dialogBuilder.setNegativeButton(cancelText, cancelListener)

            // array items and item click listener
            val selectedItemListener = ListenerAdapter(selectionCallback, 1)
            // checkedItem is the index shown as selected when the dialog opens. Each item click
            // goes through ListenerAdapter to selectionCallback.
            dialogBuilder.setSingleChoiceItems(items, checkedItem, selectedItemListener)
            dialogBuilder.setCancelable(true)
            dialogBuilder.show()
        }

        @JvmStatic
        fun showAgentCodeDialog(activity: BaseActivity, agentCodeListener: Function1<*, *>) {
            // The dialog is created before its content view so the click listeners attached below
            // can hold a reference to it.
            val dialog: AppAlertDialog = DialogBuilder(activity, 0).create()
            val view: View = activity.layoutInflater.inflate(R.layout.layout_agent_code_dialog, null, false)
            // missingId is moved forward before each lookup. When a lookup returns null, it names
            // the view that was missing for the exception at the end.
            var missingId = R.id.btnAgentCodeDialogApply
            val applyButton = ViewBindings.findChildViewById<View>(view, R.id.btnAgentCodeDialogApply) as MaterialButton?
            if (applyButton != null) {
                missingId = R.id.editAgentCodeDialogCode
                val codeText = ViewBindings.findChildViewById<View>(view, R.id.editAgentCodeDialogCode) as TextInputEditText?
                if (codeText != null) {
                    missingId = R.id.imgAgentCodeDialog
                    val image = ViewBindings.findChildViewById<View>(view, R.id.imgAgentCodeDialog) as AppCompatImageView?
                    if (image != null) {
                        missingId = R.id.imgAgentCodeDialogClose
                        val closeImage =
                            ViewBindings.findChildViewById<View>(view, R.id.imgAgentCodeDialogClose) as AppCompatImageView?
                        if (closeImage != null) {
                            missingId = R.id.tilAgentCodeDialogCode
                            val codeLayout =
                                ViewBindings.findChildViewById<View>(view, R.id.tilAgentCodeDialogCode) as TextInputLayout?
                            if (codeLayout != null) {
                                missingId = R.id.txtAgentCodeDialogDescription
                                val description = ViewBindings.findChildViewById<View>(
                                    view,
                                    R.id.txtAgentCodeDialogDescription
                                ) as AppCompatTextView?
                                if (description != null) {
                                    missingId = R.id.txtAgentCodeDialogTitle
                                    val titleText = ViewBindings.findChildViewById<View>(
                                        view,
                                        R.id.txtAgentCodeDialogTitle
                                    ) as AppCompatTextView?
                                    if (titleText != null) {
                                        // Reached only after all seven views were found. They are
                                        // passed together with the root, and both click listeners
                                        // are attached through the resulting object.
                                        val binding = android.support.v4.media.b_2(
                                            view as ConstraintLayout, applyButton, codeText, image,
                                            closeImage, codeLayout, description, titleText, 3
                                        )
                                        (binding.b as MaterialButton).setOnClickListener(
                                            AgentCodeApplyListener(binding, activity, dialog, agentCodeListener)
                                        )
                                        (binding.e as AppCompatImageView).setOnClickListener(
                                            DismissClickListener(dialog, 3)
                                        )
                                        // The root becomes the dialog content only after the
                                        // listeners are set. The early return skips the
                                        // missing-view exception.
                                        dialog.setView(binding.a as ConstraintLayout)
                                        dialog.show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its resource name, so the message names
            // the layout view that was missing.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

    }

    /**
     * Chooses between the request-based last-location call and the plain one, based on the
     * features the connected service advertises.
     */
    override fun accept(
        client: ApiClient,
        result: Any
    ) {
        val locationClient: ApiClient = client as LocationClient
        val resultSource = result as ResultSource<Location?>
        // Long.MAX_VALUE as the maximum age places no bound on that setting.
        val request = LastLocationRequest.Builder().setMaxUpdateAgeMillis(Long.MAX_VALUE).build()
        // A null feature list is treated as no support, so it falls through to the plain call.
        val features: Array<Feature>? = locationClient.getAvailableFeatures()
        val supportsRequest: Boolean
        if (features != null) {
            var feature: Feature? = null
            for (candidate in features) {
                if ("get_last_location_with_request" == candidate.name) {
                    feature = candidate
                    break
                }
            }
            // The feature must match by exact name and report version 1 or higher. A matching name
            // with version 0 still takes the plain path.
            supportsRequest = feature != null && feature.getVersion() >= 1L
        } else {
            supportsRequest = false
        }
        if (supportsRequest) {
            // The client sends the request with a status callback, which completes resultSource.
            locationClient.zzt(request, resultSource)
        } else {
            // Older services only offer the plain last-location call
            val service = locationClient.getService() as LocationServiceProxy
            // The value from the service proxy goes straight to setResult, so resultSource
            // completes synchronously on this path. A null location is allowed by the Location?
            // type.
            val location = service.zzd()
            resultSource.setResult(location)
        }
    }

    fun onEvent(event: Int, ev: Any?) {
        // NOOP
    }

    fun isAvailable(): Boolean {
        return false
    }

    /**
     * Accepts a bare run of numbers or the same wrapped in a JSON array. Alpha is optional and
     * defaults to 1.0 when the next token is not a number.
     */
    fun readColor(reader: JsonTokenReader, scale: Float): Any {
        val isArray: Boolean = reader.peek() == JsonTokenReader.Token.BEGIN_ARRAY
        if (isArray) {
            reader.beginArray()
        }
        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        var a = if (reader.peek() == JsonTokenReader.Token.NUMBER) reader.nextDouble() else 1.0
        if (isArray) {
            reader.endArray()
        }
        // If r, g and b are all 1 or less, they are treated as normalized and scaled. Input [1,
        // 0.5, 0] gives 255, 127.5 and 0, and alpha defaults to 1, which scales to 255. Alpha is
        // scaled only in this case, and only when it is itself 1 or less.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255.0
            g *= 255.0
            b *= 255.0
            if (a <= 1) {
                a *= 255.0
            }
        }
        // toInt truncates toward zero, so 127.5 becomes 127 before Color.argb packs the channels.
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        // A new framework factory is made on each call and does the real work, so this class adds
        // nothing of its own to opening the database.
        return FrameworkSQLiteOpenHelperFactory().create(configuration)
    }

    fun onReady() {
    }

    override fun provideSummary(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        // A null or empty value shows the not_set string; otherwise the stored text is shown. The
        // cast above throws ClassCastException for any preference that is not an
        // EditTextPreference.
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(R.string.not_set) else editTextPreference.text
    }

    fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>? {
        // Returns the same array, or null, unchanged.
        return filters
    }

    fun getProviderInfo(info: ResolveInfo?): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    fun queryActivities(
        packageManager: PackageManager?,
        intent: Intent?
    ): List<ResolveInfo> {
        // Always returns an empty list whatever is passed, so callers see no matching activities.
        return Collections.emptyList()
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager, packageName: String): Array<Signature>? {
        // GET_SIGNATURES asks the package manager to fill in signatures. An unknown package throws
        // NameNotFoundException, as declared.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    fun setSelected(selected: Boolean) {
        // Do nothing.
    }

    fun setAllowed(allowed: Boolean) {
        // Do nothing.
    }

    fun updateTransformationMethod() {
        // Do nothing.
    }

    fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? {
        // Returns the given method, or null, unchanged.
        return method
    }
}
