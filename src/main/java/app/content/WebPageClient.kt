/*
 * Hides a fragment's progress indicator once its page finishes or fails, and keeps link navigation
 * inside the WebView. mode picks the fragment type to cast to: 0 AboutUsFragment, 1
 * ContactUsFragment, 2 PrivacyPolicyFragment and anything else CompatMessenger; a fragment of the
 * wrong type throws ClassCastException.
 */
package app.content

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

class WebPageClient(val fragment: Fragment, val mode: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)

        when (mode) {
            0 -> (fragment as AboutUsFragment).binding.progress.visibility = View.GONE
            1 -> (fragment as ContactUsFragment).binding.progress.visibility = View.GONE
            2 -> (fragment as PrivacyPolicyFragment).binding.progress.visibility = View.GONE
            else -> (fragment as CompatMessenger).binding.progress.visibility = View.GONE
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        when (mode) {
            0 -> (fragment as AboutUsFragment).binding.progress.visibility = View.GONE
            1 -> (fragment as ContactUsFragment).binding.progress.visibility = View.GONE
            2 -> (fragment as PrivacyPolicyFragment).binding.progress.visibility = View.GONE
            else -> (fragment as CompatMessenger).binding.progress.visibility = View.GONE
        }
    }

    /**
     * Returning true after loading the URL into the same view keeps every link inside this WebView
     * rather than passing it to another app; a null request throws at the !! assertion.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.loadUrl(request?.url!!.toString())
        return true
    }
}
