/*
 * Shows the contact-us page in a WebView. onAttach keeps the context, onCreateView inflates the
 * layout and wraps the root, progress indicator and WebView in a WebPageBinding, and onViewCreated
 * installs a WebPageClient, enables JavaScript and loads the page for the user's language. binding
 * must be assigned in onCreateView before onViewCreated or the client can use it.
 */
package app.content

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.ApiConstants
import app.databinding.WebPageBinding
import com.caltetro.farmer.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.fragment.app.Fragment

class ContactUsFragment : Fragment() {
    lateinit var currentContext: Context
    lateinit var binding: WebPageBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.currentContext = context

        val holdingActivity = this.activity as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_contact_us, container, false)
        // id reported in the exception below when a required child view is missing
        var missingId = R.id.progressContactUs
        val progress = com.bumptech.glide.f_2.k(rootView, R.id.progressContactUs) as CircularProgressIndicator?
        if (progress != null) {
            // missingId changes only after the progress indicator is found, so the exception
            // always names the first child that was missing.
            missingId = R.id.webContactUs
            val web = com.bumptech.glide.f_2.k(rootView, R.id.webContactUs) as WebView?
            if (web != null) {
                binding = WebPageBinding(rootView as FrameLayout, progress, web, 1)
                return binding.root
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Mode 1 makes the client cast its fragment to ContactUsFragment and hide this binding's
        // progress indicator when loading ends or fails.
        binding.web.webViewClient = WebPageClient(this@ContactUsFragment, 1)
        binding.web.settings.javaScriptEnabled = true

        val url = "https://www.portal.example//contact-us?ln=${ApiConstants.getLanguage(currentContext)}"

        binding.web.loadUrl(url)
    }
}
