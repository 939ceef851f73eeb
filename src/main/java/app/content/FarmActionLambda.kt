/*
 * A no-argument action tied to a DashboardFragment, with kind picking the work: 0 and 1 build
 * empty blog and farm list adapters, 2 to 5 run one of the fragment's loaders and return Unit, and
 * any other value builds SessionPreferences from the fragment's context.
 */
package app.content

class FarmActionLambda(val owner: DashboardFragment, val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> return app.ui.callbacks.BlogListAdapter(owner.holdingActivity, ArrayList())
            1 -> return app.ui.callbacks.FarmListAdapter(owner.holdingActivity, ArrayList())
            2, 3, 4, 5 -> { invokeLoader(); return Unit }
            else -> return app.core.SessionPreferences(owner.currentContext)
        }
    }

    fun invokeLoader() {
        when (kind) {
            2 -> { DashboardFragment.INITIAL_VALUE; owner.loadBlogs() }
            3 -> { DashboardFragment.INITIAL_VALUE; owner.loadFarms() }
            4 -> { DashboardFragment.INITIAL_VALUE; owner.loadInsuranceInquiries() }
            else -> { DashboardFragment.INITIAL_VALUE; owner.loadLoanInquiries() }
        }
    }
}
