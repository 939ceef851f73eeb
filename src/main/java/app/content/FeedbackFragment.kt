/*
 * Shows a feedback form with title and description inputs and a submit button, and keeps Rx
 * subscriptions for as long as the fragment lives. onAttach captures the host activity and
 * context. onCreateView inflates the layout and wraps its required views in a FeedbackBinding, and
 * onViewCreated hands submit taps to a ClickHandler that receives this fragment. setFormEnabled
 * switches the inputs and button together, and onDestroy disposes everything collected in
 * disposables. The API and session objects are created lazily, so they exist only once something
 * reads them after attachment.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import android.support.v4.media.FeedbackBinding
import app.core.ClickHandler
import app.ui.callbacks.ProviderFactory
import com.caltetro.farmer.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import utils.AppUtils
import app.core.SessionPreferences
import app.network.FarmApi
import utils.updateActivityState

class FeedbackFragment : Fragment() {

    // Lifecycle disposables (cleared on destroy)
    val disposables = CompositeDisposable()

    // Activity reference for operations
    lateinit var holdingActivity: AppCompatActivity
    /**
     * Both lateinit fields are assigned in onAttach, which runs before onCreateView, so reading
     * either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    // View binding (recreated per view)
    lateinit var binding: FeedbackBinding
    val viewModel by lazy { ProviderFactory.providerTwentySeven }
    val apiLazy = lazy { ProviderFactory.providerTwentySeven() as FarmApi }
    /**
     * The lazy block runs on first read and needs appContext, so it must not be read before
     * onAttach has run.
     */
    val sessionLazy = lazy { SessionPreferences(appContext) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context
        // This cast throws ClassCastException if the host activity is not an AppCompatActivity.
        holdingActivity = activity as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_feedback, container, false)
        // Every view of the layout is required
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup fails fast with a NullPointerException carrying the full resource name, e.g.
        // "com.caltetro.farmer:id/btnFeedbackSubmit" when the button is absent from the layout.
        val submitButton = view.findViewById<MaterialButton>(R.id.btnFeedbackSubmit)
            ?: throw missingView(R.id.btnFeedbackSubmit)
        val descriptionInput = view.findViewById<TextInputEditText>(R.id.editFeedbackDescription)
            ?: throw missingView(R.id.editFeedbackDescription)
        val titleInput = view.findViewById<TextInputEditText>(R.id.editFeedbackTitle)
            ?: throw missingView(R.id.editFeedbackTitle)
        val progressIndicator = view.findViewById<CircularProgressIndicator>(R.id.progressFeedbackSubmit)
            ?: throw missingView(R.id.progressFeedbackSubmit)
        val descriptionLayout = view.findViewById<TextInputLayout>(R.id.tilFeedbackDescription)
            ?: throw missingView(R.id.tilFeedbackDescription)
        val titleLayout = view.findViewById<TextInputLayout>(R.id.tilFeedbackTitle)
            ?: throw missingView(R.id.tilFeedbackTitle)
        val headerText = view.findViewById<AppCompatTextView>(R.id.txtFeedbackHeader)
            ?: throw missingView(R.id.txtFeedbackHeader)
        // The cast requires the layout's root to be a ScrollView, and that root becomes
        // binding.root.
        binding = FeedbackBinding(
            view as ScrollView,
            submitButton,
            descriptionInput,
            titleInput,
            progressIndicator,
            descriptionLayout,
            titleLayout,
            headerText,
            2
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is already set here because onCreateView always completes before onViewCreated
        // is called.
        binding.submitButton.setOnClickListener(ClickHandler(this, 11))
    }

    fun setFormEnabled(enabled: Boolean) {
        // Only the two input layouts and the button change; the progress indicator and the header
        // keep their current state.
        binding.titleLayout.isEnabled = enabled
        binding.descriptionLayout.isEnabled = enabled
        binding.submitButton.isEnabled = enabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels every subscription still held, and the composite then disposes
        // anything added later instead of keeping it.
        disposables.dispose()
        disposables.clear()
        AppUtils.updateActivityState(holdingActivity, false)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
