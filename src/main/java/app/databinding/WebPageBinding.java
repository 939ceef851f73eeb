package app.databinding;

import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of the three web pages of the dashboard, picked by the last constructor argument:
 * 0 R.layout.fragment_about_us, 1 R.layout.fragment_contact_us, 2 R.layout.fragment_privacy_policy.
 */
public final class WebPageBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final CircularProgressIndicator progress;
    public final WebView web;
    /** The name the privacy policy page reads for web. */
    public final WebView webView;
    /**
     * kind is 0, 1 or 2, as the header lists. All three layouts bind the same view types, so code
     * that only uses progress and web works for any of them.
     */
    public final int kind;

    public WebPageBinding(FrameLayout rootView, CircularProgressIndicator progress, WebView web, int kind) {
        this.rootView = rootView;
        this.progress = progress;
        this.web = web;
        this.kind = kind;
        // webView and web are one object, so loading through either name shows on the same view.
        webView = web;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
