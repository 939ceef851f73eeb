/*
 * Shows the privacy policy page in a WebView with a progress indicator. onAttach keeps the
 * context, and onCreateView builds the binding from two required views, throwing when either is
 * absent. onViewCreated then uses both the binding and the context to load a page in the current
 * language. This order matters because both properties are lateinit and unset until those
 * callbacks run.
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
import androidx.fragment.app.Fragment
import app.core.ApiConstants
import com.caltetro.farmer.R
import com.bumptech.glide.f_2
import com.google.android.material.progressindicator.CircularProgressIndicator
import o2.PrivacyPolicyBinding

public class PrivacyPolicyFragment() : Fragment() {
    /**
     * Set in onAttach; read in onViewCreated to pick the page language.
     */
    lateinit var currentContext: Context
    /**
     * Assigned only when both required views are found; otherwise onCreateView throws first.
     */
    lateinit var binding: PrivacyPolicyBinding

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        currentContext = context
        // the screen must be hosted by an AppCompatActivity
        activity as AppCompatActivity
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_privacy_policy, container, false)
        // Tracks the id to report. It starts at the progress id and moves to the web view id once
        // the progress view is found, so a missing web view reports webPrivacyPolicy.
        var missingId = R.id.progressPrivacyPolicy
        val progress = f_2.k(view, R.id.progressPrivacyPolicy) as CircularProgressIndicator?
        if (progress != null) {
            missingId = R.id.webPrivacyPolicy
            val webView = f_2.k(view, R.id.webPrivacyPolicy) as WebView?
            if (webView != null) {
                binding = PrivacyPolicyBinding(view as FrameLayout, progress, webView, 2)
                return binding.getRoot()
            }
        }
        // Reached only when a lookup returned null; the exception names the first absent view by
        // its resource name.
        val resourceName = view.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.webView.setWebViewClient(WebPageClient(this, 2))
        // JavaScript is enabled before loadUrl, so scripts run on the very first load.
        binding.webView.getSettings().setJavaScriptEnabled(true)
        // The ln query value comes from ApiConstants.getLanguage for the attached context.
        val url = "https://www.crop-portal.example//privacy-policy?ln=" + ApiConstants.getLanguage(currentContext)
        binding.webView.loadUrl(url)
    }
}
