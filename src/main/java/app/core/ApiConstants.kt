package app.core

import android.content.Context

/**
 * Reads the app language that the language chooser stores; every request sends it as `ln`.
 * ApiClient and DummyContextWrapper keep an instance each.
 */
class ApiConstants(val kind: Int, val flags: Int) {
    /**
     * Reads the default preferences file (package name + "_preferences", mode 0 is private). A
     * stored null falls back to "en".
     */
    companion object {
        /** The stored language code ("en", "hi" or "gu"); English until one is chosen. */
        @JvmStatic
        fun getLanguage(context: Context): String =
            context.getSharedPreferences(context.packageName + "_preferences", 0).getString("lang", null) ?: "en"
    }
}
