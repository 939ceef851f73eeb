package o2

/** The web pages' binding under the name the privacy policy page uses. */
typealias PrivacyPolicyBinding = app.databinding.WebPageBinding
