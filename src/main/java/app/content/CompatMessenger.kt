package app.content

import app.databinding.WebPageBinding

/** The web page of WebPageClient's modes past 2; no page of the app is one (the three pages have modes 0–2). */
interface CompatMessenger {
    /**
     * This is the binding the client drives. Its kind tells which layout it holds.
     */
    val binding: WebPageBinding
}
