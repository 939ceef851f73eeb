package android.support.v4.media

/** The feedback page's binding (kind 2 of b_2) under the name the page uses. */
typealias FeedbackBinding = b_2
