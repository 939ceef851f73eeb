package androidx.activity

/** The dashboard page's back callback under the name R8 gave it. */
typealias a0_2 = app.content.FullscreenBackCallback
