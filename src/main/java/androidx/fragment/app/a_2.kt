package androidx.fragment.app

/** A fragment transaction under the name its callers use: h = replace (fragment first), d = commit. */
class a_2(manager: FragmentManager) {
    /**
     * One transaction is begun per instance at construction, so a second d on the same instance
     * commits a transaction that was already committed.
     */
    private val transaction = manager.beginTransaction()

    fun h(fragment: Fragment, containerId: Int) {
        transaction.replace(containerId, fragment)
    }

    fun d(allowStateLoss: Boolean) = transaction.commit()
}
