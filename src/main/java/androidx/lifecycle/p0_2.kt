package androidx.lifecycle

import app.content.MyProfileFragment
import app.core.SessionPreferences

/** A lazy value's maker under the name its callers use; kind 18 is the profile page's saved session. */
class p0_2(val owner: Any, val kind: Int) : () -> Any {
    /**
     * Each call builds a new SessionPreferences. owner must be a MyProfileFragment, or the cast
     * throws.
     */
    override fun invoke(): Any = SessionPreferences((owner as MyProfileFragment).currentContext)
}
