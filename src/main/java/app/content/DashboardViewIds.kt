/*
 * Re-exports the dashboard layout's generated view ids under their own names inside one object, so
 * code written as `id.name` resolves here instead of to the fragment's int id. Each property just
 * reads the matching R.id constant, and nothing beyond that value is looked up or cached.
 */
package app.content

import com.caltetro.farmer.R

/**
 * The ids of fragment_dashboard that DashboardFragment looks up as `id.x`: inside a Fragment, `id`
 * names the fragment's own id, so onCreateView points `id` here.
 */
object DashboardViewIds {
    /**
     * DashboardBinding has no field for the barriers, constraintLayout2, the offer card and its
     * texts, cardPlayerDashboard or labels such as txtDashboardHowToUse, so those views are named
     * only by their ids here.
     */
    val barrierDashboardBlogs = R.id.barrierDashboardBlogs
    val barrierDashboardMyFarms = R.id.barrierDashboardMyFarms
    val btnDashboardAddFarm = R.id.btnDashboardAddFarm
    val btnDashboardViewMyFarms = R.id.btnDashboardViewMyFarms
    val cardDashboardInsuranceInquiries = R.id.cardDashboardInsuranceInquiries
    val cardDashboardLoanInquiries = R.id.cardDashboardLoanInquiries
    val cardDashboardOffer = R.id.cardDashboardOffer
    val cardPlayerDashboard = R.id.cardPlayerDashboard
    val constraintLayout2 = R.id.constraintLayout2
    val layoutDashboardFullScreenVideo = R.id.layoutDashboardFullScreenVideo
    val playerDashboard = R.id.playerDashboard
    val progressDashboardBlogs = R.id.progressDashboardBlogs
    val progressDashboardMyFarms = R.id.progressDashboardMyFarms
    val recyclerDashboardBlogs = R.id.recyclerDashboardBlogs
    val recyclerDashboardMyFarms = R.id.recyclerDashboardMyFarms
    val txtDashboardBlogs = R.id.txtDashboardBlogs
    val txtDashboardHowToUse = R.id.txtDashboardHowToUse
    val txtDashboardInsuranceInquiries = R.id.txtDashboardInsuranceInquiries
    val txtDashboardInsuranceInquiriesCount = R.id.txtDashboardInsuranceInquiriesCount
    val txtDashboardLoanInquiries = R.id.txtDashboardLoanInquiries
    val txtDashboardLoanInquiriesCount = R.id.txtDashboardLoanInquiriesCount
    val txtDashboardMyFarms = R.id.txtDashboardMyFarms
    val txtDashboardMyServiceRequests = R.id.txtDashboardMyServiceRequests
    /**
     * The same view that DashboardBinding also exposes as noFarmView.
     */
    val txtDashboardNoFarms = R.id.txtDashboardNoFarms
    val txtDashboardOfferDescription = R.id.txtDashboardOfferDescription
    val txtDashboardOfferTitle = R.id.txtDashboardOfferTitle
}
